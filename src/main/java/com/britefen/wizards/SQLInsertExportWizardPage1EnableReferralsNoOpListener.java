package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1EnableReferralsNoOpListener extends SelectionAdapter {
	SQLInsertExportWizardPage1EnableReferralsNoOpListener(SQLInsertExportWizardPage1 page) {}
	/**
	 * Selecting this control deliberately does nothing.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		
	}
}
