package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;
import com.britefen.sql.table.AttributeDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

// status column
class SqlUpdateReturnDialogStatusLabelProvider extends ColumnLabelProvider{
	
	SqlUpdateReturnDialogStatusLabelProvider(SqlUpdateReturnDialog sqlUpdateReturnDialog) {
	}
	
	@Override
	public String getText(Object element) { return ""; }
	
	@Override
	public Image getImage(Object element) {
		// Null or empty status shows no icon; "Working" gets a tick, and any other text counts as
		// an error.
		if (((AttributeDO) element).status == null || ((AttributeDO) element).status.equals("")) {
			return null;
		} else if (((AttributeDO) element).status.equals("Working")) {
			return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TickMark_14x14.gif");
		} else {
			return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif");
		}
	}
}
