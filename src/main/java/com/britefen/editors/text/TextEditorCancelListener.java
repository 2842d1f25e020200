package com.britefen.editors.text;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TextEditorCancelListener extends SelectionAdapter {
	private TextEditor editor;
	TextEditorCancelListener(TextEditor editor) {
		this.editor = editor;
	}
	/**
	 * Cancel closes the dialog without touching the attribute or the modification list.
	 */
	public void widgetSelected(final SelectionEvent e) {
		editor.childShell.close();
	}
}
