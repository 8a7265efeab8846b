/*
 * Builds a modal Yes/No question around a JOptionPane whose options are two custom buttons. Clicks
 * (YesListener, NoListener) and the Y, N and Escape keys (YesAction, NoAction, EscapeAction2) all
 * answer the same way: they set the pane's value to one of the two button objects. Setting the
 * value hides the dialog that confirm created. confirm then turns that value back into
 * JOptionPane.YES_OPTION or NO_OPTION by comparing references.
 */
package com.garsazo.photostamp.app;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.Messages;

public final class ConfirmDialog {
	private JFrame frame;
	private String title;
	private String message;
	JOptionPane optionPane;
	JButton yesButton;
	JButton noButton;

	public ConfirmDialog(JFrame frame, Messages messages, String message, String title) {
		this.frame = frame;
		this.title = title;
		this.message = message;
		Object[] options;
		// The plain English label is used only when messages is null. Otherwise the button is
		// built again with the localized text, so the icon and listener must be attached after
		// this choice.
		this.yesButton = new JButton("Yes");
		if (messages != null) {
			this.yesButton = new JButton(messages.getMessage("button.yes"));
		}
		this.yesButton.setIcon(IconLoader.loadIcon("images/ok16.png"));
		this.yesButton.addActionListener(new YesListener(this));
		this.noButton = new JButton("No");
		if (messages != null) {
			this.noButton = new JButton(messages.getMessage("button.no"));
		}
		this.noButton.setIcon(IconLoader.loadIcon("images/close16.png"));
		this.noButton.addActionListener(new NoListener(this));
		// These same button instances are what confirm compares the pane's value against, so they
		// must not be replaced after this point.
		options = new Object[]{this.yesButton, this.noButton};
		// The custom icon and options array override the stock ones.
		this.optionPane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE,
				JOptionPane.DEFAULT_OPTION, IconLoader.loadIcon("images/help32.png"),
				options, null);
		// The keys work whichever button has
		// focus.
		InputMap iMap = this.optionPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke escapeStroke =
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		String escapeKey = "escape";
		iMap.put(escapeStroke, escapeKey);
		ActionMap aMap = this.optionPane.getActionMap();
		aMap.put(escapeKey, new EscapeAction2(this));
		// Y and N with no modifiers answer Yes and No. They go into the same ancestor-of-focus map
		// as Escape, which EscapeAction2 maps to the No answer.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 0), "yes");
		aMap.put("yes", new YesAction(this));
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, 0), "no");
		aMap.put("no", new NoAction(this));
	}

	/**
	 * Blocks until the modal dialog closes. Returns 0 for Yes and 1 for No; closing the window any
	 * other way answers No.
	 */
	public final int confirm() {
		// This default stands whenever the pane's value ends up as neither button instance.
		int result = JOptionPane.NO_OPTION;
		// createDialog returns a modal dialog, so setVisible blocks here until setValue or a
		// window close hides it.
		JDialog dialog = this.optionPane.createDialog(this.frame, this.title);
		dialog.setVisible(true);
		// Comparing by reference works because the options are the button objects themselves, not
		// label strings.
		if (this.optionPane.getValue() == this.yesButton) {
			result = JOptionPane.YES_OPTION;
		} else if (this.optionPane.getValue() == this.noButton) {
			result = JOptionPane.NO_OPTION;
		}
		return result;
	}
}
