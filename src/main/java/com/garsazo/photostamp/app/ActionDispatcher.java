/*
 * Routes menu action commands to their handlers. Most commands build a Runnable task around this
 * dispatcher and queue it with SwingUtilities.invokeLater, so it runs later on the event dispatch
 * thread and reaches the frame through the dispatcher's frame field. The two remove commands edit
 * the frame's fileListModel and files list right away, keeping the two lists aligned index for
 * index. An exception thrown by any branch is printed and swallowed, and an unknown command does
 * nothing.
 */
package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * The Action Listener class for the main frame.
 * This class listens for the events which are coming from the menu items.
 * It invokes the methods of the main frame indirectly.
 */
final class ActionDispatcher implements ActionListener { 
	/**
	 * Package-private so the queued tasks can read dispatcher.frame.
	 */
	MainFrame frame;

	ActionDispatcher(MainFrame frame) {
		super();
		this.frame = frame;
	}

	/**
	 * The action listener for menu items
	 */
	public final void actionPerformed(ActionEvent e) {
		// A null command makes the first equals call throw, and the catch below prints it.
		String action = e.getActionCommand();
		try {
			if (action.equals("PASSWORD")) {
				PasswordUpdateTask pwdUpdateTask = new PasswordUpdateTask(this);
				SwingUtilities.invokeLater(pwdUpdateTask);
			} else if (action.equals("WORDING")) {
				ProfileTaskRunner wordingTask = new ProfileTaskRunner(this);
				SwingUtilities.invokeLater(wordingTask);
			} else if (action.equals("ZOOM")) {
				HistoryTaskRunner zoomTask = new HistoryTaskRunner(this);
				SwingUtilities.invokeLater(zoomTask);				
			} else if (action.equals("REMOVE_SELECTED")) {
				int[] idxs = frame.fileList.getSelectedIndices();
				// Walks the selected indices from last to first so that each removal does not
				// shift the indices still to be removed: with {1, 3}, removing 3 and then 1 hits
				// both intended rows, while going forward would remove 1 and then the element that
				// used to be at 4.
				for (int i=idxs.length-1; i >= 0; i--) {					
					// Skips any index at or beyond the model's current size.
					if (idxs[i] < frame.fileListModel.size()) {
						frame.fileListModel.removeElementAt(idxs[i]);
						// Removes the same index from files so it stays aligned with the displayed
						// model.
						frame.files.remove(idxs[i]);
					}
				}
			} else if (action.equals("REMOVE_ALL")) {
				frame.fileListModel.removeAllElements();
				// Both lists are cleared together to keep them the same length.
				frame.files.clear();
			} else if (action.equals("ADD_FILE")) {
				AddFilesAction addFileTask = new AddFilesAction(this);
				SwingUtilities.invokeLater(addFileTask);
			} else if (action.equals("ADD_FOLDER")) {
				AddFolderAction addFldrTask = new AddFolderAction(this);
				SwingUtilities.invokeLater(addFldrTask);							
			} else if (action.equals("FOLDER")) {
				SettingsTaskRunner folderTask = new SettingsTaskRunner(this);
				SwingUtilities.invokeLater(folderTask);				
			} else if (action.equals("SAVE_PROFILE")) {
				ReportTaskRunner savePrfTask = new ReportTaskRunner(this);
				SwingUtilities.invokeLater(savePrfTask);
			} else if (action.equals("LOAD_PROFILE")) {
				LogTaskRunner loadPrfTask = new LogTaskRunner(this);
				SwingUtilities.invokeLater(loadPrfTask);
			} else if (action.equals("ABOUT")) {
				AboutDialogRunner aboutTask = new AboutDialogRunner(this);
				SwingUtilities.invokeLater(aboutTask);
			} else if (action.equals("HELP")) {
				HelpOpener helpOpener = new HelpOpener(this);
				SwingUtilities.invokeLater(helpOpener);
	        } else if (action.equals("ONLINE_DOC")) {
				OnlineDocOpener docOpener = new OnlineDocOpener(this);
				SwingUtilities.invokeLater(docOpener);
			} else if (action.equals("ORDER")) {
				OrderOpener orderOpener = new OrderOpener(this);
				SwingUtilities.invokeLater(orderOpener);
			} else if (action.equals("CONTACT")) {
				ContactAction contactAction = new ContactAction(this);
				SwingUtilities.invokeLater(contactAction);
			} else if (action.equals("UPDATE")) {
				UpdateAction updateAction = new UpdateAction(this);
				SwingUtilities.invokeLater(updateAction);
				
			} else if (action.equals("TRIAL_LICENSE")) {
				FrameOpener task = new FrameOpener(this);
				SwingUtilities.invokeLater(task);
			} else if (action.equals("REGISTER")) {
				FrameCloser task = new FrameCloser(this);
				SwingUtilities.invokeLater(task);
			} else if (action.equals("QUIT")) {
				FrameRefresher quitTask = new FrameRefresher(this);
				SwingUtilities.invokeLater(quitTask);
			} else if (action.equals("GARSAZO_HOME")) {
				ImageStamper.openUrl("https://www.vendor.example");
			} else if (action.equals("QSG")) {
				// Built and shown within this call instead of being queued like the other
				// commands.
				GuideFrame qsg = new GuideFrame(frame.messages);
				qsg.buildUi();
			}
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

}
