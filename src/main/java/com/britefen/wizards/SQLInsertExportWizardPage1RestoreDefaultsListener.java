package com.britefen.wizards;

import com.britefen.StaticVersion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLInsertExportWizardPage1RestoreDefaultsListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1RestoreDefaultsListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e) {
		// Restores every option on the page to its defaults. The time limit of 0 sits beside a
		// count limit of 1000.
		page.replaceFileButton.setSelection(true);
		page.enableReferralsButton.setSelection(true);
		page.timeLimitText.setText("0");
		page.countLimitText.setText("1000");
		page.returningAttributesCombo.removeAll();
		page.returningAttributesCombo.setItems(StaticVersion.attributeReturnArray);
		// The first entry is selected only when more than one attribute choice exists.
		if(page.returningAttributesCombo.getItemCount() > 1)
			page.returningAttributesCombo.select(0);

		page.searchBaseCombo.removeAll();
		page.filterCombo.removeAll();
		page.exportFileNameCombo.removeAll();
		
		// The default filter matches every entry, with subtree scope and comma-delimited strings.
		page.filterCombo.setText("(objectclass=*)");
		page.oneLevelButton.setSelection(false);
		page.baseButton.setSelection(false);
		page.subtreeButton.setSelection(true);
		page.delimitStringsButton.setSelection(true);
		page.delimiterText.setText(",");
	}
}
