package com.britefen.wizards;

import com.britefen.schedulerjobs.SavedJobsDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

	/**
	 * Opens the saved jobs dialog on the active shell; the page argument is not kept.
	 */
	class ExcelExportWizardPage1ViewSavedJobsListener extends SelectionAdapter
	{
		ExcelExportWizardPage1ViewSavedJobsListener(ExcelExportWizardPage1 wizardPage) 
		{
		
		}	
		public void widgetSelected(final SelectionEvent e) 
		{
			SavedJobsDialog savedJobsDialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
			savedJobsDialog.open();
		}
	
	}
