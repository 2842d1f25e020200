package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SQLExportPageSqlTextListener implements ModifyListener {
	private SQLExportPage page;
	
	SQLExportPageSqlTextListener(SQLExportPage page)
	{
		this.page = page;
	}
	/**
	 * Keeps the format buttons in step with the statement text while it is edited.
	 */
	public void modifyText(ModifyEvent e)
	{
		// Statements that add LDAP controls disable the LDIF and SQL statement formats
		if( ( page.sqlText != null ) && ( !page.sqlText.isDisposed() ) && ( page.sqlText.getText() != null ) && ( !page.sqlText.equals("") ) && ( page.sqlText.getText().contains("add ldapcontrols(") ) )
		{
			page.ldifFormatButton.setEnabled(false);
			page.updateStatementsButton.setEnabled(false);
			page.insertStatementsButton.setEnabled(false);
			page.deleteStatementsButton.setEnabled(false);
		}
		else
		{
			// Each button is re-enabled only if it still exists, is not disposed and is currently
			// disabled.
			if( ( page.ldifFormatButton != null ) && ( !page.ldifFormatButton.isDisposed() ) && ( !page.ldifFormatButton.getEnabled() ) )
			{
				page.ldifFormatButton.setEnabled(true);
			}
			if( ( page.updateStatementsButton != null ) && ( !page.updateStatementsButton.isDisposed() ) && ( !page.updateStatementsButton.getEnabled() ) && !AdvLdapMainApp.browserFlag )
			{
				page.updateStatementsButton.setEnabled(true);
			}
			if( ( page.insertStatementsButton != null ) && ( !page.insertStatementsButton.isDisposed() ) && ( !page.insertStatementsButton.getEnabled() ) && !AdvLdapMainApp.browserFlag )
			{
				page.insertStatementsButton.setEnabled(true);
			}
			if( ( page.deleteStatementsButton != null ) && ( !page.deleteStatementsButton.isDisposed() ) && ( !page.deleteStatementsButton.getEnabled() ) && !AdvLdapMainApp.browserFlag )
			{
				page.deleteStatementsButton.setEnabled(true);
			}
		}
	}
}
