package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageClosure18 extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPageClosure18(SQLExportPage page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		page.getContainer().updateButtons();
	}
}
