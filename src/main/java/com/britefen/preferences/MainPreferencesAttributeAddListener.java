package com.britefen.preferences;

import com.britefen.editors.attributes.NewAttributeEditor;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens an attribute editor over the dialog's shell so the user can add an entry to the attribute
 * table.
 */
class MainPreferencesAttributeAddListener extends SelectionAdapter {
	private MainPreferences preferences;
	private final TableViewer attributeViewer;

	MainPreferencesAttributeAddListener(MainPreferences preferences, TableViewer attributeViewer) {
		this.preferences = preferences;
		this.attributeViewer = attributeViewer;
	}

	public void widgetSelected(SelectionEvent e) {

		// The editor is created and then dropped. It is parented to childShell, so the dialog
		// shell must still be open when this runs.
		new NewAttributeEditor(this.preferences.childShell, this.attributeViewer, "attribute", this.preferences.currentAdvLdapBrowser1);

	}
}
