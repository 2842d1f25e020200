/*
 * Shows each attribute's type as the column text, read straight from the attribute with no lookup.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddNewAttributeDialogClosure26 extends ColumnLabelProvider {
	AddNewAttributeDialogClosure26(AddNewAttributeDialog dialog) {}

	@Override
	public String getText(Object element) {
		return ((AdvLdapAttribute) element).attributeType;
	}
}
