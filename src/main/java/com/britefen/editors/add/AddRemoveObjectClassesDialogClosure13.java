/*
 * Double-click listener for a viewer whose elements are AdvLdapAttribute objects. It takes the
 * first selected element and picks its value, or its attributeType when the value is null.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

class AddRemoveObjectClassesDialogClosure13 implements IDoubleClickListener {
	public void doubleClick(DoubleClickEvent event) {			
		IStructuredSelection ss = (IStructuredSelection) event.getSelection();
		AdvLdapAttribute attribute = (AdvLdapAttribute) ss.getFirstElement();
		String attrValue = attribute.value;
		if (attrValue == null) attrValue = attribute.attributeType;
	}		
}
