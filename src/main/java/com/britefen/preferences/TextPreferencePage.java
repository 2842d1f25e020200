package com.britefen.preferences;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.FontFieldEditor;

/**
 * Preference page with a single font field editor on it.
 */
public class TextPreferencePage extends FieldEditorPreferencePage {
	private FontFieldEditor fontEditor;

	public TextPreferencePage() {
		// GRID lays field editors out in a grid, one row per editor.
		super(GRID);
	}

	/**
	 * Create the field editors
	 */
	protected void createFieldEditors() {
		// The key "font" is the same key PreferenceDialogExtend reads when saving.
		fontEditor = new FontFieldEditor("font", "Font:", "Font", getFieldEditorParent());
		addField(fontEditor);
	}
}
