package com.britefen.preferences;

import com.britefen.editors.attributes.AttributeEditor;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * Double-click opens an AttributeEditor in "attribute" mode. An empty selection passes a null
 * description on to the editor.
 */
class MainPreferencesAttributeDoubleClickListener implements IDoubleClickListener {

    private MainPreferences preferences;

    MainPreferencesAttributeDoubleClickListener(final MainPreferences preferences, final TableViewer viewer) {
        this.preferences = preferences;
        this.viewer = viewer;
    }

    public void doubleClick(final DoubleClickEvent e) {

        final IStructuredSelection sel = (IStructuredSelection) e.getSelection();

        final EditorDescription de = (EditorDescription) sel.getFirstElement();

        final AttributeEditor attributeEditor =
            new AttributeEditor(preferences.childShell, viewer, de, "attribute",
                preferences.currentAdvLdapBrowser1);

    }

    private final TableViewer viewer;
}
