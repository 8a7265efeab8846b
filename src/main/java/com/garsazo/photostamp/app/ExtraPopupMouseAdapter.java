package com.garsazo.photostamp.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * listener for shwoing up the list popup menu
 * 
 *
 */
 public final class ExtraPopupMouseAdapter extends MouseAdapter{

     /**
      * reference to MainFrame 
      */
     private MainFrame window;
     
     /**
      * constructor 
      * 
      * @param mainFrame is the frame of type MainFrame
      */
     public ExtraPopupMouseAdapter(MainFrame mainFrame) {
         super();
         this.window = mainFrame;
     }
     
     /*
      * show up the pop up menu when mouse left button
      * is pressed
      * 
      */
     public final void mousePressed(MouseEvent evt) {
 
         if (evt.getButton() == MouseEvent.BUTTON1) {
              // The menu opens 20 pixels below the top-left of the pressed component, and only for
              // the left button.
              this.window.listPopupMenu.show(evt.getComponent(), 0, 20);
         }
         
     }

 }
