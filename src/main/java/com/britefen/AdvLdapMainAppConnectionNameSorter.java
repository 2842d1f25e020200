package com.britefen;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts the connections list by connection name, ignoring case; a click on the column header turns the order.
 */
class AdvLdapMainAppConnectionNameSorter extends ColumnViewerSorter {
	AdvLdapMainAppConnectionNameSorter(TableViewer viewer, TableViewerColumn column) {
		super(viewer, column);
	}

	protected int doCompare(Viewer viewer, Object first, Object second) {
		return ((ConnectionDO) first).connectionName.compareToIgnoreCase(((ConnectionDO) second).connectionName);
	}
}
