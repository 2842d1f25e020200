package com.britefen.sql.ui;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

// attribute name column
class SqlDeleteReturnDialog2DnLabelProvider extends ColumnLabelProvider{
	
	SqlDeleteReturnDialog2DnLabelProvider(SqlDeleteReturnDialog2 sqlDeleteReturnDialog2) {
	}
	
	@Override
	public String getText(Object element) { return ((AttributeDO) element).attributeName; }
}
