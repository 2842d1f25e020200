package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntry1RdnValueModifyListener implements ModifyListener {
    private NewEntry1 owner;

    NewEntry1RdnValueModifyListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void modifyText(final ModifyEvent e) {
        // Every text change refreshes the preview before the second-page error is checked again.
        this.owner.setPreviewText();
        this.owner.secondPageError();
    }
}
