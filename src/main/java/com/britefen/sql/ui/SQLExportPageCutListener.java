package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageCutListener extends SelectionAdapter { 
	private SQLExportPage page;
	SQLExportPageCutListener(SQLExportPage page)
	{
	    this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
	    // Cuts the selection from the statement editor to the system clipboard.
	    page.sqlViewer.getTextWidget().cut();
	}
}
