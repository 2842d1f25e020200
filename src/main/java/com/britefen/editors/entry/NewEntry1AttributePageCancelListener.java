package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selecting this control does nothing, and the editor is not kept.
 */
class NewEntry1AttributePageCancelListener extends SelectionAdapter {

    NewEntry1AttributePageCancelListener(NewEntry1 editor) {
    }

    public void widgetSelected(SelectionEvent e2) {
    }
}
