package com.britefen.progressmonitor;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the modification type column.
 */
class SQLToLdapDialogActionLabelProvider extends ColumnLabelProvider {
	SQLToLdapDialogActionLabelProvider(SQLToLdapDialog dialog) {
	}

	public String getText(Object element) {
		return ((AttributeDO)element).modificationType;
	}
}
