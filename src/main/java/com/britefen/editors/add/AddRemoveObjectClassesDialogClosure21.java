/*
 * Label provider that shows the attribute's int size as decimal text, for example "12".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClassesDialogClosure21 extends ColumnLabelProvider {
	public String getText(Object element) {
		return new Integer(((AdvLdapAttribute) element).size).toString();
	}
}
