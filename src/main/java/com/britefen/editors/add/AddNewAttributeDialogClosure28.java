/*
 * Shows each attribute's size as decimal text, e.g. a size of 42 appears as "42".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddNewAttributeDialogClosure28 extends ColumnLabelProvider {
	AddNewAttributeDialogClosure28(AddNewAttributeDialog dialog) {}

	@Override
	public String getText(Object element) {
		return new Integer(((AdvLdapAttribute) element).size).toString();
	}
}
