package com.garsazo.photostamp.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * listener for shwoing up the panel popup menu
 * 
 *
 */
 public final class OrderPopupMouseAdapter extends MouseAdapter{

     /**
      * reference to MainFrame that owns the popup menu
      */
     private MainFrame window;
     
     /**
      * constructor with constructor argument
      * 
      * @param the_MainFrame is the frame of type MainFrame
      */
     public OrderPopupMouseAdapter(MainFrame the_MainFrame) {
         super();
         this.window = the_MainFrame;
     }
     
     
     /*
      * show up the popup menu when mouse left button
      * is pressed
      */
     public final void mousePressed(MouseEvent evt) {
 
         // Only the left button opens the menu; other buttons are ignored.
         if (evt.getButton() == MouseEvent.BUTTON1) {
              // The menu opens 20 pixels below the top-left corner of the component that was
              // pressed.
              this.window.panelPopupMenu.show(evt.getComponent(), 0, 20);
         }
         
     }


     
 }
