/*
 * Stores the settings dialog's language as a code chosen by the position of the combo box
 * selection rather than by its displayed text.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * LanguageListener
 * Change default language
 */
final class LanguageListener implements ItemListener {

   private DisplaySettingsDialog frame;
   private final JComboBox combo;

   LanguageListener(DisplaySettingsDialog aFrame, JComboBox aCombo) {
      frame = aFrame;
      combo = aCombo;
   }

   @Override
   public final void itemStateChanged(final ItemEvent e) {
      frame.language = (String) combo.getSelectedItem();
      // Index 0 gives EN and 4 gives GB; any other index, including -1 when nothing is selected,
      // falls back to EN.
      switch(combo.getSelectedIndex()) {
         case 0: frame.language = "EN"; break;
         case 1: frame.language = "FR"; break;
         case 2: frame.language = "DE"; break;
         case 3: frame.language = "ZH"; break;
         case 4: frame.language = "GB"; break;
         default: frame.language = "EN"; break;
      }
   }
}
