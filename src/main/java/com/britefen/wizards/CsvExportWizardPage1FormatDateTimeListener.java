package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CsvExportWizardPage1FormatDateTimeListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1FormatDateTimeListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// Writes the checkbox state straight into the global preferences, so the change applies at
		// once and affects more than this wizard.
		ReadWriteFileSingleton.preferences.variable_4 = this.page.formatDateTimeButton.getSelection();
	}
}
