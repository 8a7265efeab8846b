/*
 * Scroll panes whose vertical unit increment is copied from MainFrame.scrollSpeed once, at
 * construction; later changes to that field do not reach existing panes.
 */
package com.garsazo.photostamp.imaging;

import java.awt.Component;

import javax.swing.JScrollPane;

import com.garsazo.photostamp.app.MainFrame;

public final class SpeedScrollPane extends JScrollPane{
	
	public SpeedScrollPane() {
		super();
		// The scroll step in pixels is taken from MainFrame.scrollSpeed.
		getVerticalScrollBar().setUnitIncrement(MainFrame.scrollSpeed);
	}
	
	public SpeedScrollPane(Component view) {
		super(view);
		getVerticalScrollBar().setUnitIncrement(MainFrame.scrollSpeed);
	}

}
