package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Its handler does nothing, and the page argument is ignored.
	 */
	class ExcelExportWizardPage1ReplaceFileNoOpListener extends SelectionAdapter
	{
		ExcelExportWizardPage1ReplaceFileNoOpListener(ExcelExportWizardPage1 wizardPage) 
		{
			
		}
		
		public void widgetSelected(final SelectionEvent e) 
		{
		
		}
	
	}
