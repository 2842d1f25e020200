package com.britefen.sql.ui;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.HistoryDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts history rows by connection name, ignoring case; the dialog argument is accepted but never
 * stored or used.
 */
class SqlHistoryDialogConnectionNameSorter extends ColumnViewerSorter {

    SqlHistoryDialogConnectionNameSorter(SqlHistoryDialog dialog, ColumnViewer viewer,
        TableViewerColumn column) {
        super(viewer, column);
    }

    @Override
    protected int doCompare(Viewer viewer, Object o, Object o1) {
        // Casts assume every row element is a HistoryDO; a null connectionName on the left row
        // throws NullPointerException.
        HistoryDO hdo = (HistoryDO) o;
        HistoryDO hdo1 = (HistoryDO) o1;
        return hdo.connectionName.compareToIgnoreCase(hdo1.connectionName);
    }
}
