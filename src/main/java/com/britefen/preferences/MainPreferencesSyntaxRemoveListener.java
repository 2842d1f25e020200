package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler that deletes the selected syntax editor entry, but only if it is a custom one.
 */
class MainPreferencesSyntaxRemoveListener extends SelectionAdapter {

    private final TableViewer viewer;


    MainPreferencesSyntaxRemoveListener(MainPreferences preferences, TableViewer viewer) {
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
        // When nothing is selected the handler returns without doing anything.
        if (description == null) {
            return;
        }
        // Built-in entries are left in place. Only entries marked custom can be removed.
        if (description.custom) {
            // The map key is the lowercased syntax, so removal must lowercase it the same way.
            ReadWriteFileSingleton.preferences.syntaxEditors.remove(description.syntax.toLowerCase());
            // The row is removed from the viewer as well, so the table and the map stay in step.
            viewer.remove(description);
        }

    }
}
