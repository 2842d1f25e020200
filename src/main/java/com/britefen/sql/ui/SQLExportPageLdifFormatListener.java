package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageLdifFormatListener extends SelectionAdapter{ 

	private SQLExportPage page;
	
	SQLExportPageLdifFormatListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		// Re-applies the chosen export format, then refreshes the wizard buttons.
		page.applyExportFormatSelection();
	    page.getContainer().updateButtons();
	}
}
