package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows the row's valueEditors field.
 */
class AttributesMainPreferencesClosure24 extends ColumnLabelProvider {
	AttributesMainPreferencesClosure24(AttributesMainPreferences preferences) {
	}

	@Override
	public String getText(Object element) {
		EditorDescription r = (EditorDescription) element;
		return r.valueEditors;
	}
}
