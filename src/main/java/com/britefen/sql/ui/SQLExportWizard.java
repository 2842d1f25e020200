/*
 * A wizard with a single SQLExportPage. The constructor stores the settings, addPages builds the
 * page from them, and canFinish and performFinish defer to that page. Finish failures are printed
 * and shown through ExportErrorRunnable, and the wizard stays open.
 */
package com.britefen.sql.ui;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SQLExportWizard extends Wizard {
	public SQLExportWizard(Shell shell, String connectionName, String tableName, String description, int exportFormat ) {
		setHelpAvailable(true);
		this.shell  = shell;
		this.connectionName = connectionName;
		this.description  = description;
		this.exportFormat = exportFormat;
		this.tableName = tableName;
	}
	
	private SQLExportPage addedPage;
	private Shell shell;
private String connectionName;
private String tableName;
	private String description;
	private int exportFormat;
	
	public void addPages() {
		
		// Without a connection name, the page constructor that omits that argument is used.
		if( connectionName == null )
		{ 
			addedPage = new SQLExportPage(shell, tableName , description, exportFormat, null );
		}
		else
		{
			addedPage = new SQLExportPage(shell, connectionName, tableName, description, exportFormat, null );
		}
		addPage(addedPage);

	}

	public boolean performFinish() {
		
		try
		{
			return addedPage.finishPressed();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			
			// syncExec shows the dialog on the UI thread before false is returned, which keeps the
			// wizard open.
			Display.getCurrent().syncExec(new ExportErrorRunnable(this, exception));
		}
		return false;
	}

	public boolean canFinish() {
		
		    return addedPage.isPageComplete();
		
	}

}
