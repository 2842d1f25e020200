package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageCopyListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageCopyListener(SQLExportPage page)
	{
	    this.page = page;
	}
	public void widgetSelected(SelectionEvent event)
	{
	    // Copies the selection from the statement editor to the system clipboard.
	    page.sqlViewer.getTextWidget().copy();
	}
}
