/*
 * Handles double-clicks in the attribute viewer by casting the first selected element to an
 * attribute. The selection must therefore hold attribute objects, or the cast throws
 * ClassCastException.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

class AddNewAttributeDialogClosure20 implements IDoubleClickListener {
	AddNewAttributeDialogClosure20(AddNewAttributeDialog dialog) {}

	public void doubleClick(DoubleClickEvent event) {
		IStructuredSelection selection = (IStructuredSelection) event.getSelection();
		AdvLdapAttribute attribute = (AdvLdapAttribute) selection.getFirstElement();

		if (attribute.value == null) {
			String attributeType = attribute.attributeType;
		}
	}
}
