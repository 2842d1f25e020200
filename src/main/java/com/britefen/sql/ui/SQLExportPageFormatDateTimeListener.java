package com.britefen.sql.ui;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLExportPageFormatDateTimeListener extends SelectionAdapter { 
	private SQLExportPage page;
	
	SQLExportPageFormatDateTimeListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event)
	{
		// Stores the date and time formatting choice directly in the shared preferences object, so
		// it outlasts this page.
		ReadWriteFileSingleton.preferences.variable_4 = page.formatDateTimeButton.getSelection();
		page.getContainer().updateButtons();
	}
}
