package com.britefen.wizards;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Any text edit in the field this listens to causes the wizard to recheck its buttons.
 */
class LdifExportWizardPage1CountLimitUpdateButtonsListener implements ModifyListener {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1CountLimitUpdateButtonsListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void modifyText(ModifyEvent event) {
		page.getContainer().updateButtons();
	}

}
