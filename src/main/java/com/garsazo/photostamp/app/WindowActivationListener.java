package com.garsazo.photostamp.app;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Window listener class for the main app frame. Records the time the window
 * is activated in a static variable.
 *
 */
final class WindowActivationListener implements WindowListener {
    
    /**
     * Ignores the frame argument. Only activation is handled.
     */
    WindowActivationListener(MainFrame f) {}
    public final void windowOpened(final WindowEvent event) {}
    public final void windowClosing(final WindowEvent event) {}
    public final void windowClosed(final WindowEvent event) {}
    public final void windowIconified(final WindowEvent event) {}
    public final void windowDeiconified(final WindowEvent event) {}
    /**
     * Resets the shared start time each time the window gains focus.
     */
    public final void windowActivated(final WindowEvent event) {
        MainFrame.startTime = System.currentTimeMillis();
    }
    public final void windowDeactivated(final WindowEvent event) {}
}
