package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Class that implements a listener that rechecks the first page for errors
 * whenever the text changes.
 *
 */
class NewEntryClosure5 implements ModifyListener {
    private NewEntry editor;

    /**
     * Rechecks the first page for errors on every text change, so any error state follows each
     * keystroke.
     */
    NewEntryClosure5(NewEntry editor) {
        this.editor = editor;
    }

    public void modifyText(ModifyEvent e) {
        this.editor.getFirstPageError();
    }
}
