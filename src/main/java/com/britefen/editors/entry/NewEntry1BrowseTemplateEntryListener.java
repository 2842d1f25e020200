package com.britefen.editors.entry;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1BrowseTemplateEntryListener extends SelectionAdapter {

	private NewEntry1 editor;

	NewEntry1BrowseTemplateEntryListener(NewEntry1 editor) {
		this.editor = editor;
	}

	public void widgetSelected(SelectionEvent e) {
		// The dialog gets the template combo, the child shell and the current browser, and works
		// on those.
		BrowseSearchBase dialog = new BrowseSearchBase(editor.templateEntryCombo, editor.childShell, editor.currentAdvLdapBrowser);
		dialog.open();
	}
}
