package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter that keeps only rows whose status is "Error"; a null status throws.
 */
class SQLToLdapDialogErrorFilter extends ViewerFilter {
	SQLToLdapDialogErrorFilter(SQLToLdapDialog dialog) {
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		AttributeDO attribute= (AttributeDO) element;
        if (attribute.status.equals("Error")) {
            return true;
        }
        return false;
	}
}
