package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Progress dialog for the task.
 */
public final class ProgressDialog extends JDialog
{
  JProgressBar progressBar;
  /**
   * The progress bar range is 0..2000; the maximum constructor argument is not used.
   */
  private int maxProgress = 2000;
  Timer refreshTimer;
  ProgressState progress;
  private JFrame owner;
  private String message;

  /**
   * Constructor.
   * @param owner The parent window as the owner of this dialog.
   * @param title The frame title.
   * @param message The status message to show in the dialog.
   * @param maximum Not used.
   */
  protected ProgressDialog(JFrame owner, String title, String message, int maximum)
  {
    // Modal, so setVisible(true) at the end of buildContent blocks the caller until the dialog is
    // disposed.
    super(owner, title, true);
    this.message = message;
    this.owner = owner;

    // Created here so the ticker and the timer listener share one state object.
    progress = new ProgressState();
  }

  /**
   * Building up the UI of the progress dialog.
   * If you forgot to call this method, you will face
   * null pointer exception for maybe any operation.
   */
  protected final void buildContent()
  {
    // Create the dialog.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.setResizable(false);

    JPanel progressCellPanel;
    progressCellPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    progressCellPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    progressCellPanel.setLayout(
      new BoxLayout(progressCellPanel, BoxLayout.Y_AXIS));

    JLabel label = new JLabel(message);
    progressCellPanel.add(label);
    progressCellPanel.add(Box.createHorizontalGlue());

    // Set up the progress bar.
    JPanel progressPanel = new JPanel();
    progressBar = new JProgressBar(0, maxProgress);
    // Starts as indeterminate; values set by the timer show against the 0..2000 range.
    progressBar.setIndeterminate(true);
    progressBar.setValue(0);
    progressBar.setStringPainted(true);
    progressBar.setString("");
    progressPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
    progressPanel.add(progressBar);
    progressPanel.add(Box.createHorizontalGlue());
    progressCellPanel.add(progressPanel);

    getContentPane().add(progressCellPanel, BorderLayout.PAGE_START);
    pack();

    // Launch the percent ticker.
    TickerFactory ticker;
    // The ticker updates the shared ProgressState that the timer reads.
    ticker = new TickerFactory(progress);
    ticker.start();

    // Set up and start a timer that refreshes the progress bar
    // every second.
    refreshTimer = new Timer(1000, new ProgressTimerListener(this));
    refreshTimer.start();
    pack();
    setResizable(true);

    // This centring is immediately replaced by setLocationRelativeTo(owner).
    setLocation(owner.getToolkit().getScreenSize().width / 2 -
                owner.getWidth() / 2,
                owner.getToolkit().getScreenSize().height / 2 -
                owner.getHeight() / 2);
    setLocationRelativeTo(owner);
    // Blocks here until the timer disposes the dialog.
    setVisible(true);
  }
}
