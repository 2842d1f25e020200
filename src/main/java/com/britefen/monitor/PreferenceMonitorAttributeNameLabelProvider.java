package com.britefen.monitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the attribute name column.
 */
class PreferenceMonitorAttributeNameLabelProvider extends ColumnLabelProvider {
	
	/**
	 * Instantiates a new preference monitor$6.
	 *
	 * @param monitor the monitor
	 */
	PreferenceMonitorAttributeNameLabelProvider(PreferenceMonitor monitor) {
		 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ColumnLabelProvider#getText(java.lang.Object)
	 */
	@Override
	public String getText(Object element) {
		// The first column shows attributeName, which for OpenLDAP counter rows is the label given
		// to the search, not the server's attribute name.
		String statusValue = ((AttributeDO )element).attributeName;
		String result="";
		try {
			result = statusValue;
		} catch (Exception e) {
		}
		return result;
	}
}
