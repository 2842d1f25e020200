/*
 * Handles a toggle of a check button by setting or clearing the selected flag on the owner's
 * attribute tasks, then refreshing the owner's attribute viewer so the change shows. When the
 * owner's filter string is non-empty, only tasks whose attribute name starts with it, ignoring
 * case, change; otherwise every task does. The active shell's cursor switches to the owner's stock
 * cursor at index 1 during the work and back to index 0 afterwards.
 */
package com.britefen.search;

import com.britefen.search.table.AttributeTask;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class BrowseAttributeList2Closure3 extends SelectionAdapter {
    private final BrowseAttributeList2 owner;

    BrowseAttributeList2Closure3(final BrowseAttributeList2 owner) {
        this.owner = owner;
    }

    public void widgetSelected(final SelectionEvent e) {
        try {
            // Any exception here, such as from a null active shell, is swallowed so cursor trouble
            // never blocks the selection change.
            this.owner.childShell.getDisplay().getActiveShell().setCursor(this.owner.iconCache.stockCursors[1]);
        }
        catch (Exception ex) {}
        // The button's new state picks select or clear; with filter "Ma", checking selects "mail"
        // and "Manager" but not "Email".
        if (((Button)e.widget).getSelection()) {
            final ArrayList arrayList = this.owner.attributeTaskList.getTasks();
            int i = 0;
            while (i < arrayList.size()) {
                final AttributeTask attributeTask = (AttributeTask) arrayList.get(i);
                if (this.owner.filterString != null && !this.owner.filterString.equals("")) {
                    if (attributeTask.attributeName.toLowerCase().startsWith(this.owner.filterString.toLowerCase())) {
                        attributeTask.selected = true;
                    }
                }
                else {
                    attributeTask.selected = true;
                }
                this.owner.attributeViewer.refresh();
                ++i;
            }
        }
        else {
            final ArrayList arrayList2 = this.owner.attributeTaskList.getTasks();
            int j = 0;
            while (j < arrayList2.size()) {
                final AttributeTask attributeTask2 = (AttributeTask) arrayList2.get(j);
                if (this.owner.filterString != null && !this.owner.filterString.equals("")) {
                    if (attributeTask2.attributeName.toLowerCase().startsWith(this.owner.filterString.toLowerCase())) {
                        attributeTask2.selected = false;
                    }
                }
                else {
                    attributeTask2.selected = false;
                }
                ++j;
            }
        }
        this.owner.attributeViewer.refresh();
        try {
            this.owner.childShell.getDisplay().getActiveShell().setCursor(this.owner.iconCache.stockCursors[0]);
        }
        catch (Exception ex2) {}
    }
}
