package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Closes the editor when selected, with no confirmation or save step.
 */
class NewEntry1AttributePageSecondCancelListener extends SelectionAdapter {
    final private NewEntry1 editor;

    NewEntry1AttributePageSecondCancelListener(final NewEntry1 editor) {
        this.editor = editor;
    }

    @Override
    public void widgetSelected(final SelectionEvent arg0) {
        this.editor.close();
    }

}
