package com.garsazo.photostamp.imaging;

import java.awt.Component;

import javax.swing.JScrollPane;

import com.garsazo.photostamp.app.PhotoStampFrame;

public final class SpeedScrollPane extends JScrollPane{
	
	public SpeedScrollPane() {
		super();
		// The scroll step in pixels is taken from PhotoStampFrame.defaultOpacity.
		getVerticalScrollBar().setUnitIncrement(PhotoStampFrame.defaultOpacity);
	}
	
	public SpeedScrollPane(Component view) {
		super(view);
		getVerticalScrollBar().setUnitIncrement(PhotoStampFrame.defaultOpacity);
	}

}
