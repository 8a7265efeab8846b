/*
 * A tab-pane look that replaces the basic tab painting with flat colored tab backgrounds, each
 * with a 9-pixel strip at its right end. It also drops tab borders, adds 20 pixels to every tab's
 * height and paints the content's right edge in the pane background. Titles of unselected tabs are
 * painted through their HTML view when one exists. Otherwise titles are drawn as plain text with
 * tags removed, in a style chosen by whether the pane and tab are enabled.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

/**
 * The Class StyledTabbedPaneUI.
 */
public final class StyledTabbedPaneUI extends BasicTabbedPaneUI {
	
	/** {@inheritDoc} */
	@Override
	protected final void paintTabBackground(Graphics aGraphics, int aTabPlacement, int aTabIndex, int aX, int aY, int aW, int aH, boolean aIsSelected) {
		// The rectangles start at x 0, not aX. With aW 100, the body covers 0 to 89 and the strip
		// covers 90 to 98, so column 99 is left unpainted. Selected tabs get a white body with a
		// differently colored strip, while unselected tabs use one color for both.
		Graphics2D g = (Graphics2D)aGraphics;
		if (aIsSelected) {
			g.setColor(Color.WHITE);
			g.fillRect(0, aY, aW-10, aH);
			g.setColor(PlatformUtil.parseColor("22A1F3"));
			g.fillRect(aW-10, aY, 9, aH);
		}else {
			g.setColor(PlatformUtil.parseColor("0078D7"));
			g.fillRect(0, aY, aW-10, aH);
			g.setColor(PlatformUtil.parseColor("0078D7"));
			g.fillRect(aW-10, aY, 9, aH);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected final void paintText(Graphics aGraphics, int aTabPlacement, Font aFont, FontMetrics aMetrics, int aTabIndex, String aTitle, Rectangle aTextRect, boolean aIsSelected) {
		// The basic text painting runs first, and everything below draws again on the same
		// graphics.
		super.paintText(aGraphics, aTabPlacement, aFont, aMetrics, aTabIndex, aTitle, aTextRect, aIsSelected);
		// Add support for painting HTML text here
		aGraphics.setFont(aFont);
		// The basic UI keeps a view only for HTML titles, so a null view means a plain title.
		View v = getTextViewForTab(aTabIndex);
		if ((v!= null) && (!aIsSelected)) {
		    v.paint(aGraphics, aTextRect);
		} else { 
			int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(aTabIndex);
			// This strips anything between angle brackets and then turns &nbsp; into spaces, so
			// HTML titles are drawn as plain text.
			String s = aTitle.replaceAll("\\<[^>]*>","");
			s = s.replaceAll("&nbsp;", " ");
			if (tabPane.isEnabled() && tabPane.isEnabledAt(aTabIndex)) {
				aGraphics.setColor(tabPane.getForegroundAt(aTabIndex));
				// The baseline is the top of the text rectangle plus the font ascent; for example,
				// y 10 with ascent 12 gives 22. The mnemonic index is applied to the stripped
				// string, and -1 draws no underline.
				BasicGraphicsUtils.drawStringUnderlineCharAt(aGraphics, s, mnemIndex, aTextRect.x, aTextRect.y + aMetrics.getAscent());
			}else { // tab disabled
				aGraphics.setColor(Color.BLACK);
				// A disabled tab gets black text, then a second copy one pixel up and to the left
				// in a darkened tab background color.
				BasicGraphicsUtils.drawStringUnderlineCharAt(aGraphics, s, mnemIndex, aTextRect.x, aTextRect.y + aMetrics.getAscent());
				aGraphics.setColor(tabPane.getBackgroundAt(aTabIndex).darker());
				BasicGraphicsUtils.drawStringUnderlineCharAt(aGraphics, s, mnemIndex, aTextRect.x -1, aTextRect.y + aMetrics.getAscent() -1);
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	protected final int calculateTabWidth(int aTabPlacement, int aTabIndex, FontMetrics aMetrics) {
		// The basic width is returned unchanged.
		int w = super.calculateTabWidth(aTabPlacement, aTabIndex, aMetrics);
		return w;
	}
	
	/** {@inheritDoc} */
	@Override
	protected final int calculateTabHeight(int aTabPlacement, int aTabIndex, int aFontHeight) {
		int h = super.calculateTabHeight(aTabPlacement, aTabIndex, aFontHeight);
		// For example, a basic height of 20 becomes 40.
		h += 20;
		return h;
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void paintTabBorder(Graphics aGraphics, int aTabPlacement, int aTabIndex, int aX, int aY, int aW, int aH, boolean aIsSelected) {
		// do nothing to remove tab separation
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void paintContentBorderRightEdge(Graphics aGraphics, int aTabPlacement, int aSelectedIndex, int aX, int aY, int aW, int aH) {
		// Instead of the edge line, this fills the entire rectangle passed in with the pane
		// background, painting over anything drawn earlier inside it.
		aGraphics.setColor(tabPane.getBackground());
		aGraphics.fillRect(aX, aY, aW, aH);
	}

}
