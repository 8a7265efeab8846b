package com.garsazo.photostamp.app;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter {
    
    private WordingListPanel frame;
    DoubleClickListener(WordingListPanel frame) { this.frame = frame; }
    
    @Override
    public final void mouseClicked(final MouseEvent e) {
        // Only an exact double click acts; single and triple clicks fall through.
        if (e.getClickCount() == 2) {
            // No selection or an empty first entry means there is nothing to open, so the click is
            // ignored.
            if (frame.parentDialog.selectedWordings != null && frame.parentDialog.selectedWordings[0].toString().length() > 0) {
                // In load mode the click loads the entry; otherwise it opens the entry for editing.
                if (frame.parentDialog.loadMode) frame.parentDialog.loadButton.doClick();
                else frame.editButton.doClick();
            }
        }
    }
}
