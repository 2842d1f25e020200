package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageOperationalAttributesListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageOperationalAttributesListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Only refreshes the wizard buttons so completeness is rechecked.
	 */
	public void widgetSelected(SelectionEvent event)
	{
			
			page.getContainer().updateButtons();
	}
}
