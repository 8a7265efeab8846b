/*
 * Builds the profile part of ProfileListFrame: a hint, a delete button and a scrolling list of the
 * frame's profiles. It shares the profiles list with DeleteProfileListener, which edits that list
 * and then calls refreshList. A selection listener keeps the frame's currentProfile in step with
 * the list, and a double-click listener loads the profile.
 */
package com.garsazo.photostamp.app;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;

import com.garsazo.photostamp.update.Watermark;
import com.garsazo.photostamp.imaging.IconLoader;
import com.garsazo.photostamp.imaging.SpeedScrollPane;

final class ProfileListPanel extends JPanel
{
  /**
   * The same list object the frame loaded; a delete edits it, and refreshList copies it into the
   * list model.
   */
  ArrayList profiles;
  private Vector listModel;

  final JList profileList = new JList();
  ProfileListFrame frame;

  final JPanel createPanel()
  {
    JPanel panel = new JPanel();
    // Stacks hint, button row and list vertically.
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    JPanel hintPanel = ImageStamper.createHintPanel("textMesg.loadProfile");
    panel.add(hintPanel);
    // TRAILING puts the delete button at the end of the row.
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    JButton deleteButton = new JButton(this.frame.bundle.getMessage("watermarkFrame.deleteProfile"));
    deleteButton.setIcon(IconLoader.loadIcon("images/delete16.png"));
    deleteButton.setSelected(false);
    deleteButton.setFocusable(false);
    deleteButton.setToolTipText(this.frame.bundle.getMessage("tip.delete"));
    deleteButton.addActionListener(new DeleteProfileListener(this));
    buttonPanel.add(deleteButton);
    panel.add(buttonPanel);
    this.listModel = new Vector();
    for (Object entry : this.profiles)
    {
      Watermark profile = (Watermark)entry;
      this.listModel.add(profile);
    }
    // With no saved profiles the list still shows one new Watermark, so index 0 and the
    // currentProfile assignment below always find an entry.
    if (this.listModel.size() == 0)
      this.listModel.add(new Watermark());
    this.profileList.setListData(this.listModel);
    this.profileList.setFixedCellWidth(300);
    this.profileList.setPreferredSize(new Dimension(250, 300));
    this.profileList.setBackground(Color.WHITE);
    this.profileList.setSelectedIndex(0);
    // Set directly because setSelectedIndex runs before the selection listener is added, so that
    // listener does not see this first selection.
    this.frame.currentProfile = ((Watermark)this.listModel.get(0));
    this.profileList.addListSelectionListener(new ProfileSelectionListener(this));
    this.profileList.addMouseListener(new ProfileDoubleClickListener(this));
    SpeedScrollPane scrollPane = new SpeedScrollPane(this.profileList);
    scrollPane.setPreferredSize(new Dimension(300, 400));
    panel.add(scrollPane);
    return panel;
  }

  final void refreshList()
  {
    // Refills the existing model from profiles and passes it to the list again; unlike createPanel
    // it adds no placeholder, because DeleteProfileListener adds one itself when the list becomes
    // empty.
    this.listModel.clear();
    for (Object entry : this.profiles)
    {
      Watermark profile = (Watermark)entry;
      this.listModel.add(profile);
    }
    this.profileList.setListData(this.listModel);
    revalidate();
    repaint();
  }

  ProfileListPanel(ProfileListFrame profileListFrame, JFrame owner, ArrayList profiles)
  {
		  this.frame = profileListFrame;
		  this.profiles = new ArrayList();
		  this.listModel = new Vector();
	    this.frame.owner = owner;
	    this.profiles = profiles;
  }
}
