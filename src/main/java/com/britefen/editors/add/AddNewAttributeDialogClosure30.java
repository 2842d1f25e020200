/*
 * Shows whether each attribute is required as a single letter, Y for required and N otherwise.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddNewAttributeDialogClosure30 extends ColumnLabelProvider {
	AddNewAttributeDialogClosure30(AddNewAttributeDialog dialog) {}

	@Override
	public String getText(Object element) {
		return ((AdvLdapAttribute) element).required ? "Y" : "N";
	}
}
