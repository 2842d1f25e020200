/*
 * Label provider for a result-table column that shows each row's modification type, casting the
 * element to AttributeDO without a type check.
 */
package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class LdifToLdapDialogClosure12 extends ColumnLabelProvider {
    LdifToLdapDialogClosure12(LdifToLdapDialog dialog) {}

    public String getText(final Object element) {
        // The field is returned as is, so a null type reaches the viewer as null text.
        return ((AttributeDO)element).modificationType;
    }
}
