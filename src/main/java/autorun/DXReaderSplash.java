/*
 * Shows a full-screen autorun launcher for a book CD and starts that CD's installer, uninstaller
 * or installed reader. Construction builds the content pane, whose splash label calls
 * setSplashImage. That calls comparePropFile, which reads the "books" bundle and a properties file
 * in the user's home to set isPublisher and isProject. checkIfAlreadyInstalled then repeats that
 * check and runs createHotSpots, which uses the same two flags to choose the "First" or "Second"
 * coordinate set and build four rectangles. The motion adapter marks which rectangle the pointer
 * is over, and the click adapter acts on that mark.
 */
package autorun;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class DXReaderSplash extends JFrame {

	private static final String WIN_ID = "Windows";
	/**
	 * Hover flags written by HotSpotMotionAdapter, which leaves at most one true;
	 * HotSpotClickAdapter reads them to decide what a click does.
	 */
	boolean isInstall = false;
	boolean isExit = false;
	boolean isUninstall = false;
	boolean isRun = false;
	/**
	 * Set on each hot-spot click; true unless both publisher and project matched.
	 */
	boolean toBeInstalled = false;
	boolean isPropFile = false;
	boolean isCdNoPresent = false;
	boolean isPublisher = false;
	boolean isProject = false;
	boolean isAlreadyInstalled = false;
	/**
	 * Paths built at click time from installedLocation, the "installationdir" value with
	 * backslashes turned into forward slashes.
	 */
	String runExeLocation = "";
	String unInstallExeLocation = "";
	String installedLocation = "";
	String version = "";
	String userhome = "";
	String cdPublishername = "";
	/**
	 * Static; main and the static click adapter read it directly.
	 */
	static String cdProjectname = "";
	String installationDir = "";
	String compareStr = "";
	String propFileName = "";
	ResourceBundle rb = null;
	/**
	 * Null until getHotSpotBounds runs; both mouse adapters dereference all four rectangles.
	 */
	Rectangle exitBounds = null;
	Rectangle uninstallBounds = null;
	Rectangle installBounds = null;
	Rectangle runBounds = null;
	/**
	 * Root the CD files are taken from: the drive of the working directory on Windows (for example
	 * "C:/"), otherwise a fixed mount point.
	 */
	String drive = "";
	String propCdStr = "";
	HotSpotMotionAdapter hotSpotMotionAdapter = null;
	/**
	 * Supplies "Title" and the coordinate keys built as screenWidth plus "RunCoordinates",
	 * "InstallCoordinates", "UnInstallCoordinates" or "ExitCoordinates".
	 */
	ResourceBundle bundle = ResourceBundle.getBundle("DXReaderSplash");
	HotSpotClickAdapter hotSpotClickAdapter = null;

	static class WindowCloseAdapter extends WindowAdapter {
		private final DXReaderSplash splash;

		WindowCloseAdapter(DXReaderSplash splash) {
			this.splash = splash;
		}

		/**
		 * The source check lets this listener ignore events from other windows; closing the splash
		 * ends the whole JVM.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == splash) {
				System.exit(0);
			}
		}
	}

	WindowCloseAdapter windowCloseAdapter = new WindowCloseAdapter(this);
	private JLabel splashImage = null;
	private JLabel backgroundImage = null;
	private JPanel JWindowContentPane = null;
	/**
	 * Coordinate key prefix, screen width plus "First" or "Second", for example "1024First".
	 */
	String screenWidth = "";

	public DXReaderSplash() {
		setIconImage(new ImageIcon(getClass().getResource("icon.gif")).getImage());
		setTitle(bundle.getString("Title"));
		initialize();
		// Must follow initialize: it calls setSplashImage on the label created there and sizes the
		// frame to the screen through createHotSpots.
		isAlreadyInstalled = checkIfAlreadyInstalled();
		setResizable(false);
	}

	private void initialize() {
		try {
			setContentPane(getJWindowContentPane());
			initConnections();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/*
	 * to set the size of the pane and register the hot spot listeners
	 */
	public void createHotSpots() {

		// The frame always covers the whole screen, matching the background label sized in
		// getJWindowContentPane.
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

		setSize(screenDim);
		// Removing the previous adapters first keeps repeated calls, such as the one after an
		// uninstall, from stacking duplicate listeners; removing null does nothing.
		this.removeMouseMotionListener(hotSpotMotionAdapter);
		this.removeMouseListener(hotSpotClickAdapter);
		hotSpotMotionAdapter = new HotSpotMotionAdapter(this);
		hotSpotClickAdapter = new HotSpotClickAdapter(this);

		// Only a publisher and project match selects the "Second" coordinates; on a
		// 1024-pixel-wide screen that is prefix "1024Second", otherwise "1024First".
		if (isPublisher) {
			if (isProject) {// publisher and project match
				createLogAndPropertyFile();
				screenWidth = screenDim.width + "Second";// splash for already
															// installed
			} else {// publisher matches, project does not
				screenWidth = screenDim.width + "First";// splash for not yet
														// installed

			}

		} else {// publisher does not match
			screenWidth = screenDim.width + "First";// splash for not yet
													// installed

		}
		getHotSpotBounds();
		addMouseMotionListener(hotSpotMotionAdapter);
		addMouseListener(hotSpotClickAdapter);

	}

	/**
	 * Each property holds four whitespace-separated integers x, y, width, height; "100 200 150 40"
	 * becomes Rectangle(100, 200, 150, 40). A missing key, a short list or a non-number throws out
	 * of this method uncaught.
	 */
	public void getHotSpotBounds() {

		// property name depends on the screen resolution
		String RUNCOORDINATES = bundle.getString(screenWidth + "RunCoordinates");
		StringTokenizer runCoordinatesTk = new StringTokenizer(RUNCOORDINATES); // break
																				// into
																				// token
		int runX = Integer.parseInt(runCoordinatesTk.nextToken());
		int runY = Integer.parseInt(runCoordinatesTk.nextToken());
		int width = Integer.parseInt(runCoordinatesTk.nextToken());
		int height = Integer.parseInt(runCoordinatesTk.nextToken());
		runBounds = new Rectangle(runX, runY, width, height);

		String INSTALLCOORDINATES = bundle.getString(screenWidth
				+ "InstallCoordinates");// get property name according to the
										// screen resolution
		StringTokenizer installCoordinatesTk = new StringTokenizer(
				INSTALLCOORDINATES); // break into token
		int x = Integer.parseInt(installCoordinatesTk.nextToken());
		int y = Integer.parseInt(installCoordinatesTk.nextToken());
		width = Integer.parseInt(installCoordinatesTk.nextToken());
		height = Integer.parseInt(installCoordinatesTk.nextToken());
		installBounds = new Rectangle(x, y, width, height);

		String UNINSTALLCOORDINATES = bundle.getString(screenWidth
				+ "UnInstallCoordinates");// get the property from the file
		StringTokenizer uninstallCoordinatesTk = new StringTokenizer(
				UNINSTALLCOORDINATES);// break into token
		x = Integer.parseInt(uninstallCoordinatesTk.nextToken());
		y = Integer.parseInt(uninstallCoordinatesTk.nextToken());
		width = Integer.parseInt(uninstallCoordinatesTk.nextToken());
		height = Integer.parseInt(uninstallCoordinatesTk.nextToken());
		uninstallBounds = new Rectangle(x, y, width, height);

		String EXITCOORDINATES = bundle.getString(screenWidth
				+ "ExitCoordinates");// get the property from the file
		StringTokenizer exitCoordinatesTk = new StringTokenizer(EXITCOORDINATES);// break
																				// into
																				// token
		x = Integer.parseInt(exitCoordinatesTk.nextToken());
		y = Integer.parseInt(exitCoordinatesTk.nextToken());
		width = Integer.parseInt(exitCoordinatesTk.nextToken());
		height = Integer.parseInt(exitCoordinatesTk.nextToken());
		exitBounds = new Rectangle(x, y, width, height);// creates a rectangle

	}

	/*
	 * to get the splash image
	 */
	private JLabel getSplashImage() {
		// Created once; the icon is set inside setSplashImage, so the label must exist before that
		// call.
		if (splashImage == null) {
			try {
				splashImage = new JLabel();
				setSplashImage();
				splashImage.setText("");
				splashImage.setHorizontalAlignment(SwingConstants.CENTER);
				splashImage.setBorder(new LineBorder(Color.black, 2));
			} catch (Throwable e) {
				handleException(e);
			}
		}

		return splashImage;
	}

	/*
	 * to get the background image
	 */
	private JLabel getbackgroundImage() {
		if (backgroundImage == null) {
			try {
				backgroundImage = new JLabel();
				backgroundImage.setName("backgroundImage");

				backgroundImage.setIcon(new ImageIcon(getClass().getResource(
						"bg1.gif")));
				backgroundImage.setText("");
				backgroundImage.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return backgroundImage;
	}

	/*
	 * to set the pane
	 */
	private JPanel getJWindowContentPane() {
		// Lazy; the nested getJWindowContentPane calls below return this same field once it is
		// assigned.
		if (JWindowContentPane == null) {
			try {
				JWindowContentPane = new JPanel();
				JWindowContentPane.setBorder(new EtchedBorder());
				getJWindowContentPane().add(getSplashImage(),
						java.awt.BorderLayout.CENTER);
				Dimension screenDim = Toolkit.getDefaultToolkit()
						.getScreenSize();

				// A null layout makes the setBounds calls below the only thing that positions the
				// two labels.
				JWindowContentPane.setLayout(null);

				getbackgroundImage().setBounds(0, 0, screenDim.width,
						screenDim.height);// to set the background image

				// Added after the splash label; Swing paints earlier-added children on top, so the
				// splash shows over the background.
				getJWindowContentPane().add(getbackgroundImage());

				getJWindowContentPane().setBackground(Color.white);

				// Centres an 800x600 splash; on a 1024x768 screen its corner is (112, 84).
				getSplashImage().setBounds(
						(screenDim.width - 800) / 2,
						(screenDim.height - 600) / 2, 800, 600);// to center the
																// splash image
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return JWindowContentPane;
	}

	/**
	 * Only prints the stack trace, so initialization continues with whatever was built.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace();
	}

	private void initConnections() throws Exception {
		addWindowListener(windowCloseAdapter);
	}

	/*
	 * to set splash image
	 */
	public void setSplashImage() {

		// Refreshes isPublisher and isProject, which decide the image below.
		comparePropFile();

		if (isPublisher) {
			if (isProject) {
				splashImage.setIcon(new ImageIcon(getClass().getResource(
						"second_splash.jpg")));
			} else
				splashImage.setIcon(new ImageIcon(getClass().getResource(
						"first_splash.jpg")));
		} else {
			splashImage.setIcon(new ImageIcon(getClass().getResource(
					"first_splash.jpg")));
		}

	}

	public static void main(String[] args) {
		try {

			DXReaderSplash aSplashObj = new DXReaderSplash();

			// On Mac OS with both names matching, only a message is shown and the JVM exits before
			// the frame appears.
			if (aSplashObj.isPublisher && aSplashObj.isProject) {

				// getting OS name to check whether this is a Macintosh
				String macOSName = System.getProperty("os.name");
				// on Macintosh only report that it is already installed
				if (macOSName.startsWith("Mac")) {
					JOptionPane.showMessageDialog(null, cdProjectname
							+ " is already installed.");
					System.exit(0);
				}

			}
			aSplashObj.setVisible(true);

			aSplashObj.toFront();
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JWindow");
			exception.printStackTrace(System.out);
		}
	}

	/*
	 * to check the prop file
	 */
	public boolean checkPropFile() {
		// Also stores propFileName, which comparePropFile opens afterwards; backslashes in
		// user.home become forward slashes.
		isPropFile = false;
		userhome = System.getProperty("user.home");

		userhome = userhome.replace('\\', '/');

		propFileName = userhome + "/dxreaderinstallprops.properties";
		try {
			if (new File(userhome + "/" + "dxreaderinstallprops.properties")
					.exists()) {
				isPropFile = true;
			}
		} catch (Exception e) {

			debug("Error in checkPropFile method of DXReaderSplash class\n" + e);

		}

		return isPropFile;
	}

	public void comparePropFile() {
		// Reset first, so a missing properties file or a read error leaves both flags false.
		isPublisher = false;
		isProject = false;
		String publishername = "";
		String projectname = "";

		// The "books" bundle must contain publishername, projectname and cdno; a missing key
		// throws before the try block and reaches the caller.
		rb = ResourceBundle.getBundle("books");

		cdPublishername = rb.getString("publishername");
		cdProjectname = rb.getString("projectname");

		String cdNo = rb.getString("cdno");

		// With publisher "pub", project "proj" and cd "1", Project is "pub_proj" and compareStr
		// "pub_proj_1".
		String Project = cdPublishername + "_" + cdProjectname;
		compareStr = cdPublishername + "_" + cdProjectname + "_" + cdNo;

		try {
			if (checkPropFile()) {

				if (isWindowsPlatform()) {

					// The absolute path of a relative name begins with the working drive:
					// "C:\work\abc" becomes "C:/work/abc", then "C:", then "C:/".
					drive = new File("abc").getAbsolutePath();
					drive = drive.replace('\\', '/');
					drive = drive.substring(0, drive.indexOf("/"));
					drive = drive + "/";

				} else if (System.getProperty("os.name").startsWith("Mac")) {

					drive = "/Volumes/DXREADER/";

				} else {

					drive = "/mnt/cdrom/";
				}
				RandomAccessFile rfin = new RandomAccessFile(propFileName, "rw");
				String line = "";

				// Scans line by line; a later line with the same prefix overwrites an earlier one.
				// The publisher, project and cd lines keep the whole "key=value" text.
				while ((line = rfin.readLine()) != null) {

					line = line.trim();
					if (line.startsWith("publishername")) {

						publishername = line;

					}
					if (line.startsWith("projectname")) {

						projectname = line;

					}
					if (line.startsWith("cdno")) {

						propCdStr = line;

					}
					// Keeps the text after the first "="; a line without "=" gives indexOf -1, so
					// the whole line is kept.
					if (line.startsWith("installationdir")) {

						installedLocation = line;
						installedLocation = installedLocation.substring(
								installedLocation.indexOf("=") + 1,
								installedLocation.length());
						installedLocation = installedLocation.replace('\\', '/');

					}
					if (line.startsWith("version")) {

						version = line;
						version = version.substring(version.indexOf("=") + 1,
								version.length());

					}

				}
				rfin.close();

				// Substring tests: "publishername=pub" matches publisher "pub", and the project
				// line must contain "pub_proj".
				if (publishername.indexOf(cdPublishername) != -1) {
					isPublisher = true;
				} else {

					isPublisher = false;

				}
				if (projectname.indexOf(Project) != -1) {

					isProject = true;
				} else {

					isProject = false;
				}

				if (propCdStr.indexOf(compareStr) != -1) {

					isCdNoPresent = true;
				} else {
					isCdNoPresent = false;

				}

			} else {

				isPropFile = false;
			}
		} catch (Exception e) {
			debug("Error in comparePropFile method of DXReaderSplash class\n"
					+ e);

		}

	}

	/**
	 * Replaces every occurrence of y in x with z by replacing the first and recursing on the rest.
	 * replaceChar("a-b-c", "-", "+") gives "a+" plus replaceChar("b-c", "-", "+"), which is "b+c",
	 * so "a+b+c". An empty x or y, or no match, returns x unchanged.
	 */
	public static String replaceChar(String x, String y, String z) {
		String temp = "";
		try {

			int leng1 = x.length();
			int leng2 = y.length();

			if (leng1 == 0 || leng2 == 0)
				return x;

			int pos = x.indexOf(y);

			if (pos == -1)
				return x;

			temp = x.substring(0, pos) + z;

			if (pos + leng2 < leng1) {
				temp = temp
						+ replaceChar(x.substring(pos + leng2, leng1), y, z);
			}

		} catch (Exception e) {
			System.out.println("\n Error : " + e);
			e.printStackTrace();
		}
		return temp;
	}

	/**
	 * Re-reads the properties file, resets the splash icon and rebuilds the hot spots; runs at
	 * construction and again after an install or uninstall.
	 */
	public boolean checkIfAlreadyInstalled() {

		isAlreadyInstalled = false;
		setSplashImage();
		createHotSpots();

		return false;
	}

	public void createLogAndPropertyFile() {

		try {

			// Only paths containing backslashes are converted and given a trailing "/"; others are
			// passed on unchanged.
			if (installedLocation.indexOf("\\") != -1) {

				installationDir = installedLocation.replace('\\', '/') + "/";
			} else {

				installationDir = installedLocation;
			}

			new UserFiles(drive, installationDir,
					cdPublishername, cdProjectname);

		} catch (Exception ae) {
			System.out.println("error" + ae);
		}

	}

	public void debug(String msg) {
		JOptionPane.showMessageDialog(null, msg);
	}

	/**
	 * Runs on every pointer move. Each containing rectangle is tested in turn and resets the other
	 * flags, so where rectangles overlap the last match (Exit last) wins.
	 */
	static class HotSpotMotionAdapter extends MouseMotionAdapter {
		private final DXReaderSplash splash;

		HotSpotMotionAdapter(DXReaderSplash splash) {
			this.splash = splash;
		}

		public void mouseMoved(MouseEvent event) {

			int x = event.getX();
			int y = event.getY();
			if (splash.runBounds.contains(x, y)
					|| splash.installBounds.contains(x, y)
					|| splash.uninstallBounds.contains(x, y)
					|| splash.exitBounds.contains(x, y)) {
				if (splash.runBounds.contains(x, y)) {
					splash.isInstall = false;
					splash.isExit = false;
					splash.isUninstall = false;
					splash.isRun = true;
				}
				if (splash.installBounds.contains(x, y)) {
					splash.isInstall = true;
					splash.isExit = false;
					splash.isUninstall = false;
					splash.isRun = false;
				}
				if (splash.uninstallBounds.contains(x, y)) {
					splash.isInstall = false;
					splash.isExit = false;
					splash.isUninstall = true;
					splash.isRun = false;
				}
				if (splash.exitBounds.contains(x, y)) {
					splash.isInstall = false;
					splash.isExit = true;
					splash.isUninstall = false;
					splash.isRun = false;
				}
				// Recomputed on every move from the flags that comparePropFile last set.
				if (splash.isPublisher) {

					if (splash.isProject) {

						splash.isAlreadyInstalled = true;

					} else {

						splash.isAlreadyInstalled = false;

					}
				} else

					splash.isAlreadyInstalled = false;

				// hand cursor only over the hot spots usable in this state
				if ((splash.isAlreadyInstalled && splash.isRun)
						|| (splash.isAlreadyInstalled && splash.isUninstall)) {
					splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
				if (!splash.isAlreadyInstalled && splash.isInstall) {
					splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
				if (splash.isExit) {
					splash.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}

			} else {
				// Leaving every hot spot clears all four flags, so a click there does nothing.
				splash.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				splash.isInstall = false;
				splash.isExit = false;
				splash.isUninstall = false;
				splash.isRun = false;
			}

		}
	}

	static class HotSpotClickAdapter extends MouseAdapter {// for click event

		private final DXReaderSplash splash;

		HotSpotClickAdapter(DXReaderSplash splash) {
			this.splash = splash;
		}

		/**
		 * The click only confirms that the pointer is inside some rectangle; the action comes from
		 * the flags set by the last motion event.
		 */
		public void mouseClicked(MouseEvent event) {

			int x = event.getX(); // x, y coordinates of a click of the mouse on
									// a component
			int y = event.getY();

			if (splash.runBounds.contains(x, y)
					|| splash.installBounds.contains(x, y)
					|| splash.uninstallBounds.contains(x, y)
					|| splash.exitBounds.contains(x, y)) {

				if (splash.isPublisher) {

					if (splash.isProject) {

						splash.toBeInstalled = false;

					} else {

						splash.toBeInstalled = true;
					}

				} else {

					splash.toBeInstalled = true;
				}

				if (splash.toBeInstalled && splash.isInstall) {// not installed yet:
																// run the
																// installer

					splash.setVisible(false);
					Process launchProcess;

					try {

						Runtime launcher = Runtime.getRuntime();
						int byteVal = 0;

						// The launcher is chosen from os.name: a "Windows" prefix, exactly "Mac
						// OS" (exit right after launching), exactly "Mac OS X" (binary inside the
						// app bundle), or else install.bin.
						if (isWindowsPlatform()) {
							launchProcess = launcher.exec("install.exe");
						}

						else if (System.getProperty("os.name").equalsIgnoreCase(
								"Mac OS")) {
							launchProcess = launcher.exec("./install");
							System.exit(0);
						}

						else if (System.getProperty("os.name")
								.equalsIgnoreCase("Mac OS X")) {
							launchProcess = launcher
									.exec("./install.app/Contents/MacOS/install");
						} else {
							launchProcess = launcher.exec("./install.bin");

						}

						InputStream is = new BufferedInputStream(launchProcess
								.getInputStream());

						// wait for the installer by draining its output
						while (byteVal != -1) {
							byteVal = is.read();
							System.out.print("#");
						}

						is.close(); // to close the stream

					} catch (Exception ex) {
						// Popup a message regarding the error
						JOptionPane.showMessageDialog(new SetIcon(),
								"DX Reader could not be installed on your system");

						String msg = "ERROR IN MOUSE MOTION CLASS : " + ex;
						splash.debug(msg);
					}

					// After the installer ends, the install state is re-read and
					// createLogAndPropertyFile runs, then the JVM exits.
					splash.checkIfAlreadyInstalled();
					splash.createLogAndPropertyFile();
					splash.toFront();
					System.exit(0);

				}

				if (splash.isExit)
				{
					System.exit(0);
				}
				// The uninstaller path is installedLocation + "/uninstall/Uninstall-" + project
				// name. The array form of exec does not split that path on spaces. Its output is
				// echoed until end of stream, then the hot spots are rebuilt and the splash is
				// shown again.
				if (splash.isAlreadyInstalled && splash.isUninstall) {
					splash.setVisible(false);

					try {
						Runtime launcher = Runtime.getRuntime();
						splash.unInstallExeLocation = splash.installedLocation
								+ "/uninstall/Uninstall-" + cdProjectname;
						Process launch = launcher
								.exec(new String[] { splash.unInstallExeLocation });
						BufferedReader isr = new BufferedReader(
								new InputStreamReader(launch.getInputStream()));
						String line;
						while ((line = isr.readLine()) != null) {
							System.out.println(line);

						}
						isr.close(); // to close the stream
					} catch (Exception ex) {
						JOptionPane.showMessageDialog(new SetIcon(),
								"DX Reader could not be uninstalled from your system");
					}
					splash.checkIfAlreadyInstalled();
					splash.setVisible(true);
					splash.toFront();
				}

				if (splash.isAlreadyInstalled && splash.isRun) { // run the
																	// installed
																	// reader

					try {
						// Starts the installed reader at installedLocation/projectname without
						// waiting for it.
						splash.runExeLocation = splash.installedLocation + "/"
								+ cdProjectname;

						Runtime.getRuntime().exec(new String[] { splash.runExeLocation });
					} catch (Exception ex) {
						JOptionPane.showMessageDialog(new SetIcon(),
								"DX Reader could not be found on your system");

					}

				}
			}
		}
	}

	public static boolean isWindowsPlatform() {
		// Matches any os.name starting with "Windows"; a missing property gives false.
		String os = System.getProperty("os.name");
		if (os != null && os.startsWith(WIN_ID))
			return true;
		else
			return false;
	}
}
