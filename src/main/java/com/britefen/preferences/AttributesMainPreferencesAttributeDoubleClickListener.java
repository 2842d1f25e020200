package com.britefen.preferences;

import com.britefen.editors.attributes.AttributeEditor;
import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

/**
 * On a double-click, opens an AttributeEditor in "attribute" mode for the first selected row.
 */
class AttributesMainPreferencesAttributeDoubleClickListener implements IDoubleClickListener {
	private AttributesMainPreferences preferences;
	private final TableViewer viewer;

	AttributesMainPreferencesAttributeDoubleClickListener(AttributesMainPreferences preferences, final TableViewer viewer) {
		this.preferences = preferences;
		this.viewer = viewer;
	}
	@Override
	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		// Only the first element is used when several rows are selected.
		EditorDescription r = (EditorDescription) selection.getFirstElement();
		new AttributeEditor(preferences.childShell, viewer, r, "attribute", preferences.currentAdvLdapBrowser1);
	}
}
