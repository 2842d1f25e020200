package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageDelimitQuotesListener extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPageDelimitQuotesListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		page.getContainer().updateButtons();
	}
}
