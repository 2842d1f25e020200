package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageClosure14 extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageClosure14(SQLExportPage page)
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
