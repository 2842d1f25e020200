package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Class that implements a listener that rebuilds the following page and
 * rechecks the first page for errors when the widget is selected.
 *
 */
class NewEntryClosure7 extends SelectionAdapter {
    private NewEntry editor;

    /**
     * Keeps the editor so its following page can be rebuilt and its first page rechecked on
     * selection.
     */
    NewEntryClosure7(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent event) {
        // The following page is rebuilt with true before the first page is rechecked.
        NewEntry.access$500(this.editor, true);
        this.editor.getFirstPageError();
    }
}
