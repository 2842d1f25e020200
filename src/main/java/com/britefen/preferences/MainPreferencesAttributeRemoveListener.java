package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Remove action: deletes only rows flagged as custom, both from the stored preferences and from
 * the table.
 */
class MainPreferencesAttributeRemoveListener extends SelectionAdapter {

    MainPreferencesAttributeRemoveListener(final MainPreferences preferences, final TableViewer viewer) {
        this.viewer = viewer;
    }

    public void widgetSelected(final SelectionEvent e) {

        final IStructuredSelection sel = (IStructuredSelection) viewer.getSelection();
        if (sel != null) {

            final EditorDescription de = (EditorDescription) sel.getFirstElement();
            if (de != null) {
                // Rows that are not custom are silently kept, so the built-in entries cannot be
                // removed.
                if (de.custom) {

                    // The key is the lower-cased syntax, so it must match how entries are stored
                    // in attributeEditors.
                    ReadWriteFileSingleton.preferences.attributeEditors
                        .remove(de.syntax.toLowerCase());
                    viewer.remove(de);
                }
            }
        }

    }

    private final TableViewer viewer;
}
