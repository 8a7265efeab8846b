package com.garsazo.photostamp.app;

/**
 * shows the folder settings dialog
 * 
 *
 */
final class SettingsTaskRunner implements Runnable {
    
    /**
     * reference to the ActionDispatcher objec which has reference to MainFrame
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher object that has reference to MainFrame
     */
    SettingsTaskRunner(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * create and dispaly folder Settings dialog
     */
    public final void run() {
        FolderSettingsDialog folderSettingDialog = new FolderSettingsDialog(this.holder.frame, this.holder.frame.messages);
    
        // A new dialog is built on every run, and it shows itself through buildUi.
        folderSettingDialog.buildUi();

    }
}
