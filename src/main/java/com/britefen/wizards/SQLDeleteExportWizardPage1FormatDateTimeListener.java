package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for SelectionListener (Format All Date/Time Attributes Button)
class SQLDeleteExportWizardPage1FormatDateTimeListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1FormatDateTimeListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	public void widgetSelected(SelectionEvent event) {

		// The global preference is written immediately on each toggle, not when the wizard
		// finishes.
		ReadWriteFileSingleton.preferences.variable_4 = page.formatDateTimeButton.getSelection();
	}
}
