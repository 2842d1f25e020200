/*
 * Shows each attribute's value as the column text; a null value is returned unchanged.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddNewAttributeDialogClosure23 extends ColumnLabelProvider {
	AddNewAttributeDialogClosure23(AddNewAttributeDialog dialog) {}

	@Override
	public String getText(Object element) {
		return ((AdvLdapAttribute) element).value;
	}
}
