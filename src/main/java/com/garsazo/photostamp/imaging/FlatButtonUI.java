/*
 * Paints a button as a flat filled rectangle, with a thick inset outline when it has focus and its
 * text centred in the middle.
 */
package com.garsazo.photostamp.imaging;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A flat, non-shiny button user interface.
 */
final class FlatButtonUI extends BasicButtonUI
{	
	public final void paint( Graphics graphics, JComponent component )
	{
		AbstractButton button = (AbstractButton) component;
		// Draws on a copy of the graphics context, which is disposed at the end, so the hint,
		// stroke and font changes stay off the caller's context.
		Graphics2D g2D = (Graphics2D) graphics.create();
		g2D.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        
		g2D.setColor( button.getBackground() );
		g2D.fillRect( 0, 0, button.getWidth(), button.getHeight() );
		if ( button.hasFocus() )
		{
			g2D.setColor( Color.BLUE.darker() );
			g2D.setStroke( new BasicStroke( 2.0f ));
			// Inset by one pixel and three pixels narrower, so the 2-pixel stroke stays inside the
			// button's bounds.
			g2D.drawRect( 1, 1, button.getWidth() - 3, button.getHeight() - 3 );
		}

		FontMetrics metrics = g2D.getFontMetrics( button.getFont() );
		String text = button.getText();
		int x = ( button.getWidth() - metrics.stringWidth( text )) / 2;
		// Centres the text's line box, then moves down to the baseline: a height of 30, font
		// height 16 and ascent 12 give (30-16)/2+12 = 19.
		int y = ( button.getHeight() - metrics.getHeight() ) / 2 + metrics.getAscent();

		g2D.setColor( button.getForeground() );
		g2D.setFont( button.getFont() );
		g2D.drawString( text, x, y );
		g2D.dispose();
	}
}
