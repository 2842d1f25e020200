package com.britefen.editors.text;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TextEditor$1 extends SelectionAdapter {
	private TextEditor editor;
	TextEditor$1(TextEditor editor) {
		this.editor = editor;
	}
	/**
	 * Cancel closes the dialog without touching the attribute or the modification list.
	 */
	public void widgetSelected(final SelectionEvent e) {
		editor.childShell.close();
	}
}
