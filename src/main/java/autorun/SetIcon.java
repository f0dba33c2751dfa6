/*
 * Empty frame carrying the application icon, used as dialog parent.
 */
package autorun;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class SetIcon extends JFrame{
	 public SetIcon() {
	 
		 setIconImage(new ImageIcon(getClass().getResource("icon.gif")).getImage());
	 

	}
}
