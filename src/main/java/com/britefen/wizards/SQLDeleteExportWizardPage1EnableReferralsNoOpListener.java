package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for SelectionListener that does nothing on selection
class SQLDeleteExportWizardPage1EnableReferralsNoOpListener extends SelectionAdapter {

	SQLDeleteExportWizardPage1EnableReferralsNoOpListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
	}

	/**
	 * Selection is deliberately ignored here; the listener keeps the default behaviour.
	 */
	public void widgetSelected(SelectionEvent event) {
	}
}
