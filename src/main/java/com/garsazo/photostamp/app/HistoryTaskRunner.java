package com.garsazo.photostamp.app;

/**
 * shows the display settings dialog
 * 
 *
 */
final class HistoryTaskRunner implements Runnable {
    
    /**
     * reference to the ActionDispatcher objec which has reference to MainFrame
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher object that has reference to MainFrame
     */
    HistoryTaskRunner(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * display the display settings dialog
     */
    public final void run() {
        // A new dialog is built on every run, so no state carries over from an earlier showing.
        DisplaySettingsDialog dialog = new DisplaySettingsDialog(this.holder.frame, this.holder.frame.messages);
        
        dialog.showDialog();
    }
    
}
