/*
 * Label provider that shows each attribute's attributeType as the cell text.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClassesDialogClosure19 extends ColumnLabelProvider {
	public String getText(Object element) {
		final AdvLdapAttribute attribute = (AdvLdapAttribute) element;
		return attribute.attributeType;							
	}
}
