package com.britefen.progressmonitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by modification type, ignoring case; a null value on either row throws.
 */
class SQLToLdapDialogActionSorter extends ColumnViewerSorter {
	SQLToLdapDialogActionSorter(SQLToLdapDialog dialog, ColumnViewer viewer,
			TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		AttributeDO u1 = (AttributeDO) e1;
		AttributeDO u2 = (AttributeDO) e2;
		return u1.modificationType.compareToIgnoreCase(u2.modificationType);
	}
}
