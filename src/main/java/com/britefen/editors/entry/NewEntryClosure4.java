package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Class that implements a listener that rebuilds the following page and
 * rechecks the first page for errors when the widget is selected.
 *
 */
class NewEntryClosure4 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure4(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent arg0) {
        // The true argument is passed to NewEntry.access$500 before the first page is rechecked.
        NewEntry.access$500(this.editor, true);
        this.editor.getFirstPageError();
    }
}
