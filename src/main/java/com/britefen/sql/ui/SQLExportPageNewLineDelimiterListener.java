package com.britefen.sql.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageNewLineDelimiterListener extends SelectionAdapter {
	private SQLExportPage page;
	
	SQLExportPageNewLineDelimiterListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Saves the newline-versus-tab delimiter choice for the current connection.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		// Falls back to the browser's connection name when the page has no connection of its own.
		ReadWriteFileSingleton.setExcelSeperateByNewLine(  page.connectionDO != null ? page.connectionDO.getConnectionName():page.browser.connectionDO.getConnectionName(), page.newLineDelimiterButton.getSelection());
		// Tab is always the inverse of the newline selection, so the two settings never both hold
		// true.
		ReadWriteFileSingleton.setExcelSeperateByTab( page.connectionDO != null ? page.connectionDO.getConnectionName():page.browser.connectionDO.getConnectionName(), page.newLineDelimiterButton.getSelection() ? false:true );
		page.getContainer().updateButtons();
		
	}
}
