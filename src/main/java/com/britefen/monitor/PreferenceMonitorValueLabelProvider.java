package com.britefen.monitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the value column.
 */
class PreferenceMonitorValueLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Instantiates a new preference monitor$9.
	 *
	 * @param monitor the monitor
	 */
	PreferenceMonitorValueLabelProvider(PreferenceMonitor monitor) {
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object element) {
		// The second column's text comes from modificationType, which holds the monitor value and,
		// for time entries, the added display date.
		String statusValue = ((AttributeDO )element).modificationType;
		String result="";
		try {
			result = statusValue;
		} catch (Exception e) {
		}
		return result;
	}
}
