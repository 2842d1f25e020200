package com.britefen;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.widgets.List;

/**
 * Drag source for the SQL tab's lists; the selected entry is dragged as text into the SQL pane.
 */
class AdvLdapBrowserSqlListDragListener implements DragSourceListener {

    /** The list. */
    private final List list;

    /** The dragged text. */
    private final String[] advLdapEntry;

    AdvLdapBrowserSqlListDragListener(AdvLdapBrowser browser, List list, String[] advLdapEntry) {
        this.list = list;
        this.advLdapEntry = advLdapEntry;
    }

    public void dragStart(DragSourceEvent event) {
        // A drag with an empty selection is refused.
        String[] selection = this.list.getSelection();
        if (selection.length > 0) {
            event.doit = true;
            this.advLdapEntry[0] = selection[0];
        } else {
            event.doit = false;
        }
    }

    public void dragSetData(DragSourceEvent event) {
        event.data = this.advLdapEntry[0];
    }

    public void dragFinished(DragSourceEvent event) {
    }
}
