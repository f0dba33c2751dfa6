/*
 * Exercises DXReaderSplash against a real home folder: each test starts from an empty record file
 * and install folder, builds the splash, then feeds it mouse moves and clicks on the event thread
 * and checks the chosen image, the hot spot rectangles, the files written and the exit status.
 * Expected hot spots come from the DXReaderSplash resource bundle, keyed by screen width, state
 * and spot name. System.exit is caught through a temporary security manager in exitStatus, and
 * install runs the installer before tests that need an installed reader.
 */
package autorun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives DXReaderSplash as main builds it. The pom points user.home and $HOME at target/home and
 * runs the tests in stubs/, which stands for the CD root.
 */
public class DXReaderSplashTest {

	/**
	 * Every test deletes RECORD and INSTALL_DIR under HOME, which is why homeIsTheTestHome stops
	 * the run first when HOME is not target/home.
	 */
	static final File HOME = new File(System.getProperty("user.home"));
	static final File RECORD = new File(HOME, "dxreaderinstallprops.properties");
	static final File INSTALL_DIR = new File(HOME, "BookReader");
	static final ResourceBundle BOUNDS = ResourceBundle.getBundle("DXReaderSplash");
	/**
	 * WIDTH starts every key that bound reads, so on a 1024 pixel wide screen "FirstInstall" looks
	 * up "1024FirstInstallCoordinates".
	 */
	static final int WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;

	DXReaderSplash splash;

	@BeforeClass
	public static void homeIsTheTestHome() {
		// The relative path resolves against the working directory stubs/, and normalize drops the
		// ".." so it can equal HOME's path.
		assertEquals(new File("../target/home").getAbsoluteFile().toPath().normalize(),
				HOME.toPath());
	}

	@Before
	public void emptyHome() throws Exception {
		RECORD.delete();
		// The install folder is emptied and made again, so each test sees an existing but empty
		// folder.
		delete(INSTALL_DIR);
		INSTALL_DIR.mkdirs();
	}

	@After
	public void disposeSplash() {
		// splash stays null when a test fails before building one, hence the check.
		if (splash != null)
			splash.dispose();
	}

	@Test
	public void startWithoutMatchingRecordShowsFirstSplash() throws Exception {
		splash = new DXReaderSplash();
		assertEquals("first_splash.jpg", splashImage());
		assertHotSpots("First");
		// With no record present, the test expects no log to be written.
		assertFalse(new File(INSTALL_DIR, "SampleBook.log").exists());

		// the publisher matches, the project does not
		writeRecord("projectname=SamplePublisher_OtherBook");
		// The old window is disposed before the next is built, so only one splash is open at a
		// time.
		splash.dispose();
		splash = new DXReaderSplash();
		assertEquals("first_splash.jpg", splashImage());
		assertHotSpots("First");
	}

	@Test
	public void startWithMatchingRecordShowsSecondSplashAndWritesUserFiles()
			throws Exception {
		writeRecord("projectname=SamplePublisher_SampleBook");
		splash = new DXReaderSplash();
		assertEquals("second_splash.jpg", splashImage());
		assertHotSpots("Second");

		splash.dispose();
		// The second construction is what the assertions below look at: the property file holds
		// only three lines after two starts, while the log holds one line per start, so two.
		splash = new DXReaderSplash();
		// the property file is rewritten, the log gets a line a start
		assertEquals(Arrays.asList("drive=/mnt/cdrom/", "publishername=SamplePublisher",
				"projectname=SampleBook"),
				Files.readAllLines(new File(INSTALL_DIR, "SampleBook.properties").toPath()));
		List<String> log = Files.readAllLines(new File(INSTALL_DIR, "SampleBook.log").toPath());
		assertEquals(2, log.size());
		// A log line is the date, a space and the drive, so checking the end checks the drive.
		assertTrue(log.get(1).endsWith(" /mnt/cdrom/"));
	}

	@Test
	public void hoverShowsTheHandOverUsableHotSpotsOnly() throws Exception {
		splash = new DXReaderSplash();
		mouse(bound("FirstInstall"), false);
		assertEquals(Cursor.HAND_CURSOR, splash.getCursor().getType());
		// A 1x1 rectangle at the origin puts the mouse at (0, 0), since 1 / 2 is 0 in integer
		// division.
		mouse(new Rectangle(0, 0, 1, 1), false);
		assertEquals(Cursor.DEFAULT_CURSOR, splash.getCursor().getType());
		// run is of no use before the install
		mouse(bound("FirstRun"), false);
		assertEquals(Cursor.DEFAULT_CURSOR, splash.getCursor().getType());
	}

	@Test
	public void clickOnInstallRunsTheInstallerAndExits() throws Exception {
		splash = new DXReaderSplash();
		// only the install spot installs
		assertEquals(-1, exitStatusOfClick("FirstRun"));
		assertFalse(RECORD.exists());
		assertEquals(0, exitStatusOfClick("FirstInstall"));
		assertTrue(RECORD.exists());
		assertTrue(new File(INSTALL_DIR, "SampleBook").canExecute());
		assertTrue(new File(INSTALL_DIR, "uninstall/Uninstall-SampleBook").canExecute());
		assertTrue(new File(INSTALL_DIR, "SampleBook.properties").exists());
	}

	@Test
	public void clickOnRunStartsTheReader() throws Exception {
		install();
		splash = new DXReaderSplash();
		mouse(bound("SecondRun"), true);
		File starts = new File(INSTALL_DIR, "starts.log");
		// Polls up to 50 times at 100 ms, about 5 seconds, for the started reader to create
		// starts.log.
		for (int i = 0; i < 50 && !starts.exists(); i++)
			Thread.sleep(100);
		assertTrue(starts.exists());
	}

	@Test
	public void clickOnUninstallRemovesTheInstallAndShowsFirstSplash() throws Exception {
		install();
		splash = new DXReaderSplash();
		mouse(bound("SecondUnInstall"), true);
		assertFalse(RECORD.exists());
		assertFalse(INSTALL_DIR.exists());
		assertEquals("first_splash.jpg", splashImage());
		assertHotSpots("First");
	}

	@Test
	public void recheckKeepsOneListenerOfEachAdapter() throws Exception {
		install();
		splash = new DXReaderSplash();
		// as after an uninstall that leaves the install in place
		splash.checkIfAlreadyInstalled();
		assertEquals(1, splash.getMouseListeners().length);
		assertEquals(1, splash.getMouseMotionListeners().length);
	}

	@Test
	public void clickOnExitEndsTheProgramWithoutInstalling() throws Exception {
		splash = new DXReaderSplash();
		assertEquals(0, exitStatusOfClick("FirstExit"));
		assertFalse(RECORD.exists());
	}

	@Test
	public void onMacMainOnlySaysAlreadyInstalled() throws Exception {
		install();
		// A one-element array lets the anonymous classes store the dialog text.
		final String[] message = new String[1];
		final Thread main = new Thread() {
			public void run() {
				DXReaderSplash.main(new String[0]);
			}
		};
		String os = System.getProperty("os.name");
		// os.name is switched only for this test and restored in the finally block.
		System.setProperty("os.name", "Mac OS X");
		try {
			assertEquals(0, exitStatus(new Action() {
				public void run() throws Exception {
					main.start();
					// Every 100 ms for up to 10 seconds, any showing JDialog is searched; its
					// JOptionPane is component 0 of the content pane, and disposing the dialog
					// lets main go on.
					for (int i = 0; i < 100 && message[0] == null; i++) {
						Thread.sleep(100);
						for (Window window : Window.getWindows())
							if (window instanceof JDialog && window.isShowing()) {
								message[0] = (String) ((JOptionPane) ((JDialog) window)
										.getContentPane().getComponent(0)).getMessage();
								window.dispose();
							}
					}
					// The timed join keeps the test from hanging if main never ends.
					main.join(10000);
				}
			}));
		} finally {
			System.setProperty("os.name", os);
		}
		assertEquals("SampleBook is already installed.", message[0]);
	}

	@Test
	public void boundsOfEveryWidthLieApartOnTheCentredSplash() throws Exception {
		splash = new DXReaderSplash();
		int[][] screens = { { 800, 600 }, { 1024, 768 }, { 1280, 1024 }, { 1366, 768 },
				{ 1920, 1080 } };
		for (int[] screen : screens) {
			// The 800x600 image is centred, e.g. a 1024x768 screen gives (112, 84, 800, 600).
			Rectangle image = new Rectangle((screen[0] - 800) / 2, (screen[1] - 600) / 2, 800, 600);
			for (String state : new String[] { "First", "Second" }) {
				// screenWidth is set to values such as "1366Second" before getHotSpotBounds, so
				// each width and state pair is checked in turn.
				splash.screenWidth = screen[0] + state;
				splash.getHotSpotBounds();
				Rectangle[] spots = { splash.runBounds, splash.installBounds,
						splash.uninstallBounds, splash.exitBounds };
				for (int i = 0; i < spots.length; i++) {
					// The message names the failing case; j starts at i + 1, so each of the six
					// pairs of spots is tested once.
					assertTrue(splash.screenWidth, image.contains(spots[i]));
					for (int j = i + 1; j < spots.length; j++)
						assertFalse(splash.screenWidth, spots[i].intersects(spots[j]));
				}
			}
		}
	}

	@Test
	public void replaceCharReplacesEveryOccurrence() {
		assertEquals("a/b/c", DXReaderSplash.replaceChar("a.b.c", ".", "/"));
		assertEquals("x--y--", DXReaderSplash.replaceChar("x::y::", "::", "--"));
		assertEquals("abc", DXReaderSplash.replaceChar("abc", ".", "/"));
		// An empty pattern leaves the text unchanged, and a null text gives an empty string.
		assertEquals("abc", DXReaderSplash.replaceChar("abc", "", "/"));
		assertEquals("", DXReaderSplash.replaceChar(null, ".", "/"));
	}

	interface Action {
		void run() throws Exception;
	}

	/**
	 * Runs the action with System.exit turned into a SecurityException; gives the exit status, or
	 * -1 when nothing exits.
	 */
	static int exitStatus(Action action) throws Exception {
		// The status starts at -1 and changes only when checkExit runs.
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the test run on and lets the finally block
			// remove this manager.
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			// The SecurityException thrown by checkExit ends the action; it is swallowed because
			// the status already holds the code.
			action.run();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		return status[0];
	}

	int exitStatusOfClick(final String spot) throws Exception {
		return exitStatus(new Action() {
			public void run() throws Exception {
				mouse(bound(spot), true);
			}
		});
	}

	/** Moves the mouse to the middle of the spot, then clicks there if asked, as a user does. */
	void mouse(Rectangle spot, final boolean click) throws Exception {
		// The middle of a spot (100, 200, 50, 20) is (125, 210).
		final int x = spot.x + spot.width / 2;
		final int y = spot.y + spot.height / 2;
		try {
			// invokeAndWait runs the listeners on the event thread and returns only after they
			// finish; the move comes first so hover state is set before the click.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_MOVED,
							System.currentTimeMillis(), 0, x, y, 0, false));
					if (click)
						splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED,
								System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
				}
			});
		} catch (InvocationTargetException e) {
			// The cause is rethrown so a SecurityException from an exit reaches the catch in
			// exitStatus.
			throw (RuntimeException) e.getCause();
		}
	}

	static void install() throws Exception {
		// install.bin is run from the working directory, and only exit code 0 passes.
		assertEquals(0, new ProcessBuilder("./install.bin").start().waitFor());
	}

	static Rectangle bound(String key) {
		// Each value holds four space-separated integers: x, y, width and height.
		String[] v = BOUNDS.getString(WIDTH + key + "Coordinates").split(" ");
		return new Rectangle(Integer.parseInt(v[0]), Integer.parseInt(v[1]),
				Integer.parseInt(v[2]), Integer.parseInt(v[3]));
	}

	void assertHotSpots(String state) {
		assertEquals(bound(state + "Run"), splash.runBounds);
		assertEquals(bound(state + "Install"), splash.installBounds);
		assertEquals(bound(state + "UnInstall"), splash.uninstallBounds);
		assertEquals(bound(state + "Exit"), splash.exitBounds);
	}

	String splashImage() {
		JLabel label = (JLabel) splash.getContentPane().getComponent(0);
		String url = ((ImageIcon) label.getIcon()).getDescription();
		// The icon's description is a path or URL; only its last segment, the file name, is
		// compared.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	static void writeRecord(String projectLine) throws IOException {
		FileWriter out = new FileWriter(RECORD);
		// The record uses the installation folder with a trailing slash.
		out.write("publishername=SamplePublisher\n" + projectLine
				+ "\ncdno=SamplePublisher_SampleBook_1\ninstallationdir=" + INSTALL_DIR
				+ "/\nversion=1.0\n");
		out.close();
	}

	static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, so those are just deleted;
		// folders are emptied first because delete fails on a non-empty folder.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
