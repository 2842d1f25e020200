package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 *
 * Class that implements a listener to handle when any text is entered in
 * the available classes filter text box.
 *
 */
class NewEntryClosure44 implements ModifyListener {
    private NewEntry editor;

    NewEntryClosure44(NewEntry editor) {
        this.editor = editor;
    }

    /**
     * Filters the available class list against the current filter text, using availableClassNames
     * as the full set of names.
     */
    public void modifyText(ModifyEvent arg0) {
        this.editor.filterList(this.editor.availableClassList, this.editor.availableClassNames, this.editor.availableFilterText.getText());
    }
}
