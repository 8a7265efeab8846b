package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @file RefreshListener.java
 * @brief Event listener for showing the brightness preview.
 *
 * This class handles the action events that ask the parent frame to show
 * the brightness preview.
 */
 final class RefreshListener implements ActionListener {

    /**
     * @brief Parent JFrame.
     */
    private MainFrame parent;

    /**
     * @brief Constructor.
     * @param p - Parent frame
     */
    RefreshListener(final MainFrame p) {
      parent = p;
    }

    /**
     * @brief Show the brightness preview.
     * @param event
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
      // Every press of this button goes straight to the parent frame, which decides how the
      // brightness preview is built and shown.
      parent.showBrightnessPreview();
    }
  }
