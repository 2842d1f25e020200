package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageReplaceFileListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageReplaceFileListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Only refreshes the wizard buttons; the selection itself is read later from the widget.
	 */
	public void widgetSelected(SelectionEvent event)
	{
	    	
		page.getContainer().updateButtons();
	}
}
