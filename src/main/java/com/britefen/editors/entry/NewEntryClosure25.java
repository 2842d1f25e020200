/*
 * Modify listener that, on every text change, refreshes the owner's preview text and then reruns
 * secondPageError on the owner.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntryClosure25 implements ModifyListener {
    private NewEntry owner;

    NewEntryClosure25(NewEntry owner) {
        this.owner = owner;
    }

    public void modifyText(ModifyEvent event) {
        owner.setPreviewText();
        owner.secondPageError();
    }
}
