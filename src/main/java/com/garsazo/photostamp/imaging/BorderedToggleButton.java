/*
 * A toggle button that shows its selected state through its own background and border. On every
 * paint it picks a white line border with no background when unselected, or a blue line border
 * over a parsed color when selected, and then lets Swing paint the content. Both constructors run
 * the same setup, which the painting relies on.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * The Class BorderedToggleButton.
 */
public final class BorderedToggleButton extends JToggleButton {

	/**
	 * Instantiates a new bordered toggle button.
	 *
	 * @param aImage the image
	 */
	public BorderedToggleButton(ImageIcon aImage) {
		super(aImage);
		configure();
	}

	/**
	 * Instantiates a new bordered toggle button.
	 */
	public BorderedToggleButton() {
		super();
		configure();
	}
	
	/** {@inheritDoc} */
	@Override
	public final void paintComponent(Graphics aG) {
		// A null background makes Swing fall back to the parent's background, so an unselected
		// button blends into its container.
		Color bg = null;
		LineBorder lb = new LineBorder(Color.WHITE);
		// The padding is 3 pixels top and bottom and 5 left and right in both states, so toggling
		// does not change the button's size.
		EmptyBorder eb = new EmptyBorder(3, 5, 3, 5);
		CompoundBorder cb = new CompoundBorder(lb, eb);
		if (isSelected()) {
			bg = PlatformUtil.parseColor("#8FBFF3");
			lb = new LineBorder(Color.BLUE);
			eb = new EmptyBorder(3, 5, 3, 5);
			cb = new CompoundBorder(lb, eb);
		}
		setBackground(bg);
		setBorder(cb);
		super.paintComponent(aG);
	}
	
	private void configure() {
		// With the look-and-feel's own fill turned off but the component opaque, the background
		// painted is exactly the one set in paintComponent.
		setContentAreaFilled(false);
		setOpaque(true);
	}

}
