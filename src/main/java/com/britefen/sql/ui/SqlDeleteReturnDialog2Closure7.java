package com.britefen.sql.ui;

import com.britefen.sql.table.AttributeDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

// attribute name column
class SqlDeleteReturnDialog2Closure7 extends ColumnLabelProvider{
	
	SqlDeleteReturnDialog2Closure7(SqlDeleteReturnDialog2 sqlDeleteReturnDialog2) {
	}
	
	@Override
	public String getText(Object element) { return ((AttributeDO) element).attributeName; }
}
