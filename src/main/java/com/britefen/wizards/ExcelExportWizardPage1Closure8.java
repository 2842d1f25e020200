package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Its handler does nothing, and the page argument is ignored.
	 */
	class ExcelExportWizardPage1Closure8 extends SelectionAdapter
	{
		ExcelExportWizardPage1Closure8(ExcelExportWizardPage1 wizardPage) 
		{
			
		}
		
		public void widgetSelected(final SelectionEvent e) 
		{
		
		}
	
	}
