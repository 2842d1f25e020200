/*
 * Modify listener that only refreshes the owner's preview text on each change, without running
 * secondPageError.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntryClosure28 implements ModifyListener {
    private NewEntry owner;

    NewEntryClosure28(NewEntry owner) {
        this.owner = owner;
    }

    @Override
    public void modifyText(ModifyEvent event) {
        owner.setPreviewText();
    }
}
