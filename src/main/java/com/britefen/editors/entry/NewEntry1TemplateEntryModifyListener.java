package com.britefen.editors.entry;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NewEntry1TemplateEntryModifyListener implements ModifyListener {

	private NewEntry1 editor;

	NewEntry1TemplateEntryModifyListener(NewEntry1 editor) {
		this.editor = editor;
	}

	/**
	 * Every text change triggers a fresh first page check.
	 */
	public void modifyText(ModifyEvent e) {
		editor.getFirstPageError();
	}

}
