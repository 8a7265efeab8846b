package com.garsazo.photostamp.app;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

 /**
  * @file ListDoubleClickListener.java
  * @brief Event listener for double clicks
  *
  * List handler for displaying the current tab's preview when the user
  * double clicks on the file list.
  */
  final class ListDoubleClickListener implements MouseListener {

   /**
    * Parent JFrame.
    */
   private MainFrame parent;

   /**
    * @brief Constructor.
    * @param p - Parent frame
    */
   ListDoubleClickListener(final MainFrame p) {
     parent = p;
   }

   /**
    * @brief Show preview.
    * @param e - The mouse click
    */
   @Override
   public final void mouseClicked(final MouseEvent e) {
     // Only a double click opens a preview; single clicks are left to normal list selection.
     if (e.getClickCount() == 2) {
       // The tab index selects which preview opens, so these cases must follow the tab order: 0
       // watermark, 1 QR, 2 gray scale, 3 strip, 4 thumbnail, 5 fade, 6 brightness, 7 blur.
       switch (parent.tabIndex) {
         case 0:
           parent.showWatermarkPreview();
           break;
         case 1:
           parent.showQrPreview();
           break;
         case 2:
           parent.showGrayScalePreview();
           break;
         case 3:
           parent.showStripPreview();
           break;
         case 4:
           parent.showThumbnailPreview();
           break;
         case 5:
           parent.showFadePreview();
           break;
         case 6:
           parent.showBrightnessPreview();
           break;
         case 7:
           parent.showBlurPreview();
           break;
         // An unknown tab index does nothing.
         default:
           break;
       }
     }
   }

   /**
    * @brief Press event.
    */
   @Override
   public final void mousePressed(final MouseEvent e) {
     // Not used
   }

   /**
    * @brief Release event.
    */
   @Override
   public final void mouseReleased(final MouseEvent e) {
     // Not used
   }

   /**
    * @brief Mouse enter event.
    */
   @Override
   public final void mouseEntered(final MouseEvent e) {
     // Not used
   }

   /**
    * @brief Mouse exit event.
    */
   @Override
   public final void mouseExited(final MouseEvent e) {
     // Not used
   }
 }
