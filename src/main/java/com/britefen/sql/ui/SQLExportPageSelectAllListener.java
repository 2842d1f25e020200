package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageSelectAllListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageSelectAllListener(SQLExportPage page)
	{
	    this.page = page;
	}
	public void widgetSelected(SelectionEvent event)
	{
	    // Selects the whole statement text in the editor.
	    page.sqlViewer.getTextWidget().selectAll();
	}
}
