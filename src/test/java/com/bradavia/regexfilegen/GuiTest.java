/*
 * Tests the window that Main opens by typing into its fields on the Swing event thread, clicking
 * its buttons and checking the files written into a temporary folder. Each test gets a fresh
 * window from start and has it disposed by stop, and all helpers reach components through the gui
 * field by content pane index. Dialogs are found by polling the open windows from the test thread.
 */
package com.bradavia.regexfilegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the window that Main opens. Content pane order, as Gui adds them: 0 pattern, 1 file
 * names, 2 values, 3 names regex, 4 additional regex, 5 suffixes, 6 path, 7 "...", 11 Create,
 * 12 ending.
 */
public class GuiTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Gui gui;

	@Before
	public void start() throws Exception {
		// Runs Main on the event thread and waits, so the window exists before the search below.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				Main.main(new String[0]);
			}
		});
		// Windows disposed by earlier tests are no longer displayable and are skipped; if several
		// match, the last one found wins.
		for (Window w : Window.getWindows())
			if (w instanceof Gui && w.isDisplayable())
				gui = (Gui) w;
	}

	@After
	public void stop() {
		gui.dispose();
	}

	/**
	 * The index follows the content pane order listed in the class comment; a wrong index fails
	 * with a ClassCastException.
	 */
	private JTextComponent field(int index) {
		return (JTextComponent) gui.getContentPane().getComponent(index);
	}

	/** texts: pattern, file names, values, names regex, additional regex, suffixes */
	private void createFiles(final String path, final String ending, final String... texts)
			throws Exception {
		// Posted without waiting, because Create may open a modal dialog that would block this
		// thread; tests then find it with showingDialog.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Texts fill fields 0 upward in order, so a shorter list leaves the later text
				// fields as they were.
				for (int i = 0; i < texts.length; i++)
					field(i).setText(texts[i]);
				field(6).setText(path);
				field(12).setText(ending);
				((JButton) gui.getContentPane().getComponent(11)).doClick();
			}
		});
		// waits for the click, or, while a modal dialog shows, for its event loop
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	/**
	 * Polls up to 100 times, 100 ms apart, so about ten seconds, and returns null if no dialog
	 * shows.
	 */
	private static JDialog showingDialog() throws Exception {
		for (int tries = 0; tries < 100; tries++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					return (JDialog) w;
			Thread.sleep(100);
		}
		return null;
	}

	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	@Test
	public void mainShowsWindow() {
		assertTrue(gui.isVisible());
		assertEquals("Regex File Generator", gui.getTitle());
	}

	@Test
	public void createWritesOneFilePerNameIntoFolder() throws Exception {
		// Two names take values 1 and 2 in order, so the third value is unused and exactly two
		// files appear.
		createFiles(tmp.getRoot().getPath(), ".json", "{\"name\":\"NAME\",\"v\":\"VAL\"}",
				"alpha\nbeta", "1\n2\n3", "NAME", "VAL", "");
		assertEquals("{\"name\":\"alpha\",\"v\":\"1\"}", read(tmp.getRoot(), "alpha.json"));
		assertEquals("{\"name\":\"beta\",\"v\":\"2\"}", read(tmp.getRoot(), "beta.json"));
		assertEquals(2, tmp.getRoot().list().length);
	}

	@Test
	public void chooseSetsPathToSelectedFolder() throws Exception {
		final JButton choose = (JButton) gui.getContentPane().getComponent(7);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				choose.doClick();
			}
		});
		// The chooser dialog holds the chooser as the first component of its content pane.
		final JFileChooser chooser = (JFileChooser) showingDialog().getContentPane()
				.getComponent(0);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				chooser.setSelectedFile(tmp.getRoot());
				chooser.approveSelection();
			}
		});
		String expected = tmp.getRoot().getAbsolutePath();
		// The path field changes only after the chooser closes, so this waits up to about five
		// seconds.
		for (int tries = 0; tries < 50 && !expected.equals(field(6).getText()); tries++)
			Thread.sleep(100);
		assertEquals(expected, field(6).getText());
	}

	@Test
	public void createPairsSuffixesCyclesValuesAndCleansEnding() throws Exception {
		// Names a and b$ each pair with suffixes x and y, giving four files; values cycle 1, $2,
		// 3, then 1 again, a dollar sign stays literal, and " txt " becomes ".txt".
		createFiles(tmp.getRoot().getPath(), " txt ", "N=V", "a\nb$", "1\n$2\n3", "N", "V",
				"x\ny");
		assertEquals("ax=1", read(tmp.getRoot(), "ax.txt"));
		assertEquals("ay=$2", read(tmp.getRoot(), "ay.txt"));
		assertEquals("b$x=3", read(tmp.getRoot(), "b$x.txt"));
		assertEquals("b$y=1", read(tmp.getRoot(), "b$y.txt"));
	}

	@Test
	public void blankRegexesKeepPatternAndExistingFileIsOverwritten() throws Exception {
		Files.write(new File(tmp.getRoot(), "a.json").toPath(), "old content".getBytes("UTF-8"));
		// A blank names regex and an empty additional regex leave the pattern unchanged, and the
		// old a.json content is replaced.
		createFiles(tmp.getRoot().getPath(), ".json", "N=V", "a", "1", " ", "", "");
		assertEquals("N=V", read(tmp.getRoot(), "a.json"));
	}

	@Test
	public void createReportsFailuresAndKeepsFileOnBadRegex() throws Exception {
		// A folder named a.json makes writing that file fail, while b.json is still written.
		new File(tmp.getRoot(), "a.json").mkdir();
		createFiles(tmp.getRoot().getPath(), ".json", "P", "a\nb");
		showingDialog().dispose();
		assertEquals("P", read(tmp.getRoot(), "b.json"));
		// The regex "(" does not compile, so b.json keeps its earlier content.
		createFiles(tmp.getRoot().getPath(), ".json", "Q", "b", "", "(");
		showingDialog().dispose();
		assertEquals("P", read(tmp.getRoot(), "b.json"));
	}

	@Test
	public void missingFolderFallsBackToWorkingDirectory() throws Exception {
		// The fallback writes into the working directory, so the file is removed when the JVM
		// exits.
		File cwd = new File("").getAbsoluteFile();
		new File(cwd, "fallback-test.json").deleteOnExit();
		createFiles(new File(tmp.getRoot(), "missing").getPath(), ".json", "P", "fallback-test");
		assertEquals(cwd.getPath(), field(6).getText());
		assertEquals("P", read(cwd, "fallback-test.json"));
	}
}
