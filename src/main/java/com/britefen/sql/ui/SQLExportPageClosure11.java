package com.britefen.sql.ui;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SQLExportPageClosure11 implements ModifyListener { 
	private SQLExportPage page;
	
	SQLExportPageClosure11(SQLExportPage page)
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
