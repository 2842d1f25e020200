package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Class that implements a listener that returns the wizard to the first page.
 *
 */
class NewEntryClosure39 extends SelectionAdapter {
    private NewEntry editor;

    NewEntryClosure39(NewEntry editor) {
        this.editor = editor;
    }

    public void widgetSelected(SelectionEvent e) {
        // Sets lastNonDefaultFlag before going back to the first page.
        this.editor.lastNonDefaultFlag = true;
        this.editor.firstPage();
        // The parent is laid out again so that the newly shown page gets sized.
        this.editor.pageComposite.getParent().layout();
    }
}
