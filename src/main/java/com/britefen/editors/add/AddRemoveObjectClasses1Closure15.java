/*
 * Shows each AdvLdapAttribute's attribute type as the cell text of an attribute table column.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses1Closure15 extends ColumnLabelProvider {
    public String getText(Object element) {
        return ((AdvLdapAttribute) element).attributeType;
    }
}
