package com.britefen.progressmonitor;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Cell editor for the attribute name column; edits write straight back into the AttributeDO row
 * shown in the table.
 */
class SQLToLdapDialogSqlEditingSupport extends AbstractEditingSupportMain {
	SQLToLdapDialogSqlEditingSupport(SQLToLdapDialog dialog, TableViewer viewer) {
		super(viewer);
	}

	@Override
	protected Object getValue(Object element) {
		return ((AttributeDO)element).attributeName;
	}

	@Override
	protected void doSetValue(Object element, Object value) {
		((AttributeDO)element).attributeName = value.toString();
	}
}
