package com.britefen.monitor;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Read-only editing support for the value column.
 */
class PreferenceMonitorValueEditingSupport extends AbstractEditingSupportMain {
	
	/**
	 * Instantiates a new preference monitor$11.
	 *
	 * @param monitor the monitor
	 * @param tableViewer the table viewer
	 */
	PreferenceMonitorValueEditingSupport(PreferenceMonitor monitor, TableViewer tableViewer) {
		// The column is read-only: getValue returns the value, and doSetValue ignores any edit.
		super(tableViewer);
		 
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.AbstractEditingSupportMain#getValue(java.lang.Object)
	 */
	@Override
	protected Object getValue(Object element) {

		// Returns the displayed value so the cell editor shows the same text as the label
		// provider.
		return ((AttributeDO) element).modificationType;
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.AbstractEditingSupportMain#doSetValue(java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void doSetValue(Object element, Object value) {
		// monitor values are not editable
	}
}
