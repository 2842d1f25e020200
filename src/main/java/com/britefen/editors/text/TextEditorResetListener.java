package com.britefen.editors.text;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TextEditorResetListener extends SelectionAdapter {
	private TextEditor editor;
	TextEditorResetListener(TextEditor editor) {
		this.editor = editor;
	}
	public void widgetSelected(final SelectionEvent e) {
		// A null or empty original value clears the field rather than restoring it.
		if (editor.beforeValue != null && !editor.beforeValue.equals("")) {					
			editor.text.setText(editor.beforeValue);
			
		} else {
			editor.text.setText("");
		}
	}       
}
