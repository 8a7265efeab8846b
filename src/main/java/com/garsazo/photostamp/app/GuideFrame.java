/*
 * Shows a full-screen, undecorated quick-start guide of five slide images (pages 0 to 4). It has
 * first, previous, play, stop, next and last controls plus a close button. The constructor sets up
 * the Escape binding, the margin and the slideshow timer, and buildUi lays out the controls and
 * shows slide 0. Each navigation listener calls showPage and changes currentPage itself only when
 * showPage returns true. Each slide is read from the classpath, stamped with its page number by
 * addPageNumber and scaled to the screen minus the margin.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;

import javax.imageio.ImageIO;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;

public class GuideFrame extends JFrame {
	private ImageIcon slideIcon;
	private Messages messages;
	private JLabel slideLabel;
	/**
	 * Index of the slide on screen, 0 to 4. showPage reads it but never updates it.
	 */
	int currentPage = 0;
	JButton nextButton;
	JToggleButton playToggle;
	JToggleButton stopToggle;
	/**
	 * The close handlers cancel this java.util.Timer, which ends its background thread.
	 */
	Timer slideshowTimer;
	int delaySeconds = 5;
	private BufferedImage slideImage;
	/**
	 * Pixels taken off both the screen width and height when scaling a slide. It is doubled to 200
	 * on high-DPI screens.
	 */
	private int margin = 100;
	private WindowListener closeListener = new CloseCancelListener(this);

	public GuideFrame(Messages messages) {
		// Escape anywhere under the root pane runs CloseGuideAction, the same action as the close
		// button.
		InputMap iMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke escapeStroke =
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		String escapeKey = "escape";
		iMap.put(escapeStroke, escapeKey);
		ActionMap aMap = getRootPane().getActionMap();
		aMap.put(escapeKey, new CloseGuideAction(this));
		if (PlatformUtil.isHighDpi()) {
			this.margin = 200;
		}
		this.slideIcon = new ImageIcon();

		this.messages = messages;
		this.slideshowTimer = new Timer();
		addWindowListener(this.closeListener);
		// buildUi later changes it to DISPOSE_ON_CLOSE.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		// setUndecorated only works while the frame is not yet displayable, so it must stay before
		// the pack and setVisible in buildUi.
		setUndecorated(true);
	}

	/**
	 * Removing everything first means a second call rebuilds the controls instead of adding them
	 * twice.
	 */
	public final void buildUi() {
		getContentPane().removeAll();
		setIconImages(PlatformUtil.loadIcons());
		// RIGHT puts the close button at the top right.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel navPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		JButton firstButton = new JButton(this.messages.getMessage("button.first"));
		firstButton.setIcon(IconLoader.loadIcon("images/first16.png"));
		firstButton.addActionListener(new FirstPageListener(this));
		JButton prevButton = new JButton(this.messages.getMessage("button.prev"));
		prevButton.setIcon(IconLoader.loadIcon("images/prev16.png"));
		prevButton.setToolTipText(this.messages.getMessage("welcomeScreen.useArrowButton"));
		prevButton.addActionListener(new PrevPageListener(this));
		this.nextButton = new JButton(this.messages.getMessage("button.next"));
		this.nextButton.setIcon(IconLoader.loadIcon("images/next16.png"));
		this.nextButton.setToolTipText(this.messages.getMessage("welcomeScreen.useArrowButton"));
		// The text sits left of the icon so the arrow points outward.
		this.nextButton.setHorizontalTextPosition(SwingConstants.LEFT);
		this.nextButton.addActionListener(new NextPageListener(this));
		JButton lastButton = new JButton(this.messages.getMessage("button.last"));
		lastButton.setIcon(IconLoader.loadIcon("images/last16.png"));
		lastButton.setHorizontalTextPosition(SwingConstants.LEFT);
		lastButton.addActionListener(new LastPageListener(this));
		this.playToggle = new JToggleButton(this.messages.getMessage("button.play"));
		this.playToggle.setIcon(IconLoader.loadIcon("images/play16.png"));
		this.playToggle.addActionListener(new StartAutoClickListener(this));
		this.stopToggle = new JToggleButton(this.messages.getMessage("button.stop"));
		this.stopToggle.setIcon(IconLoader.loadIcon("images/stop16.png"));
		this.stopToggle.addActionListener(new StopAutoClickListener(this));
		// Stop starts selected and disabled. Because the ButtonGroup below makes play and stop
		// exclusive, selecting one deselects the other.
		this.stopToggle.setSelected(true);
		this.stopToggle.setEnabled(false);
        ButtonGroup group = new ButtonGroup();
        group.add(this.playToggle);
        group.add(this.stopToggle);
		navPanel.add(firstButton);
		navPanel.add(prevButton);
		navPanel.add(this.playToggle);
		navPanel.add(this.stopToggle);
		navPanel.add(this.nextButton);
		navPanel.add(lastButton);
		JButton close = new JButton();
		close.setContentAreaFilled(false);
		// Not focusable, so clicking it does not take keyboard focus from the navigation buttons.
		close.setFocusable(false);
		close.setOpaque(true);
		close.setIcon(IconLoader.loadIcon("images/close16.png"));
		close.addActionListener(new CloseGuideAction(this));
		panel.add(close);

		// In the focused window, the arrow keys work no matter which component
		// has focus.
		InputMap iMap = prevButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke leftStroke =
				KeyStroke.getKeyStroke("LEFT");
		String leftKey = "Prev";
		iMap.put(leftStroke, leftKey);
		ActionMap aMap = prevButton.getActionMap();
		aMap.put(leftKey, new DelegatingAction(prevButton));

		iMap = this.nextButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		KeyStroke rightStroke =
				KeyStroke.getKeyStroke("RIGHT");
		String rightKey = "Next";
		iMap.put(rightStroke, rightKey);
		aMap = this.nextButton.getActionMap();
		aMap.put(rightKey, new DelegatingAction(this.nextButton));

		getContentPane().add(panel, BorderLayout.NORTH);
		getContentPane().add(navPanel, BorderLayout.SOUTH);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		try {
			// Loads slide 0, stamps "1/5" on it and scales it to fit the screen minus the margin;
			// on a 1920x1080 screen with margin 100 the box is 1820x980. If reading throws, no
			// slide label is added.
			this.slideImage = ImageUtils.scaleToFit(addPageNumber(0, ImageIO.read(GuideFrame.class.getResource("/com/garsazo/photostamp/support/" + slidePath(0)))), (int) (dim.getWidth() - this.margin), (int) (dim.getHeight() - this.margin));
			this.slideIcon = new ImageIcon(this.slideImage);
			this.slideLabel = new JLabel(this.slideIcon);
			getContentPane().add(this.slideLabel, BorderLayout.CENTER);
		} catch (IOException e) {
			// ignore
		}
		// From here on, closing the window disposes only this frame instead of exiting.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		// pack sizes the frame to its preferred size, so the maximized state is requested again
		// before showing it.
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setVisible(true);
		validate();
		repaint();
	}

	/**
	 * Loads, stamps, scales and displays slide page, and returns true only when it did so. A page
	 * outside 0 to 4, or equal to currentPage, returns false without doing anything; for example,
	 * page 5 from page 4 is rejected. An IOException from reading passes to the caller with the
	 * wait cursor still set.
	 */
	final boolean showPage(int page) throws IOException {
		boolean status = false;
		if (page >= 0 && page < 5 && this.currentPage != page) {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			BufferedImage readImage = ImageIO.read(GuideFrame.class.getResource("/com/garsazo/photostamp/support/" + slidePath(page)));
			readImage = addPageNumber(page, readImage);
			Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			this.slideImage = ImageUtils.scaleToFit(readImage, (int) (dim.getWidth() - this.margin), (int) (dim.getHeight() - this.margin));
			this.slideIcon = new ImageIcon(this.slideImage);
			this.slideLabel.setIcon(this.slideIcon);
			status = true;
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			validate();
			repaint();
		}
		return status;
	}

	/**
	 * Languages en, zh and gb, in any letter case, get their own slide set, and every other
	 * language falls back to English. For example, language "ZH" and page 2 give
	 * images/qsg-zh-2.jpg.
	 */
	private String slidePath(int page) {
		String path = "";
		if (this.messages.getLanguage().equalsIgnoreCase("en") || this.messages.getLanguage().equalsIgnoreCase("zh") || this.messages.getLanguage().equalsIgnoreCase("gb")) {
			path = "images/qsg-" + this.messages.getLanguage().toLowerCase() + "-" + page + ".jpg";
		} else {
			path = "images/qsg-en-" + page + ".jpg";
		}
		return path;
	}

	/**
	 * Copies the image onto a new ARGB canvas and draws the one-based label in bold white at the
	 * bottom right. The text's right edge sits 5 px from the edge and its baseline 10 px above the
	 * bottom, and the font size comes from PlatformUtil.scale(30).
	 */
	private static BufferedImage addPageNumber(int page, BufferedImage image) {
		BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2 = result.createGraphics();
		g2.drawImage(image, 0, 0, null);
		g2.setPaint(Color.WHITE);
		int size = PlatformUtil.scale(30);
		g2.setFont(new Font("Dialog", Font.BOLD, size));
		// page + 1 is added before the string concatenation, so page 2 gives "3/5", not "21/5".
		String str = page + 1 + "/5";
		FontMetrics fm = g2.getFontMetrics();
		int x = result.getWidth() - fm.stringWidth(str) - 5;
		g2.drawString(str, x, result.getHeight() - 10);
		g2.dispose();
		return result;
	}
}
