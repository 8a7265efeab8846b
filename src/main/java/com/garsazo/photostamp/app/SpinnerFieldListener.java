package com.garsazo.photostamp.app;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

 /**
  * @file SpinnerFieldListener.java
  * @brief Event listener for handling spinner field changes.
  *
  * This class handles the change events triggered when the spinner
  * value changes.
  */
 final class SpinnerFieldListener implements ChangeListener {

   /**
    * @brief Parent frame.
    */
   private MainFrame parent;

   /**
    * @brief Spinner field widget.
    */
   private final JSpinner spinner;

   /**
    * @brief Constructor.
    * @param p - Parent frame
    * @param box - The field widget
    */
   SpinnerFieldListener(final MainFrame p,
       final JSpinner box) {
     parent = p;
     spinner = box;
   }

   /**
    * @brief Change listener.
    * @param e - user interaction
    */
   @Override
   public final void stateChanged(final ChangeEvent e) {
     // The cast assumes an Integer spinner model; the interval is copied to the frame on every
     // change, not only on commit.
     parent.stripInterval = (Integer) spinner.getValue();
   }
 }
