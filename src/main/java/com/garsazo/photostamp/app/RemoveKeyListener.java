package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

 /**
  * @file RemoveKeyListener.java
  * @brief Event listener for DEL key.
  *
  * This class handles the action event if the user presses the Delete key.
  */
 final class RemoveKeyListener implements KeyListener {

   /**
    * @brief Parent JFrame.
    */
   private MainFrame parent;

   /**
    * @brief Constructor.
    * @param p - Parent frame
    */
   RemoveKeyListener(final MainFrame p) {
     parent = p;
   }

   /**
    * @brief Remove the selected file from the current process.
    * @param evt - key pressed
    */
   @Override
   public final void keyPressed(final KeyEvent evt) {
     // Only the Delete key acts; other keys pass through untouched.
     if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
       // The key press is turned into the same command the menu sends, so removal by keyboard and
       // by menu share one code path in menuActions.
       ActionEvent e = new ActionEvent(evt, ActionEvent.ACTION_PERFORMED, "REMOVE_SELECTED");
       parent.menuActions.actionPerformed(e);
     }
   }

   /**
    * @brief Key release event.
    *
    * Not currently used.
    * @param event - The key pressed
    */
   @Override
   public final void keyReleased(final KeyEvent event) {
   }

   /**
    * @brief Key type event.
    *
    * Not currently used.
    * @param event - The key pressed
    */
   @Override
   public final void keyTyped(final KeyEvent event) {
   }
 }
