package com.britefen.progressmonitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by error message, ignoring case.
 */
class SQLToLdapDialogMessagesSorter extends ColumnViewerSorter {
	SQLToLdapDialogMessagesSorter(SQLToLdapDialog dialog, ColumnViewer viewer,
			TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AttributeDO u1 = (AttributeDO) e1;
		AttributeDO u2 = (AttributeDO) e2;
		// Rows that never failed may have no message, and a null message sorts as an empty
		// one.
		return (u1.errorMessage == null ? "" : u1.errorMessage)
				.compareToIgnoreCase(u2.errorMessage == null ? "" : u2.errorMessage);
	}
}
