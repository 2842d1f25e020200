package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener whose handler does nothing; the page argument is ignored.
 */
class CsvExportWizardPage1EnableReferralsNoOpListener extends SelectionAdapter {
	CsvExportWizardPage1EnableReferralsNoOpListener(CsvExportWizardPage1 page) {}
	
	public void widgetSelected(SelectionEvent event) {
		
	}
}
