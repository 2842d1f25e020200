package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A selection listener that does nothing. The page passed to the constructor is not kept.
 */
class LdifExportWizardPage1SubtreeScopeNoOpListener extends SelectionAdapter {
	 LdifExportWizardPage1SubtreeScopeNoOpListener(LdifExportWizardPage1 page){
		 
	 }
	public void widgetSelected(SelectionEvent event) {
	}
}
