package com.britefen.sql.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SQLExportPageFileNameListener implements ModifyListener { 
	private SQLExportPage page;
	
	SQLExportPageFileNameListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Any text edit re-evaluates whether the wizard's Next and Finish buttons may be enabled.
	 */
	public void modifyText(ModifyEvent e)
	{
		page.getContainer().updateButtons();
		
	}
}
