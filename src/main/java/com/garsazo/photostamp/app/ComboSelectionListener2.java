/*
 * Copies the font name selected in the combo box into the settings dialog's uiFont field; Swing
 * can call this for both the deselect and the select event, and each call reads the current
 * selection.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * ComboSelectionListener2
 * Update the default UI font
 */
final class ComboSelectionListener2 implements ItemListener {

   private DisplaySettingsDialog frame;
   private final JComboBox combo;

   ComboSelectionListener2(DisplaySettingsDialog aFrame, JComboBox aCombo) {
      frame = aFrame;
      combo = aCombo;
   }

   @Override
   public final void itemStateChanged(final ItemEvent e) {
      frame.uiFont = (String) combo.getSelectedItem();
   }
}
