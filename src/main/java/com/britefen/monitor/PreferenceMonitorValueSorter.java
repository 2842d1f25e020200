package com.britefen.monitor;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorter for the value column.
 */
class PreferenceMonitorValueSorter extends ColumnViewerSorter {
	
	/**
	 * Instantiates a new preference monitor$10.
	 *
	 * @param monitor the monitor
	 * @param tableViewer the table viewer
	 * @param tableViewerColumn the table viewer column
	 */
	PreferenceMonitorValueSorter(PreferenceMonitor monitor, ColumnViewer tableViewer, TableViewerColumn tableViewerColumn) {
		super(tableViewer, tableViewerColumn);
		 
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.ColumnViewerSorter#doCompare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected int doCompare(Viewer viewer, Object e1, Object e2) {

		AttributeDO p1 = (AttributeDO) e1;
		AttributeDO p2 = (AttributeDO) e2;

		// The second column holds the monitor value in modificationType; it is compared without
		// regard to case, so numbers sort as text ("10" comes before "9").
		String value1 = p1.modificationType;
		String value2 =  p2.modificationType;
		return value1.compareToIgnoreCase(value2);

	}
}
