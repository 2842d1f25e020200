/*
 * Applies the page's chosen export format when a widget is selected, then refreshes the wizard
 * buttons.
 */
package com.britefen.sql.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageUpdateStatementsListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageUpdateStatementsListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		page.applyExportFormatSelection();
	    // This runs after the format is applied, so button enablement reflects the new state.
	    page.getContainer().updateButtons();
	}
}
