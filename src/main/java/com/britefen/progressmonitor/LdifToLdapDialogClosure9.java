/*
 * Orders result-table rows by status for the sortable status column, with the ColumnViewerSorter
 * base bound to the viewer and column passed to the constructor.
 */
package com.britefen.progressmonitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the status column, ignoring case; rows without a status sort first.
 */
class LdifToLdapDialogClosure9 extends ColumnViewerSorter {
    LdifToLdapDialogClosure9(LdifToLdapDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AttributeDO t1 = (AttributeDO)e1;
        final AttributeDO t2 = (AttributeDO)e2;
        // If both statuses are null the result is 0, only t1 null gives -1, and only t2 null gives
        // 1; for example, a null row sorts ahead of "Error".
        if (t1.status == null || t2.status == null) return t1.status == null ? (t2.status == null ? 0 : -1) : 1;
        // Case is ignored here, so "Error" sorts before "Working" (E comes before W).
        return t1.status.compareToIgnoreCase(t2.status);
    }
}
