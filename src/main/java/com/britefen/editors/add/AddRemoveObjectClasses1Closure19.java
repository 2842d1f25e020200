/*
 * Shows "Y" for required attributes and "N" for optional ones in the required column of an
 * attribute table.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses1Closure19 extends ColumnLabelProvider {
    public String getText(Object element) {
        if (((AdvLdapAttribute) element).required) {
            return "Y";
        }
        return "N";
    }
}
