package com.garsazo.photostamp.app;

/**
 * shows the save profile dialog
 * 
 *
 */
final class ReportTaskRunner implements Runnable {
    
    /**
     * reference to ActionDispatcher that owns this task runner, for access to MainFrame
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher is ActionDispatcher which is owner 
     * of this task runner
     */
    ReportTaskRunner(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * show save profile dialog
     */
    public final void run() {
        
        
        SaveProfileDialog dialog = new SaveProfileDialog(this.holder.frame, this.holder.frame.messages, this.holder.frame.stampSettings);
        
        // A new dialog is built every run with the frame's current stampSettings.
        dialog.buildLayout();

    }
}
