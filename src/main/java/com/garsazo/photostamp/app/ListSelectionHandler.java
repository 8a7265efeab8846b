package com.garsazo.photostamp.app;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

 /**
  * @brief File list single click listener.
  *
  * Handler triggered when a new file is selected from the file list.
  */
 final class ListSelectionHandler implements ListSelectionListener {

   /**
    * @brief Constructor.
    * @param parent - Parent reference
    */
   ListSelectionHandler(final MainFrame parent) {
     // Not used.
   }

   /**
    * Handler triggered when a new value is selected.
    *
    * Not used.
    * @param listEvent - list selection event
    */
   @Override
   public final void valueChanged(final ListSelectionEvent listEvent) {
    // Not used
   }
 }
