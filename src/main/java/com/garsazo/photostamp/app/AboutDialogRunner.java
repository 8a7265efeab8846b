package com.garsazo.photostamp.app;

/**
 * launches the about dialog
 * 
 *
 */
final class AboutDialogRunner implements Runnable {
    
    /**
     * reference to constructor argument of type ActionDispatcher
     */
    private ActionDispatcher holder;
    
    /**
     * constructor
     * 
     * @param the_ActionDispatcher object which has referene to MainFrame, for calling MainFrame
     */
    AboutDialogRunner(ActionDispatcher the_ActionDispatcher)
    {
        this.holder = the_ActionDispatcher;
    }
    
    /**
     * Lanunch about dialog
     */
    public final void run() {
        
        AboutDialog dialog = new AboutDialog(this.holder.frame, this.holder.frame.messages);
        // A new dialog is built for each request.
        dialog.setVisible(true); 
        
    }

}
