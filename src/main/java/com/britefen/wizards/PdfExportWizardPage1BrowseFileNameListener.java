/*
 * Lets the user pick a PDF output path through an SWT save dialog, then puts that path into the
 * wizard page's file-name field and records it for the page's current connection. It opens in the
 * preferred save folder and is prefilled with the field's text.
 */
package com.britefen.wizards;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

class PdfExportWizardPage1BrowseFileNameListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1BrowseFileNameListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        final FileDialog dialog = new FileDialog(this.page.parentShell, SWT.SAVE);
        dialog.setText("Save");
        // These patterns pair by index with the filter names below, so both arrays must keep the
        // same order and length.
        final String[] filterExt = { "*.pdf", "*.*" };
        dialog.setFilterNames(new String[] { "Pdf File(*.pdf)", "All Files (*.*)" });
        dialog.setFilterExtensions(filterExt);
        dialog.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        // An empty field falls back to a default name.
        if (this.page.pdfFileName.getText().equals("")) {
            dialog.setFileName("export.pdf");
        }
        else {
            dialog.setFileName(this.page.pdfFileName.getText());
        }
        final String file = dialog.open();
        // open() returns null when the dialog is cancelled, which leaves the field and stored
        // names unchanged.
        if (file != null) {
            if (ReadWriteFileSingleton.getPdfFileName(this.page.currentAdvLdapBrowser.connectionName) != null) {
                // The list is filled from names stored before this choice is saved.
                this.page.pdfFileName.setItems(ReadWriteFileSingleton.getPdfFileName(this.page.currentAdvLdapBrowser.connectionName));
            }
            this.page.pdfFileName.setText(file);
            ReadWriteFileSingleton.savePdfFileName(this.page.currentAdvLdapBrowser.connectionName, file);
        }
    }
}
