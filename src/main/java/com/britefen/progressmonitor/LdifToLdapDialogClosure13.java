/*
 * Orders result-table rows by modification type for one sortable column, with the
 * ColumnViewerSorter base bound to the viewer and column passed to the constructor.
 */
package com.britefen.progressmonitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

class LdifToLdapDialogClosure13 extends ColumnViewerSorter {
    LdifToLdapDialogClosure13(LdifToLdapDialog dialog, ColumnViewer viewer, TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(final Viewer viewer, final Object e1, final Object e2) {
        final AttributeDO t1 = (AttributeDO)e1;
        final AttributeDO t2 = (AttributeDO)e2;
        // Case is ignored, so "add" and "ADD" compare as equal (0); both types must be non-null,
        // or compareToIgnoreCase throws NullPointerException.
        return t1.modificationType.compareToIgnoreCase(t2.modificationType);
    }
}
