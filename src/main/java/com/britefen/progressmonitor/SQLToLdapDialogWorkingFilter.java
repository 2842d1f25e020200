package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that keeps only rows whose status is "Working"; a null status throws.
 */
class SQLToLdapDialogWorkingFilter extends ViewerFilter {
	SQLToLdapDialogWorkingFilter(SQLToLdapDialog dialog) {
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		 AttributeDO attribute = (AttributeDO) element;
	        if (attribute.status.equals("Working")) {
	            return true;
	        }
	        return false;
	}
}
