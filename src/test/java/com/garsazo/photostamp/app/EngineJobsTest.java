package com.garsazo.photostamp.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each tab's job as MainFrame's runX builds it over a png and a jpg, unlicensed, and checks the
 * outputs' pixels or size.
 */
class EngineJobsTest {

	// left half A, right half B
	static final Color A = new Color(40, 80, 160);
	static final Color B = new Color(220, 200, 60);
	static final int W = 400, H = 300;

	@TempDir
	static Path data;
	static Thread closer;
	@TempDir
	Path dir;
	ArrayList<File> files = new ArrayList<>();
	File out;

	@BeforeAll
	static void unlicensed() {
		MainLauncher.dataDirectory = data.toString();
		// closes the "Order now" box the watermark and multi runners show to unlicensed users
		closer = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isVisible()) SwingUtilities.invokeLater(w::dispose);
				}
				try { Thread.sleep(200); } catch (InterruptedException e) { return; }
			}
		});
		closer.setDaemon(true);
		closer.start();
	}

	@AfterAll
	static void stopCloser() {
		closer.interrupt();
	}

	@BeforeEach
	void sources() throws Exception {
		BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(A);
		g.fillRect(0, 0, W / 2, H);
		g.setColor(B);
		g.fillRect(W / 2, 0, W / 2, H);
		g.dispose();
		for (String name : List.of("a.png", "b.jpg")) {
			File f = dir.resolve(name).toFile();
			ImageIO.write(img, name.substring(2), f);
			files.add(f);
		}
		out = Files.createDirectory(dir.resolve("out")).toFile();
	}

	/** Starts the job as ProgressDialog2 does, waits for it and returns the outputs (png, jpg). */
	List<BufferedImage> run(Job job) throws Exception {
		job.start();
		for (int i = 0; i < 600 && !job.isFinished(); i++) Thread.sleep(100);
		assertTrue(job.isFinished());
		assertEquals(2, job.getProcessed());
		assertTrue(job.getFailedFiles().isEmpty());
		return List.of(ImageIO.read(new File(out, "a.png")), ImageIO.read(new File(out, "b.jpg")));
	}

	static boolean near(int rgb, Color c) {
		Color p = new Color(rgb);
		return Math.abs(p.getRed() - c.getRed()) < 12 && Math.abs(p.getGreen() - c.getGreen()) < 12 && Math.abs(p.getBlue() - c.getBlue()) < 12;
	}

	static boolean any(BufferedImage img, int x0, int y0, int x1, int y1, Predicate<Color> test) {
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if (test.test(new Color(img.getRGB(x, y)))) return true;
		return false;
	}

	static ArrayList<String> list(String... codes) {
		return new ArrayList<>(List.of(codes));
	}

	@Test
	void watermark() throws Exception {
		for (BufferedImage img : run(new WatermarkJob(files, "WM", new File(""), list("TL"), out, 1.0f, "SansSerif", 1, 40, false,
				Color.BLACK, list(), 0.2f, "none", 10, 10, 10, 10, 10, 10, 10, 10, false, null, "As source"))) {
			// the black text at top left, the red trial text in the middle
			assertTrue(any(img, 0, 0, 100, 70, c -> c.getRed() + c.getGreen() + c.getBlue() < 60));
			assertTrue(near(img.getRGB(W - 5, H - 5), B));
			assertTrue(any(img, 0, H / 2 - 30, W, H / 2 + 30, c -> c.getRed() > c.getGreen() + 60 && c.getRed() > c.getBlue() + 60));
		}
	}

	@Test
	void qrCode() throws Exception {
		for (BufferedImage img : run(new QrCodeJob(files, "hello", list("BR"), out, 10, 10, 10, 10, false, 100, Color.BLACK, Color.WHITE, "As source"))) {
			assertTrue(near(img.getRGB(5, 5), A));
			assertTrue(any(img, W - 110, H - 40, W - 10, H - 10, c -> near(c.getRGB(), Color.BLACK)));
			assertTrue(any(img, W - 110, H - 40, W - 10, H - 10, c -> near(c.getRGB(), Color.WHITE)));
		}
	}

	@Test
	void grayScale() throws Exception {
		for (BufferedImage img : run(new StampJob(files, out, false, "As source"))) {
			Color c = new Color(img.getRGB(5, 5));
			assertTrue(Math.abs(c.getRed() - c.getBlue()) < 4 && Math.abs(c.getGreen() - c.getBlue()) < 4);
			assertFalse(near(img.getRGB(5, 5), A));
		}
	}

	@Test
	void strip() throws Exception {
		for (BufferedImage img : run(new GridStampBatchJob(files, out, true, false, 10, false, "As source"))) {
			// a stripe on rows 1-3 every 10 rows, none between
			assertFalse(near(img.getRGB(20, 1), A));
			assertTrue(near(img.getRGB(20, 7), A));
			assertFalse(near(img.getRGB(20, 51), A));
		}
	}

	@Test
	void thumbnail() throws Exception {
		for (BufferedImage img : run(new ResizeJob(files, out, "width", 100, false, "As source"))) {
			assertEquals(100, img.getWidth());
			assertEquals(75, img.getHeight());
		}
	}

	@Test
	void fade() throws Exception {
		for (BufferedImage img : run(new ImageJob(files, out, Color.RED, 20, 60, false, ImageJob.LEFT_RIGHT, "As source"))) {
			assertTrue(near(img.getRGB(5, 5), A));
			assertTrue(near(img.getRGB(W - 5, 5), Color.RED));
		}
	}

	@Test
	void brightness() throws Exception {
		// brightness 20 adds 0.2 * 255 = 51 to each channel, contrast 0 keeps the scale
		for (BufferedImage img : run(new WatermarkJob2(files, out, 20, 0, false, "As source"))) {
			assertTrue(near(img.getRGB(5, 5), new Color(91, 131, 211)));
		}
	}

	@Test
	void blur() throws Exception {
		for (BufferedImage img : run(new ImageStamper(files, out, 8, false, "As source"))) {
			assertTrue(near(img.getRGB(20, 20), A));
			assertFalse(near(img.getRGB(W / 2 - 2, 20), A) || near(img.getRGB(W / 2 - 2, 20), B));
		}
	}

	@Test
	void border() throws Exception {
		for (BufferedImage img : run(new StampBatchJob(files, out, Color.RED, 7, false, "As source"))) {
			assertEquals(W + 14, img.getWidth());
			assertEquals(H + 14, img.getHeight());
			assertTrue(near(img.getRGB(0, 0), Color.RED));
			assertTrue(near(img.getRGB(12, 12), A));
		}
	}

	@Test
	void multi() throws Exception {
		MainFrame[] mf = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> mf[0] = new MainFrame());
		MainFrame frame = mf[0];
		frame.files = files;
		frame.resizeMode = "width";
		frame.thumbnailSize = 200;
		frame.borderColor = Color.GREEN;
		frame.borderWidth = 5;
		// gray, thumbnail and border ticked
		for (BufferedImage img : run(new StampJob2(frame, out, false, false, true, false, true, false, false, false, true, false, "As source"))) {
			assertEquals(210, img.getWidth());
			assertEquals(160, img.getHeight());
			assertTrue(near(img.getRGB(0, 0), Color.GREEN));
			Color c = new Color(img.getRGB(20, 20));
			assertTrue(Math.abs(c.getRed() - c.getBlue()) < 4 && !near(c.getRGB(), A));
		}
	}

	@Test
	void existingOutputIsBackedUp() throws Exception {
		File old = new File(out, "a.png");
		ImageIO.write(new BufferedImage(3, 3, BufferedImage.TYPE_INT_RGB), "png", old);
		byte[] oldBytes = Files.readAllBytes(old.toPath());
		assertEquals(W, run(new StampJob(files, out, false, "As source")).get(0).getWidth());
		assertArrayEquals(oldBytes, Files.readAllBytes(new File(out, "backup_by_photox/a.png").toPath()));
	}
}
