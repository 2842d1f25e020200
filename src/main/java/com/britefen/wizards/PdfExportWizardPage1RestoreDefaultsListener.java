package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Resets every search and export control on the page to its default values.
 */
class PdfExportWizardPage1RestoreDefaultsListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1RestoreDefaultsListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        this.page.replaceFileButton.setSelection(true);
        this.page.enableReferralsButton.setSelection(true);
        this.page.timeLimit.setText("0");
        this.page.countLimitText.setText("1000");
        this.page.returningAttributes.removeAll();
        this.page.returningAttributes.setItems(StaticText.attributeReturnArray);
        // Index 2 is selected only when the list has that many items, so a shorter array cannot
        // cause a bad index.
        if (this.page.returningAttributes.getItemCount() > 2) {
            this.page.returningAttributes.select(2);
        }
        this.page.searchBase.removeAll();
        this.page.filterText.removeAll();
        this.page.pdfFileName.removeAll();
        this.page.filterText.setText("(objectclass=*)");
        this.page.baseButton.setSelection(false);
        this.page.oneLevelButton.setSelection(false);
        this.page.subtreeButton.setSelection(true);
        // Clears the stored data for the current connection as well as the widgets.
        ReadWriteFileSingleton.clearCsvData(this.page.currentAdvLdapBrowser.connectionName);
        // Refreshes the wizard buttons after the reset, because fields they depend on have
        // changed.
        this.page.getContainer().updateButtons();
    }
}
