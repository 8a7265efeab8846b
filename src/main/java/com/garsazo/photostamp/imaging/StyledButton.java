/*
 * Buttons with a compound border, a thin line around empty padding; the line colour, the padding
 * and the opacity depend on the constructor.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class StyledButton extends JButton {
	
	public StyledButton(String name) {
		super(name);
		// Text buttons get a 1-pixel line in the colour from PlatformUtil.parseColor, with 3
		// pixels of vertical and 20 of horizontal padding.
		this.setBorder(BorderFactory.createCompoundBorder(new LineBorder(PlatformUtil.parseColor("C3C3C3"),1), new EmptyBorder(3,20,3,20)));
	    this.setIconTextGap(10);
	    this.setMargin(new Insets(0,5,0,5));
	}
	
	public StyledButton() {
		super();	
	    Border line = new LineBorder(Color.WHITE);
	    Border margin = new EmptyBorder(12, 13, 12,13);
	    Border compound = new CompoundBorder(line, margin);
	    this.setBorder(compound);
	    // Opaque, so the button fills its own background.
	    this.setOpaque(true);
	}
}
