/*
 * Label provider that shows "Y" for required attributes and "N" for optional ones.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClassesDialogClosure23 extends ColumnLabelProvider {
	public String getText(Object element) {        
		if (((AdvLdapAttribute) element).required) {
			return "Y";
		}
		else {		
			return "N";
		}		
	}
}
