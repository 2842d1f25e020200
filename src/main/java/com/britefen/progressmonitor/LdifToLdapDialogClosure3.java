/*
 * Viewer filter for the result table that keeps only rows whose status is exactly "Working", the
 * status given to rows that succeeded.
 */
package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class LdifToLdapDialogClosure3 extends ViewerFilter {
    LdifToLdapDialogClosure3(LdifToLdapDialog dialog) {}

    public boolean select(
        final Viewer viewer,
        final Object parentElement,
        final Object element)
    {
        // The match is case-sensitive, and a row with a null status makes equals throw
        // NullPointerException.
        if (((AttributeDO) element).status.equals("Working")) {
            return true;
        } else {
            return false;
        }
    }
}
