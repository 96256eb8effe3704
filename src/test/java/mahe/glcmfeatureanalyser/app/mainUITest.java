/*
 * Drives mainUI on the real Swing event thread, as a user would. Each test posts an action through
 * user(), which returns a future, then answers from the test thread the chooser or option pane
 * that the action shows, and only then waits up to ten seconds on that future. Tests share the
 * fresh ui made before each one and the temporary folder where png writes their input images. Most
 * checks read the panels' images pixel by pixel through grey, or read the files that the save
 * items write.
 */
package mahe.glcmfeatureanalyser.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives mainUI as a user does; the helpers at the bottom answer the
 * file choosers and option panes that the jobs show.
 */
public class mainUITest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so input images and
	 * saved files never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private mainUI ui;

	@Before
	public void start(){
		ui = new mainUI(); // as mainUI.main does
	}

	@After
	public void stop() throws Exception{
		// Disposing every window on the event thread closes the frame and any help window, so the
		// next test's showing() search cannot find a chooser or pane left over from this one.
		SwingUtilities.invokeAndWait(() -> {
			for(Window w : Window.getWindows()) w.dispose();
		});
	}

	@Test
	public void openImageShowsItAndEnablesTheControls() throws Exception{
		open(png("photo.png", 8, 6, 100));
		assertEquals(8, ui.newOriginalPanel.image.getWidth(null));
		assertEquals(6, ui.newOriginalPanel.image.getHeight(null));
		assertTrue(ui.startButton.isEnabled() && ui.size.isEnabled() && ui.range.isEnabled()
				&& ui.functions.isEnabled() && ui.displayGrid.isEnabled() && ui.mClose.isEnabled());
		assertFalse(ui.mOpen.isEnabled());
	}

	@Test
	public void openingAFileThatIsNoImageShowsTheError() throws Exception{
		File text = folder.newFile("notes.png");
		Files.writeString(text.toPath(), "not an image");
		CompletableFuture<Void> job = user(() -> click(ui.mOpen));
		chooseFile(text);
		// The returned message is compared with the program's constant to prove which dialog was
		// shown.
		assertEquals(UI_Parameters.ERROR_UNSUPPORTED_FORMAT, answer(JOptionPane.OK_OPTION));
		job.get(10, TimeUnit.SECONDS);
		// After a failed open the controls stay disabled and Open stays available, the reverse of
		// a successful open.
		assertFalse(ui.startButton.isEnabled() || ui.size.isEnabled() || ui.displayGrid.isEnabled());
		assertTrue(ui.mOpen.isEnabled());
	}

	@Test
	public void previewFollowsLevelsAndGrid() throws Exception{
		open(png("photo.png", 8, 8, 100));
		// 16 levels: 100 -> 6 * 16
		assertEquals(96, grey(ui.newOriginalPanel.image, 0, 0));
		user(() -> ui.range.setSelectedIndex(0)).get(10, TimeUnit.SECONDS);
		// 4 levels: 100 -> 1 * 64
		assertEquals(64, grey(ui.newOriginalPanel.image, 0, 0));
		// Both changes run in one event-thread task; with windows of 4 the grid blacks out the
		// last column and row of each window, so x = 3, y = 3 and x = 7 read 0 while (1,0) and
		// (4,4) keep level 64.
		user(() -> {
			ui.size.setSelectedItem(4);
			ui.displayGrid.doClick();
		}).get(10, TimeUnit.SECONDS);
		Image preview = ui.newOriginalPanel.image;
		assertEquals(0, grey(preview, 3, 0));
		assertEquals(0, grey(preview, 0, 3));
		assertEquals(0, grey(preview, 7, 5));
		assertEquals(64, grey(preview, 1, 0));
		assertEquals(64, grey(preview, 4, 4));
	}

	@Test
	public void calculationGivesTheFeatureOfEachWindow() throws Exception{
		// Columns 0, 64, 255, 255 become levels 0, 1, 3, 3 at a step of 64.
		open(twoWindowImage());
		calculate("Correlation");
		// window 0: levels 0 1 / 0 1, GLCM 0.5 at (0,1) and (1,0): means 0.5, stdx = stdy = 0.5,
		// correlation 2 * (-0.5 * 0.5) / 0.25 * 0.5 = -1
		// window 1: all level 3, GLCM 1 at (3,3), no spread: correlation 0; scaled to black and white
		assertArrayEquals(new double[]{-1.0, 0.0}, ui.outputMatrix[0], 0);
		// The map has the image's size, and each window fills its own 2x2 block: -1 is the
		// minimum, so window 0 is black, and 0 is the maximum, so window 1 is white.
		Image map = ui.newResultPanel.image;
		assertEquals(4, map.getWidth(null));
		assertEquals(2, map.getHeight(null));
		assertEquals(0, grey(map, 1, 1));
		assertEquals(255, grey(map, 2, 0));

		calculate("Homogeneity");
		// homogeneity 0.5/2 + 0.5/2 and 1, not scaled
		assertArrayEquals(new double[]{0.5, 1.0}, ui.outputMatrix[0], 0);
		// 0.5 of 255 is 127.5, which is read back as 127.
		assertEquals(127, grey(ui.newResultPanel.image, 0, 0));
		assertEquals(255, grey(ui.newResultPanel.image, 3, 1));
	}

	@Test
	public void saveImageWritesTheMap() throws Exception{
		// Despite its name this file holds PNG data, because png always writes PNG.
		open(png("windows.jpeg", 4, 2, 0, 64, 255, 255));
		calculate("Contrast");

		File map = new File(folder.getRoot(), "map.png");
		assertEquals(UI_Parameters.SAVED_MESSAGE, save(ui.mSave, map));
		BufferedImage saved = ImageIO.read(map);
		assertEquals(4, saved.getWidth());
		assertEquals(2, saved.getHeight());
		// Window 0 has contrast 1 and window 1 has contrast 0, so the larger value paints pixel
		// (0,0) white; the low byte is the blue channel, which equals grey here.
		assertEquals(255, saved.getRGB(0, 0) & 0xff);

		assertEquals(UI_Parameters.ERROR_INCORRECT_FORMAT, save(ui.mSave, new File(folder.getRoot(), "other.xyz")));
		// in the format of the opened image, named by its whole extension
		assertEquals(4, ImageIO.read(new File(folder.getRoot(), "other.jpeg")).getWidth());
	}

	@Test
	public void saveResultWritesTheValues() throws Exception{
		open(twoWindowImage());
		calculate("Contrast");

		File values = new File(folder.getRoot(), "values.txt");
		assertEquals(UI_Parameters.SAVED_MESSAGE, save(ui.mSaveMatrix, values));
		// Line index 3 is not checked; index 4 is the one row of outputMatrix, with the contrast
		// of the two windows.
		List<String> lines = Files.readAllLines(values.toPath());
		assertEquals("Image Filename: windows.png", lines.get(0));
		assertEquals("Feature: Contrast   WindowSize: 2    Levels: 4", lines.get(1));
		assertTrue(lines.get(2).startsWith("Created at:  "));
		assertEquals("[1.0, 0.0]", lines.get(4));
	}

	@Test
	public void closeImageAsksThenEmptiesBothPanels() throws Exception{
		open(twoWindowImage());
		calculate("Contrast");

		CompletableFuture<Void> job = user(() -> click(ui.mClose));
		assertEquals(UI_Parameters.WARNING_CLOSE, answer(JOptionPane.YES_OPTION));
		job.get(10, TimeUnit.SECONDS);
		assertNull(ui.newOriginalPanel.image);
		assertNull(ui.newResultPanel.image);
		assertFalse(ui.startButton.isEnabled() || ui.functions.isEnabled() || ui.mSave.isEnabled());
		assertTrue(ui.mOpen.isEnabled());
	}

	@Test
	public void helpContentsShowsTheHelpPage() throws Exception{
		user(() -> click(ui.mHelpContents)).get(10, TimeUnit.SECONDS);
		assertEquals(UI_Parameters.HELP_CONTENTS_TITLE, ui.helpContents.getTitle());
		JEditorPane page = find(ui.helpContents, JEditorPane.class);
		// the page loads on another thread: read it under the document's lock
		String[] text = {""};
		// Polls at most 100 times, 50 ms apart, which gives the page about five seconds to load.
		for(int tries = 0; tries < 100 && !text[0].contains("Correlation"); tries++){
			Thread.sleep(50);
			Document doc = page.getDocument();
			doc.render(() -> {
				try { text[0] = doc.getText(0, doc.getLength()); } catch(BadLocationException e){ throw new AssertionError(e); }
			});
		}
		assertTrue(text[0].contains("Correlation"));
	}

	/* a PNG whose column x has the grey level greys[x % greys.length] */
	private File png(String name, int width, int height, int... greys) throws Exception{
		// Multiplying by 0x010101 copies the grey into red, green and blue, so 100 becomes
		// 0x646464.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for(int x = 0; x < width; x++){
			for(int y = 0; y < height; y++){
				image.setRGB(x, y, greys[x % greys.length] * 0x010101);
			}
		}
		File file = new File(folder.getRoot(), name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/* 4x2, two 2x2 windows at 4 levels: levels 0 1 / 0 1 and all 3 */
	private File twoWindowImage() throws Exception{
		return png("windows.png", 4, 2, 0, 64, 255, 255);
	}

	private void open(File file) throws Exception{
		CompletableFuture<Void> job = user(() -> click(ui.mOpen));
		chooseFile(file);
		job.get(10, TimeUnit.SECONDS);
	}

	/* saves through the item's chooser; returns the message the program then shows */
	private Object save(MenuItem item, File file) throws Exception{
		CompletableFuture<Void> job = user(() -> click(item));
		chooseFile(file);
		Object message = answer(JOptionPane.OK_OPTION);
		job.get(10, TimeUnit.SECONDS);
		return message;
	}

	/* 4 levels, window size 2, the named feature */
	private void calculate(String feature) throws Exception{
		user(() -> {
			ui.range.setSelectedItem(4);
			ui.size.setSelectedItem(2);
			ui.functions.setSelectedItem(feature);
			ui.startButton.doClick();
		}).get(10, TimeUnit.SECONDS);
	}

	private static int grey(Image image, int x, int y) throws Exception{
		int[] pixel = new int[1];
		// With a scan size of 1 the grabber fills the single int in ARGB form; grabPixels blocks
		// until the pixel arrives.
		new PixelGrabber(image, x, y, 1, 1, pixel, 0, 1).grabPixels();
		return pixel[0] & 0xff;
	}

	/* ---- helper: runs a user's action and answers the dialogs it shows ---- */

	/** runs the action on the event thread; done when the action returns */
	static CompletableFuture<Void> user(Runnable action){
		// invokeLater serves as the executor, so the future completes once the action returns on
		// the event thread; if the action throws, get rethrows the error wrapped in an
		// ExecutionException.
		return CompletableFuture.runAsync(action, SwingUtilities::invokeLater);
	}

	static void click(MenuItem item){
		// Sending the ActionEvent straight to the AWT MenuItem reaches its listeners without
		// opening a menu.
		item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
	}

	/** sets the file in the showing chooser and approves it */
	static void chooseFile(File file) throws Exception{
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			// approveSelection closes the chooser, so the program's show call returns
			// APPROVE_OPTION with this file selected.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** answers the showing option pane with the value of one of its buttons; returns its message */
	static Object answer(int value) throws Exception{
		JOptionPane pane = showing(JOptionPane.class);
		// Setting the value closes the pane's dialog, and the program's show call returns that
		// value; the message is still readable after it closes.
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
		return pane.getMessage();
	}

	static <T extends Component> T showing(Class<T> type) throws Exception{
		// 200 tries of 50 ms each give about ten seconds; windows that are not showing are
		// skipped, so closed dialogs never match.
		for(int tries = 0; tries < 200; tries++){
			for(Window w : Window.getWindows()){
				T found = w.isShowing() ? find(w, type) : null;
				if(found != null) return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static <T extends Component> T find(Container c, Class<T> type){
		// Depth-first search that checks the container itself first, then returns the first match
		// found among its children.
		if(type.isInstance(c)) return type.cast(c);
		for(Component child : c.getComponents()){
			T found = child instanceof Container ? find((Container) child, type) : null;
			if(found != null) return found;
		}
		return null;
	}
}
