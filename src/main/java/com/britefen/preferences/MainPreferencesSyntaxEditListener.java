package com.britefen.preferences;

import com.britefen.editors.attributes.AttributeEditor;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that opens the editor for the syntax editor entry selected in the table.
 */
class MainPreferencesSyntaxEditListener extends SelectionAdapter {
    private MainPreferences preferences;

    private final TableViewer viewer;


    MainPreferencesSyntaxEditListener(MainPreferences preferences, TableViewer viewer) {
        this.preferences = preferences;
        this.viewer = viewer;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        // getSelection is cast to IStructuredSelection, which assumes the viewer is a structured
        // viewer.
        IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
        if (selection == null) {
            return;
        }
        EditorDescription description = (EditorDescription) selection.getFirstElement();
        // getFirstElement is null when nothing is selected, and the handler then does nothing.
        if (description == null) {
            return;
        }
        // The editor receives the viewer so it can refresh the edited row.
        AttributeEditor editor = new AttributeEditor(preferences.childShell, viewer, description, "syntax", preferences.currentAdvLdapBrowser1);
    }
}
