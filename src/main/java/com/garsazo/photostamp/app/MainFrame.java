/*
 * Builds and runs the main window of a batch photo tool. A left-side tabbed pane holds ten effect
 * panels: watermark, QR code, grayscale, stripes, thumbnail, fade, brightness/contrast, blur,
 * border and a multi-effect panel. Beside it sits a file list whose model lasts for the frame's
 * whole life. Panels are seeded from the frame's public fields and two Watermark settings objects,
 * and their listener classes are each built with the frame itself. Each stamp button leads to a
 * runX method that checks its input, builds a job from the current fields, hands it to
 * ProgressDialog2 and may then open the output folder. Preview buttons queue a task on the Swing
 * event thread, and processImage applies one effect, chosen by index, to a single image. quit,
 * checkRegistration and checkUpdate cover persisting settings, license registration and launching
 * an upgrader.
 */
package com.garsazo.photostamp.app;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * One top-level window whose state lives mostly in public or package-private fields. The listener,
 * verifier and preview-task classes it creates are each given this frame. The static fields hold
 * values shared across instances, such as the default output folder and the UI font name.
 */
public final class MainFrame extends JFrame {
 /**
  * Source of the watermark tab's starting values: text, font, effect, colours, opacities,
  * alignments, margins and image path. runWatermark and processImage also read the text and image
  * margins directly from it rather than parsing the margin fields.
  */
 public com.garsazo.photostamp.update.Watermark stampSettings = new com.garsazo.photostamp.update.Watermark();
 /**
  * Holds the QR tab's alignment and margins. initState turns on its bottom-right image alignment
  * every time it runs, so after each build the QR tab's BR button starts selected.
  */
 public com.garsazo.photostamp.update.Watermark qrSettings = new com.garsazo.photostamp.update.Watermark();
 public static int scrollSpeed = 20;
 /**
  * Static default output folder, copied into every panel's output field when that panel is built.
  * An empty string makes each panel fall back to the absolute path of the user.home system
  * property.
  */
 public static String outputFolder = "";
 public static String lastOutputFolder = "";
 JMenuItem openMenuItem;
 JMenuItem saveMenuItem;
 JPopupMenu listPopupMenu;
 JPopupMenu panelPopupMenu;
 /**
  * Created in initState and handed to MenuBarBuilder both by buildMainUi and by checkRegistration
  * after a successful registration.
  */
 ActionDispatcher menuActions;
 /**
  * Each output field is replaced by a fresh, non-editable field when its panel is built. The run
  * methods read the folder path from whichever instance is current at that moment.
  */
 JTextField watermarkOutputField = new JTextField(20);
 JTextField grayScaleOutputField = new JTextField(20);
 JTextField stripOutputField = new JTextField(20);
 JTextField thumbnailOutputField = new JTextField(20);
 JTextField fadeOutputField = new JTextField(20);
 JTextField brightnessOutputField = new JTextField(20);
 JTextField blurOutputField = new JTextField(20);
 JTextField borderOutputField = new JTextField(20);
 JTextField multiOutputField = new JTextField(20);
 JTextField qrOutputField = new JTextField(20);
 /**
  * Each panel builder ticks its open-folder box by default. A run method opens the output folder
  * only when its box is ticked, the progress dialog reports running and the Desktop API is
  * supported.
  */
 private JCheckBox watermarkOpenFolderBox;
 private JCheckBox grayScaleOpenFolderBox;
 private JCheckBox stripOpenFolderBox;
 private JCheckBox thumbnailOpenFolderBox;
 private JCheckBox fadeOpenFolderBox;
 private JCheckBox brightnessOpenFolderBox;
 private JCheckBox blurOpenFolderBox;
 private JCheckBox borderOpenFolderBox;
 private JCheckBox multiOpenFolderBox;
 private JCheckBox qrOpenFolderBox;
 /**
  * Each retain-EXIF box is also ticked on every build, and its state is passed to the matching job
  * as a boolean.
  */
 private JCheckBox watermarkRetainExifBox;
 private JCheckBox grayScaleRetainExifBox;
 private JCheckBox stripRetainExifBox;
 private JCheckBox thumbnailRetainExifBox;
 private JCheckBox fadeRetainExifBox;
 private JCheckBox brightnessRetainExifBox;
 private JCheckBox blurRetainExifBox;
 private JCheckBox borderRetainExifBox;
 private JCheckBox multiRetainExifBox;
 private JCheckBox qrRetainExifBox;
 /**
  * These three spinners are fields, unlike the fade and strip spinners, which stay local to their
  * panel builders.
  */
 JSpinner thumbnailSizeSpinner;
 JSpinner qrWidthSpinner;
 JSpinner borderWidthSpinner;
 /**
  * Each format combo lists the localized "as source" text first, then bmp, jpg, png and webp. The
  * selected item goes to the job cast to String, so choosing the first entry passes the localized
  * text itself.
  */
 private JComboBox watermarkFormatBox;
 private JComboBox grayScaleFormatBox;
 private JComboBox stripFormatBox;
 private JComboBox thumbnailFormatBox;
 private JComboBox fadeFormatBox;
 private JComboBox brightnessFormatBox;
 private JComboBox blurFormatBox;
 private JComboBox borderFormatBox;
 private JComboBox multiFormatBox;
 private JComboBox qrFormatBox;
 public static int fontZoom = 0;
 public static int iconZoom = 0;
 /**
  * Font family used for the bold status label of the registration bar.
  */
 public static String uiFontName = "";
 public static boolean uiFontUsable = true;
 public static String language = "en";
 /**
  * Filled by initState with the lower-case extensions bmp, jpg, jpeg and png.
  */
 ArrayList supportedExtensions = new ArrayList();
 static long startTime = 0L;
 /**
  * These listener instances are created once with the frame and attached to the new stamp and
  * preview buttons on every rebuild. The first pair serves the watermark tab, and each later pair
  * serves the tab its field name carries.
  */
 private ActionListener stampAction = new PrimaryActionListener(this);
 private ActionListener previewAction = new WatermarkPreviewListener(this);
 private ActionListener qrStampAction = new RefreshActionListener(this);
 private ActionListener qrPreviewAction = new RefreshListener2(this);
 private ActionListener thumbnailStampAction = new RedrawListener(this);
 private ActionListener thumbnailPreviewAction = new ApplyListener(this);
 private ActionListener multiStampAction = new SaveActionListener(this);
 private ActionListener fadeStampAction = new RefreshActionListener2(this);
 private ActionListener fadePreviewAction = new RefreshAction(this);
 private ActionListener brightnessStampAction = new SecondaryActionListener(this);
 private ActionListener brightnessPreviewAction = new RefreshListener(this);
 private ActionListener blurStampAction = new RunBlurListener(this);
 private ActionListener blurPreviewAction = new BlurPreviewListener(this);
 private ActionListener borderStampAction = new RunBorderListener(this);
 private ActionListener borderPreviewAction = new InvokeLaterListener(this);
 private ActionListener stripStampAction = new RunStripListener(this);
 private ActionListener stripPreviewAction = new StripPreviewListener(this);
 private ActionListener grayScaleStampAction = new RunGrayScaleListener(this);
 private ActionListener grayScalePreviewAction = new GrayScalePreviewListener(this);
 /**
  * Entry 0 is the caption "Size"; the rest are point sizes as strings, matched against
  * String.valueOf(fontSize). A stored size missing from the list, such as 13, leaves this
  * non-editable combo on "Size", because JComboBox ignores unknown items in setSelectedItem.
  */
 private final String[] fontSizes = new String[]{
    "Size", "6", "8", "9", "10", "11", "12", "14", "18", "20", "24", "26", "28", 
    "30", "32", "36", "48", "56", "60", "72", "96", "108", "120", "144", "160"};
 /**
  * Built and added only when the app is unlicensed at build time. checkRegistration removes it
  * from the content pane once registration succeeds.
  */
 JPanel registrationBar;
 /**
  * Localized text source; it must be set before buildMainUi runs, because nearly every label and
  * tooltip here is fetched from it.
  */
 com.garsazo.photostamp.imaging.Messages messages;
 /**
  * List handed to each single-effect job as its input. The empty-input guards in the run methods
  * count fileListModel instead, so code that adds or removes images must keep both in step.
  */
 public ArrayList files;
 /**
  * Show the text-watermark margins stored in stampSettings. Each field is enabled only when a
  * selected corner alignment uses that edge.
  */
 public JTextField watermarkMarginTop;
 public JTextField watermarkMarginLeft;
 public JTextField watermarkMarginBottom;
 public JTextField watermarkMarginRight;
 /**
  * Same role as the text margins, but for the image watermark, using the image margins of
  * stampSettings.
  */
 public JTextField imageMarginTop;
 public JTextField imageMarginLeft;
 public JTextField imageMarginBottom;
 public JTextField imageMarginRight;
 /**
  * QR margins taken from qrSettings and enabled by the same corner rule as the watermark margins.
  */
 public JTextField qrMarginTop;
 public JTextField qrMarginLeft;
 public JTextField qrMarginBottom;
 public JTextField qrMarginRight;
 public JTextField watermarkText;
 public JTextField qrText;
 public JTextField watermarkImagePath;
 /**
  * Text-watermark alignment toggles: top centre/left/right, bottom centre/left/right, CN and DL.
  * Each starts selected when stampSettings marks that text alignment.
  */
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignTC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignTL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignTR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignBC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignBL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignBR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignCN;
 public com.garsazo.photostamp.imaging.BorderedToggleButton watermarkAlignDL;
 /**
  * Image-watermark alignment toggles, seeded from the image alignments of stampSettings.
  */
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignTC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignTL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignTR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignBC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignBL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignBR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignCN;
 public com.garsazo.photostamp.imaging.BorderedToggleButton imageAlignDL;
 /**
  * QR alignment toggles; there are seven, with no DL button, seeded from qrSettings.
  */
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignTC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignTL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignTR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignBC;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignBL;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignBR;
 public com.garsazo.photostamp.imaging.BorderedToggleButton qrAlignCN;
 /**
  * Hold two-letter codes (TL, TC, TR, BL, BC, BR, CN, DL) for the alignment buttons that start
  * selected. initState replaces them with empty lists, and the panel builders then add one code
  * per preselected button.
  */
 public ArrayList watermarkAlignments;
 public ArrayList imageAlignments;
 public ArrayList qrAlignments;
 /**
  * Opacities in percent, 0 to 100 as on their sliders. They are divided by 100.0 before reaching a
  * job, so 35 becomes 0.35f.
  */
 public int watermarkOpacity;
 public int imageOpacity;
 public String fontName;
 /**
  * Sum of 1 for bold and 2 for italic, matching java.awt.Font.BOLD and Font.ITALIC, so bold italic
  * is 3. initState resets it to 0 before buildWatermarkPanel adds to it.
  */
 public int fontStyle;
 public int fontSize;
 /**
  * One of none, shadow, engrave, outline or segment. The watermark tab compares it
  * case-insensitively to pick the radio button.
  */
 public String textEffect;
 public boolean textUnderlined;
 public Color textColor;
 /**
  * null means no background behind the watermark text. It stays null when the stored background
  * string is null or empty.
  */
 public Color textBackgroundColor;
 public Color fadeColor;
 public Color borderColor;
 /**
  * Pixels added on every side by the border effect; 10 makes an image 20 pixels wider and 20
  * taller.
  */
 public int borderWidth;
 /**
  * Stripe directions; they start as horizontal on and vertical off, matching the strip tab's
  * initial check boxes.
  */
 public boolean stripHorizontal;
 public boolean stripVertical;
 /**
  * initState creates a new JList each time, and buildFileListPanel then binds it to fileListModel.
  */
 public JList fileList;
 /**
  * Created once in the constructor and never replaced by initState, so the listed images survive a
  * rebuild of the window.
  */
 public DefaultListModel fileListModel;
 /**
  * One of "width", "height" or "percent", the three cases processImage tells apart. Any other
  * value keeps the original size.
  */
 public String resizeMode = "width";
 /**
  * Default effect settings: QR width and thumbnail size in pixels, stripe interval (the spinner's
  * minimum is 2) and fade start and end in percent. runFade rejects a start that is not below the
  * end.
  */
 public int qrWidth = 200;
 public int thumbnailSize = 200;
 public int stripInterval = 2;
 public int fadeStart = 20;
 public int fadeEnd = 90;
 public String fadeDirection = ImageJob.TOP_DOWN;
 /**
  * Tab selected after each rebuild, counting in addTab order from 0 for watermark to 9 for multi.
  */
 public int tabIndex = 0;
 /**
  * Brightness and contrast use -100 to 100, as on their sliders. Blur uses 0 to 100, and 0 or less
  * leaves images unchanged in processImage.
  */
 public int brightness = 0;
 public int contrast = 0;
 public int blurLevel = 0;
 public Color qrBackgroundColor;
 public Color qrForegroundColor;
 /**
  * One box per effect of the multi tab; runMulti refuses to start unless at least one is ticked.
  */
 private JCheckBox multiWatermarkBox;
 private JCheckBox multiQrBox;
 private JCheckBox multiGrayScaleBox;
 private JCheckBox multiStripBox;
 private JCheckBox multiThumbnailBox;
 private JCheckBox multiFadeBox;
 private JCheckBox multiBlurBox;
 private JCheckBox multiBrightnessBox;
 private JCheckBox multiBorderBox;
 protected WindowListener windowCloseListener = new WindowCloseListener(this);
 protected WindowStateListener windowStateRecorder = new WindowStateRecorder(this);

 /**
  * initState runs first and creates an empty files list. The list model is created after it and,
  * unlike the JList, is never recreated by later initState calls.
  */
 public MainFrame() {
  initState(true);
  fileListModel = new DefaultListModel();
 }

 /**
  * Resets watermark, QR and colour state to defaults and creates new text fields, alignment lists
  * and the file JList. With resetFiles false, as buildMainUi calls it, the existing files list is
  * kept. The values set here, such as fontStyle 0 and textBackgroundColor null, are the base that
  * buildWatermarkPanel then adjusts from stampSettings.
  */
 private void initState(boolean resetFiles) {
  menuActions = new ActionDispatcher(this);
  // Appends the four accepted image extensions.
  supportedExtensions.add("bmp");
  supportedExtensions.add("jpg");
  supportedExtensions.add("jpeg");
  supportedExtensions.add("png");
  if (resetFiles) {
   files = new ArrayList();
  }
  watermarkText = new JTextField(20);
  watermarkMarginTop = new JTextField(3);
  watermarkMarginLeft = new JTextField(3);
  watermarkMarginBottom = new JTextField(3);
  watermarkMarginRight = new JTextField(3);
  imageMarginTop = new JTextField(3);
  imageMarginLeft = new JTextField(3);
  imageMarginBottom = new JTextField(3);
  imageMarginRight = new JTextField(3);
  qrMarginTop = new JTextField(3);
  qrMarginLeft = new JTextField(3);
  qrMarginBottom = new JTextField(3);
  qrMarginRight = new JTextField(3);
  qrText = new JTextField(30);
  // Makes bottom-right the QR placement each time state is reset.
  qrSettings.setImgAlignmentBR(true);
  watermarkImagePath = new JTextField(20);
  watermarkAlignments = new ArrayList();
  imageAlignments = new ArrayList();
  qrAlignments = new ArrayList();
  // Default opacities of 20 percent match the sliders' default value of 20.
  watermarkOpacity = 20;
  imageOpacity = 20;
  fontName = "SansSerif";
  fontStyle = 0;
  fontSize = 18;
  textColor = Color.BLACK;
  // Cleared here so that buildWatermarkPanel sets it only when a stored background colour exists.
  textBackgroundColor = null;
  fadeColor = Color.WHITE;
  borderColor = Color.black;
  borderWidth = 10;
  stripHorizontal = true;
  stripVertical = false;
  qrForegroundColor = Color.BLACK;
  qrBackgroundColor = Color.WHITE;
  // New list component; the long-lived fileListModel is attached to it later in
  // buildFileListPanel.
  fileList = new JList();
  addWindowListener(new WindowActivationListener(this));
 }

 /**
  * Rebuilds the whole window content, so it can run again after a language or licence change.
  * messages must already be set, since the first statement reads it. The cancel-button text goes
  * into the global UIManager defaults and so affects every JFileChooser created afterwards.
  * initState(false) must precede the panel builders, because they add to the alignment lists and
  * to fontStyle, which it clears, while the files list is kept.
  */
 public final void buildMainUi() {
  UIManager.getDefaults().put("FileChooser.cancelButtonText", this.messages.getMessage("button.cancel"));
  this.setJMenuBar(new MenuBarBuilder(this).createMenuBar(this.menuActions));
  this.initState(false);
  // Clears the old tabs, file list and registration bar so that a repeated call does not stack a
  // second copy.
  this.getContentPane().removeAll();
  JTabbedPane tabPane = new JTabbedPane();
  // HTML wrapper that gives every tab title white, left-aligned text, a 100px width and three
  // leading non-breaking spaces; labelFooter closes it.
  String labelHeader = "<html><body style=\"color:#FFFFFF;text-align: left; width: 100px;padding-right:5px;border:none;\">&nbsp;&nbsp;&nbsp;";
  String labelFooter = "</body></html>";
  tabPane.setUI(new com.garsazo.photostamp.imaging.StyledTabbedPaneUI());
  tabPane.setFocusable(false);
  // Tab order fixes the indexes used by tabIndex: 0 watermark, 1 QR, 2 grayscale, 3 strip, 4
  // thumbnail, 5 fade, 6 brightness, 7 blur, 8 border, 9 multi.
  tabPane.addTab(labelHeader + this.messages.getMessage("watermarkFrame.watermark") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/stamp16.png"), this.buildWatermarkPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("qrcodeFrame.qrcode") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/qrcode16.png"), this.buildQrPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("grayScaleFrame.grayScale") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/greyscale16.png"), this.buildGrayScalePanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("stripFrame.strip") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/strip16.png"), this.buildStripPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("thumbnailFrame.thumbnail") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/thumbnail16.png"), this.buildThumbnailPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("fadingFrame.fadeOut") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/fadeout16.png"), this.buildFadePanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("brightnessFrame.brightness") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/brightness16.png"), this.buildBrightnessPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("blurFrame.blur") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/blur16.png"), this.buildBlurPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("borderFrame.border") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/border16.png"), this.buildBorderPanel());
  tabPane.addTab(labelHeader + this.messages.getMessage("multiFrame.multi") + labelFooter, com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/multi16.png"), this.buildMultiPanel());
  tabPane.setTabPlacement(JTabbedPane.LEFT);
  // The change listener is registered before setSelectedIndex. Restoring a non-zero tabIndex
  // therefore fires it, while index 0 is already selected after the first addTab and fires
  // nothing.
  tabPane.addChangeListener(new MainTabChangeListener(this, tabPane));
  tabPane.setSelectedIndex(this.tabIndex);
  JPanel tabContainer = new JPanel(new BorderLayout());
  // Blue backdrop behind the tab strip; the tabs fill the centre and the file list sits to the
  // east.
  tabContainer.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("0078D7"));
  tabContainer.add(tabPane, "Center");
  tabContainer.add(this.buildFileListPanel(), "East");
  this.getContentPane().add(new com.garsazo.photostamp.imaging.SpeedScrollPane(tabContainer), "Center");
  // The registration bar appears only while MainLauncher.licensed is false, and the field keeps it
  // so checkRegistration can remove it later.
  if (!MainLauncher.licensed) {
   this.registrationBar = this.buildRegistrationBar();
   this.getContentPane().add(this.registrationBar, "South");
  }
  this.validate();
  this.repaint();
  // After pack, the width gets 20 extra pixels and is capped at screen width minus 20; the height
  // is capped at screen height minus 30. For example, a packed 1100x900 frame on a 1280x800 screen
  // becomes 1120x770, placed at the top-left corner.
  this.pack();
  int w = this.getWidth() + 20;
  int h = this.getHeight();
  if (w > Toolkit.getDefaultToolkit().getScreenSize().width - 20) {
   w = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
  }
  if (h > Toolkit.getDefaultToolkit().getScreenSize().height - 30) {
   h = Toolkit.getDefaultToolkit().getScreenSize().height - 30;
  }
  this.setBounds(0, 0, w, h);
  this.setResizable(true);
 }

 /**
  * Builds the watermark tab from stampSettings. A text section covers text, font, background,
  * effect, opacity, alignment and margins, and an image section covers path, opacity, alignment
  * and margins. EXIF, output folder, format and the stamp and preview buttons follow. Along the
  * way it copies stored values into fontName, fontSize, fontStyle, textUnderlined, textColor,
  * textEffect, textBackgroundColor, both opacities and both alignment lists, so it relies on
  * initState having reset them first.
  */
 final JPanel buildWatermarkPanel() {
  // Column 1 holds right-aligned labels at least 50dlu wide and column 3 holds the controls. Every
  // row number passed to cellconstraints below counts the gap rows in this spec, so inserting a
  // row shifts every later row index.
  FormLayout formlayout = new FormLayout("right:max(50dlu;p), 4dlu, p", "p, 1dlu, p, p, p, p, p, p, p, 3dlu, p, 1dlu, p, p, p, p, 3dlu, p, 1dlu, p, 3dlu, p, 1dlu, p, p, 3dlu,p, 1dlu, p, 3dlu");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
  String[] fontList = ge.getAvailableFontFamilyNames();
  // Slot 0 is the caption "Font ...", so the combo has one more item than there are installed
  // families; 120 families give 121 items.
  String[] comboBoxItems = new String[fontList.length + 1];
  comboBoxItems[0] = "Font ...";
  for (int y = 0; y < fontList.length; ++y) {
   comboBoxItems[y + 1] = fontList[y];
  }
  JComboBox fonts = new JComboBox(comboBoxItems);
  JComboBox fontSizeBox = new JComboBox(this.fontSizes);
  com.garsazo.photostamp.imaging.BorderedToggleButton boldButton = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/bold.png"));
  boldButton.setToolTipText(this.messages.getMessage("tip.bold"));
  com.garsazo.photostamp.imaging.BorderedToggleButton italicButton = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/italic.png"));
  italicButton.setToolTipText(this.messages.getMessage("tip.italic"));
  com.garsazo.photostamp.imaging.BorderedToggleButton underlineButton = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/underline.png"));
  underlineButton.setToolTipText(this.messages.getMessage("tip.underline"));
  com.garsazo.photostamp.imaging.StyledButton foregroundColorButton = new com.garsazo.photostamp.imaging.StyledButton();
  foregroundColorButton.setToolTipText(this.messages.getMessage("tip.chooseFontColor"));
  JButton folderButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  folderButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  // Each alignment toggle starts selected, and adds its code to watermarkAlignments, when
  // stampSettings marks that text alignment. No ButtonGroup joins these toggles, so several can
  // start selected together.
  this.watermarkAlignTL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTL.png"));
  if (this.stampSettings.isTxtAlignmentTL()) {
   this.watermarkAlignTL.setSelected(true);
   this.watermarkAlignments.add("TL");
  }
  this.watermarkAlignTL.setToolTipText(this.messages.getMessage("watermarkFrame.alignTL"));
  this.watermarkAlignTL.addActionListener(new TopLeftToggleListener(this));
  this.watermarkAlignTC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTC.png"));
  if (this.stampSettings.isTxtAlignmentTC()) {
   this.watermarkAlignTC.setSelected(true);
   this.watermarkAlignments.add("TC");
  }
  this.watermarkAlignTC.setToolTipText(this.messages.getMessage("watermarkFrame.alignTC"));
  this.watermarkAlignTC.addActionListener(new TopCenterToggleListener(this));
  this.watermarkAlignTR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTR.png"));
  if (this.stampSettings.isTxtAlignmentTR()) {
   this.watermarkAlignTR.setSelected(true);
   this.watermarkAlignments.add("TR");
  }
  this.watermarkAlignTR.setToolTipText(this.messages.getMessage("watermarkFrame.alignTR"));
  this.watermarkAlignTR.addActionListener(new TopRightToggleListener(this));
  this.watermarkAlignBL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBL.png"));
  if (this.stampSettings.isTxtAlignmentBL()) {
   this.watermarkAlignBL.setSelected(true);
   this.watermarkAlignments.add("BL");
  }
  this.watermarkAlignBL.setToolTipText(this.messages.getMessage("watermarkFrame.alignBL"));
  this.watermarkAlignBL.addActionListener(new BottomLeftToggleListener(this));
  this.watermarkAlignBC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBC.png"));
  if (this.stampSettings.isTxtAlignmentBC()) {
   this.watermarkAlignBC.setSelected(true);
   this.watermarkAlignments.add("BC");
  }
  this.watermarkAlignBC.setToolTipText(this.messages.getMessage("watermarkFrame.alignBC"));
  this.watermarkAlignBC.addActionListener(new BottomCenterToggleListener(this));
  this.watermarkAlignBR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBR.png"));
  if (this.stampSettings.isTxtAlignmentBR()) {
   this.watermarkAlignBR.setSelected(true);
   this.watermarkAlignments.add("BR");
  }
  this.watermarkAlignBR.setToolTipText(this.messages.getMessage("watermarkFrame.alignBR"));
  this.watermarkAlignBR.addActionListener(new BottomRightToggleListener(this));
  this.watermarkAlignCN = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignCN.png"));
  if (this.stampSettings.isTxtAlignmentCN()) {
   this.watermarkAlignCN.setSelected(true);
   this.watermarkAlignments.add("CN");
  }
  this.watermarkAlignCN.setToolTipText(this.messages.getMessage("watermarkFrame.alignCN"));
  this.watermarkAlignCN.addActionListener(new CNToggleListener(this));
  this.watermarkAlignDL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignDL.png"));
  if (this.stampSettings.isTxtAlignmentDL()) {
   this.watermarkAlignDL.setSelected(true);
   this.watermarkAlignments.add("DL");
  }
  this.watermarkAlignDL.setToolTipText(this.messages.getMessage("watermarkFrame.alignDL"));
  this.watermarkAlignDL.addActionListener(new DisableAllToggleListener(this));
  // Image alignments repeat the pattern with the image flags of stampSettings, filling
  // imageAlignments instead.
  this.imageAlignTL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTL.png"));
  if (this.stampSettings.isImgAlignmentTL()) {
   this.imageAlignTL.setSelected(true);
   this.imageAlignments.add("TL");
  }
  this.imageAlignTL.setToolTipText(this.messages.getMessage("watermarkFrame.alignTL"));
  this.imageAlignTL.addActionListener(new ListTopLeftToggleListener(this));
  this.imageAlignTC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTC.png"));
  if (this.stampSettings.isImgAlignmentTC()) {
   this.imageAlignTC.setSelected(true);
   this.imageAlignments.add("TC");
  }
  this.imageAlignTC.setToolTipText(this.messages.getMessage("watermarkFrame.alignTC"));
  this.imageAlignTC.addActionListener(new ListTopCenterToggleListener(this));
  this.imageAlignTR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTR.png"));
  if (this.stampSettings.isImgAlignmentTR()) {
   this.imageAlignTR.setSelected(true);
   this.imageAlignments.add("TR");
  }
  this.imageAlignTR.setToolTipText(this.messages.getMessage("watermarkFrame.alignTR"));
  this.imageAlignTR.addActionListener(new TrOptionListener(this));
  this.imageAlignBL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBL.png"));
  if (this.stampSettings.isImgAlignmentBL()) {
   this.imageAlignBL.setSelected(true);
   this.imageAlignments.add("BL");
  }
  this.imageAlignBL.setToolTipText(this.messages.getMessage("watermarkFrame.alignBL"));
  this.imageAlignBL.addActionListener(new BlOptionListener(this));
  this.imageAlignBC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBC.png"));
  if (this.stampSettings.isImgAlignmentBC()) {
   this.imageAlignBC.setSelected(true);
   this.imageAlignments.add("BC");
  }
  this.imageAlignBC.setToolTipText(this.messages.getMessage("watermarkFrame.alignBC"));
  this.imageAlignBC.addActionListener(new BcOptionListener(this));
  this.imageAlignBR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBR.png"));
  if (this.stampSettings.isImgAlignmentBR()) {
   this.imageAlignBR.setSelected(true);
   this.imageAlignments.add("BR");
  }
  this.imageAlignBR.setToolTipText(this.messages.getMessage("watermarkFrame.alignBR"));
  this.imageAlignBR.addActionListener(new BrOptionListener(this));
  this.imageAlignCN = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignCN.png"));
  if (this.stampSettings.isImgAlignmentCN()) {
   this.imageAlignCN.setSelected(true);
   this.imageAlignments.add("CN");
  }
  this.imageAlignCN.setToolTipText(this.messages.getMessage("watermarkFrame.alignCN"));
  this.imageAlignCN.addActionListener(new CnOptionListener(this));
  this.imageAlignDL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignDL.png"));
  if (this.stampSettings.isImgAlignmentDL()) {
   this.imageAlignDL.setSelected(true);
   this.imageAlignments.add("DL");
  }
  this.imageAlignDL.setToolTipText(this.messages.getMessage("watermarkFrame.alignDL"));
  this.imageAlignDL.addActionListener(new ResetOptionsListener(this));
  // Separator at row 1 spans all three columns; rows 3 to 9 below hold the text-watermark
  // settings.
  panelbuilder.addSeparator(this.messages.getMessage("watermarkFrame.textWatermark"), cellconstraints.xyw(1, 1, 3));
  JPanel textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  // The document listener is added before setText, so filling the field from stampSettings already
  // notifies it.
  this.watermarkText.getDocument().addDocumentListener(new TextChangeListener(this));
  this.watermarkText.setText(this.stampSettings.getTxtText());
  textPanel.add(this.watermarkText);
  JButton wordingButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/load24.png"));
  wordingButton.setToolTipText(this.messages.getMessage("tip.loadWording"));
  wordingButton.setSize(16, 16);
  wordingButton.setMargin(new Insets(0, 0, 0, 0));
  // Clicking the wording and symbol buttons does not pull keyboard focus away from the text field.
  wordingButton.setRequestFocusEnabled(false);
  wordingButton.addActionListener(new InsertTextDialogListener(this));
  textPanel.add(wordingButton);
  JButton symbolButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/copyright24.png"));
  symbolButton.setToolTipText(this.messages.getMessage("tip.loadSymbol"));
  symbolButton.setSize(16, 16);
  symbolButton.setMargin(new Insets(0, 0, 0, 0));
  symbolButton.setRequestFocusEnabled(false);
  symbolButton.addActionListener(new InsertFromDialogListener(this));
  textPanel.add(symbolButton);
  textPanel.add(Box.createHorizontalStrut(10));
  JLabel helpLabel = new JLabel("[?]");
  helpLabel.addMouseListener(new com.garsazo.photostamp.imaging.TipMouseListener(helpLabel, this.messages.getMessage("watermarkFrame.copyrightTips")));
  helpLabel.setForeground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#1D3B9E"));
  textPanel.add(helpLabel);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.text") + " : ", cellconstraints.xy(1, 3));
  panelbuilder.add(textPanel, cellconstraints.xy(3, 3));
  JPanel fontPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  // fontName takes the stored family even if that family is not installed. In that case
  // setSelectedItem leaves the combo on "Font ...".
  this.fontName = this.stampSettings.getTxtFont();
  fonts.setToolTipText(this.messages.getMessage("tip.font"));
  fonts.setSelectedItem(this.fontName);
  // Item listeners are attached only after the starting selections are made, so seeding the font
  // and size combos fires no listener.
  fonts.addItemListener(new FontSelectListener(this, fonts));
  fontPanel.add(fonts);
  // The stored size is a string and must be a plain integer; otherwise parseInt throws
  // NumberFormatException and the tab is not built.
  this.fontSize = Integer.parseInt(this.stampSettings.getTxtFontSize());
  fontSizeBox.setToolTipText(this.messages.getMessage("tip.fontSize"));
  fontSizeBox.setSelectedItem(String.valueOf(this.fontSize));
  fontSizeBox.addItemListener(new SizeSelectListener(this, fontSizeBox));
  fontPanel.add(fontSizeBox);
  // Bold adds 1 here and italic adds 2 below to the 0 left by initState, giving 3 when both are
  // stored.
  if (this.stampSettings.isTxtBold()) {
   ++this.fontStyle;
   boldButton.setSelected(true);
  }
  boldButton.setSize(20, 20);
  boldButton.setMargin(new Insets(0, 0, 0, 0));
  boldButton.addActionListener(new CheckIncrementListener(this, boldButton));
  fontPanel.add(boldButton);
  if (this.stampSettings.isTxtItalic()) {
   this.fontStyle += 2;
   italicButton.setSelected(true);
  }
  italicButton.setSize(20, 20);
  italicButton.setMargin(new Insets(0, 0, 0, 0));
  italicButton.addActionListener(new CheckStepTwoListener(this, italicButton));
  fontPanel.add(italicButton);
  // Underline is kept as a separate flag, because it has no java.awt.Font style constant to add to
  // fontStyle.
  if (this.stampSettings.isTxtUnderline()) {
   this.textUnderlined = true;
   underlineButton.setSelected(true);
  }
  underlineButton.setSize(20, 20);
  underlineButton.setMargin(new Insets(0, 0, 0, 0));
  underlineButton.addActionListener(new FlagToggleListener(this, underlineButton));
  fontPanel.add(underlineButton);
  // The stored text colour is parsed twice, once for the button's swatch and once for textColor.
  foregroundColorButton.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor(this.stampSettings.getTxtColor()));
  this.textColor = com.garsazo.photostamp.imaging.PlatformUtil.parseColor(this.stampSettings.getTxtColor());
  foregroundColorButton.setSize(20, 20);
  foregroundColorButton.setFocusable(false);
  foregroundColorButton.setMargin(new Insets(8, 7, 7, 7));
  foregroundColorButton.addActionListener(new BackgroundColorListener(this, foregroundColorButton));
  fontPanel.add(foregroundColorButton);
  panelbuilder.addLabel(this.messages.getMessage("tip.font") + " : ", cellconstraints.xy(1, 4));
  panelbuilder.add(fontPanel, cellconstraints.xy(3, 4));
  JPanel effectPanel = new JPanel();
  effectPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
  JRadioButton noneRadioButton = new JRadioButton(this.messages.getMessage("watermarkFrame.none"));
  JRadioButton shadowRadioButton = new JRadioButton(this.messages.getMessage("watermarkFrame.shadow"));
  JRadioButton engraveRadioButton = new JRadioButton(this.messages.getMessage("watermarkFrame.engrave"));
  JRadioButton outlineRadioButton = new JRadioButton(this.messages.getMessage("watermarkFrame.outline"));
  JRadioButton segmentRadioButton = new JRadioButton(this.messages.getMessage("watermarkFrame.segment"));
  // The stored effect picks its radio button case-insensitively. An unrecognized value leaves
  // every effect radio unselected.
  this.textEffect = this.stampSettings.getTxtEffect();
  if (this.textEffect.equalsIgnoreCase("none")) {
   noneRadioButton.setSelected(true);
  } else if (this.textEffect.equalsIgnoreCase("shadow")) {
   shadowRadioButton.setSelected(true);
  } else if (this.textEffect.equalsIgnoreCase("engrave")) {
   engraveRadioButton.setSelected(true);
  } else if (this.textEffect.equalsIgnoreCase("outline")) {
   outlineRadioButton.setSelected(true);
  } else if (this.textEffect.equalsIgnoreCase("segment")) {
   segmentRadioButton.setSelected(true);
  }
  noneRadioButton.addActionListener(new StyleNoneListener(this));
  shadowRadioButton.addActionListener(new ShadowStyleListener(this));
  engraveRadioButton.addActionListener(new EngraveStyleListener(this));
  outlineRadioButton.addActionListener(new OutlineStyleListener(this));
  segmentRadioButton.addActionListener(new SegmentStyleListener(this));
  // The group allows only one effect radio to be on at a time.
  ButtonGroup buttonGroup = new ButtonGroup();
  buttonGroup.add(noneRadioButton);
  buttonGroup.add(shadowRadioButton);
  buttonGroup.add(engraveRadioButton);
  buttonGroup.add(outlineRadioButton);
  buttonGroup.add(segmentRadioButton);
  effectPanel.add(noneRadioButton);
  effectPanel.add(shadowRadioButton);
  effectPanel.add(engraveRadioButton);
  effectPanel.add(outlineRadioButton);
  effectPanel.add(segmentRadioButton);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.textBgColor") + " : ", cellconstraints.xy(1, 5));
  JRadioButton noColorRadio = new JRadioButton(this.messages.getMessage("watermarkFrame.textBgColorNil"));
  JRadioButton colorRadio = new JRadioButton();
  com.garsazo.photostamp.imaging.StyledButton backgroundColorButton = new com.garsazo.photostamp.imaging.StyledButton();
  backgroundColorButton.setToolTipText(this.messages.getMessage("tip.chooseFontColor"));
  // A null or empty stored colour means no background: the "no colour" radio is chosen, the colour
  // button is disabled and textBackgroundColor stays null. Otherwise the button shows the parsed
  // colour, which textBackgroundColor also receives.
  if (this.stampSettings.getTxtBgColor() == null || this.stampSettings.getTxtBgColor().length() == 0) {
   noColorRadio.setSelected(true);
   backgroundColorButton.setEnabled(false);
  } else {
   colorRadio.setSelected(true);
   backgroundColorButton.setEnabled(true);
   backgroundColorButton.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor(this.stampSettings.getTxtBgColor()));
   this.textBackgroundColor = com.garsazo.photostamp.imaging.PlatformUtil.parseColor(this.stampSettings.getTxtBgColor());
  }
  backgroundColorButton.setSize(20, 20);
  backgroundColorButton.setFocusable(false);
  backgroundColorButton.setMargin(new Insets(8, 7, 7, 7));
  backgroundColorButton.addActionListener(new ForegroundColorListener(this, backgroundColorButton));
  noColorRadio.addItemListener(new NoColorRadioListener(this, noColorRadio, backgroundColorButton));
  colorRadio.addItemListener(new WhiteColorRadioListener(this, colorRadio, backgroundColorButton));
  // The two radios share a group, so picking a colour and picking no colour exclude each other.
  ButtonGroup backgroundGroup = new ButtonGroup();
  backgroundGroup.add(noColorRadio);
  backgroundGroup.add(colorRadio);
  JPanel backgroundPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  backgroundPanel.add(noColorRadio);
  backgroundPanel.add(colorRadio);
  backgroundPanel.add(backgroundColorButton);
  panelbuilder.add(backgroundPanel, cellconstraints.xy(3, 5));
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.textEffect") + " : ", cellconstraints.xy(1, 6));
  panelbuilder.add(effectPanel, cellconstraints.xy(3, 6));
  JPanel opacityPanel = new JPanel();
  opacityPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
  // Range 0 to 100 with a default of 20, then moved to the stored opacity. setValue runs before
  // addChangeListener, so it notifies nothing. With snapToTicks and a minor spacing of 5, dragging
  // settles on multiples of 5.
  JSlider textOpacitySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 20);
  textOpacitySlider.setValue(this.stampSettings.getTxtOpacity());
  this.watermarkOpacity = this.stampSettings.getTxtOpacity();
  textOpacitySlider.addChangeListener(new SizeSliderListener(this, textOpacitySlider));
  textOpacitySlider.setMajorTickSpacing(10);
  textOpacitySlider.setMinorTickSpacing(5);
  textOpacitySlider.setPaintTicks(true);
  textOpacitySlider.setPaintLabels(true);
  textOpacitySlider.setSnapToTicks(true);
  Dimension textSliderSize = textOpacitySlider.getPreferredSize();
  // Doubles the preferred width with a left shift by one, e.g. 200 becomes 400, while keeping the
  // height.
  textOpacitySlider.setPreferredSize(new Dimension(textSliderSize.width << 1, textSliderSize.height));
  opacityPanel.add(textOpacitySlider);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.opacity") + " : ", cellconstraints.xy(1, 7));
  panelbuilder.add(opacityPanel, cellconstraints.xy(3, 7));
  JPanel alignPanel = new JPanel();
  alignPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
  alignPanel.add(this.watermarkAlignTL);
  alignPanel.add(this.watermarkAlignTC);
  alignPanel.add(this.watermarkAlignTR);
  alignPanel.add(this.watermarkAlignBL);
  alignPanel.add(this.watermarkAlignBC);
  alignPanel.add(this.watermarkAlignBR);
  alignPanel.add(this.watermarkAlignCN);
  alignPanel.add(this.watermarkAlignDL);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.align") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(alignPanel, cellconstraints.xy(3, 8));
  JPanel marginPanel = new JPanel();
  this.watermarkMarginTop.setText(String.valueOf(this.stampSettings.getTxtMarginTop()));
  this.watermarkMarginLeft.setText(String.valueOf(this.stampSettings.getTxtMarginLeft()));
  this.watermarkMarginBottom.setText(String.valueOf(this.stampSettings.getTxtMarginBottom()));
  this.watermarkMarginRight.setText(String.valueOf(this.stampSettings.getTxtMarginRight()));
  // All four margin fields start disabled with a grey #CCCCCC background. Each corner alignment
  // then enables the two edges it touches: TL top and left, TR top and right, BL bottom and left,
  // BR bottom and right. TC, BC, CN and DL enable none. With TL and BR both selected, all four
  // fields end up white and editable.
  this.watermarkMarginTop.setEnabled(false);
  this.watermarkMarginTop.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.watermarkMarginLeft.setEnabled(false);
  this.watermarkMarginLeft.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.watermarkMarginBottom.setEnabled(false);
  this.watermarkMarginBottom.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.watermarkMarginRight.setEnabled(false);
  this.watermarkMarginRight.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  if (this.stampSettings.isTxtAlignmentTL()) {
   this.watermarkMarginTop.setEnabled(true);
   this.watermarkMarginTop.setBackground(Color.WHITE);
   this.watermarkMarginLeft.setEnabled(true);
   this.watermarkMarginLeft.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isTxtAlignmentTR()) {
   this.watermarkMarginTop.setEnabled(true);
   this.watermarkMarginTop.setBackground(Color.WHITE);
   this.watermarkMarginRight.setEnabled(true);
   this.watermarkMarginRight.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isTxtAlignmentBL()) {
   this.watermarkMarginBottom.setEnabled(true);
   this.watermarkMarginBottom.setBackground(Color.WHITE);
   this.watermarkMarginLeft.setEnabled(true);
   this.watermarkMarginLeft.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isTxtAlignmentBR()) {
   this.watermarkMarginBottom.setEnabled(true);
   this.watermarkMarginBottom.setBackground(Color.WHITE);
   this.watermarkMarginRight.setEnabled(true);
   this.watermarkMarginRight.setBackground(Color.WHITE);
  }
  // Each text-margin field gets its own InputVerifier, built with this frame.
  this.watermarkMarginTop.setInputVerifier(new TopMarginVerifier(this));
  this.watermarkMarginLeft.setInputVerifier(new LeftMarginVerifier(this));
  this.watermarkMarginBottom.setInputVerifier(new BottomMarginVerifier(this));
  this.watermarkMarginRight.setInputVerifier(new RightMarginVerifier(this));
  marginPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  marginPanel.add(new JLabel(this.messages.getMessage("watermarkFrame.marginTop") + " :"));
  marginPanel.add(this.watermarkMarginTop);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("watermarkFrame.marginBottom") + " :"));
  marginPanel.add(this.watermarkMarginBottom);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("watermarkFrame.marginLeft") + " :"));
  marginPanel.add(this.watermarkMarginLeft);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("watermarkFrame.marginRight") + " :"));
  marginPanel.add(this.watermarkMarginRight);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.margin") + " : ", cellconstraints.xy(1, 9));
  panelbuilder.add(marginPanel, cellconstraints.xy(3, 9));
  // The image-watermark section starts at row 11 and uses rows 13 to 16.
  panelbuilder.addSeparator(this.messages.getMessage("watermarkFrame.imageWatermark"), cellconstraints.xyw(1, 11, 3));
  JPanel pathPanel = new JPanel();
  pathPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
  folderButton.setText(this.messages.getMessage("button.browse"));
  folderButton.setSize(20, 20);
  folderButton.setMargin(new Insets(0, 5, 0, 5));
  folderButton.addActionListener(new WatermarkImageBrowseListener(this));
  // The path counts as absent when it is null, empty or the literal text "null", and the field is
  // then left blank.
  if (this.stampSettings.getImgFile() == null || this.stampSettings.getImgFile().length() == 0 || this.stampSettings.getImgFile().equals("null")) {
   this.watermarkImagePath.setText("");
  } else {
   this.watermarkImagePath.setText(this.stampSettings.getImgFile());
  }
  // Unlike watermarkText, this document listener is added after setText, so filling in the stored
  // path notifies nothing.
  this.watermarkImagePath.getDocument().addDocumentListener(new WatermarkPathDocumentListener(this));
  pathPanel.add(this.watermarkImagePath);
  pathPanel.add(folderButton);
  JButton stampButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/inserticon.png"));
  stampButton.setText(this.messages.getMessage("ccFrame.insertIcon"));
  stampButton.setSize(20, 20);
  stampButton.setMargin(new Insets(0, 5, 0, 5));
  stampButton.addActionListener(new StockIconPickerListener(this));
  pathPanel.add(stampButton);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.image") + " : ", cellconstraints.xy(1, 13));
  panelbuilder.add(pathPanel, cellconstraints.xy(3, 13));
  JPanel opacityPanel2 = new JPanel();
  opacityPanel2.setLayout(new FlowLayout(FlowLayout.LEADING));
  // Same slider set-up as the text opacity, seeded from the stored image opacity.
  JSlider imageOpacitySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 20);
  imageOpacitySlider.setValue(this.stampSettings.getImgOpacity());
  this.imageOpacity = this.stampSettings.getImgOpacity();
  imageOpacitySlider.addChangeListener(new OpacitySliderListener(this, imageOpacitySlider));
  imageOpacitySlider.setMajorTickSpacing(10);
  imageOpacitySlider.setMinorTickSpacing(5);
  imageOpacitySlider.setPaintTicks(true);
  imageOpacitySlider.setPaintLabels(true);
  imageOpacitySlider.setSnapToTicks(true);
  Dimension imageSliderSize = imageOpacitySlider.getPreferredSize();
  imageOpacitySlider.setPreferredSize(new Dimension(imageSliderSize.width << 1, imageSliderSize.height));
  opacityPanel2.add(imageOpacitySlider);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.opacity") + " : ", cellconstraints.xy(1, 14));
  panelbuilder.add(opacityPanel2, cellconstraints.xy(3, 14));
  JPanel alignPanel2 = new JPanel();
  alignPanel2.setLayout(new FlowLayout(FlowLayout.LEADING));
  alignPanel2.add(this.imageAlignTL);
  alignPanel2.add(this.imageAlignTC);
  alignPanel2.add(this.imageAlignTR);
  alignPanel2.add(this.imageAlignBL);
  alignPanel2.add(this.imageAlignBC);
  alignPanel2.add(this.imageAlignBR);
  alignPanel2.add(this.imageAlignCN);
  alignPanel2.add(this.imageAlignDL);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.align") + " : ", cellconstraints.xy(1, 15));
  panelbuilder.add(alignPanel2, cellconstraints.xy(3, 15));
  JPanel marginPanel2 = new JPanel();
  this.imageMarginTop.setText(String.valueOf(this.stampSettings.getImgMarginTop()));
  this.imageMarginLeft.setText(String.valueOf(this.stampSettings.getImgMarginLeft()));
  this.imageMarginBottom.setText(String.valueOf(this.stampSettings.getImgMarginBottom()));
  this.imageMarginRight.setText(String.valueOf(this.stampSettings.getImgMarginRight()));
  // Image margins follow the same grey-then-enable rule, driven by the image alignment flags.
  this.imageMarginTop.setEnabled(false);
  this.imageMarginTop.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.imageMarginLeft.setEnabled(false);
  this.imageMarginLeft.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.imageMarginBottom.setEnabled(false);
  this.imageMarginBottom.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.imageMarginRight.setEnabled(false);
  this.imageMarginRight.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  if (this.stampSettings.isImgAlignmentTL()) {
   this.imageMarginTop.setEnabled(true);
   this.imageMarginTop.setBackground(Color.WHITE);
   this.imageMarginLeft.setEnabled(true);
   this.imageMarginLeft.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isImgAlignmentTR()) {
   this.imageMarginTop.setEnabled(true);
   this.imageMarginTop.setBackground(Color.WHITE);
   this.imageMarginRight.setEnabled(true);
   this.imageMarginRight.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isImgAlignmentBL()) {
   this.imageMarginBottom.setEnabled(true);
   this.imageMarginBottom.setBackground(Color.WHITE);
   this.imageMarginLeft.setEnabled(true);
   this.imageMarginLeft.setBackground(Color.WHITE);
  }
  if (this.stampSettings.isImgAlignmentBR()) {
   this.imageMarginBottom.setEnabled(true);
   this.imageMarginBottom.setBackground(Color.WHITE);
   this.imageMarginRight.setEnabled(true);
   this.imageMarginRight.setBackground(Color.WHITE);
  }
  // Each image-margin field gets its own verifier built with this frame.
  this.imageMarginTop.setInputVerifier(new WatermarkXOffsetVerifier(this));
  this.imageMarginLeft.setInputVerifier(new WatermarkYOffsetVerifier(this));
  this.imageMarginBottom.setInputVerifier(new WatermarkSizeVerifier(this));
  this.imageMarginRight.setInputVerifier(new WatermarkSpacingVerifier(this));
  marginPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
  marginPanel2.add(new JLabel(this.messages.getMessage("watermarkFrame.marginTop") + " :"));
  marginPanel2.add(this.imageMarginTop);
  marginPanel2.add(Box.createHorizontalStrut(10));
  marginPanel2.add(new JLabel(this.messages.getMessage("watermarkFrame.marginBottom") + " :"));
  marginPanel2.add(this.imageMarginBottom);
  marginPanel2.add(Box.createHorizontalStrut(10));
  marginPanel2.add(new JLabel(this.messages.getMessage("watermarkFrame.marginLeft") + " :"));
  marginPanel2.add(this.imageMarginLeft);
  marginPanel2.add(Box.createHorizontalStrut(10));
  marginPanel2.add(new JLabel(this.messages.getMessage("watermarkFrame.marginRight") + " :"));
  marginPanel2.add(this.imageMarginRight);
  panelbuilder.addLabel(this.messages.getMessage("watermarkFrame.margin") + " : ", cellconstraints.xy(1, 16));
  panelbuilder.add(marginPanel2, cellconstraints.xy(3, 16));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 18, 3));
  this.watermarkRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  // EXIF retention starts ticked at every build; runWatermark passes the box's state to the job.
  this.watermarkRetainExifBox.setSelected(true);
  panelbuilder.add(this.watermarkRetainExifBox, cellconstraints.xy(3, 20));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 22, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.watermarkOutputField = new JTextField(20);
  // The output field is seeded from the static outputFolder, or from the absolute home directory
  // when that is empty. The field is read-only, so the browse button's listener is the only way to
  // change it from this tab.
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.watermarkOutputField.setText(startup);
  } else {
   this.watermarkOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.watermarkOutputField.setEditable(false);
  this.watermarkOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  outputPanel.add(this.watermarkOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new OutputFolderBrowseListener(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 24));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.watermarkOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.watermarkOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.watermarkOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 25));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 27, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  // The first format entry is localized and the other four are literal extension names.
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.watermarkFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.watermarkFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 29));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  // The stamp and preview buttons reuse the listener instances created with the frame, and
  // WordingDao lays them out in the south panel.
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("watermarkFrame.stamp"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/stamp32.png"));
  stamp.setToolTipText(this.messages.getMessage("watermarkFrame.stampTips"));
  stamp.addActionListener(this.stampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("watermarkFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("watermarkFrame.viewTips"));
  preview.addActionListener(this.previewAction);
  mainPanel.add(com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview), "South");
  return mainPanel;
 }

 /**
  * Runs the text and image watermark over the files list. An empty fileListModel shows a "select
  * image" message and stops. Otherwise WatermarkJob receives the current fields, the trimmed image
  * path as a File, both opacities divided by 100 and the margins from stampSettings, and
  * ProgressDialog2 runs it. The output folder is opened only when getRunning is true after
  * layoutAndShow returns, the open-folder box is ticked and Desktop is supported.
  */
 final void runWatermark() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("watermarkFrame.output"), this.messages.getMessage("watermarkFrame.output"), message, null);
    return;
   }
   // The margins come from stampSettings, not from parsing the margin text fields. An empty
   // image-path field becomes new File("") for the job.
   WatermarkJob watermark = new WatermarkJob(this.files, this.watermarkText.getText(), new File(this.watermarkImagePath.getText().trim()), this.watermarkAlignments, new File(this.watermarkOutputField.getText()), (float)(this.watermarkOpacity / 100.0), this.fontName, this.fontStyle, this.fontSize, this.textUnderlined, this.textColor, this.imageAlignments, (float)(this.imageOpacity / 100.0), this.textEffect, this.stampSettings.getTxtMarginTop(), this.stampSettings.getTxtMarginLeft(), this.stampSettings.getTxtMarginBottom(), this.stampSettings.getTxtMarginRight(), this.stampSettings.getImgMarginTop(), this.stampSettings.getImgMarginLeft(), this.stampSettings.getImgMarginBottom(), this.stampSettings.getImgMarginRight(), this.watermarkRetainExifBox.isSelected(), this.textBackgroundColor, (String)this.watermarkFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, watermark);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.watermarkOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.watermarkOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   // Any failure, including an IOException from Desktop.open, is only printed; the user sees no
   // message.
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Only queues PreviewRunnable on the Swing event thread and returns at once; the preview work
  * happens later.
  */
 final void showWatermarkPreview() {
  PreviewRunnable showPreviewTask = new PreviewRunnable(this);
  SwingUtilities.invokeLater(showPreviewTask);
 }

 /**
  * Builds the QR tab: seven alignment toggles seeded from qrSettings, the QR text, margins, width,
  * foreground and background colours, then EXIF, output folder and format. Because initState turns
  * on qrSettings' BR alignment, a build whose qrSettings has no other alignment starts with BR
  * selected, qrAlignments holding "BR" and only the bottom and right margins enabled.
  */
 final JPanel buildQrPanel() {
  this.qrAlignTL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTL.png"));
  if (this.qrSettings.isImgAlignmentTL()) {
   this.qrAlignTL.setSelected(true);
   this.qrAlignments.add("TL");
  }
  this.qrAlignTL.setToolTipText(this.messages.getMessage("watermarkFrame.alignTL"));
  this.qrAlignTL.addActionListener(new TopLeftCornerToggleListener(this));
  this.qrAlignTC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTC.png"));
  if (this.qrSettings.isImgAlignmentTC()) {
   this.qrAlignTC.setSelected(true);
   this.qrAlignments.add("TC");
  }
  this.qrAlignTC.setToolTipText(this.messages.getMessage("watermarkFrame.alignTC"));
  this.qrAlignTC.addActionListener(new TopCenterToggleListener2(this));
  this.qrAlignTR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignTR.png"));
  if (this.qrSettings.isImgAlignmentTR()) {
   this.qrAlignTR.setSelected(true);
   this.qrAlignments.add("TR");
  }
  this.qrAlignTR.setToolTipText(this.messages.getMessage("watermarkFrame.alignTR"));
  this.qrAlignTR.addActionListener(new TopRightCornerToggleListener(this));
  this.qrAlignBL = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBL.png"));
  if (this.qrSettings.isImgAlignmentBL()) {
   this.qrAlignBL.setSelected(true);
   this.qrAlignments.add("BL");
  }
  this.qrAlignBL.setToolTipText(this.messages.getMessage("watermarkFrame.alignBL"));
  this.qrAlignBL.addActionListener(new BottomLeftCornerToggleListener(this));
  this.qrAlignBC = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBC.png"));
  if (this.qrSettings.isImgAlignmentBC()) {
   this.qrAlignBC.setSelected(true);
   this.qrAlignments.add("BC");
  }
  this.qrAlignBC.setToolTipText(this.messages.getMessage("watermarkFrame.alignBC"));
  this.qrAlignBC.addActionListener(new BottomCenterToggleListener2(this));
  this.qrAlignBR = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignBR.png"));
  if (this.qrSettings.isImgAlignmentBR()) {
   this.qrAlignBR.setSelected(true);
   this.qrAlignments.add("BR");
  }
  this.qrAlignBR.setToolTipText(this.messages.getMessage("watermarkFrame.alignBR"));
  this.qrAlignBR.addActionListener(new BottomRightCornerToggleListener(this));
  this.qrAlignCN = new com.garsazo.photostamp.imaging.BorderedToggleButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallAlignCN.png"));
  if (this.qrSettings.isImgAlignmentCN()) {
   this.qrAlignCN.setSelected(true);
   this.qrAlignments.add("CN");
  }
  this.qrAlignCN.setToolTipText(this.messages.getMessage("watermarkFrame.alignCN"));
  this.qrAlignCN.addActionListener(new CenterToggleListener(this));
  // Same two-column layout as the watermark tab, with 40dlu minimum label width; rows 1 and 3 hold
  // the how-to text.
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 1dlu, p, p, p, p, p, p, 3dlu, p, 1dlu, p, 3dlu, p, 1dlu, p, p, 3dlu, p, 1dlu, p, 3dlu");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("qrcodeFrame.howto"), cellconstraints.xyw(1, 1, 3));
  // The how-to text is HTML in courier at a scaled 10px inside a 240px-wide paragraph, so long
  // help text wraps instead of widening the tab.
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("qrcodeFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  JPanel textPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // The listener is added before setText, so loading the stored QR text already notifies it.
  this.qrText.getDocument().addDocumentListener(new WatermarkTextDocumentListener(this));
  this.qrText.setText(this.qrSettings.getTxtText());
  textPanel.add(this.qrText);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.qrcodeText") + " : ", cellconstraints.xy(1, 7));
  panelbuilder.add(textPanel, cellconstraints.xy(3, 7));
  JPanel alignPanel = new JPanel();
  alignPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
  alignPanel.add(this.qrAlignTL);
  alignPanel.add(this.qrAlignTC);
  alignPanel.add(this.qrAlignTR);
  alignPanel.add(this.qrAlignBL);
  alignPanel.add(this.qrAlignBC);
  alignPanel.add(this.qrAlignBR);
  alignPanel.add(this.qrAlignCN);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.align") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(alignPanel, cellconstraints.xy(3, 8));
  JPanel marginPanel = new JPanel();
  this.qrMarginTop.setText(String.valueOf(this.qrSettings.getImgMarginTop()));
  this.qrMarginLeft.setText(String.valueOf(this.qrSettings.getImgMarginLeft()));
  this.qrMarginBottom.setText(String.valueOf(this.qrSettings.getImgMarginBottom()));
  this.qrMarginRight.setText(String.valueOf(this.qrSettings.getImgMarginRight()));
  // QR margins use the grey-then-enable rule of the watermark margins, but their input comes from
  // the qrSettings image alignments.
  this.qrMarginTop.setEnabled(false);
  this.qrMarginTop.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.qrMarginLeft.setEnabled(false);
  this.qrMarginLeft.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.qrMarginBottom.setEnabled(false);
  this.qrMarginBottom.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  this.qrMarginRight.setEnabled(false);
  this.qrMarginRight.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("#CCCCCC"));
  if (this.qrSettings.isImgAlignmentTL()) {
   this.qrMarginTop.setEnabled(true);
   this.qrMarginTop.setBackground(Color.WHITE);
   this.qrMarginLeft.setEnabled(true);
   this.qrMarginLeft.setBackground(Color.WHITE);
  }
  if (this.qrSettings.isImgAlignmentTR()) {
   this.qrMarginTop.setEnabled(true);
   this.qrMarginTop.setBackground(Color.WHITE);
   this.qrMarginRight.setEnabled(true);
   this.qrMarginRight.setBackground(Color.WHITE);
  }
  if (this.qrSettings.isImgAlignmentBL()) {
   this.qrMarginBottom.setEnabled(true);
   this.qrMarginBottom.setBackground(Color.WHITE);
   this.qrMarginLeft.setEnabled(true);
   this.qrMarginLeft.setBackground(Color.WHITE);
  }
  if (this.qrSettings.isImgAlignmentBR()) {
   this.qrMarginBottom.setEnabled(true);
   this.qrMarginBottom.setBackground(Color.WHITE);
   this.qrMarginRight.setEnabled(true);
   this.qrMarginRight.setBackground(Color.WHITE);
  }
  // One verifier per QR margin field, each built with this frame.
  this.qrMarginTop.setInputVerifier(new WatermarkTextSizeVerifier(this));
  this.qrMarginLeft.setInputVerifier(new QrMarginLeftVerifier(this));
  this.qrMarginBottom.setInputVerifier(new QrMarginBottomVerifier(this));
  this.qrMarginRight.setInputVerifier(new QrMarginRightVerifier(this));
  marginPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
  marginPanel.add(new JLabel(this.messages.getMessage("qrcodeFrame.marginTop") + " :"));
  marginPanel.add(this.qrMarginTop);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("qrcodeFrame.marginBottom") + " :"));
  marginPanel.add(this.qrMarginBottom);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("qrcodeFrame.marginLeft") + " :"));
  marginPanel.add(this.qrMarginLeft);
  marginPanel.add(Box.createHorizontalStrut(10));
  marginPanel.add(new JLabel(this.messages.getMessage("qrcodeFrame.marginRight") + " :"));
  marginPanel.add(this.qrMarginRight);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.margin") + " : ", cellconstraints.xy(1, 9));
  panelbuilder.add(marginPanel, cellconstraints.xy(3, 9));
  JPanel qrWidthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // Spinner limits are 1 to 1000 in steps of 1, starting from qrWidth, which is 200 by default.
  this.qrWidthSpinner = new JSpinner(new SpinnerNumberModel(this.qrWidth, 1, 1000, 1));
  this.qrWidthSpinner.addChangeListener(new PreviewSpinnerListener(this));
  qrWidthPanel.add(this.qrWidthSpinner);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.width") + " : ", cellconstraints.xy(1, 10));
  panelbuilder.add(qrWidthPanel, cellconstraints.xy(3, 10));
  JPanel fgColorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  com.garsazo.photostamp.imaging.StyledButton fgColorButton = new com.garsazo.photostamp.imaging.StyledButton();
  // Each colour button shows its current colour as its background, and the button itself is passed
  // to its listener.
  fgColorButton.setBackground(this.qrForegroundColor);
  fgColorButton.setSize(20, 20);
  fgColorButton.setFocusable(false);
  fgColorButton.setMargin(new Insets(8, 7, 7, 7));
  fgColorButton.addActionListener(new ForegroundColorAction(this, fgColorButton));
  fgColorPanel.add(fgColorButton);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.fgcolor") + " : ", cellconstraints.xy(1, 11));
  panelbuilder.add(fgColorPanel, cellconstraints.xy(3, 11));
  JPanel bgColorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  com.garsazo.photostamp.imaging.StyledButton bgColorButton = new com.garsazo.photostamp.imaging.StyledButton();
  bgColorButton.setBackground(this.qrBackgroundColor);
  bgColorButton.setSize(20, 20);
  bgColorButton.setFocusable(false);
  bgColorButton.setMargin(new Insets(8, 7, 7, 7));
  bgColorButton.addActionListener(new BackgroundColorAction(this, bgColorButton));
  bgColorPanel.add(bgColorButton);
  panelbuilder.addLabel(this.messages.getMessage("qrcodeFrame.bgcolor") + " : ", cellconstraints.xy(1, 12));
  panelbuilder.add(bgColorPanel, cellconstraints.xy(3, 12));
  // EXIF retention for the QR job, ticked by default.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 14, 3));
  this.qrRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.qrRetainExifBox.setSelected(true);
  panelbuilder.add(this.qrRetainExifBox, cellconstraints.xy(3, 16));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 18, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.qrOutputField = new JTextField(20);
  this.qrOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  // The QR output field is seeded like the other tabs, from outputFolder or else the home
  // directory.
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.qrOutputField.setText(startup);
  } else {
   this.qrOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.qrOutputField.setEditable(false);
  outputPanel.add(this.qrOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new QrOutputFolderChooser(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 20));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.qrOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.qrOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.qrOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 21));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 23, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.qrFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.qrFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 25));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildQrButtons(), "South");
  return mainPanel;
 }

 /**
  * Stamp and preview buttons for the QR tab, wired to the frame's shared QR listener instances.
  */
 private JPanel buildQrButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("qrcodeFrame.qrcode"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/qrcode32.png"));
  stamp.setToolTipText(this.messages.getMessage("qrcodeFrame.stampTips"));
  stamp.addActionListener(this.qrStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("qrcodeFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("qrcodeFrame.viewTips"));
  preview.addActionListener(this.qrPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Stamps the QR code onto each file. With an empty fileListModel it shows the "select image"
  * message and returns. QrCodeJob gets the QR text, qrAlignments, the margins from qrSettings, the
  * retain-EXIF state, qrWidth, both colours and the selected format. Opening the folder follows
  * the same three conditions as the other run methods, and exceptions are only printed.
  */
 final void runQr() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("watermarkFrame.output"), this.messages.getMessage("watermarkFrame.output"), message, null);
    return;
   }
   QrCodeJob qrtask = new QrCodeJob(this.files, this.qrText.getText(), this.qrAlignments, new File(this.qrOutputField.getText()), this.qrSettings.getImgMarginTop(), this.qrSettings.getImgMarginLeft(), this.qrSettings.getImgMarginBottom(), this.qrSettings.getImgMarginRight(), this.qrRetainExifBox.isSelected(), this.qrWidth, this.qrForegroundColor, this.qrBackgroundColor, (String)this.qrFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, qrtask);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.qrOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.qrOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues the QR preview task on the event thread and returns immediately.
  */
 final void showQrPreview() {
  ImagePreviewTask showPreviewTask = new ImagePreviewTask(this);
  SwingUtilities.invokeLater(showPreviewTask);
 }

 /**
  * Builds the thumbnail tab: resize-by radios, the size spinner, then EXIF, output folder and
  * format, with rows laid out by the spec below.
  */
 final JPanel buildThumbnailPanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu,p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("thumbnailFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  JPanel resizeByPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JRadioButton widthRadioButton = new JRadioButton(this.messages.getMessage("thumbnailFrame.byWidth"));
  widthRadioButton.addActionListener(new WidthSizeAction(this));
  JRadioButton heightRadioButton = new JRadioButton(this.messages.getMessage("thumbnailFrame.byHeight"));
  heightRadioButton.addActionListener(new HeightSizeAction(this));
  // Width is preselected to match the default resizeMode of "width".
  widthRadioButton.setSelected(true);
  JRadioButton pctRadioButton = new JRadioButton(this.messages.getMessage("thumbnailFrame.byPercent"));
  pctRadioButton.addActionListener(new PercentSizeAction(this));
  // Grouping makes the three resize modes exclusive; each radio's action listener is built with
  // this frame.
  ButtonGroup buttonGroup = new ButtonGroup();
  buttonGroup.add(widthRadioButton);
  buttonGroup.add(heightRadioButton);
  buttonGroup.add(pctRadioButton);
  resizeByPanel.add(widthRadioButton);
  resizeByPanel.add(heightRadioButton);
  resizeByPanel.add(pctRadioButton);
  panelbuilder.addLabel(this.messages.getMessage("thumbnailFrame.by") + " : ", cellconstraints.xy(1, 7));
  panelbuilder.add(resizeByPanel, cellconstraints.xy(3, 7));
  JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // Range 1 to 1000 starting from thumbnailSize. In percent mode the value is a percentage, so 50
  // halves each side and 200 doubles them.
  this.thumbnailSizeSpinner = new JSpinner(new SpinnerNumberModel(this.thumbnailSize, 1, 1000, 1));
  this.thumbnailSizeSpinner.addChangeListener(new SizeSpinnerListener(this));
  sizePanel.add(this.thumbnailSizeSpinner);
  panelbuilder.addLabel(this.messages.getMessage("thumbnailFrame.size") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(sizePanel, cellconstraints.xy(3, 8));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 10, 3));
  this.thumbnailRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.thumbnailRetainExifBox.setSelected(true);
  panelbuilder.add(this.thumbnailRetainExifBox, cellconstraints.xy(3, 12));
  // Output-folder section at rows 14 to 17, seeded like the other tabs.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 14, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.thumbnailOutputField = new JTextField(20);
  this.thumbnailOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.thumbnailOutputField.setText(startup);
  } else {
   this.thumbnailOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.thumbnailOutputField.setEditable(false);
  outputPanel.add(this.thumbnailOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new ThumbnailOutputFolderChooser(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 16));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.thumbnailOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.thumbnailOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.thumbnailOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 17));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 19, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.thumbnailFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.thumbnailFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 21));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildThumbnailButtons(), "South");
  return mainPanel;
 }

 /**
  * Generate and preview buttons for the thumbnail tab.
  */
 private JPanel buildThumbnailButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("thumbnailFrame.generateThumbnail"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/thumbnail32.png"));
  stamp.setToolTipText(this.messages.getMessage("thumbnailFrame.stampTips"));
  stamp.addActionListener(this.thumbnailStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("thumbnailFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("thumbnailFrame.viewTips"));
  preview.addActionListener(this.thumbnailPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Resizes every file. Without files it shows the thumbnail tab's "select image" message.
  * ResizeJob receives the output folder, resizeMode, thumbnailSize, the retain-EXIF flag and the
  * format, and the folder opens under the usual three conditions.
  */
 final void runThumbnail() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("thumbnailFrame.output"), this.messages.getMessage("thumbnailFrame.output"), message, null);
    return;
   }
   ResizeJob resize = new ResizeJob(this.files, new File(this.thumbnailOutputField.getText()), this.resizeMode, this.thumbnailSize, this.thumbnailRetainExifBox.isSelected(), (String)this.thumbnailFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, resize);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.thumbnailOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.thumbnailOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues ThumbnailPreviewTask on the event thread and returns.
  */
 final void showThumbnailPreview() {
  ThumbnailPreviewTask showPreviewTask = new ThumbnailPreviewTask(this);
  SwingUtilities.invokeLater(showPreviewTask);
 }

 /**
  * Builds the multi-effect tab: nine unticked effect boxes in rows 7 to 15, ordered watermark, QR,
  * grayscale, strip, thumbnail, fade, brightness, blur, border, then EXIF, output folder and
  * format. The tab holds no effect parameters of its own; runMulti hands StampJob2 the frame
  * itself together with these flags.
  */
 final JPanel buildMultiPanel() {
  this.multiWatermarkBox = new JCheckBox(this.messages.getMessage("multiFrame.watermark"));
  this.multiQrBox = new JCheckBox(this.messages.getMessage("qrcodeFrame.qrcode"));
  this.multiGrayScaleBox = new JCheckBox(this.messages.getMessage("multiFrame.grayscale"));
  this.multiStripBox = new JCheckBox(this.messages.getMessage("multiFrame.strip"));
  this.multiThumbnailBox = new JCheckBox(this.messages.getMessage("multiFrame.thumbnail"));
  this.multiFadeBox = new JCheckBox(this.messages.getMessage("multiFrame.fadeOut"));
  this.multiBlurBox = new JCheckBox(this.messages.getMessage("multiFrame.blur"));
  this.multiBrightnessBox = new JCheckBox(this.messages.getMessage("multiFrame.brightness"));
  this.multiBorderBox = new JCheckBox(this.messages.getMessage("borderFrame.border"));
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 5dlu, p, 2dlu, p, p, p, p, p, p, p, p, p, 5dlu, p, 1dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 1dlu, p, 7dlu");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.howto"), cellconstraints.xyw(1, 1, 3));
  // How-to paragraph in the same scaled courier style, using the ccFrame.multi text.
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("ccFrame.multi") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  JPanel watermarkPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  watermarkPanel.add(this.multiWatermarkBox);
  panelbuilder.add(watermarkPanel, cellconstraints.xy(3, 7));
  JPanel qrPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  qrPanel.add(this.multiQrBox);
  panelbuilder.add(qrPanel, cellconstraints.xy(3, 8));
  JPanel grayScalePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  grayScalePanel.add(this.multiGrayScaleBox);
  panelbuilder.add(grayScalePanel, cellconstraints.xy(3, 9));
  JPanel stripPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  stripPanel.add(this.multiStripBox);
  panelbuilder.add(stripPanel, cellconstraints.xy(3, 10));
  JPanel thumbnailPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  thumbnailPanel.add(this.multiThumbnailBox);
  panelbuilder.add(thumbnailPanel, cellconstraints.xy(3, 11));
  JPanel fadePanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  fadePanel.add(this.multiFadeBox);
  panelbuilder.add(fadePanel, cellconstraints.xy(3, 12));
  JPanel brightnessPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  brightnessPanel.add(this.multiBrightnessBox);
  panelbuilder.add(brightnessPanel, cellconstraints.xy(3, 13));
  JPanel blurPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  blurPanel.add(this.multiBlurBox);
  panelbuilder.add(blurPanel, cellconstraints.xy(3, 14));
  JPanel borderPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  borderPanel.add(this.multiBorderBox);
  panelbuilder.add(borderPanel, cellconstraints.xy(3, 15));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 17, 3));
  // EXIF, output folder and format rows mirror the single-effect tabs, but only runMulti reads
  // them.
  this.multiRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.multiRetainExifBox.setSelected(true);
  panelbuilder.add(this.multiRetainExifBox, cellconstraints.xy(3, 19));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 21, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.multiOutputField = new JTextField(20);
  this.multiOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.multiOutputField.setText(startup);
  } else {
   this.multiOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.multiOutputField.setEditable(false);
  outputPanel.add(this.multiOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new MultiOutputFolderChooser(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 23));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.multiOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.multiOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.multiOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 24));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 26, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.multiFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.multiFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 28));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildMultiButtons(), "South");
  return mainPanel;
 }

 /**
  * The multi tab has a single run button and no preview button.
  */
 private JPanel buildMultiButtons() {
  com.garsazo.photostamp.imaging.StyledButton multiEffect = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("multiFrame.multiEffect"));
  multiEffect.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/multi32.png"));
  multiEffect.setToolTipText(this.messages.getMessage("multiFrame.multiEffect"));
  multiEffect.addActionListener(this.multiStampAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(multiEffect);
 }

 /**
  * Builds the fade tab: colour button, start and end spinners, direction combo, then EXIF, output
  * folder and format.
  */
 final JPanel buildFadePanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 5dlu, p, 2dlu, p, p, p, p, 5dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu,p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("fadingFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("fadingFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  JPanel colorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  com.garsazo.photostamp.imaging.StyledButton colorButton = new com.garsazo.photostamp.imaging.StyledButton();
  colorButton.setBackground(this.fadeColor);
  colorButton.setSize(20, 20);
  colorButton.setFocusable(false);
  colorButton.setMargin(new Insets(8, 7, 7, 7));
  colorButton.addActionListener(new FadeColorAction(this, colorButton));
  colorPanel.add(colorButton);
  panelbuilder.addLabel(this.messages.getMessage("fadingFrame.color") + " : ", cellconstraints.xy(1, 7));
  panelbuilder.add(colorPanel, cellconstraints.xy(3, 7));
  JPanel startPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // Fade start and end spinners range from 0 to 100 percent in steps of 1, seeded from fadeStart
  // (20) and fadeEnd (90).
  JSpinner fadeStartSpinnner = new JSpinner(new SpinnerNumberModel(this.fadeStart, 0, 100, 1));
  fadeStartSpinnner.addChangeListener(new FadeStartListener(this, fadeStartSpinnner));
  startPanel.add(fadeStartSpinnner);
  panelbuilder.addLabel(this.messages.getMessage("fadingFrame.start") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(startPanel, cellconstraints.xy(3, 8));
  JPanel endPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JSpinner fadeEndSpinnner = new JSpinner(new SpinnerNumberModel(this.fadeEnd, 0, 100, 1));
  fadeEndSpinnner.addChangeListener(new FadeEndListener(this, fadeEndSpinnner));
  endPanel.add(fadeEndSpinnner);
  panelbuilder.addLabel(this.messages.getMessage("fadingFrame.end") + " : ", cellconstraints.xy(1, 9));
  panelbuilder.add(endPanel, cellconstraints.xy(3, 9));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 12, 3));
  this.fadeRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.fadeRetainExifBox.setSelected(true);
  panelbuilder.add(this.fadeRetainExifBox, cellconstraints.xy(3, 14));
  // The direction label is added after the EXIF rows, but FormLayout places every component by its
  // cell, so the order of add calls does not matter.
  panelbuilder.addLabel(this.messages.getMessage("fadingFrame.direction") + " : ", cellconstraints.xy(1, 10));
  JPanel directionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  Vector<String> directions = new Vector<String>();
  directions.add(this.messages.getMessage("fadingFrame.topDown"));
  directions.add(this.messages.getMessage("fadingFrame.downTop"));
  directions.add(this.messages.getMessage("fadingFrame.leftRight"));
  directions.add(this.messages.getMessage("fadingFrame.rightLeft"));
  // Four localized directions: top-down, down-top, left-right and right-left. The first is
  // selected initially, in line with the default fadeDirection of ImageJob.TOP_DOWN.
  JComboBox<String> directionList = new JComboBox<String>(directions);
  directionList.addItemListener(new ComboSelectionListener(this, directionList));
  directionPanel.add(directionList);
  panelbuilder.add(directionPanel, cellconstraints.xy(3, 10));
  // Output folder at rows 16 to 19, seeded from outputFolder or else the home directory.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 16, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.fadeOutputField = new JTextField(20);
  this.fadeOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.fadeOutputField.setText(startup);
  } else {
   this.fadeOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.fadeOutputField.setEditable(false);
  outputPanel.add(this.fadeOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new FirstOutputBrowseListener(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 18));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.fadeOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.fadeOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.fadeOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 19));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 21, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.fadeFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.fadeFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 23));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildFadeButtons(), "South");
  return mainPanel;
 }

 /**
  * Fade-out and preview buttons wired to the frame's shared fade listeners.
  */
 private JPanel buildFadeButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("fadingFrame.fadeOut"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/fadeout32.png"));
  stamp.setToolTipText(this.messages.getMessage("fadingFrame.stampTips"));
  stamp.addActionListener(this.fadeStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("fadingFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("fadingFrame.viewTips"));
  preview.addActionListener(this.fadePreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Checks the fade range before the files. A start that is not below the end, such as 60 and 60,
  * shows the "start smaller" message; 20 and 90 passes. With files present, ImageJob receives the
  * colour, both percentages, the retain-EXIF flag, the direction and the format, and the folder
  * may then open.
  */
 final void runFade() {
  try {
   if (this.fadeStart >= this.fadeEnd) {
    String[] message = new String[]{
        this.messages.getMessage("fadingFrame.startSmaller")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("fadingFrame.output"), this.messages.getMessage("fadingFrame.output"), message, null);
    return;
   }
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("fadingFrame.output"), this.messages.getMessage("fadingFrame.output"), message, null);
    return;
   }
   ImageJob stamp = new ImageJob(this.files, new File(this.fadeOutputField.getText()), this.fadeColor, this.fadeStart, this.fadeEnd, this.fadeRetainExifBox.isSelected(), this.fadeDirection, (String)this.fadeFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.fadeOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.fadeOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues the fade preview on the event thread.
  */
 final void showFadePreview() {
  FadePreviewTask showPreviewTask = new FadePreviewTask(this);
  SwingUtilities.invokeLater(showPreviewTask);
 }

 /**
  * Validates in order, stopping at the first failure with its own message: at least one effect
  * must be ticked, then fileListModel must be non-empty. StampJob2 receives this frame, the output
  * folder and one flag per effect, ordered watermark, QR, grayscale, strip, thumbnail, fade,
  * brightness, blur, border, then the retain-EXIF flag and the format.
  */
 final void runMulti() {
  try {
   if (!this.multiWatermarkBox.isSelected() && !this.multiQrBox.isSelected() && !this.multiGrayScaleBox.isSelected() && !this.multiStripBox.isSelected() && !this.multiThumbnailBox.isSelected() && !this.multiFadeBox.isSelected() && !this.multiBrightnessBox.isSelected() && !this.multiBlurBox.isSelected() && !this.multiBorderBox.isSelected()) {
    String[] message = new String[]{
        this.messages.getMessage("multiFrame.selectEffect")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("watermarkFrame.output"), this.messages.getMessage("watermarkFrame.output"), message, null);
    return;
   }
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("watermarkFrame.output"), this.messages.getMessage("watermarkFrame.output"), message, null);
    return;
   }
   StampJob2 watermark = new StampJob2(this, new File(this.multiOutputField.getText()), this.multiWatermarkBox.isSelected(), this.multiQrBox.isSelected(), this.multiGrayScaleBox.isSelected(), this.multiStripBox.isSelected(), this.multiThumbnailBox.isSelected(), this.multiFadeBox.isSelected(), this.multiBrightnessBox.isSelected(), this.multiBlurBox.isSelected(), this.multiBorderBox.isSelected(), this.multiRetainExifBox.isSelected(), (String)this.multiFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, watermark);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.multiOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.multiOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Builds the brightness tab: two sliders from -100 to 100 for brightness and contrast, flanked by
  * darker/brighter and low/high labels, then EXIF, output folder and format.
  */
 final JPanel buildBrightnessPanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("brightnessFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("brightnessFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  panelbuilder.addLabel(this.messages.getMessage("brightnessFrame.brightness") + " : ", cellconstraints.xy(1, 7));
  // Major ticks every 20 and minor ticks every 10 with snapping, so a dragged value lands on a
  // multiple of 10.
  JSlider brightnessSlider = new JSlider();
  brightnessSlider.setMaximum(100);
  brightnessSlider.setMinimum(-100);
  brightnessSlider.setMajorTickSpacing(20);
  brightnessSlider.setMinorTickSpacing(10);
  // setValue runs before the listener is added, so restoring the saved brightness after a rebuild
  // fires nothing; the contrast slider follows the same order.
  brightnessSlider.setValue(this.brightness);
  brightnessSlider.setPaintTicks(true);
  brightnessSlider.setPaintLabels(true);
  brightnessSlider.setPreferredSize(new Dimension(300, 60));
  brightnessSlider.setSnapToTicks(true);
  brightnessSlider.addChangeListener(new FirstSliderListener(this, brightnessSlider));
  JLabel lowerLabel = new JLabel(this.messages.getMessage("brightnessFrame.darker"));
  lowerLabel.setPreferredSize(new Dimension(50, 35));
  JLabel upperLabel = new JLabel(this.messages.getMessage("brightnessFrame.brighter"), JLabel.RIGHT);
  upperLabel.setPreferredSize(new Dimension(50, 35));
  // BorderLayout keeps the 50x35 end labels at fixed width on each side of the slider.
  JPanel sliderPanel = new JPanel(new BorderLayout());
  sliderPanel.add(lowerLabel, "West");
  sliderPanel.add(brightnessSlider, "Center");
  sliderPanel.add(upperLabel, "East");
  panelbuilder.add(sliderPanel, cellconstraints.xy(3, 7));
  panelbuilder.addLabel(this.messages.getMessage("brightnessFrame.contrast") + " : ", cellconstraints.xy(1, 8));
  JSlider contrastSlider = new JSlider();
  contrastSlider.setMaximum(100);
  contrastSlider.setMinimum(-100);
  contrastSlider.setMajorTickSpacing(20);
  contrastSlider.setMinorTickSpacing(10);
  contrastSlider.setValue(this.contrast);
  contrastSlider.setPaintTicks(true);
  contrastSlider.setPaintLabels(true);
  contrastSlider.setPreferredSize(new Dimension(300, 60));
  contrastSlider.setSnapToTicks(true);
  contrastSlider.addChangeListener(new SecondSliderListener(this, contrastSlider));
  JLabel lowerLabel2 = new JLabel(this.messages.getMessage("brightnessFrame.low"));
  lowerLabel2.setPreferredSize(new Dimension(50, 35));
  JLabel upperLabel2 = new JLabel(this.messages.getMessage("brightnessFrame.high"), JLabel.RIGHT);
  upperLabel2.setPreferredSize(new Dimension(50, 35));
  JPanel sliderPanel2 = new JPanel(new BorderLayout());
  sliderPanel2.add(lowerLabel2, "West");
  sliderPanel2.add(contrastSlider, "Center");
  sliderPanel2.add(upperLabel2, "East");
  panelbuilder.add(sliderPanel2, cellconstraints.xy(3, 8));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 10, 3));
  this.brightnessRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.brightnessRetainExifBox.setSelected(true);
  panelbuilder.add(this.brightnessRetainExifBox, cellconstraints.xy(3, 12));
  // Output folder at rows 14 to 17 with the same seeding as the other tabs.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 14, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.brightnessOutputField = new JTextField(20);
  this.brightnessOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.brightnessOutputField.setText(startup);
  } else {
   this.brightnessOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.brightnessOutputField.setEditable(false);
  outputPanel.add(this.brightnessOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new SecondOutputBrowseListener(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 16));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.brightnessOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.brightnessOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.brightnessOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 17));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 19, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.brightnessFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.brightnessFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 21));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildBrightnessButtons(), "South");
  return mainPanel;
 }

 /**
  * Run and preview buttons for the brightness tab.
  */
 private JPanel buildBrightnessButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("brightnessFrame.addBrightness"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/brightness32.png"));
  stamp.setToolTipText(this.messages.getMessage("brightnessFrame.stampTips"));
  stamp.addActionListener(this.brightnessStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("brightnessFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("brightnessFrame.viewTips"));
  preview.addActionListener(this.brightnessPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Applies brightness and contrast to every file through WatermarkJob2, passing both values, the
  * retain-EXIF flag and the format. An empty list shows the brightness tab's message, and opening
  * the folder and handling errors follow the other run methods.
  */
 final void runBrightness() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("brightnessFrame.output"), this.messages.getMessage("brightnessFrame.output"), message, null);
    return;
   }
   WatermarkJob2 stamp = new WatermarkJob2(this.files, new File(this.brightnessOutputField.getText()), this.brightness, this.contrast, this.brightnessRetainExifBox.isSelected(), (String)this.brightnessFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.brightnessOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.brightnessOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues BrightnessPreviewTask on the event thread.
  */
 final void showBrightnessPreview() {
  BrightnessPreviewTask showPreviewTask = new BrightnessPreviewTask(this);
  SwingUtilities.invokeLater(showPreviewTask);
 }

 /**
  * Builds the blur tab: one slider from 0 to 100, then EXIF, output folder and format.
  */
 final JPanel buildBlurPanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu,p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("blurFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("blurFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("blurFrame.settings"), cellconstraints.xyw(1, 5, 3));
  panelbuilder.addLabel(this.messages.getMessage("blurFrame.blurlevel") + " : ", cellconstraints.xy(1, 7));
  JPanel blurPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  JSlider blurSlider = new JSlider();
  blurSlider.setMaximum(100);
  blurSlider.setMinimum(0);
  // Major ticks every 10 and minor ticks every 5 with snapping, so blurLevel takes multiples of 5;
  // the slider starts at the stored blurLevel.
  blurSlider.setMajorTickSpacing(10);
  blurSlider.setMinorTickSpacing(5);
  blurSlider.setValue(this.blurLevel);
  blurSlider.setPaintTicks(true);
  blurSlider.setPaintLabels(true);
  blurSlider.setPreferredSize(new Dimension(300, 60));
  blurSlider.setSnapToTicks(true);
  blurSlider.addChangeListener(new ThirdSliderListener(this, blurSlider));
  blurPanel.add(blurSlider);
  panelbuilder.add(blurPanel, cellconstraints.xy(3, 7));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 10, 3));
  this.blurRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.blurRetainExifBox.setSelected(true);
  panelbuilder.add(this.blurRetainExifBox, cellconstraints.xy(3, 12));
  // Output folder and open-folder box at rows 16 and 17.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 14, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.blurOutputField = new JTextField(20);
  this.blurOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.blurOutputField.setText(startup);
  } else {
   this.blurOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.blurOutputField.setEditable(false);
  outputPanel.add(this.blurOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new OutputFileBrowseListener(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 16));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.blurOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.blurOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.blurOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 17));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 19, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.blurFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.blurFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 21));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildBlurButtons(), "South");
  return mainPanel;
 }

 /**
  * Blur and preview buttons wired to the frame's shared blur listeners.
  */
 private JPanel buildBlurButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("blurFrame.addBlur"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/blur32.png"));
  stamp.setToolTipText(this.messages.getMessage("blurFrame.stampTips"));
  stamp.addActionListener(this.blurStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("blurFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("blurFrame.viewTips"));
  preview.addActionListener(this.blurPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Blurs every file with ImageStamper at the current blurLevel. Like the other run methods it
  * stops with a message when no files are listed and only prints exceptions.
  */
 final void runBlur() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("blurFrame.output"), this.messages.getMessage("blurFrame.output"), message, null);
    return;
   }
   ImageStamper stamp = new ImageStamper(this.files, new File(this.blurOutputField.getText()), this.blurLevel, this.blurRetainExifBox.isSelected(), (String)this.blurFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.blurOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.blurOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues PreviewTask on the event thread and returns.
  */
 final void showBlurPreview() {
  PreviewTask preview = new PreviewTask(this);
  SwingUtilities.invokeLater(preview);
 }

 /**
  * Builds the border tab: colour button, width spinner, EXIF, output folder and format.
  */
 final JPanel buildBorderPanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu,p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("borderFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("borderFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("borderFrame.settings"), cellconstraints.xyw(1, 5, 3));
  panelbuilder.addLabel(this.messages.getMessage("borderFrame.borderColor") + " : ", cellconstraints.xy(1, 7));
  JPanel colorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  com.garsazo.photostamp.imaging.StyledButton colorButton = new com.garsazo.photostamp.imaging.StyledButton();
  colorButton.setBackground(this.borderColor);
  colorButton.setSize(20, 20);
  colorButton.setFocusable(false);
  colorButton.setMargin(new Insets(8, 7, 7, 7));
  colorButton.addActionListener(new ColorChooserListener(this, colorButton));
  colorPanel.add(colorButton);
  panelbuilder.add(colorPanel, cellconstraints.xy(3, 7));
  JPanel borderWidthPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // Border width ranges from 1 to 500 pixels in steps of 1, starting at borderWidth (10).
  this.borderWidthSpinner = new JSpinner(new SpinnerNumberModel(this.borderWidth, 1, 500, 1));
  this.borderWidthSpinner.addChangeListener(new SpinnerValueListener(this));
  borderWidthPanel.add(this.borderWidthSpinner);
  panelbuilder.addLabel(this.messages.getMessage("borderFrame.borderWidth") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(borderWidthPanel, cellconstraints.xy(3, 8));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 10, 3));
  this.borderRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.borderRetainExifBox.setSelected(true);
  panelbuilder.add(this.borderRetainExifBox, cellconstraints.xy(3, 12));
  // Output folder section at rows 14 to 17, seeded like every other tab.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 14, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.borderOutputField = new JTextField(20);
  this.borderOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.borderOutputField.setText(startup);
  } else {
   this.borderOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.borderOutputField.setEditable(false);
  outputPanel.add(this.borderOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new OutputChooserListener(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 16));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.borderOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.borderOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.borderOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 17));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 19, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.borderFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.borderFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 21));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildBorderButtons(), "South");
  return mainPanel;
 }

 /**
  * Add-border and preview buttons; the preview uses the frame's shared border preview listener.
  */
 private JPanel buildBorderButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("borderFrame.addBorder"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/border32.png"));
  stamp.setToolTipText(this.messages.getMessage("borderFrame.stampTips"));
  stamp.addActionListener(this.borderStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("borderFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("borderFrame.viewTips"));
  preview.addActionListener(this.borderPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Adds the border to every file through StampBatchJob, passing borderColor, borderWidth, the
  * retain-EXIF flag and the format. It stops with the border tab's message when no files are
  * listed.
  */
 final void runBorder() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("borderFrame.output"), this.messages.getMessage("borderFrame.output"), message, null);
    return;
   }
   StampBatchJob stamp = new StampBatchJob(this.files, new File(this.borderOutputField.getText()), this.borderColor, this.borderWidth, this.borderRetainExifBox.isSelected(), (String)this.borderFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.borderOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.borderOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Builds the strip tab: horizontal and vertical check boxes, the interval spinner, then EXIF,
  * output folder and format.
  */
 final JPanel buildStripPanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu, p, 2dlu, p, p, 7dlu, p, 2dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("stripFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("stripFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("thumbnailFrame.settings"), cellconstraints.xyw(1, 5, 3));
  JPanel stripDirectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  JCheckBox horizontalCheckBox = new JCheckBox(this.messages.getMessage("stripFrame.horizontal"));
  // Horizontal starts ticked and vertical unticked, matching the defaults of stripHorizontal and
  // stripVertical.
  horizontalCheckBox.setSelected(true);
  horizontalCheckBox.addActionListener(new StripHorizontalCheckBoxListener(this, horizontalCheckBox));
  JCheckBox verticalCheckBox = new JCheckBox(this.messages.getMessage("stripFrame.vertical"));
  verticalCheckBox.addActionListener(new StripVerticalCheckBoxListener(this, verticalCheckBox));
  stripDirectionPanel.add(horizontalCheckBox);
  stripDirectionPanel.add(verticalCheckBox);
  panelbuilder.addLabel(this.messages.getMessage("stripFrame.stripHV") + " : ", cellconstraints.xy(1, 7));
  panelbuilder.add(stripDirectionPanel, cellconstraints.xy(3, 7));
  JPanel startPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
  // The interval ranges from 2 to 100, starting at stripInterval (2).
  JSpinner stripSpinnner = new JSpinner(new SpinnerNumberModel(this.stripInterval, 2, 100, 1));
  stripSpinnner.addChangeListener(new SpinnerFieldListener(this, stripSpinnner));
  startPanel.add(stripSpinnner);
  panelbuilder.addLabel(this.messages.getMessage("stripFrame.stripInterval") + " : ", cellconstraints.xy(1, 8));
  panelbuilder.add(startPanel, cellconstraints.xy(3, 8));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 10, 3));
  this.stripRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.stripRetainExifBox.setSelected(true);
  panelbuilder.add(this.stripRetainExifBox, cellconstraints.xy(3, 12));
  // Output folder at rows 14 to 17, seeded like the other tabs.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 14, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.stripOutputField = new JTextField(20);
  this.stripOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.stripOutputField.setText(startup);
  } else {
   this.stripOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.stripOutputField.setEditable(false);
  outputPanel.add(this.stripOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new OutputFileBrowseListener2(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 16));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.stripOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.stripOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.stripOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 17));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 19, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.stripFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.stripFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 21));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildStripButtons(), "South");
  return mainPanel;
 }

 /**
  * Add-strip and preview buttons for the strip tab.
  */
 private JPanel buildStripButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("stripFrame.addStrip"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/strip32.png"));
  stamp.setToolTipText(this.messages.getMessage("stripFrame.stampTips"));
  stamp.addActionListener(this.stripStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("stripFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("stripFrame.viewTips"));
  preview.addActionListener(this.stripPreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Draws stripes on every file through GridStampBatchJob, passing both direction flags, the
  * interval, the retain-EXIF flag and the format. It stops with a message when no files are
  * listed.
  */
 final void runStrip() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("stripFrame.output"), this.messages.getMessage("stripFrame.output"), message, null);
    return;
   }
   GridStampBatchJob stamp = new GridStampBatchJob(this.files, new File(this.stripOutputField.getText()), this.stripHorizontal, this.stripVertical, this.stripInterval, this.stripRetainExifBox.isSelected(), (String)this.stripFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.stripOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.stripOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues StripPreviewTask on the event thread.
  */
 final void showStripPreview() {
  StripPreviewTask task = new StripPreviewTask(this);
  SwingUtilities.invokeLater(task);
 }

 /**
  * Builds the grayscale tab, which has no effect settings: only a how-to text, EXIF, output folder
  * and format, so its row spec is shorter.
  */
 final JPanel buildGrayScalePanel() {
  FormLayout formlayout = new FormLayout("right:max(40dlu;p), 4dlu, p", "p, 1dlu, p, 7dlu, p, 1dlu, p, 7dlu, p, 1dlu, p, p, 7dlu,p, 1dlu, p, 7dlu ");
  PanelBuilder panelbuilder = new PanelBuilder(formlayout);
  CellConstraints cellconstraints = new CellConstraints();
  JPanel mainPanel = new JPanel(new BorderLayout());
  mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
  mainPanel.add(Box.createVerticalStrut(10));
  panelbuilder.addSeparator(this.messages.getMessage("grayScaleFrame.howto"), cellconstraints.xyw(1, 1, 3));
  panelbuilder.add(new JLabel("<html><body><p style=\"font-family:courier;font-size:" + com.garsazo.photostamp.imaging.PlatformUtil.scale(10) + "px;width:240px\">" + this.messages.getMessage("grayScaleFrame.text") + "</p></body</html>"), cellconstraints.xy(3, 3));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.exif"), cellconstraints.xyw(1, 5, 3));
  this.grayScaleRetainExifBox = new JCheckBox(this.messages.getMessage("ccFrame.retainExif"));
  this.grayScaleRetainExifBox.setSelected(true);
  panelbuilder.add(this.grayScaleRetainExifBox, cellconstraints.xy(3, 7));
  // Output folder at rows 9 to 12, seeded from outputFolder or else the home directory.
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFolder"), cellconstraints.xyw(1, 9, 3));
  JPanel outputPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.grayScaleOutputField = new JTextField(20);
  this.grayScaleOutputField.setToolTipText(this.messages.getMessage("tip.outputFolder"));
  String startup = MainFrame.outputFolder;
  if (!startup.equals("")) {
   this.grayScaleOutputField.setText(startup);
  } else {
   this.grayScaleOutputField.setText(new File(System.getProperty("user.home")).getAbsolutePath());
  }
  this.grayScaleOutputField.setEditable(false);
  outputPanel.add(this.grayScaleOutputField);
  JButton browseButton = new JButton(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/smallFolder.png"));
  browseButton.setText(this.messages.getMessage("button.browse"));
  browseButton.setSize(20, 20);
  browseButton.setMargin(new Insets(0, 5, 0, 5));
  browseButton.setToolTipText(this.messages.getMessage("tip.clickToOpen"));
  browseButton.setBorderPainted(true);
  browseButton.addActionListener(new OutputFileBrowseListener3(this));
  outputPanel.add(browseButton);
  panelbuilder.add(outputPanel, cellconstraints.xy(3, 11));
  JPanel openFolderCheckPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  this.grayScaleOpenFolderBox = new JCheckBox(this.messages.getMessage("ccFrame.openFolder"));
  this.grayScaleOpenFolderBox.setSelected(true);
  openFolderCheckPanel.add(this.grayScaleOpenFolderBox);
  panelbuilder.add(openFolderCheckPanel, cellconstraints.xy(3, 12));
  panelbuilder.addSeparator(this.messages.getMessage("ccFrame.outputFormat"), cellconstraints.xyw(1, 14, 3));
  JPanel formatPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  Vector<String> imageFormats = new Vector<String>();
  imageFormats.add(this.messages.getMessage("ccFrame.asSource"));
  imageFormats.add("bmp");
  imageFormats.add("jpg");
  imageFormats.add("png");
  imageFormats.add("webp");
  this.grayScaleFormatBox = new JComboBox(imageFormats);
  formatPanel.add(this.grayScaleFormatBox);
  panelbuilder.add(formatPanel, cellconstraints.xy(3, 16));
  mainPanel.add(panelbuilder.getPanel(), "Center");
  mainPanel.add(this.buildGrayScaleButtons(), "South");
  return mainPanel;
 }

 /**
  * Grayscale and preview buttons wired to the frame's shared grayscale listeners.
  */
 private JPanel buildGrayScaleButtons() {
  com.garsazo.photostamp.imaging.StyledButton stamp = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("grayScaleFrame.grayScale"));
  stamp.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/greyscale32.png"));
  stamp.setToolTipText(this.messages.getMessage("grayScaleFrame.stampTips"));
  stamp.addActionListener(this.grayScaleStampAction);
  com.garsazo.photostamp.imaging.StyledButton preview = new com.garsazo.photostamp.imaging.StyledButton(this.messages.getMessage("grayScaleFrame.preview"));
  preview.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/preview32.png"));
  preview.setToolTipText(this.messages.getMessage("grayScaleFrame.viewTips"));
  preview.addActionListener(this.grayScalePreviewAction);
  return com.garsazo.photostamp.imaging.WordingDao.createButtonPanel(stamp, preview);
 }

 /**
  * Converts every file to grayscale through StampJob, which takes only the files, the output
  * folder, the retain-EXIF flag and the format.
  */
 final void runGrayScale() {
  try {
   if (this.fileListModel.size() <= 0) {
    String[] message = new String[]{
        this.messages.getMessage("watermarkFrame.selectImage"), this.messages.getMessage("watermarkFrame.selectImage2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("grayScaleFrame.output"), this.messages.getMessage("grayScaleFrame.output"), message, null);
    return;
   }
   StampJob stamp = new StampJob(this.files, new File(this.grayScaleOutputField.getText()), this.grayScaleRetainExifBox.isSelected(), (String)this.grayScaleFormatBox.getSelectedItem());
   ProgressDialog2 progress = new ProgressDialog2(this, this.messages, stamp);
   progress.layoutAndShow();
   if (!progress.getRunning() || !this.grayScaleOpenFolderBox.isSelected() || !Desktop.isDesktopSupported()) return;
   Desktop desktop = Desktop.getDesktop();
   desktop.open(new File(this.grayScaleOutputField.getText()));
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   return;
  }
 }

 /**
  * Queues GrayScalePreviewTask on the event thread and returns.
  */
 final void showGrayScalePreview() {
  GrayScalePreviewTask task = new GrayScalePreviewTask(this);
  SwingUtilities.invokeLater(task);
 }

 // Applies the effect with the given index (0 watermark ... 8 border) to one image.
 public final BufferedImage processImage(int sequence, File imgFile, BufferedImage original) {
  // Each case reads the current frame fields at call time, so a change made on another tab affects
  // the next image processed.
  switch (sequence) {
   case 0: {
    BufferedImage watermarkImage = null;
    // The watermark image is loaded only when the trimmed path names an existing file; otherwise
    // Watermark2 receives null for the image.
    if (new File(this.watermarkImagePath.getText().trim()).exists()) {
     watermarkImage = com.garsazo.photostamp.imaging.ImageUtils.loadImage(new File(this.watermarkImagePath.getText().trim()));
    }
    // A new Watermark2 is built for every call, with the trimmed text, opacities converted from
    // percent (20 becomes 0.2f) and the margins from stampSettings.
    com.garsazo.photostamp.update.Watermark2 watermarkTask = new com.garsazo.photostamp.update.Watermark2(this.watermarkText.getText().trim(), watermarkImage, this.watermarkAlignments, (float)(this.watermarkOpacity / 100.0), this.fontName, this.fontStyle, this.fontSize, this.textUnderlined, this.textColor, this.imageAlignments, (float)(this.imageOpacity / 100.0), this.textEffect, this.stampSettings.getTxtMarginTop(), this.stampSettings.getTxtMarginLeft(), this.stampSettings.getTxtMarginBottom(), this.stampSettings.getTxtMarginRight(), this.stampSettings.getImgMarginTop(), this.stampSettings.getImgMarginLeft(), this.stampSettings.getImgMarginBottom(), this.stampSettings.getImgMarginRight(), this.textBackgroundColor);
    watermarkTask.resetText();
    return watermarkTask.applyWatermark(imgFile, original);
   }
   case 1: {
    // QR placement uses the Watermark2 constructor that takes the trimmed QR text, qrAlignments,
    // the margins from qrSettings, qrWidth and both QR colours.
    com.garsazo.photostamp.update.Watermark2 watermarkTask = new com.garsazo.photostamp.update.Watermark2(this.qrText.getText().trim(), this.qrAlignments, this.qrSettings.getImgMarginTop(), this.qrSettings.getImgMarginLeft(), this.qrSettings.getImgMarginBottom(), this.qrSettings.getImgMarginRight(), this.qrWidth, this.qrForegroundColor, this.qrBackgroundColor);
    return watermarkTask.applyCachedImage(imgFile, original);
   }
   case 2: {
    return com.garsazo.photostamp.imaging.ImageUtils.toGrayscale(original);
   }
   case 3: {
    // Stripes are drawn with the strip tab's direction flags and interval.
    return GridStampWorker.drawStripes(original, this.stripHorizontal, this.stripVertical, this.stripInterval);
   }
   case 4: {
    // Integer arithmetic keeps the aspect ratio. On a 4000x3000 image, width mode with 200 gives
    // 200x150 (200*3000/4000), height mode with 200 gives 266x200 (200*4000/3000, truncated), and
    // percent mode with 50 gives 2000x1500. Any other resizeMode keeps 4000x3000.
    int w = original.getWidth();
    int h = original.getHeight();
    int w1 = w;
    int h1 = h;
    if (this.resizeMode.equals("width")) {
     w1 = this.thumbnailSize;
     h1 = w1 * h / w;
    } else if (this.resizeMode.equals("height")) {
     h1 = this.thumbnailSize;
     w1 = h1 * w / h;
    } else if (this.resizeMode.equals("percent")) {
     h1 = h * this.thumbnailSize / 100;
     w1 = w * this.thumbnailSize / 100;
    }
    return com.garsazo.photostamp.imaging.ImageUtils.scale(original, w1, h1);
   }
   case 5: {
    // Fade uses the fade tab's colour, start, end and direction.
    return ImageJob.fade(original, this.fadeColor, this.fadeStart, this.fadeEnd, this.fadeDirection);
   }
   case 6: {
    // Zero contrast with zero brightness changes nothing, so the image is returned without calling
    // rescale.
    if (this.contrast == 0 && this.brightness == 0) return original;
    // Contrast becomes a multiplier and brightness an offset on the 0 to 255 scale, the same for
    // all three colour bands. Contrast 20 gives 1.2 and contrast -100 gives 0.0, while brightness
    // -50 gives an offset of -127.5.
    float scaleFactor = (float)this.contrast / 100.0f + 1.0f;
    float[] scaleFactors = new float[]{scaleFactor, scaleFactor, scaleFactor};
    float offset = (float)this.brightness / 100.0f * 255.0f;
    float[] offsets = new float[]{offset, offset, offset};
    com.garsazo.photostamp.imaging.ImageUtils.rescale(original, scaleFactors, offsets);
    return original;
   }
   case 7: {
    // A blurLevel of 0 or less returns the input unchanged; otherwise BlurFilter gets the level
    // and receives original as both source and destination.
    if (this.blurLevel <= 0) return original;
    com.garsazo.photostamp.imaging.BlurFilter filter = new com.garsazo.photostamp.imaging.BlurFilter(this.blurLevel);
    return filter.filter(original, original);
   }
   case 8: {
    // The canvas grows by twice the border width in each direction and is filled with borderColor
    // before the original is drawn at (borderWidth, borderWidth). An 800x600 image with width 10
    // becomes 820x620 with a 10-pixel frame, and keeps the original's image type.
    int w2 = original.getWidth() + 2 * this.borderWidth;
    int h2 = original.getHeight() + 2 * this.borderWidth;
    BufferedImage newImage = new BufferedImage(w2, h2, original.getType());
    Graphics2D g2 = newImage.createGraphics();
    g2.setColor(this.borderColor);
    g2.fillRect(0, 0, w2, h2);
    g2.drawImage(original, this.borderWidth, this.borderWidth, null);
    g2.dispose();
    return newImage;
   }
  }
  // Any sequence outside 0 to 8 returns the input unchanged.
  return original;
 }

 /**
  * Builds the pink strip shown at the bottom while unlicensed. It holds an arrow icon and a bold
  * status label in uiFontName at a scaled 14 points, and the label's mouse listener is built with
  * this frame.
  */
 final JPanel buildRegistrationBar() {
  JPanel registrationPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  registrationPanel.setBackground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("FFE0E0"));
  Font statusFont = new Font(uiFontName, Font.BOLD, com.garsazo.photostamp.imaging.PlatformUtil.scale(14));
  JLabel statusLabel = new JLabel(this.messages.getMessage("unregisteredBox.statusText"));
  statusLabel.setForeground(com.garsazo.photostamp.imaging.PlatformUtil.parseColor("A20606"));
  statusLabel.setFont(statusFont);
  statusLabel.setForeground(Color.BLUE);
  statusLabel.addMouseListener(new StatusBarMouseListener(this));
  registrationPanel.add(new JLabel(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/buy-now-arrow.png")));
  registrationPanel.add(statusLabel);
  return registrationPanel;
 }

 /**
  * Builds the east-side file list: a caption with add and remove buttons above the list, which is
  * shown inside DropHintPanel. The buttons use mouse listeners rather than action listeners. Drop
  * support is installed on the current JList, which is then bound to the long-lived fileListModel
  * so entries survive a rebuild.
  */
 final JPanel buildFileListPanel() {
  JPanel fileListPanel = new JPanel(new BorderLayout());
  JPanel listButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
  listButtonPanel.add(new JLabel(this.messages.getMessage("watermarkFrame.fileProcess")));
  JButton addFilesButton = new JButton(this.messages.getMessage("button.add"));
  addFilesButton.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/add16.png"));
  addFilesButton.setToolTipText(this.messages.getMessage("tip.addPhoto"));
  addFilesButton.setSize(20, 20);
  addFilesButton.setMargin(new Insets(0, 5, 0, 5));
  addFilesButton.addMouseListener(new ExtraPopupMouseAdapter(this));
  listButtonPanel.add(addFilesButton);
  JButton removeFilesButton = new JButton(this.messages.getMessage("button.remove"));
  removeFilesButton.setIcon(com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/delete16.png"));
  removeFilesButton.setToolTipText(this.messages.getMessage("tip.removePhoto"));
  removeFilesButton.setSize(20, 20);
  removeFilesButton.setMargin(new Insets(0, 5, 0, 5));
  removeFilesButton.addMouseListener(new OrderPopupMouseAdapter(this));
  listButtonPanel.add(removeFilesButton);
  fileListPanel.add(listButtonPanel, "North");
  fileListPanel.setBorder(new EmptyBorder(10, 0, 10, 10));
  // The installer object is not stored; it is created with the list and a FileDropHandler built
  // with this frame.
  new com.garsazo.photostamp.imaging.DropTargetInstaller(this.fileList, new FileDropHandler(this));
  this.fileList.setModel(this.fileListModel);
  this.fileList.setOpaque(false);
  com.garsazo.photostamp.imaging.DropHintPanel hintPanel = new com.garsazo.photostamp.imaging.DropHintPanel(this.fileList);
  // Several files can be selected at once, so they can be chosen together for removal.
  this.fileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  // Double-click, key and selection listeners are all built with this frame.
  this.fileList.addMouseListener(new ListDoubleClickListener(this));
  this.fileList.addKeyListener(new RemoveKeyListener(this));
  this.fileList.addListSelectionListener(new ListSelectionHandler(this));
  // With an empty model JList ignores index 0 and nothing is selected; when files are already
  // listed after a rebuild, the first is selected.
  this.fileList.setSelectedIndex(0);
  this.fileList.setVisibleRowCount(5);
  fileListPanel.add(hintPanel, "Center");
  return fileListPanel;
 }

 /**
  * Saves the window size and version to the database and asks for confirmation. On confirmation it
  * shows the trial dialog when unlicensed, disposes the window, sets the database script format,
  * shuts the database down and exits the JVM. The size and version are written before the confirm
  * dialog, so they are stored even when the user cancels and false is returned.
  */
 public final boolean quit() {
  try {
   Connection jdbcConnection = ImageStamper.openDatabase();
   // One ConfigEntry is reused: its key and value are overwritten and save is called after each
   // pair, storing WINDOW_WIDTH, WINDOW_HEIGHT and VERSION in turn.
   com.garsazo.photostamp.update.ConfigEntry entry = new com.garsazo.photostamp.update.ConfigEntry();
   entry.setKey("WINDOW_WIDTH");
   entry.setValue(String.valueOf(this.getWidth()));
   entry.save(jdbcConnection);
   entry.setKey("WINDOW_HEIGHT");
   entry.setValue(String.valueOf(this.getHeight()));
   entry.save(jdbcConnection);
   entry.setKey("VERSION");
   entry.setValue(String.valueOf(com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion));
   entry.save(jdbcConnection);
   jdbcConnection.close();
  }
  catch (SQLException e) {
   e.printStackTrace();
  }
  catch (com.garsazo.photostamp.imaging.DatabaseException e) {
   e.printStackTrace();
  }
  ConfirmDialog dialog = new ConfirmDialog(this, this.messages, this.messages.getMessage("ccFrame.quit"), this.messages.getMessage("ccFrame.confirmation"));
  // Any result other than 0 from confirm cancels quitting and leaves the window open.
  if (dialog.confirm() != 0) {
   return false;
  }
  // Unlicensed users see the trial dialog before the window closes.
  if (!UsageTracker.isLicensed()) {
   TrialDialog dialog1 = new TrialDialog(this, this.messages);
   dialog1.setVisible(true);
  }
  // The wait cursor is shown while the database is shut down after the window is
  // disposed.
  this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  this.dispose();
  try {
   Connection conn = ImageStamper.openDatabase();
   // The script format is COMPRESSED, or TEXT when the version string is CONSOLE; the statement
   // runs on its own connection, which is closed before the next step.
   String scriptOption = "COMPRESSED";
   if (com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion.equalsIgnoreCase("CONSOLE")) {
    scriptOption = "TEXT";
   }
   PreparedStatement prest = conn.prepareStatement(new StringBuilder("SET FILES SCRIPT FORMAT ").append(scriptOption).toString());
   prest.executeUpdate();
   prest.close();
   conn.close();
   // A fresh connection is opened just to issue Shutdown.
   conn = ImageStamper.openDatabase();
   prest = conn.prepareStatement("Shutdown");
   prest.executeUpdate();
   prest.close();
   conn.close();
  }
  catch (SQLException e) {
  }
  // Ends the process even when the shutdown statements fail, since their SQL errors are ignored.
  System.exit(0);
  return true;
 }

 /**
  * Runs license registration through UsageTracker. On failure the status selects a message:
  * connection error, double registration (whose OK handler is ExitListener), fake registration, or
  * expiry with a purchase-upgrade button. A cancel status or any unmatched status returns
  * silently. On success it sets MainLauncher.licensed, rebuilds the menu bar, removes the trial
  * marker from the title and the registration bar, repacks and confirms.
  */
 public final void checkRegistration() {
  UsageTracker validator = new UsageTracker(this, this.messages);
  if (!validator.registerLicense()) {
   // Statuses are matched case-insensitively, except the expiry status, which is checked as a
   // prefix followed by version text.
   if (validator.getStatus().equalsIgnoreCase(UsageTracker.statusConnectionError)) {
    String[] message = new String[]{
        this.messages.getMessage("ccFrame.connectionFailMesg1"), this.messages.getMessage("ccFrame.connectionFailMesg2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.connectionFail"), this.messages.getMessage("ccFrame.connectionFail"), message, null);
    return;
   }
   if (validator.getStatus().equalsIgnoreCase(UsageTracker.statusDoubleRegistration)) {
    ActionListener ok = new ExitListener(this);
    String[] message = new String[]{
        this.messages.getMessage("ccFrame.doubleRegistrationFailMesg1"), this.messages.getMessage("ccFrame.doubleRegistrationFailMesg2")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.doubleRegistrationFail"), this.messages.getMessage("ccFrame.doubleRegistrationFail"), message, ok);
    return;
   }
   if (validator.getStatus().equalsIgnoreCase(UsageTracker.statusFakeRegistration)) {
    String[] message = new String[]{
        this.messages.getMessage("ccFrame.invalidLicenseMesg1")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.invalidLicense"), this.messages.getMessage("ccFrame.invalidLicense"), message, null);
    return;
   }
   if (validator.getStatus().startsWith(UsageTracker.statusExpireRegistration)) {
    try {
     // The order link's locale segment is eng by default, chi for language zh and s_chi for gb;
     // any other language stays eng.
     String localeCode = "eng";
     String lang = this.messages.getLanguage();
     if (!lang.equalsIgnoreCase("en")) {
      if (lang.equalsIgnoreCase("zh")) {
       localeCode = "chi";
      } else if (lang.equalsIgnoreCase("gb")) {
       localeCode = "s_chi";
      }
     }
     String orderUrlAddress = "https://www.vendor.example/" + localeCode + "/order-upgrade.php?id=";
     // The expired license id is encoded with Encoder before being appended as the id query value.
     orderUrlAddress = String.valueOf(String.valueOf(orderUrlAddress)) + new com.garsazo.photostamp.imaging.Encoder().encode(validator.getExpiredLicenseId());
     OpenPathListener listener = new OpenPathListener(this, orderUrlAddress);
     // The second message line combines the formatted implementation title and, formatted as a
     // version, whatever follows the expiry prefix in the status.
     String[] message = new String[]{
        this.messages.getMessage("ccFrame.expireLicenseMesg1"), String.valueOf(String.valueOf(String.valueOf(this.messages.getMessage("ccFrame.expireLicenseMesg2")) + com.garsazo.photostamp.imaging.PlatformUtil.formatVersion(com.garsazo.photostamp.imaging.SerialFormatter.implementationTitle) + "\n") + this.messages.getMessage("ccFrame.expireLicenseMesg3")) + com.garsazo.photostamp.imaging.PlatformUtil.formatVersion(com.garsazo.photostamp.imaging.PlatformUtil.replace(validator.getStatus(), UsageTracker.statusExpireRegistration, "")) + this.messages.getMessage("ccFrame.expireLicenseMesg4")};
     com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.expireLicense"), this.messages.getMessage("ccFrame.expireLicense"), message, null, this.messages.getMessage("ccFrame.purchaseUpgrade"), com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/purchase_upgrade.png"), listener);
    }
    catch (Exception ex) {
     return;
    }
    return;
   }
   if (!validator.getStatus().equalsIgnoreCase(UsageTracker.statusCancel)) return;
   return;
  }
  // From here on the app counts as licensed, so a later buildMainUi adds no registration bar.
  MainLauncher.licensed = true;
  this.setJMenuBar(new MenuBarBuilder(this).createMenuBar(this.menuActions));
  this.setTitle(com.garsazo.photostamp.imaging.PlatformUtil.replace(this.getTitle(), "***Trial Version*** ", ""));
  // Removes the bar that buildMainUi added when the app started unlicensed; pack then shrinks the
  // window to fit.
  this.getContentPane().remove(this.registrationBar);
  this.pack();
  this.validate();
  this.repaint();
  String[] message = new String[]{
    this.messages.getMessage("ccFrame.registrationCompleteMesg1")};
  com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.registrationComplete"), this.messages.getMessage("ccFrame.registrationComplete"), message, null);
 }

 /**
  * Asks the update server about the latest version and acts on the reply. It returns at once when
  * LICENSE_ID is missing or empty. REINSTALL, CHARGEBACK and EXPIRE_REGISTRATION replies are
  * handled first. Any other reply is read as a dotted version and compared with the running one,
  * offering to launch the upgrader when it is newer. Every return after the wait cursor is set
  * restores the default cursor.
  */
 public final void checkUpdate() {
  String upgradeJar;
  String P;
  if (ImageStamper.readLicenseProperty("LICENSE_ID") == null) return;
  if (ImageStamper.readLicenseProperty("LICENSE_ID").length() == 0) return;
  try {
   upgradeJar = "upgrade.jar";
   P = "PHX";
   this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   // The request carries cmd CHECK, the product code, the encoded license id with V2=true and the
   // current version. If encoding throws, the raw id is sent without the V2 flag.
   HashMap<String, String> map = new HashMap<String, String>();
   map.put("cmd", "CHECK");
   map.put("product", P);
   try {
    map.put("LICENSE_ID", new com.garsazo.photostamp.imaging.Encoder().encode(ImageStamper.readLicenseProperty("LICENSE_ID")));
    map.put("V2", "true");
   }
   catch (Exception e) {
    e.printStackTrace();
    map.put("LICENSE_ID", ImageStamper.readLicenseProperty("LICENSE_ID"));
   }
   map.put("ver", com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion);
   map.put("reinstall", "support");
   // The single reply string decides which branch below runs.
   String version = ImageStamper.httpPost("www.vendor.example/upgrade/get.php", map, true);
   // a "P2-" prefix selects the newer upgrader jar
   if (version.toUpperCase().startsWith("P2-")) {
    // The three-character prefix is removed, so "P2-3.4.0" continues as "3.4.0".
    upgradeJar = "upgrade-2.0.1.jar";
    version = version.substring(3);
   }
   // A REINSTALL reply only shows the reinstall dialog.
   if (version.equalsIgnoreCase("REINSTALL")) {
    ReinstallDialog reinstallDialog = new ReinstallDialog(this, this.messages);
    reinstallDialog.setVisible(true);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return;
   }
   // A CHARGEBACK reply deletes the license properties file and leaves an empty file in its place;
   // an IOException is printed.
   if (version.equalsIgnoreCase("CHARGEBACK")) {
    try {
     File licenseFile = new File(com.garsazo.photostamp.update.ConfigEntry.getPath("license.properties"));
     if (licenseFile.exists()) {
      licenseFile.delete();
     }
     licenseFile.createNewFile();
    }
    catch (IOException e) {
     e.printStackTrace();
    }
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return;
   }
   // An expiry reply makes a second request for the update date. It then builds order and
   // change-history links localized to eng, chi for zh or s_chi for gb, and shows a dialog with a
   // button for each.
   if (version.startsWith("EXPIRE_REGISTRATION")) {
    try {
     HashMap<String, String> dateMap = new HashMap<String, String>();
     dateMap.put("cmd", "UPDATE_DATE");
     dateMap.put("product", P);
     String date = ImageStamper.httpPost("www.vendor.example/upgrade/get.php", dateMap, true);
     String localeCode = "eng";
     String lang = this.messages.getLanguage();
     String historyAddress = "https://www.vendor.example/eng/photoxhistory.php";
     if (!lang.equalsIgnoreCase("en")) {
      if (lang.equalsIgnoreCase("zh")) {
       localeCode = "chi";
       historyAddress = "https://www.vendor.example/chi/photox-history.php";
      } else if (lang.equalsIgnoreCase("gb")) {
       localeCode = "s_chi";
       historyAddress = "https://www.vendor.example/s_chi/photox-history.php";
      }
     }
     String orderUrlAddress = "https://www.vendor.example/" + localeCode + "/order-upgrade.php?id=";
     orderUrlAddress = String.valueOf(String.valueOf(orderUrlAddress)) + new com.garsazo.photostamp.imaging.Encoder().encode(ImageStamper.readLicenseProperty("LICENSE_ID"));
     OpenPathListener2 listener2 = new OpenPathListener2(this, orderUrlAddress);
     OpenPathListener3 listener3 = new OpenPathListener3(this, historyAddress);
     String latest = "";
     // latest is the reply from its first "v" onward, but only when that "v" is not the first
     // character; otherwise it stays empty.
     if (version.indexOf("v") > 0) {
      latest = version.substring(version.indexOf("v"));
     }
     String[] message = new String[]{
      this.messages.format("ccFrame.expireLicenseMesgUpdate1", new String[]{latest, com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion}), 
              String.valueOf(String.valueOf(String.valueOf(String.valueOf(this.messages.getMessage("ccFrame.expireLicenseMesgUpdate2")) + date + "\n") + this.messages.getMessage("ccFrame.expireLicenseMesgUpdate3")) + com.garsazo.photostamp.imaging.PlatformUtil.formatVersion(com.garsazo.photostamp.imaging.PlatformUtil.replace(version, UsageTracker.statusExpireRegistration, "")) + this.messages.getMessage("ccFrame.expireLicenseMesgUpdate4"))};
     com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("ccFrame.expireLicenseUpdate"), this.messages.getMessage("ccFrame.expireLicenseUpdate"), message, null, this.messages.getMessage("ccFrame.purchaseUpgrade"), com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/purchase_upgrade.png"), listener2, this.messages.getMessage("ccFrame.viewLatestChanges"), com.garsazo.photostamp.imaging.IconLoader.loadIcon("images/search16.png"), listener3);
    }
    catch (Exception ex) {
     ex.printStackTrace();
    }
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return;
   }
   // Versions compare as integers after the dots are removed. A running "3.2.1-build" gives
   // display "3.2.1" and current 321, and a reply "3.3.0" gives 330, which is newer. A CONSOLE
   // version leaves current at 0, so any numeric reply counts as newer. Otherwise
   // implementationVersion needs a "-", and the reply must parse once dots are removed, or the
   // exception goes to the catch.
   int current = 0;
   String display = com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion;
   if (!com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion.equalsIgnoreCase("CONSOLE")) {
    display = com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion.substring(0, com.garsazo.photostamp.imaging.SerialFormatter.implementationVersion.indexOf("-"));
    current = Integer.parseInt(com.garsazo.photostamp.imaging.PlatformUtil.replace(display, ".", ""));
   }
   int latest = Integer.parseInt(com.garsazo.photostamp.imaging.PlatformUtil.replace(version, ".", ""));
   if (latest > current) {
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    UpdateDialog2 updateDialog = new UpdateDialog2(this, this.messages, display, version);
    updateDialog.showDialog();
    // Only a confirmed update launches the upgrader; declining simply ends the method with the
    // cursor already reset.
    if (updateDialog.isUpdateRequested()) {
     Preferences prefs = Preferences.userRoot();
     // Without the launcher executable, a bundled javaw at a relative runtime path runs the
     // upgrader jar from the working directory. With it, java runs the jar from
     // ConfigEntry.getJavaDir() and also passes the base directory. Both forms pass the product
     // code, a launcher file name, the preference key and the first four characters of
     // implementationTitle.
     if (!com.garsazo.photostamp.imaging.PlatformUtil.hasLauncherExe()) {
      new ProcessBuilder(new String[]{"..\\runtime\\bin\\javaw.exe","-jar", ".\\".concat(upgradeJar),P,"PhotoX.exe","U7191763697128775221",com.garsazo.photostamp.imaging.SerialFormatter.implementationTitle.substring(0, 4)}).start();
     } else {
      new ProcessBuilder(new String[]{"java","-jar", String.valueOf(com.garsazo.photostamp.update.ConfigEntry.getJavaDir()) + File.separator + upgradeJar,P,"PhotoX.cfg","U7191763697128775221",com.garsazo.photostamp.imaging.SerialFormatter.implementationTitle.substring(0, 4),com.garsazo.photostamp.update.ConfigEntry.getBaseDir()}).start();
     }
     Thread.sleep(500L);
     // the started upgrader reports itself through this preference value
     if (prefs.get("U7191763697128775221", "").equalsIgnoreCase("init")) {
      // The preference is set back to false, and after a second pause the window is disposed, the
      // database is shut down and the JVM exits.
      prefs.put("U7191763697128775221", "false");
      Thread.sleep(500L);
      this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      this.dispose();
      try {
       Connection conn = ImageStamper.openDatabase();
       PreparedStatement prest = conn.prepareStatement("Shutdown");
       prest.executeUpdate();
       prest.close();
       conn.close();
      }
      catch (SQLException e) {
      }
      System.exit(0);
      return;
     }
     // No "init" value after the pause means the upgrader did not report, so the user is told the
     // update could not start.
     String[] message = new String[]{
             this.messages.getMessage("ccFrame.updateCannotInit")};
     com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("updateFrame.update"), this.messages.getMessage("ccFrame.updateFail"), message, null);
     this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     return;
    }
   } else {
    // An equal or older version shows the "is latest" message.
    String[] message = new String[]{
            this.messages.getMessage("updateFrame.isLatest")};
    com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("updateFrame.update"), this.messages.getMessage("updateFrame.update"), message, null);
    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    return;
   }
   return;
  }
  catch (Exception ex) {
   ex.printStackTrace();
   String[] message = new String[]{
           this.messages.getMessage("updateFrame.isLatest")};
   com.garsazo.photostamp.imaging.Dialogs.showMessage(this, this.messages.getMessage("updateFrame.update"), this.messages.getMessage("updateFrame.update"), message, null);
   this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
 }
}
