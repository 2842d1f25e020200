package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.sql.table.AttributeDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Status column that shows only an icon, never text.
 */
class SQLToLdapDialogStatusLabelProvider extends ColumnLabelProvider {
	SQLToLdapDialogStatusLabelProvider(SQLToLdapDialog dialog) {
	}

	public String getText(Object element) {
		return "";
	}
	
	public Image getImage(Object element) 
	{
		// A null or empty status means the row has not been processed yet, so no icon is drawn.
		if ((((AttributeDO) element).status == null) || (((AttributeDO) element).status.equals(""))) { 
			return null;
		}
		else 
			if (((AttributeDO) element).status.equals("Working")) 
				return SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/tickmark30x16.gif");
		// Any status other than "Working", including "Error", gets the error icon.
		return SWTResourceManager.getImage(AdvLdapMainApp.class,
		"images/error30x16.gif");
		
	}
}
