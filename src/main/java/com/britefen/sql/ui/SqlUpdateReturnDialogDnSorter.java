package com.britefen.sql.ui;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

// sorter - attributes
class SqlUpdateReturnDialogDnSorter extends ColumnViewerSorter {

	SqlUpdateReturnDialogDnSorter(SqlUpdateReturnDialog sqlUpdateReturnDialog, ColumnViewer viewer,
			TableViewerColumn column) {
		super(viewer, column);
	}

	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {		
		AttributeDO ao1 = (AttributeDO)e1;
		AttributeDO ao2 = (AttributeDO)e2;
		// Case is ignored, so "cn" and "CN" compare equal and their order is kept as given. A null
		// attributeName on either row throws.
		return ao1.attributeName.compareToIgnoreCase(ao2.attributeName);
	}
}
