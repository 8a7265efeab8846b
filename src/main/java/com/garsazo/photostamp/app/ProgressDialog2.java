/*
 * A modal dialog that runs a Job and tracks its progress. layoutAndShow builds the progress bar
 * with Start and Cancel buttons and blocks its caller until the dialog is disposed. Start calls
 * startTask, which starts a one-second Swing timer driving ProgressTickListener and then starts
 * the job. When the job finishes, the tick listener shows a summary, and acknowledging it
 * (FinishListener) disposes the dialog with running set to true. Cancel and Escape dispose it with
 * running false. getRunning reports which of these happened.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.imaging.WordingDao;

public final class ProgressDialog2 extends JDialog {
	/**
	 * Only FinishListener sets this to true; CancelListener3 and CloseProgressAction set it to
	 * false.
	 */
	boolean running;
	Timer progressTimer;
	Job task;
	Messages messages;
	/**
	 * Progress is tracked and the job started only while this equals "WATERMARK", which the
	 * constructor sets.
	 */
	String status;
	JFrame frame;
	JProgressBar progressBar;
	private JButton startButton;
	private JButton cancelButton;
	private ActionListener startListener;
	private ActionListener cancelListener;

	protected ProgressDialog2(JFrame frame, Messages messages, Job task) {
		// The third argument makes the dialog modal.
		super(frame, "", true);
		this.status = "";
		this.startListener = new StartListener(this);
		this.cancelListener = new CancelListener3(this);
		InputMap iMap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke escapeStroke =
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		String escapeKey = "escape";
		iMap.put(escapeStroke, escapeKey);
		ActionMap aMap = getRootPane().getActionMap();
		aMap.put(escapeKey, new CloseProgressAction(this));

		this.frame = frame;
		this.messages = messages;
		this.task = task;
		this.status = "WATERMARK";
		setTitle(this.messages.getMessage("outputFrame.output"));
	}

	protected final void layoutAndShow() {
		// The timer is created here but started only in startTask, so layoutAndShow must run
		// before startTask.
		this.progressTimer = new Timer(1000, new ProgressTickListener(this));

		JPanel statusPanel = new JPanel();
		statusPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.PAGE_AXIS));

		// startTask resets the maximum to the job's total before starting it, so the bar's
		// percentage follows getProcessed against that total.
		this.progressBar = new JProgressBar(0, 1000);
		this.progressBar.setValue(0);
		this.progressBar.setStringPainted(true);

		JPanel progressPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		progressPanel.add(new JLabel(this.messages.getMessage("outputFrame.progress") + " : "));
		progressPanel.add(this.progressBar);
		statusPanel.add(progressPanel);

		getContentPane().add(statusPanel, BorderLayout.CENTER);

		Container pane = getContentPane();
		this.startButton = new JButton(this.messages.getMessage("button.start"));
		this.startButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
		this.startButton.addActionListener(this.startListener);
		this.cancelButton = new JButton(this.messages.getMessage("button.cancel"));
		this.cancelButton.setIcon(IconLoader.loadIcon("images/close16.png"));
		this.cancelButton.addActionListener(this.cancelListener);
		JPanel buttonPanel = WordingDao.createButtonPanel(this.startButton, this.cancelButton);
		pane.add(buttonPanel, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocation(this.frame.getToolkit().getScreenSize().width / 2 - this.frame.getWidth() / 2, this.frame.getToolkit().getScreenSize().height / 2 - this.frame.getHeight() / 2);
		setLocationRelativeTo(this.frame);
		// The dialog is modal, so this call blocks the caller until one of the handlers disposes
		// the dialog.
		setVisible(true);
	}

	/**
	 * Starts the timer before the job so progress ticks begin right away. It disables Start so the
	 * job cannot be started twice. Any exception is printed and swallowed.
	 */
	final void startTask() {
		try {
			// ProgressTickListener resets the cursor when the job finishes.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			this.progressTimer.start();
			this.startButton.setEnabled(false);
			if (!this.status.equals("WATERMARK")) {
				return;
			}
			this.progressBar.setMaximum(this.task.getTotal());
			this.task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only after a finished job's message has been acknowledged.
	 */
	public final boolean getRunning() {
		return this.running;
	}
}
