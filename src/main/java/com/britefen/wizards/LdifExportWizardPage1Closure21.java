package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A selection listener that does nothing. The page passed to the constructor is not kept.
 */
class LdifExportWizardPage1Closure21 extends SelectionAdapter {
	 LdifExportWizardPage1Closure21(LdifExportWizardPage1 page){
		 
	 }
	public void widgetSelected(SelectionEvent event){
	}
	
}
