package com.britefen.sql.ui;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

// attribute name column
class SqlUpdateReturnDialogDnLabelProvider extends ColumnLabelProvider{
	
	SqlUpdateReturnDialogDnLabelProvider(SqlUpdateReturnDialog sqlUpdateReturnDialog) {
	}
	
	@Override
	public String getText(Object element) { return ((AttributeDO) element).attributeName; }
}
