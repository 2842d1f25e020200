package com.britefen.wizards;

import com.britefen.StaticVersion;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SQLUpdateExportWizardPage1RestoreDefaultsListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1RestoreDefaultsListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    /**
     * Restores the page defaults: subtree scope, no time limit ("0"), a count limit of 1000 and a
     * comma delimiter.
     */
    public void widgetSelected(SelectionEvent e) {
        this.wizardPage.replaceFileButton.setSelection(true);
        this.wizardPage.enableReferralsButton.setSelection(true);
        this.wizardPage.timeLimitText.setText("0");
        this.wizardPage.countLimitText.setText("1000");
        // removeAll runs before setItems so the attribute list holds only the default entries.
        this.wizardPage.returningAttributesCombo.removeAll();
        this.wizardPage.returningAttributesCombo.setItems(StaticVersion.attributeReturnArray);
        // The first entry is selected only when more than one item is loaded.
        if (this.wizardPage.returningAttributesCombo.getItemCount() > 1) {
            this.wizardPage.returningAttributesCombo.select(0);
        }
        this.wizardPage.searchBaseCombo.removeAll();
        this.wizardPage.filterCombo.removeAll();
        this.wizardPage.exportFileNameCombo.removeAll();
        // The filter is set after removeAll, which would otherwise clear the text.
        this.wizardPage.filterCombo.setText("(objectclass=*)");
        // Exactly one scope button ends up selected, so the other two are cleared explicitly.
        this.wizardPage.baseButton.setSelection(false);
        this.wizardPage.oneLevelButton.setSelection(false);
        this.wizardPage.subtreeButton.setSelection(true);
        this.wizardPage.delimitStringsButton.setSelection(true);
        this.wizardPage.delimiterText.setText(",");
    }
}
