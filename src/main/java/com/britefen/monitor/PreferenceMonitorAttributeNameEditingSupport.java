package com.britefen.monitor;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Read-only editing support for the attribute name column.
 */
class PreferenceMonitorAttributeNameEditingSupport extends AbstractEditingSupportMain {
	
	/**
	 * Instantiates a new preference monitor$8.
	 *
	 * @param monitor the monitor
	 * @param tableViewer the table viewer
	 */
	PreferenceMonitorAttributeNameEditingSupport(PreferenceMonitor monitor, TableViewer tableViewer) {
		// The column is read-only: getValue returns the name, and doSetValue discards any edit.
		super(tableViewer);
		 
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.AbstractEditingSupportMain#getValue(java.lang.Object)
	 */
	@Override
	protected Object getValue(Object element) {

		// Returns the displayed name so the editor matches the label.
		return ((AttributeDO) element).attributeName;
	}

	/* (non-Javadoc)
	 * @see com.britefen.maintable.AbstractEditingSupportMain#doSetValue(java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void doSetValue(Object element, Object value) {
		// monitor values are not editable
	}
}
