package com.britefen.progressmonitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by status, ignoring case.
 */
class SQLToLdapDialogStatusSorter extends ColumnViewerSorter {
	SQLToLdapDialogStatusSorter(SQLToLdapDialog dialog, ColumnViewer viewer,
			TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AttributeDO u1 = (AttributeDO) e1;
		AttributeDO u2 = (AttributeDO) e2;
		// Rows with a null status sort before rows that have one.
		if (u1.status == null || u2.status == null) {
			return u1.status == null ? (u2.status == null ? 0 : -1) : 1;
		}
		return u1.status.compareToIgnoreCase(u2.status);
	}
}
