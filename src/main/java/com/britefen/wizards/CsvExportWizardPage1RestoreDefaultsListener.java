package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resets the page's controls to their defaults and clears the stored CSV data.
 */
class CsvExportWizardPage1RestoreDefaultsListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1RestoreDefaultsListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		this.page.replaceFileButton.setSelection(true);
		this.page.enableReferralsButton.setSelection(true);
		this.page.timeLimitText.setText("0");
		this.page.countLimitText.setText("1000");
		this.page.returningAttributes.removeAll();
		this.page.returningAttributes.setItems(StaticText.attributeReturnArray);
		
		// Index 2 is selected only when it exists, so a shorter attribute array does not cause an
		// out-of-range selection.
		if (this.page.returningAttributes.getItemCount() > 2) {
			this.page.returningAttributes.select(2);
		}
		
		this.page.searchBase.removeAll();
		this.page.filterText.removeAll();
		this.page.csvFileName.removeAll();

		this.page.filterText.setText("(objectclass=*)");
		this.page.baseButton.setSelection(false);
		this.page.oneLevelButton.setSelection(false);
		this.page.subtreeButton.setSelection(true);

		this.page.delimitStringContainingButton.setSelection(true);
		this.page.delimiterText.setText(",");

		// The saved history for this connection is cleared too, so the reset persists beyond the
		// page.
		ReadWriteFileSingleton.clearCsvData(this.page.currentAdvLdapBrowser.connectionName);
	}
}
