package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageClosure25 extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageClosure25(SQLExportPage page)
	{
	    this.page = page;
	}
	public void widgetSelected(SelectionEvent event)
	{
	    // Selects the whole statement text in the editor.
	    page.sqlViewer.getTextWidget().selectAll();
	}
}
