/*
 * Window that previews images from the main frame's file list, either as output of
 * MainFrame.processImage or as unmodified originals, in fit-to-screen or original-size zoom. The
 * constructor only stores its inputs, binds Escape and creates a timer; initComponents must then
 * be called to build the toolbar, draw the first image and show the window. The toolbar listeners
 * share state through package-private fields such as index, zoomMode, showOriginals, timer and
 * delaySeconds, then call showPage to redraw. showPage caches up to four images for the current
 * index and discards them when the index or MainFrame.startTime changes.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import com.garsazo.photostamp.imaging.FitImageIcon;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.ImageUtils;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.imaging.SpeedScrollPane;
import com.garsazo.photostamp.update.ConfigEntry;

public final class PreviewFrame extends JFrame {

    /**
     * Owner window; the code casts it to MainFrame to read fileListModel and call processImage, so
     * it must be a MainFrame.
     */
    JFrame parentFrame;
    private String title;
    private ImageIcon imageIcon;
    /**
     * Localized text source used here and by the listeners for labels and dialog text.
     */
    Messages messages;
    private SpeedScrollPane scrollPane;
    private JLabel imageLabel;
    /**
     * Zero-based position in the main frame's fileListModel of the image shown; listeners update
     * it after showPage succeeds, and showPage compares it with its argument to decide whether to
     * reload.
     */
    int index;
    /**
     * Passed unchanged to MainFrame.processImage for each output image.
     */
    private int resolution;
    /**
     * showPage tests only for FIT_SCREEN, ignoring case; any other value shows images at full
     * size.
     */
    String zoomMode = "FIT_SCREEN";
    /**
     * When true showPage shows files as loaded; when false it runs them through
     * MainFrame.processImage.
     */
    boolean showOriginals = false;
    JButton nextButton;
    private JToggleButton playButton;
    JToggleButton stopButton;
    /**
     * Slideshow timer: the start and speed listeners replace it, while stop, Escape and window
     * closing cancel it; a cancelled Timer takes no new tasks, so each restart needs a new
     * instance.
     */
    Timer timer;
    private JToggleButton fitButton = new JToggleButton();
    private JToggleButton originalSizeButton = new JToggleButton();
    /**
     * Selected entry of delayBox (0 slow, 1 normal, 2 fast), kept so DelayChangeListener can skip
     * repeated events.
     */
    int delayIndex = 1;
    /**
     * Slideshow period in seconds for delayIndex (10, 5 or 2); the default 5 matches index 1.
     */
    int delaySeconds = 5;
    JComboBox delayBox;
    private JLabel positionLabel = new JLabel();
    private File file;
    /**
     * Value of MainFrame.startTime when the cached images were made; a different value makes
     * showPage reload.
     */
    private long stamp;
    /**
     * Four caches for the current index: output scaled to fit, output at full size, original
     * scaled to fit, original at full size; showPage fills each on demand and clears all four
     * together.
     */
    private BufferedImage fitPreviewImage;
    private BufferedImage previewImage;
    private BufferedImage fitOriginalImage;
    private BufferedImage originalSizeImage;
    // cancels the slideshow timer when the window is closing
    private WindowListener windowListener = new PreviewWindowListener(this);

    /**
     * Creates new form PreviewFrame
     */
    protected PreviewFrame(final JFrame parent, final Messages theMsgs, final int res, final int theIndex, final String aTitle, final File image) {

        // bind ESCAPE key
        JRootPane rootPane = getRootPane();
        // Binding on the root pane with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape work
        // whichever child has focus.
        InputMap im = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
        ActionMap am = rootPane.getActionMap();
        am.put("escape", new EscapeAction4(this));

        imageIcon = new ImageIcon();
        parentFrame = parent;
        messages = theMsgs;
        title = aTitle;
        file = image;
        // The first image drawn comes from the image argument, not from fileListModel at this
        // index; the counter and later navigation use this index.
        index = theIndex;
        resolution = res;

        // The window starts with an unused timer, which closing the window cancels.
        timer = new Timer();

        addWindowListener(windowListener);

    } // end constructor PreviewFrame()

    /**
     * Init components
     */
    protected final void initComponents() throws IOException {

        // Removing earlier content first means a second call replaces the toolbar and image panel
        // in the content pane.
        getContentPane().removeAll();

        // Set the application's icon
        this.setIconImages(PlatformUtil.loadIcons());

        this.setTitle(title);

        // Entry order must match the index mapping in DelayChangeListener: 0 slow (10 s), 1 normal
        // (5 s), 2 fast (2 s).
        Vector delays = new Vector();
        delays.add(messages.getMessage("viewFrame.slow"));
        delays.add(messages.getMessage("viewFrame.normal"));
        delays.add(messages.getMessage("viewFrame.fast"));
        delayBox = new JComboBox(delays);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        fitButton.setIcon(IconLoader.loadIcon("images/fitScreen16.png"));
        fitButton.setToolTipText(messages.getMessage("tip.fitScreen"));
        fitButton.setText(messages.getMessage("button.fitScreen"));
        // The action commands mirror the zoomMode values, but the listeners set zoomMode from
        // their own literals.
        fitButton.setActionCommand("FIT_SCREEN");
        fitButton.setSelected(true);
        fitButton.addActionListener(new FitScreenListener(this));

        originalSizeButton.setIcon(IconLoader.loadIcon("images/originalSize16.png"));
        originalSizeButton.setToolTipText(messages.getMessage("tip.originalSize"));
        originalSizeButton.setText(messages.getMessage("button.originalSize"));
        originalSizeButton.setActionCommand("ORIGINAL_SIZE");
        originalSizeButton.addActionListener(new OriginalSizeListener(this));

        // The group allows only one zoom toggle to be selected; Fit starts selected to match the
        // default zoomMode.
        ButtonGroup zoomGroup = new ButtonGroup();
        zoomGroup.add(fitButton);
        zoomGroup.add(originalSizeButton);

        buttonPanel.add(fitButton);
        buttonPanel.add(originalSizeButton);

        JButton firstButton = new JButton(messages.getMessage("button.first"));
        firstButton.setIcon(IconLoader.loadIcon("images/first16.png"));
        firstButton.addActionListener(new FirstPageListener2(this));

        // LEFT_ARROW is prev
        JButton prevButton = new JButton(messages.getMessage("button.prev"));
        prevButton.setIcon(IconLoader.loadIcon("images/prev16.png"));
        prevButton.addActionListener(new PreviousPageListener(this));

        nextButton = new JButton(messages.getMessage("button.next"));
        nextButton.setIcon(IconLoader.loadIcon("images/next16.png"));
        nextButton.setHorizontalTextPosition(SwingConstants.LEFT);
        nextButton.addActionListener(new NextPageListener2(this));

        JButton lastButton = new JButton(messages.getMessage("button.last"));
        lastButton.setIcon(IconLoader.loadIcon("images/last16.png"));
        lastButton.setHorizontalTextPosition(SwingConstants.LEFT);
        lastButton.addActionListener(new PreviewNextListener(this));

        buttonPanel.add(firstButton);
        buttonPanel.add(prevButton);
        // The counter is one-based, so index 0 of 12 files reads 1/12; an out-of-range number
        // leaves the label empty.
        updateCounter(index + 1);
        buttonPanel.add(positionLabel);
        buttonPanel.add(nextButton);
        buttonPanel.add(lastButton);

        JButton refreshButton = new JButton(messages.getMessage("button.refresh"));
        refreshButton.setIcon(IconLoader.loadIcon("images/refresh16.png"));
        refreshButton.addActionListener(new PreviewRefreshListener(this));

        playButton = new JToggleButton(messages.getMessage("button.play"));
        playButton.setIcon(IconLoader.loadIcon("images/play16.png"));
        playButton.addActionListener(new StartSlideshowListener(this));

        stopButton = new JToggleButton(messages.getMessage("button.stop"));
        stopButton.setIcon(IconLoader.loadIcon("images/stop16.png"));
        stopButton.addActionListener(new StopSlideshowListener(this));
        // Stop starts selected because nothing is scheduled on the timer until Play is pressed.
        stopButton.setSelected(true);

        ButtonGroup playStopGroup = new ButtonGroup();
        playStopGroup.add(playButton);
        playStopGroup.add(stopButton);

        buttonPanel.add(playButton);
        buttonPanel.add(stopButton);

        // Selecting the stored index before adding the listener means this initial selection does
        // not restart the timer.
        delayBox.setSelectedIndex(delayIndex);
        // The speed box is enabled only while a slideshow runs; the start listener enables it and
        // the stop listener disables it.
        delayBox.setEnabled(false);
        delayBox.addItemListener(new DelayChangeListener(this));

        buttonPanel.add(delayBox);
        buttonPanel.add(refreshButton);

        buttonPanel.add(Box.createHorizontalStrut(20));

        // Output preview is the initial mode, matching showOriginals being false.
        JToggleButton previewOutputButton = new JToggleButton(messages.getMessage("ccFrame.previewOutput"));
        previewOutputButton.setSelected(true);
        previewOutputButton.addActionListener(new PreviewActionListener(this));
        buttonPanel.add(previewOutputButton);

        JToggleButton viewOriginalsButton = new JToggleButton(messages.getMessage("ccFrame.viewOriginals"));
        viewOriginalsButton.addActionListener(new ViewOriginalsListener(this));
        buttonPanel.add(viewOriginalsButton);

        // create button group
        ButtonGroup previewGroup = new ButtonGroup();
        previewGroup.add(previewOutputButton);
        previewGroup.add(viewOriginalsButton);

        // WHEN_IN_FOCUSED_WINDOW bindings make the Left, Right, R, O and F keys work anywhere in
        // this window; each DelegatingAction is handed its own button.
        InputMap prevMapIW = prevButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        prevMapIW.put(KeyStroke.getKeyStroke("LEFT"), "Prev");
        prevButton.getActionMap().put("Prev", new DelegatingAction(prevButton));

        InputMap nextMapIW = nextButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        nextMapIW.put(KeyStroke.getKeyStroke("RIGHT"), "Next");
        nextButton.getActionMap().put("Next", new DelegatingAction(nextButton));

        InputMap refreshMapIW = refreshButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        refreshMapIW.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, 0), "Refresh");
        refreshButton.getActionMap().put("Refresh", new DelegatingAction(refreshButton));

        InputMap origMapIW = originalSizeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        origMapIW.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, 0), "Original");
        originalSizeButton.getActionMap().put("Original", new DelegatingAction(originalSizeButton));

        InputMap fitMapIW = fitButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        fitMapIW.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), "Fit");
        fitButton.getActionMap().put("Fit", new DelegatingAction(fitButton));

        getContentPane().add(buttonPanel, BorderLayout.NORTH);

        // Screen size sets the fit bounds: images are scaled to fit within the screen less 100
        // pixels each way, e.g. 1820 by 980 on a 1920 by 1080 screen.
        Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();

        // The source file is copied into the configured temp directory under the same name before
        // it is processed.
        File tempFile = new File(ConfigEntry.getPath("temp"), file.getName());
        ImageStamper.copyFile(file, tempFile);

        // The first image is built from the file argument and cached as previewImage and
        // fitPreviewImage, so a later showPage at the same index and stamp reuses them.
        previewImage = ((MainFrame)parentFrame).processImage(resolution, file, ImageUtils.loadImage(file));
        fitPreviewImage = ImageUtils.scaleToFit(previewImage, (int)(ss.getWidth() - 100), (int)(ss.getHeight() - 100));

        imageIcon = new FitImageIcon(fitPreviewImage);
        imageLabel = new JLabel(imageIcon);
        scrollPane = new SpeedScrollPane(imageLabel);
        new ViewportAutoScroller(scrollPane.getViewport(), imageLabel);

        getContentPane().add(scrollPane, BorderLayout.CENTER);

        // Dispose this window when it is closed
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        setResizable(true);

        // set size relative to parent Frame
        Dimension ps = parentFrame.getSize();
        // The window is 100 pixels smaller than the parent in each dimension; a 1200 by 800 parent
        // gives 1100 by 700.
        setSize(new Dimension(ps.width - 100, ps.height - 100));
        setLocation(parentFrame.getLocation().x - 50, parentFrame.getLocation().y - 50);

        // set location relative to parent Frame
        setLocationRelativeTo(parentFrame);

        setVisible(true);

        this.validate();
        this.repaint();

        // Recording startTime last ties the cached images to the current MainFrame state; a later
        // change to MainFrame.startTime makes showPage rebuild them.
        stamp = MainFrame.startTime;

    } // end initComponents()

    /**
     * Shows the image at the given position
     */
    final boolean showPage(final int index) throws IOException {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        boolean loadNeeded = false;

        // see if doc has changed since last view
        if (this.index != index || stamp != MainFrame.startTime) {
            // A new index or a new MainFrame.startTime invalidates all four caches; the navigation
            // listeners rely on this.index still holding the old position during this call.
            stamp = MainFrame.startTime;
            fitOriginalImage = null;
            originalSizeImage = null;
            previewImage = null;
            fitPreviewImage = null;
            loadNeeded = true;
        }

        // The counter uses the requested index, so it updates before the listener stores the new
        // index.
        updateCounter(index + 1);

        MainFrame photoStampFrame = (MainFrame)parentFrame;
        File imageFile = null;
        // imageFile stays null when index is -1 or not below the list size.
        if (index != -1 && index < photoStampFrame.fileListModel.size())
            imageFile = (File) photoStampFrame.fileListModel.get(index);
        Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();

        // One branch per cache, for originals or output, fitted or full size; each rebuilds its
        // image only when loadNeeded or its cache is empty, so switching zoom or mode at one index
        // reuses earlier work.
        if (showOriginals) {
            if (zoomMode.equalsIgnoreCase("FIT_SCREEN")) {
                if (loadNeeded || (fitOriginalImage == null))
                    fitOriginalImage = ImageUtils.scaleToFit(ImageUtils.loadImage(imageFile), (int)(ss.getWidth() - 100), (int)(ss.getHeight() - 100));
                imageIcon = new FitImageIcon(fitOriginalImage);
            } else {
                if (loadNeeded || (originalSizeImage == null))
                    originalSizeImage = ImageUtils.loadImage(imageFile);
                imageIcon = new ImageIcon(originalSizeImage);
            }
        } else {
            if (zoomMode.equalsIgnoreCase("FIT_SCREEN")) {
                if (loadNeeded || (fitPreviewImage == null)) {
                    // The fitted output is derived from the full-size output, so both caches are
                    // refreshed together and the full-size branch can then reuse previewImage.
                    previewImage = ((MainFrame)parentFrame).processImage(resolution, imageFile, ImageUtils.loadImage(imageFile));
                    fitPreviewImage = ImageUtils.scaleToFit(previewImage, (int)(ss.getWidth() - 100), (int)(ss.getHeight() - 100));
                }
                imageIcon = new FitImageIcon(fitPreviewImage);
            } else {
                // scroll image
                if (loadNeeded || (previewImage == null)) {
                    previewImage = ((MainFrame)parentFrame).processImage(resolution, imageFile, ImageUtils.loadImage(imageFile));
                }
                imageIcon = new ImageIcon(previewImage);
            }
        }
        // Swapping the label's icon is what changes the view; validate and repaint then lay out
        // the scroll pane for the new image size.
        imageLabel.setIcon(imageIcon);

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        this.validate();
        this.repaint();

        // Always returns true; failures surface as IOException instead.
        return true;

    } // end showPage

    /**
     * update page number display
     */
    private void updateCounter(final int pageNumber) {
        // Only positions from 1 to the list size are shown, e.g. 3 of 10 files reads 3/10; for 0
        // or a number past the end the label keeps its previous text.
        if ((pageNumber > 0) && (pageNumber <= ((MainFrame)parentFrame).fileListModel.size()))
            positionLabel.setText(pageNumber + "/" + ((MainFrame)parentFrame).fileListModel.size());
    }
}
