package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

 /**
  * @file StripHorizontalCheckBoxListener.java
  * @brief Check box selection event handling.
  *
  * This class stores the check box state in the parent frame's
  * horizontal strip flag.
  */
 final class StripHorizontalCheckBoxListener implements ActionListener {

   /**
    * @brief Parent window reference.
    */
   private MainFrame parent;

   /**
    * @brief User selection.
    */
   private final JCheckBox checkBox;

   /**
    * Constructor.
    * @param p - parent frame
    * @param box - check box
    */
   StripHorizontalCheckBoxListener(final MainFrame p,
       final JCheckBox box) {
     parent = p;
     checkBox = box;
   }

   /**
    * @brief Action listener.
    * @param e - user action
    */
   @Override
   public final void actionPerformed(final ActionEvent e) {
     // The frame flag mirrors the check box after each click, so it holds the box's latest state.
     if (checkBox.isSelected()) {
       parent.stripHorizontal = true;
     } else {
       parent.stripHorizontal = false;
     }
   }
 }
