/*
 * Handles a selection event by building a NewAttributeEditor for "syntax", using the viewer given
 * at construction and fields of the shared MainPreferences.
 */
package com.britefen.preferences;

import com.britefen.editors.attributes.NewAttributeEditor;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class MainPreferencesSyntaxAddListener extends SelectionAdapter {
    private MainPreferences preferences;

    private final TableViewer viewer;


    MainPreferencesSyntaxAddListener(MainPreferences preferences, TableViewer viewer) {
        this.preferences = preferences;
        this.viewer = viewer;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // Both preference fields are read when the event fires, so later changes to them are
        // picked up.
        NewAttributeEditor dialog = new NewAttributeEditor(preferences.childShell, viewer, "syntax", preferences.currentAdvLdapBrowser1);
    }
}
