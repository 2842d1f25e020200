package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1FormatDateTimeListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1FormatDateTimeListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent selectionevent) {
		// Writes the checkbox state straight into the shared preferences, so the change takes
		// effect immediately for every reader.
		ReadWriteFileSingleton.preferences.variable_4 = page.formatDateTimeButton.getSelection();
	}
}
