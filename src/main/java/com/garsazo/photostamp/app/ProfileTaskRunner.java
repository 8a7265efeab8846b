package com.garsazo.photostamp.app;

/**
 * shows the wording dialog
 * 
 *
 */
final class ProfileTaskRunner implements Runnable {
    
    /**
     * reference to constructor argument of type ActionDispatcher
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher object which has referene to MainFrame, for calling MainFrame
     */
    ProfileTaskRunner(ActionDispatcher the_ActionDispatcher)
    {
        // Only the dispatcher is kept; the frame is reached through it each time the task runs.
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * create and dispaly wording dialog
     */
    public final void run() {
        // The frame field and its messages are read when the task runs rather than when the runner
        // is built.
        WordingDialog wording = new WordingDialog(this.holder.frame, this.holder.frame.messages);
        wording.buildAndShow();
    }
}
