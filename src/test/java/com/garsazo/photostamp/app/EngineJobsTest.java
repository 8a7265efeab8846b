/*
 * Runs each image tab of the shared main frame from start to finish. Before each test, sources
 * writes the same two-colour 400x300 picture as a.png and b.jpg into a fresh temporary folder,
 * lists both files and creates an empty out folder. Each test points its tab's output field at
 * out, calls run, and checks sample pixels of the written images against the colours A and B.
 * Swing state is changed only through onEdt. A daemon thread, started once for the class, disposes
 * any visible "Order now" dialog so it cannot stall a run.
 */
package com.garsazo.photostamp.app;

import static com.garsazo.photostamp.app.MenuJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputDirectory;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.garsazo.photostamp.AppFixture;
import com.garsazo.photostamp.imaging.ImageUtils;

/**
 * Runs each tab as its Run button does (MainFrame.runX, then Start in the progress dialog) over a png
 * and a jpg in the file list, unlicensed, and checks the outputs in that tab's own output folder.
 */
class EngineJobsTest {

	// left half A, right half B
	static final Color A = new Color(40, 80, 160);
	/**
	 * B fills x 200 to 399 of the sources; pixels are compared with it through near, never
	 * exactly.
	 */
	static final Color B = new Color(220, 200, 60);
	/**
	 * Size of both sources; W / 2 = 200 is the column where A changes to B.
	 */
	static final int W = 400, H = 300;

	/**
	 * The AppFixture frame, shared with the other test classes in this JVM, so a setting one test
	 * makes stays until another test changes it.
	 */
	static MainFrame frame;
	/**
	 * The dialog closer; stopCloser interrupts it after the last test.
	 */
	static Thread closer;
	@TempDir
	Path dir;
	/**
	 * Output folder of the current test. qrCode swaps it for out-empty partway through, and run
	 * reads the outputs from whatever folder it holds at that moment.
	 */
	File out;

	@BeforeAll
	static void start() throws Exception {
		// Called first because it sets the GTK file-dialog property before the program starts, and
		// it fills MenuJobsTest's own frame field, which the imported helpers msg and menu read.
		MenuJobsTest.start();
		frame = AppFixture.start();
		// closes the "Order now" box the watermark and multi runners show to unlicensed users
		closer = new Thread(() -> {
			// Polls every 200 ms for as long as the class runs; the dispose is queued on the event
			// thread instead of being called from this thread.
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isVisible() && "Order now".equals(((JDialog) w).getTitle())) SwingUtilities.invokeLater(w::dispose);
				}
				// An interrupt from stopCloser makes this sleep, or the next one, throw, and that
				// ends the loop.
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if the interrupt never comes.
		closer.setDaemon(true);
		closer.start();
	}

	@AfterAll
	static void stopCloser() {
		// Only signals the closer and does not wait for it to stop.
		closer.interrupt();
	}

	@BeforeEach
	void sources() throws Exception {
		// TYPE_INT_RGB has no alpha channel, so the JPEG writer accepts the image as well as the
		// PNG writer does.
		BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(A);
		// fillRect takes a width, not an end point, so each half is W / 2 = 200 wide: x 0-199 is A
		// and x 200-399 is B.
		g.fillRect(0, 0, W / 2, H);
		g.setColor(B);
		g.fillRect(W / 2, 0, W / 2, H);
		g.dispose();
		ImageIO.write(img, "png", dir.resolve("a.png").toFile());
		// JPEG is lossy, so checks on b.jpg's outputs go through near's tolerance.
		ImageIO.write(img, "jpg", dir.resolve("b.jpg").toFile());
		// Before every test the list holds exactly these two files, in this order.
		listFiles(dir.resolve("a.png").toFile(), dir.resolve("b.jpg").toFile());
		// createDirectory fails if the folder exists; the @TempDir folder is new for each test, so
		// out never exists yet.
		out = Files.createDirectory(dir.resolve("out")).toFile();
	}

	/** The file list as a drop onto it leaves it. */
	static void listFiles(File... files) throws Exception {
		// menu drains the event queue, so the list is already empty when the drop is handled.
		menu("REMOVE_ALL");
		// Hands the files to FileDropHandler on the event thread, as a real drop would.
		onEdt(() -> new FileDropHandler(frame).filesDropped(files));
	}

	/** Presses the tab's Run as its button does, then Start, and returns the outputs (png, jpg) once finished. */
	List<BufferedImage> run(Runnable runTab) throws Exception {
		// invokeLater, not onEdt, because the tab's run shows the modal ProgressDialog2, and
		// invokeAndWait would block until that dialog closed.
		SwingUtilities.invokeLater(runTab);
		// The Start button is found by its localised text in the dialog that has just appeared.
		click(button(waitFor(ProgressDialog2.class, d -> true), msg("button.start")));
		// Waits for the box the finished run shows, closes it, and drains the event queue before
		// the outputs are read.
		closeMessage("outputFrame.output");
		// The outputs come back in list order, png first. A missing output file makes ImageIO.read
		// throw, which fails the test.
		return List.of(ImageIO.read(new File(out, "a.png")), ImageIO.read(new File(out, "b.jpg")));
	}

	/**
	 * True when every channel is within 11 of c; for example (45, 85, 155) is near A = (40, 80,
	 * 160).
	 */
	static boolean near(int rgb, Color c) {
		Color p = new Color(rgb);
		return Math.abs(p.getRed() - c.getRed()) < 12 && Math.abs(p.getGreen() - c.getGreen()) < 12 && Math.abs(p.getBlue() - c.getBlue()) < 12;
	}

	/**
	 * Scans the half-open box x0 <= x < x1, y0 <= y < y1 and stops at the first pixel that passes;
	 * an empty box gives false.
	 */
	static boolean any(BufferedImage img, int x0, int y0, int x1, int y1, Predicate<Color> test) {
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if (test.test(new Color(img.getRGB(x, y)))) return true;
		return false;
	}

	/**
	 * Counts as gray when red and green each differ from blue by less than 4; A fails, since its
	 * red is 120 below its blue.
	 */
	static boolean gray(int rgb) {
		Color c = new Color(rgb);
		return Math.abs(c.getRed() - c.getBlue()) < 4 && Math.abs(c.getGreen() - c.getBlue()) < 4;
	}

	@Test
	void watermark() throws Exception {
		onEdt(() -> {
			frame.watermarkOutputField.setText(out.getPath());
			frame.watermarkText.setText("WM");
			// doClick runs the button's listeners as a user's click does, and it is called only
			// when the top-left button is not already selected.
			if (!frame.watermarkAlignTL.isSelected()) frame.watermarkAlignTL.doClick();
		});
		for (BufferedImage img : run(frame::runWatermark)) {
			// the text at top left, the red trial text in the middle
			assertTrue(any(img, 0, 0, 100, 70, c -> !near(c.getRGB(), A)));
			// The bottom-right corner lies away from both texts and keeps B.
			assertTrue(near(img.getRGB(W - 5, H - 5), B));
			// A band 60 rows high around the middle row 150 must hold a clearly red pixel, with
			// red above both green and blue by more than 60; neither A nor B = (220, 200, 60)
			// passes this test.
			assertTrue(any(img, 0, H / 2 - 30, W, H / 2 + 30, c -> c.getRed() > c.getGreen() + 60 && c.getRed() > c.getBlue() + 60));
		}
	}

	@Test
	void qrCode() throws Exception {
		onEdt(() -> {
			frame.qrOutputField.setText(out.getPath());
			frame.qrText.setText("hello");
		});
		for (BufferedImage img : run(frame::runQr)) {
			// (5, 5) at the top left stays A, so the code is not drawn there.
			assertTrue(near(img.getRGB(5, 5), A));
			// 200 wide at bottom right, 30 from the edges
			assertTrue(any(img, W - 130, H - 130, W - 30, H - 30, c -> near(c.getRGB(), Color.BLACK)));
			// The box x 270-369, y 170-269 must hold both black and white pixels, so the code's
			// modules are drawn in it.
			assertTrue(any(img, W - 130, H - 130, W - 30, H - 30, c -> near(c.getRGB(), Color.WHITE)));
		}
		// an empty text stamps no code and fails no file
		out = Files.createDirectory(dir.resolve("out-empty")).toFile();
		// out now names out-empty, so the second run writes there and run reads its outputs from
		// there.
		onEdt(() -> {
			frame.qrOutputField.setText(out.getPath());
			frame.qrText.setText("");
		});
		for (BufferedImage img : run(frame::runQr)) {
			// Every pixel in the same box still matches B, so nothing was stamped; run itself
			// would throw if an output file were missing.
			assertFalse(any(img, W - 130, H - 130, W - 30, H - 30, c -> !near(c.getRGB(), B)));
		}
	}

	/** A logo file that is no image: the watermark and the multi run end, listing every file as failed. */
	@Test
	void logoThatIsNoImageEndsTheRunWithEveryFileFailed() throws Exception {
		// Text content under a .jpg name, so the file cannot be decoded as an image.
		File logo = dir.resolve("logo.jpg").toFile();
		Files.writeString(logo.toPath(), "no image");
		onEdt(() -> {
			frame.watermarkImagePath.setText(logo.getPath());
			frame.watermarkOutputField.setText(out.getPath());
			frame.multiOutputField.setText(out.getPath());
			grayScaleOnMultiTab(true);
		});
		try {
			// The same steps run first for the watermark tab and then for the multi tab, both with
			// the bad file in watermarkImagePath.
			for (Runnable runTab : List.<Runnable>of(frame::runWatermark, frame::runMulti)) {
				SwingUtilities.invokeLater(runTab);
				click(button(waitFor(ProgressDialog2.class, d -> true), msg("button.start")));
				// The box at the end of each run must show each source's absolute path in one of
				// its labels, marking every file as failed.
				JDialog box = message("outputFrame.output");
				for (String name : new String[] {"a.png", "b.jpg"}) {
					String path = dir.resolve(name).toFile().getAbsolutePath();
					assertTrue(find(box, JLabel.class).stream().anyMatch(l -> l.getText().contains(path)), name);
				}
				close(box);
				// Waiting until the box has gone keeps the next run's dialog search from finding
				// this box again.
				waitGone(box);
			}
		} finally {
			// Resets the logo path and the grayscale box even when an assertion fails, because
			// later tests share the frame.
			onEdt(() -> {
				frame.watermarkImagePath.setText("");
				grayScaleOnMultiTab(false);
			});
		}
		// Neither run wrote any output into out.
		assertEquals(0, out.list().length);
	}

	private static void grayScaleOnMultiTab(boolean ticked) {
		// Tab 9 holds the multi tab's checkboxes; the box is picked by its localised label.
		for (JCheckBox box : find(tab(9), JCheckBox.class)) if (msg("multiFrame.grayscale").equals(box.getText())) box.setSelected(ticked);
	}

	/** Three workers report at once, as each runner's threads do: no count and no failed file is lost. */
	@Test
	void jobCountersKeepEveryReportOfConcurrentWorkers() throws Exception {
		// The jobs are built with an empty file list and only their counters are used; none of
		// them is run.
		ArrayList<File> none = new ArrayList<>();
		File f = new File("x.jpg");
		StampJob gray = new StampJob(none, out, false, "jpg");
		WatermarkJob watermark = new WatermarkJob(none, "", f, new ArrayList<>(), out, 0, "SansSerif", 0, 12, false, Color.RED,
				new ArrayList<>(), 0, "none", 0, 0, 0, 0, 0, 0, 0, 0, false, null, "jpg");
		StampJob2 multi = new StampJob2(frame, out, false, false, false, false, false, false, false, false, false, false, "jpg");
		WatermarkJob2 brightness = new WatermarkJob2(none, out, 0, 0, false, "jpg");
		ImageStamper blur = new ImageStamper(none, out, 0, false, "jpg");
		// 3 threads x 20000 calls gives 60000 per counter and per failed-file list; an update lost
		// under contention would show as a smaller number.
		reportAtOnce(() -> {
			gray.incrementDone();
			gray.addFailedFile(f);
			watermark.incrementProcessed();
			watermark.addFailedFile(f);
			multi.incrementProcessedCount();
			multi.addFailedFile(f);
			brightness.incrementProcessed();
			brightness.addFailedFile(f);
			blur.incrementProcessed();
			blur.addLog(f);
		});
		// All five jobs are read through Job, so blur's addLog entries are what its getFailedFiles
		// returns.
		for (Job job : List.of(gray, watermark, multi, brightness, blur)) {
			assertEquals(60000, job.getProcessed());
			assertEquals(60000, job.getFailedFiles().size());
		}
	}

	/**
	 * All three workers start before any is joined, so their calls overlap; join also makes each
	 * worker's updates visible to the thread that asserts.
	 */
	private static void reportAtOnce(Runnable report) throws InterruptedException {
		List<Thread> workers = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			Thread worker = new Thread(() -> {
				for (int n = 0; n < 20000; n++) report.run();
			});
			worker.start();
			workers.add(worker);
		}
		for (Thread worker : workers) worker.join();
	}

	@Test
	void grayScale() throws Exception {
		onEdt(() -> frame.grayScaleOutputField.setText(out.getPath()));
		for (BufferedImage img : run(frame::runGrayScale)) {
			// (5, 5) lies in the A half; the output there must have nearly equal channels, which A
			// does not.
			assertTrue(gray(img.getRGB(5, 5)));
			assertFalse(near(img.getRGB(5, 5), A));
		}
	}

	@Test
	void strip() throws Exception {
		onEdt(() -> frame.stripOutputField.setText(out.getPath()));
		// stripInterval is a plain field and is set from the test thread, not through a control.
		frame.stripInterval = 10;
		for (BufferedImage img : run(frame::runStrip)) {
			// a stripe on rows 1-3 every 10 rows, none between
			assertFalse(near(img.getRGB(20, 1), A));
			// Row 7 lies between stripes and stays A, while row 51 is the row after 50 and falls
			// in a stripe.
			assertTrue(near(img.getRGB(20, 7), A));
			assertFalse(near(img.getRGB(20, 51), A));
		}
	}

	@Test
	void thumbnail() throws Exception {
		onEdt(() -> {
			frame.thumbnailOutputField.setText(out.getPath());
			// The size becomes the output width: 400x300 scales to 100x75, keeping the 4:3 shape.
			frame.thumbnailSizeSpinner.setValue(100);
		});
		for (BufferedImage img : run(frame::runThumbnail)) {
			assertEquals(100, img.getWidth());
			assertEquals(75, img.getHeight());
		}
	}

	/** "Keep EXIF data" (ticked) on a JPEG with optimised Huffman tables and EXIF orientation 6. */
	@Test
	void keptExifJpegDecodesWithItsColoursAndOrientation() throws Exception {
		File source = dir.resolve("b.jpg").toFile();
		// The first JPEG writer writes b.jpg's pixels into plain.jpg with optimised Huffman tables
		// and no metadata.
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		JPEGImageWriteParam param = new JPEGImageWriteParam(null);
		param.setOptimizeHuffmanTables(true);
		File plain = dir.resolve("plain.jpg").toFile();
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(plain)) {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(ImageIO.read(source), null, null), param);
		}
		// Orientation 6 and a Make tag are written into b.jpg by ExifRewriter without re-encoding,
		// so the pixels stay those of plain.jpg.
		TiffOutputSet exif = new TiffOutputSet();
		TiffOutputDirectory root = exif.getOrCreateRootDirectory();
		root.add(TiffTagConstants.TIFF_TAG_ORIENTATION, (short) 6);
		root.add(TiffTagConstants.TIFF_TAG_MAKE, "TestCam");
		// The stream overwrites b.jpg, which is already in the file list, so the run picks up this
		// version.
		try (java.io.OutputStream os = Files.newOutputStream(source.toPath())) {
			new ExifRewriter().updateExifMetadataLossless(plain, os, exif);
		}
		onEdt(() -> frame.thumbnailOutputField.setText(out.getPath()));
		// The test does not tick the keep-EXIF box; it checks that the box is already ticked.
		assertTrue(find(frame.getContentPane(), JCheckBox.class).stream()
				.filter(b -> msg("ccFrame.retainExif").equals(b.getText())).allMatch(JCheckBox::isSelected));

		// Only b.jpg's output is examined, so the images that run returns are ignored.
		run(frame::runThumbnail);
		File output = new File(out, "b.jpg");
		List<String> warnings = new ArrayList<>();
		BufferedImage img;
		// An ImageReader with a warning listener reports decoding problems that ImageIO.read would
		// pass over without a sign.
		try (ImageInputStream in = ImageIO.createImageInputStream(output)) {
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			reader.addIIOReadWarningListener((r, warning) -> warnings.add(warning));
			img = reader.read(0);
		}
		// Any reader warning fails here, with its text shown in the failure message.
		assertEquals(List.of(), warnings);
		// stored as the source is, so a viewer turns it upright once: 100 wide upright is 133x100 stored
		assertEquals(133, img.getWidth());
		// In the stored 133-wide image x 10 lies in the A half and x 122 in the B half, so the
		// pixels were neither swapped nor rotated.
		assertTrue(near(img.getRGB(10, 50), A) && near(img.getRGB(122, 50), B));
		// The output keeps the source's orientation value 6.
		assertEquals(6, ImageUtils.readExifOrientation(output));
		// The raw bytes are decoded as ISO-8859-1, one char per byte, so the Make text from the
		// kept EXIF block can be searched as a string.
		assertTrue(new String(Files.readAllBytes(output.toPath()), "ISO-8859-1").contains("TestCam"));
	}

	@Test
	void fade() throws Exception {
		onEdt(() -> frame.fadeOutputField.setText(out.getPath()));
		// white from top to bottom, 20 % to 90 %
		for (BufferedImage img : run(frame::runFade)) {
			// The top row area stays close to A.
			assertTrue(near(img.getRGB(5, 5), A));
			// The bottom row area has faded to white.
			assertTrue(near(img.getRGB(5, H - 5), Color.WHITE));
		}
	}

	@Test
	void brightness() throws Exception {
		onEdt(() -> frame.brightnessOutputField.setText(out.getPath()));
		frame.brightness = 20;
		frame.contrast = 0;
		// brightness 20 adds 0.2 * 255 = 51 to each channel, contrast 0 keeps the scale
		for (BufferedImage img : run(frame::runBrightness)) {
			// A plus 51 on each channel: (40+51, 80+51, 160+51) = (91, 131, 211).
			assertTrue(near(img.getRGB(5, 5), new Color(91, 131, 211)));
		}
	}

	@Test
	void blur() throws Exception {
		onEdt(() -> frame.blurOutputField.setText(out.getPath()));
		// A plain field, set from the test thread.
		frame.blurLevel = 8;
		for (BufferedImage img : run(frame::runBlur)) {
			// (20, 20) is far from the colour edge at x 200 and stays A.
			assertTrue(near(img.getRGB(20, 20), A));
			// x 198 is 2 pixels left of the edge, where blur level 8 mixes the two colours into
			// something that is neither A nor B.
			assertFalse(near(img.getRGB(W / 2 - 2, 20), A) || near(img.getRGB(W / 2 - 2, 20), B));
		}
	}

	@Test
	void border() throws Exception {
		onEdt(() -> {
			frame.borderOutputField.setText(out.getPath());
			// A width of 7 adds 7 pixels on each side: 400+14 by 300+14.
			frame.borderWidthSpinner.setValue(7);
		});
		for (BufferedImage img : run(frame::runBorder)) {
			assertEquals(W + 14, img.getWidth());
			assertEquals(H + 14, img.getHeight());
			// The corner takes frame.borderColor, while (12, 12), 5 pixels inside the border, is
			// still A.
			assertTrue(near(img.getRGB(0, 0), frame.borderColor));
			assertTrue(near(img.getRGB(12, 12), A));
		}
	}

	@Test
	void multi() throws Exception {
		onEdt(() -> {
			frame.multiOutputField.setText(out.getPath());
			// Thumbnail 200, then border 5: 400x300 scales to 200x150 and then grows by 10 each
			// way to 210x160.
			frame.thumbnailSizeSpinner.setValue(200);
			frame.borderWidthSpinner.setValue(5);
			// Only these three boxes on tab 9 are ticked here; any others keep the state earlier
			// tests left.
			List<String> ticked = List.of(msg("multiFrame.grayscale"), msg("multiFrame.thumbnail"), msg("borderFrame.border"));
			for (JCheckBox box : find(tab(9), JCheckBox.class)) if (ticked.contains(box.getText())) box.setSelected(true);
		});
		for (BufferedImage img : run(frame::runMulti)) {
			assertEquals(210, img.getWidth());
			assertEquals(160, img.getHeight());
			assertTrue(near(img.getRGB(0, 0), frame.borderColor));
			// (20, 20) lies past the 5-pixel border and must be gray and no longer A.
			assertTrue(gray(img.getRGB(20, 20)) && !near(img.getRGB(20, 20), A));
		}
	}

	@Test
	void existingOutputIsBackedUp() throws Exception {
		File old = new File(out, "a.png");
		// A 3x3 PNG already sits at the output name before the run.
		ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "png", old);
		byte[] oldBytes = Files.readAllBytes(old.toPath());
		onEdt(() -> frame.grayScaleOutputField.setText(out.getPath()));
		// The new a.png has the full width of 400.
		assertEquals(W, run(frame::runGrayScale).get(0).getWidth());
		// The old file's bytes reappear unchanged under backup_by_photox in the output folder.
		assertArrayEquals(oldBytes, Files.readAllBytes(new File(out, "backup_by_photox/a.png").toPath()));
	}

	/** A tab's Preview shows the selected image with that tab's effect; next and previous move along the list. */
	@Test
	void previewShowsTheTabsEffectAndPages() throws Exception {
		// A 100x300 image, taller than it is wide, where a.png is wider than tall, so each preview
		// page can be told apart by its shape.
		BufferedImage tall = new BufferedImage(100, 300, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(tall, "png", dir.resolve("tall.png").toFile());
		listFiles(dir.resolve("a.png").toFile(), dir.resolve("tall.png").toFile());
		// Selects tab 2 before its Preview button is pressed.
		onEdt(() -> find(frame.getContentPane(), JTabbedPane.class).get(0).setSelectedIndex(2));
		click(button(tab(2), msg("grayScaleFrame.preview")));
		PreviewFrame preview = waitFor(PreviewFrame.class, w -> true);
		BufferedImage first = shown(preview);
		assertTrue(first.getWidth() > first.getHeight());
		// The first page is a.png with the gray effect applied.
		assertTrue(gray(first.getRGB(5, 5)) && !near(first.getRGB(5, 5), A));
		click(preview.nextButton);
		// Next shows tall.png; the check polls because the label changes later on the event
		// thread.
		waitUntil(() -> shown(preview).getWidth() < shown(preview).getHeight());
		click(button(preview, msg("button.prev")));
		waitUntil(() -> shown(preview).getWidth() > shown(preview).getHeight());
		// the slideshow's timer presses Next on the event thread
		List<Boolean> onEventThread = new CopyOnWriteArrayList<>();
		// This extra listener records, for every Next press, whether it ran on the event thread.
		onEdt(() -> preview.nextButton.addActionListener(e -> onEventThread.add(SwingUtilities.isEventDispatchThread())));
		click(button(preview, msg("button.play")));
		// Waits for the first press made by the slideshow.
		waitUntil(() -> !onEventThread.isEmpty());
		click(preview.stopButton);
		// A press from any other thread would have added false.
		assertFalse(onEventThread.contains(false));
		onEdt(preview::dispose);
	}

	private static Container tab(int index) {
		// Takes the tab at index from the first JTabbedPane that find meets under the content
		// pane.
		return (Container) find(frame.getContentPane(), JTabbedPane.class).get(0).getComponentAt(index);
	}

	private static BufferedImage shown(PreviewFrame preview) {
		// Returns the image of the first label whose icon wraps a BufferedImage; get throws when
		// no such label is showing yet.
		return (BufferedImage) find(preview.getContentPane(), JLabel.class).stream()
				.filter(l -> l.getIcon() instanceof ImageIcon && ((ImageIcon) l.getIcon()).getImage() instanceof BufferedImage)
				.map(l -> ((ImageIcon) l.getIcon()).getImage()).findFirst().get();
	}
}
