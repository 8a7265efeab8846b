package com.garsazo.photostamp.app;

/**
 * shows the profile list frame
 * 
 *
 */
final class LogTaskRunner implements Runnable {
    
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
    LogTaskRunner(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * show profile list frame 
     */
    public final void run() {
        
        
        ProfileListFrame profileList = new ProfileListFrame(this.holder.frame, this.holder.frame.messages);

        // A new frame is built every run, so several can be open at once.
        profileList.buildLayout();

    }
}
