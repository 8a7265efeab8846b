package com.garsazo.photostamp.app;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * @file SpinnerValueListener.java
 * @brief Event listener for handling border width spinner changes.
 *
 * This class handles the change events triggered when the border width
 * spinner value changes. The spinner value is stored in the parent frame.
 */
 final class SpinnerValueListener implements ChangeListener {

    /**
     * @brief Parent JFrame.
     */
    private MainFrame parent;

    /**
     * @brief Constructor.
     * @param p - Parent frame
     */
    SpinnerValueListener(final MainFrame p) {
      parent = p;
    }

    /**
     * @brief Handle spinner value change.
     * @param event
     */
    @Override
    public final void stateChanged(final ChangeEvent event) {
      // The cast assumes the spinner uses a number model holding Integer values; another model
      // type would throw ClassCastException here on the first change.
      parent.borderWidth = (Integer) parent.borderWidthSpinner.getValue();
    }
  }
