/*
 * Mouse listener for the OK image of UpdateDialog: a click disposes of the dialog, and entering or
 * leaving the image switches between the hand cursor and the default one. Press and release do
 * nothing.
 */
package com.garsazo.photostamp.app;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

 /**
  * closing update dialog and changing mouse pointer property
  * 
  *
  */
 final class UpdateDialogCloseListener implements MouseListener{
     
     /**
      * reference to update dialog
      */
     private UpdateDialog dialog;
     
     /**
      * constructor
      * 
      * @param the_UpdateDialog is the dialog of type UpdateDialog
      */
     UpdateDialogCloseListener(UpdateDialog the_UpdateDialog) {
         this.dialog = the_UpdateDialog;
     }
     
     /**
      * mouseClicked fires only after a press and release on the same component, so dragging off
      * the image does not close the dialog.
      */
     public final void mouseClicked(MouseEvent evt) {
         this.dialog.dispose();       
     }

     public final void mousePressed(MouseEvent evt) {
         
     }

     public final void mouseReleased(MouseEvent evt) {
         
     }

     public final void mouseEntered(MouseEvent evt) {
         // Sets the cursor on the component under the mouse, which is the image label.
         evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
     }

     public final void mouseExited(MouseEvent evt) {
         // Restores the default cursor when the mouse leaves the image.
         evt.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
     }
     
     
 }
