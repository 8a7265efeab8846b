/*
 * The constructor only stores the symbols, messages and Escape binding; buildLayout builds the
 * button grid and shows the dialog. Because the dialog is modal, buildLayout returns only after a
 * symbol button or Escape disposes it. The listener classes write the package-private confirmed
 * and selectedSymbol fields directly. Callers read them afterwards through isConfirmed and
 * getSelectedSymbol.
 */
package com.garsazo.photostamp.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import com.garsazo.photostamp.imaging.Messages;

/**
 * Modal dialog that lets the user pick a symbol to insert.
 */
public final class SymbolPickerDialog extends JDialog {


  private JFrame owner;
  /**
   * Set to true only by a symbol button. Escape resets it to false, and closing the window leaves
   * it false.
   */
  boolean confirmed;
  /**
   * Keeps its initial value when nothing was chosen, so check isConfirmed before using it.
   */
  String selectedSymbol;
  private Messages strings;
  private String[] symbols;

  public SymbolPickerDialog(JFrame jframe, Messages messages) {
    super(jframe, "", true);
    confirmed = false;
    selectedSymbol = "";
    // The 35 entries fill the 5 by 7 grid exactly. With 36, GridLayout keeps 5 rows and widens to
    // 8 columns.
    symbols = (new String[] {
        "\u00a9", "\u00ae", "\u2122", "\u20ac", "\u00a3", "\u00a5", "\u00a2", "\u2714", "\u274c",
        "\u263c", "\u263e", "\u2606", "\u266a", "\u266b", "\u25cf", "\u25a0", "\u2bc1", "\u25b2", "\u25bc", "\u25c0", "\u25b6",
        "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467", "\u2468", "\u2469", "\u03b1", "\u03b2",
        "\u221e", "\u2260"
    });
    InputMap inputmap;
    ActionMap actionmap;
    // Bound on the root pane, so Escape works whichever button has focus.
    inputmap = getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // Escape closes the dialog with confirmed false.
    inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "escape");
    actionmap = getRootPane().getActionMap();
    actionmap.put("escape", new EscapeCloseAction2(this));
    owner = jframe;
    strings = messages;
  }

  /**
   * Builds the layout of the dialog window and shows it
   */
  public final void buildLayout() {

    setTitle(strings.getMessage("ccFrame.insertSymbol"));
    JPanel panel;
    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    JPanel symbolGrid = new JPanel(new GridLayout(5, 7));
    ButtonGroup group = new ButtonGroup();
    for (int i = 0;
         i < symbols.length;
         i++) {
      String symbol = symbols[i];
      JButton button = new JButton(symbol);
      button.setPreferredSize(new Dimension(45, 45));
      // Size 25 fills the 45 pixel buttons.
      button.setFont(new Font(button.getFont().getFamily(), Font.PLAIN, 25));
      // Each button gets its own listener carrying its symbol, so no lookup is needed on click.
      button.addActionListener(new SymbolButtonListener(this, symbol));
      symbolGrid.add(button);
      group.add(button);
    }

    panel.add(symbolGrid);
    getContentPane().add(panel, BorderLayout.CENTER);
    // The 45 pixel buttons give a grid of 7*45 = 315 by 5*45 = 225 pixels before insets.
    pack();
    setResizable(false);
    setLocation(owner.getToolkit().getScreenSize().width / 2 - owner.getWidth() / 2,
        owner.getToolkit().getScreenSize().height / 2 - owner.getHeight() / 2);
    setLocationRelativeTo(owner);
    // On a modal dialog this call blocks until dispose, so the results are ready when buildLayout
    // returns.
    setVisible(true);
  }

  public final boolean isConfirmed() {
    return confirmed;
  }

  public final String getSelectedSymbol() {
    return selectedSymbol;
  }

}
