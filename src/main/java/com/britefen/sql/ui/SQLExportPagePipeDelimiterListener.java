package com.britefen.sql.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPagePipeDelimiterListener extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPagePipeDelimiterListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Writes the tab setting from the pipe button and stores its inverse as the newline setting,
	 * so exactly one is set.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// Falls back to the browser's connection name when the page has no connection of its own.
		ReadWriteFileSingleton.setExcelSeperateByTab( page.connectionDO != null ? page.connectionDO.getConnectionName():page.browser.connectionDO.getConnectionName(), page.pipeDelimiterButton.getSelection() );
		ReadWriteFileSingleton.setExcelSeperateByNewLine( page.connectionDO != null ? page.connectionDO.getConnectionName():page.browser.connectionDO.getConnectionName(), page.pipeDelimiterButton.getSelection() ? false:true );
		page.getContainer().updateButtons();
	}
}
