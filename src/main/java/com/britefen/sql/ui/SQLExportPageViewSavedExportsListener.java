package com.britefen.sql.ui;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLExportPageViewSavedExportsListener extends SelectionAdapter {
	SQLExportPageViewSavedExportsListener(SQLExportPage page)
	{
	}

	/**
	 * Opens the saved jobs dialog on whichever shell is active when the button is pressed; the
	 * page is not used.
	 */
	public void widgetSelected(SelectionEvent event) {
		SavedJobsDialog dialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
		dialog.open();
		
	}
}
