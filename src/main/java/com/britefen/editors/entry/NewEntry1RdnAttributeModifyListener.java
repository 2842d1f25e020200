package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntry1RdnAttributeModifyListener implements ModifyListener {
    private NewEntry1 owner;

    NewEntry1RdnAttributeModifyListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void modifyText(final ModifyEvent e) {
        // Refreshes only the preview, with no error check.
        this.owner.setPreviewText();
    }
}
