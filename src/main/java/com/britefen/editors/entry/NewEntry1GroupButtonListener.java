package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1GroupButtonListener extends SelectionAdapter {

	private NewEntry1 editor;

	NewEntry1GroupButtonListener(NewEntry1 editor) {
		this.editor = editor;
	}
	
	public void widgetSelected(SelectionEvent e) {
		// Runs access$500 with true before the check, so the check sees its result.
		NewEntry1.access$500(editor, true);
		editor.getFirstPageError();
	}
}
