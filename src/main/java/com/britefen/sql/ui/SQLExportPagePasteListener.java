package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPagePasteListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPagePasteListener(SQLExportPage page)
	{
	    this.page = page;
	}
	public void widgetSelected(SelectionEvent event)
	{
		
	       // Pastes the clipboard text into the statement editor at the caret.
	       page.sqlViewer.getTextWidget().paste();
	}
}
