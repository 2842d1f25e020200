package com.britefen.preferences;

import com.britefen.editors.attributes.AttributeEditor;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Edit action for the editor table: opens an AttributeEditor on the first selected row, with
 * "attribute" as the mode string.
 */
class MainPreferencesAttributeEditListener extends SelectionAdapter {

    private MainPreferences preferences;

    MainPreferencesAttributeEditListener(final MainPreferences preferences, final TableViewer viewer) {
        this.preferences = preferences;
        this.viewer = viewer;
    }

    public void widgetSelected(final SelectionEvent e) {

        final IStructuredSelection sel = (IStructuredSelection) viewer.getSelection();
        // Nothing happens when the selection is null or empty, because getFirstElement then
        // returns null.
        if (sel != null) {

            final EditorDescription de = (EditorDescription) sel.getFirstElement();
            if (de != null) {

                // The editor is only constructed here; the reference is never used afterwards, so
                // the constructor is what shows it.
                final AttributeEditor attributeEditor =
                    new AttributeEditor(preferences.childShell, viewer, de, "attribute",
                        preferences.currentAdvLdapBrowser1);

            }
        }

    }

    private final TableViewer viewer;
}
