package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A selection change in this control causes the wizard to recheck whether Next and Finish are
 * enabled.
 */
class LdifExportWizardPage1OneLevelScopeUpdateButtonsListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1OneLevelScopeUpdateButtonsListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		page.getContainer().updateButtons();
	}
}
