package com.britefen.preferences;

import com.britefen.tableeditor.EditorDescription;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows the row's valueEditors field.
 */
class AttributesMainPreferencesClosure31 extends ColumnLabelProvider {
	AttributesMainPreferencesClosure31(AttributesMainPreferences preferences) {
	}

	@Override
	public String getText(Object element) {
		EditorDescription r = (EditorDescription) element;
		return r.valueEditors;
	}
}
