/*
 * Shows each AdvLdapAttribute's integer size as decimal text in an attribute table column; for
 * example, 42 becomes "42".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses1Closure17 extends ColumnLabelProvider {
    public String getText(Object element) {
        Integer i = new Integer(((AdvLdapAttribute) element).size);
        return i.toString();
    }
}
