package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * 
 * Class that implements a listener that closes the dialog when selected.
 */
class NewEntryClosure36 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure36(NewEntry editor) {
        this.editor = editor;
    }

    /**
     * Closes the editor dialog when selected, with no confirmation and no save step.
     */
    public void widgetSelected(SelectionEvent event) {
        this.editor.close();
    }
}
