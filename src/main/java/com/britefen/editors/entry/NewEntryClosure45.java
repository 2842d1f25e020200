package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 *
 * Class that implements a listener to handle when any text is entered in
 * the selected classes filter text box.
 *
 */
class NewEntryClosure45 implements ModifyListener {
    private NewEntry editor;

    NewEntryClosure45(NewEntry editor) {
        this.editor = editor;
    }

    /**
     * Filters the selected class list against the current filter text, using selectedClassNames as
     * the full set of names.
     */
    public void modifyText(ModifyEvent arg0) {
        this.editor.filterList(this.editor.selectedClassList, this.editor.selectedClassNames, this.editor.selectedFilterText.getText());
    }
}
