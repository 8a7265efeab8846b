package com.garsazo.photostamp.app;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * action that clicks a given button or toggle button
 * 
 *
 */
final class DelegatingAction extends AbstractAction {
    
    /**
     * reference to constructor argument
     */
    private JButton button;
    /**
     * reference to constructor argument
     */
    private JToggleButton toggleButton;
    /**
     * if true, the JButton is clicked, otherwise the JToggleButton. Each constructor sets one of
     * JButton and JToggleButton.
     */
    private boolean useButton = true;
    
    /**
     * constructor
     * 
     * @param the_JButton button to be clicked
     */
    public DelegatingAction(JButton the_JButton)
    {
        // useButton keeps its default of true, so a click goes to this button.
        this.button = the_JButton;
    }
    
    /**
     * constructor 
     * 
     * @param the_JToggleButton toggle button to be clicked
     */
    public DelegatingAction(JToggleButton the_JToggleButton)
    {
        this.toggleButton = the_JToggleButton;
        // Each constructor sets only one of the two buttons, so this flag decides which field is
        // safe to use.
        this.useButton = false;
    }
    
    /**
     * clicks the button or the toggle button given to the constructor
     * 
     * @param the_ActionEvent is action event
     */
    @Override
    public final void actionPerformed(ActionEvent the_ActionEvent) {
        
        // doClick fires the button's own listeners, as a real press would.
        if(this.useButton == true)
        {
            /**
             * delegates to normal button
             */
            this.button.doClick();
        }
        else
        {
            /**
             * delegates to toggle button
             */
            this.toggleButton.doClick();
        }
    }    


}
