package com.britefen.monitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter for the attribute name column.
 */
class PreferenceMonitorAttributeNameSorter extends ColumnViewerSorter {
	
	/**
	 * Instantiates a new preference monitor$7.
	 *
	 * @param monitor the monitor
	 * @param tableViewer the table viewer
	 * @param tableViewerColumn the table viewer column
	 */
	PreferenceMonitorAttributeNameSorter(PreferenceMonitor monitor, ColumnViewer tableViewer, TableViewerColumn tableViewerColumn) {
		// The sorter attaches itself to the column when constructed; doCompare sets the order by
		// attribute name.
		super(tableViewer, tableViewerColumn);
		 
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.ColumnViewerSorter#doCompare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {

		AttributeDO p1 = (AttributeDO) e1;
		AttributeDO p2 = (AttributeDO) e2;

		String value1 = p1.attributeName;
		String value2 = p2.attributeName;
		// The comparison ignores case and throws if either name is null.
		return value1.compareToIgnoreCase(value2);

	}
}
