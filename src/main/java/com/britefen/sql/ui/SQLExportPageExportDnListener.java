package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageExportDnListener  extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPageExportDnListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Only refreshes the wizard buttons so completeness is rechecked.
	 */
	public void widgetSelected(SelectionEvent event)
	{
			page.getContainer().updateButtons();
	}
}
