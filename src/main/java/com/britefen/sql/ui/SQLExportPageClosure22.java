package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageClosure22 extends SelectionAdapter { 
	private SQLExportPage page;
	SQLExportPageClosure22(SQLExportPage page)
	{
	    this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
	    // Cuts the selection from the statement editor to the system clipboard.
	    page.sqlViewer.getTextWidget().cut();
	}
}
