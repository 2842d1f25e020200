package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the error message column.
 */
class SQLToLdapDialogMessagesLabelProvider extends ColumnLabelProvider {
	SQLToLdapDialogMessagesLabelProvider(SQLToLdapDialog dialog) {
	}

	public String getText(Object element) {
		return ((AttributeDO)element).errorMessage;
	}
}
