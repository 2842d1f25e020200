package com.britefen.wizards;

import com.britefen.StaticVersion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

// Inner Class for SelectionListener (Reset Button / Wizard Page 1)
class SQLDeleteExportWizardPage1RestoreDefaultsListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1RestoreDefaultsListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	/**
	 * Restores the page defaults. These are a time limit of 0, a count limit of 1000, subtree
	 * scope, and a comma delimiter with quotes.
	 */
	public void widgetSelected(SelectionEvent event) {
		page.replaceFileButton.setSelection(true);

		page.enableReferralsButton.setSelection(true);
		page.timeLimitText.setText("0");
		page.countLimitText.setText("1000");

		// The combo is cleared first so that setItems does not mix the defaults with user entries.
		page.returningAttributesCombo.removeAll();

		page.returningAttributesCombo.setItems (StaticVersion.attributeReturnArray);
		// The first item is selected only when the list has more than one entry.
		if (page.returningAttributesCombo.getItemCount() > 1) page.returningAttributesCombo.select(0);

		page.searchBaseCombo.removeAll();
		page.filterCombo.removeAll();
		page.exportFileNameCombo.removeAll();

		page.filterCombo.setText("(objectclass=*)");

		page.baseButton.setSelection(false);
		page.oneLevelButton.setSelection(false);
		page.subtreeButton.setSelection(true);

		page.delimitQuotesButton.setSelection(true);
		page.delimiterText.setText(",");
	}
}
