package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1Closure22 extends SelectionAdapter {
	SQLInsertExportWizardPage1Closure22(SQLInsertExportWizardPage1 page) {}
	/**
	 * Selecting this control deliberately does nothing.
	 */
	public void widgetSelected(SelectionEvent arg0) {
		
	}
}
