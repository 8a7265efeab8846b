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
            // A null owner array or an empty first owner entry means there is nothing to open, so
            // the click is ignored.
            if (frame.parentDialog.owner != null && frame.parentDialog.owner[0].toString().length() > 0) {
                // In wording-list mode the click selects the entry; otherwise it opens the entry
                // for editing.
                if (frame.parentDialog.wordingList) frame.parentDialog.selectedIndex.doClick();
                else frame.editButton.doClick();
            }
        }
    }
}
