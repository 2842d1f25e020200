package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Restores the page's default search and export settings and clears this connection's stored CSV
 * data.
 */
class LdifExportWizardPage1RestoreDefaultsListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1RestoreDefaultsListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event){
		page.replaceFileButton.setSelection(true);
		page.referralsButton.setSelection(true);
		page.timeLimitText.setText("0");
		page.countLimitText.setText("1000");
		page.returningAttributesCombo.removeAll();
		// The list is cleared first so the default attribute choices are not appended to old
		// entries.
		page.returningAttributesCombo.setItems(StaticText.attributeReturnArray);
		// This guard keeps select(0) from running when the default array is empty.
		if(page.returningAttributesCombo.getItemCount() > 0)
		page.returningAttributesCombo.select(0);
		page.searchBaseCombo.removeAll();
		page.filterCombo.removeAll();
		page.ldifFileNameCombo.removeAll();
		// The filter text is set after removeAll so the default filter is the visible value.
		page.filterCombo.setText("(objectclass=*)");
		page.baseButton.setSelection(false);
		page.oneLevelButton.setSelection(false);
		page.subtreeButton.setSelection(true);
		ReadWriteFileSingleton.clearCsvData(page.currentBrowser.connectionName);
		// Buttons are refreshed last, so the page-complete check sees the restored values.
		page.getContainer().updateButtons();
	}
	
}
