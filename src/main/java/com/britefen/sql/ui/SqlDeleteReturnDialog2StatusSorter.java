package com.britefen.sql.ui;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

// sorter - status
class SqlDeleteReturnDialog2StatusSorter extends ColumnViewerSorter {

	SqlDeleteReturnDialog2StatusSorter(SqlDeleteReturnDialog2 sqlDeleteReturnDialog2, ColumnViewer viewer,
			TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {
		// Rows are assumed to be AttributeDO; other elements fail the cast.
		AttributeDO ao1 = (AttributeDO)e1;
		AttributeDO ao2 = (AttributeDO)e2;
		// A null status on either row throws here, though the label provider tolerates null;
		// matching ignores case.
		return ao1.status.compareToIgnoreCase(ao2.status);
	}
}
