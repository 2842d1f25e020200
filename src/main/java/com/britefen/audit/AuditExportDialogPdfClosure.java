/*
 * Button handler that opens a search-base browser seeded with the export dialog's searchBase
 * field, parented to the active shell and bound to the application's current browser.
 */
package com.britefen.audit;

import com.britefen.AdvLdapMainApp;
import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AuditExportDialogPdfClosure extends SelectionAdapter {
  private AuditExportDialogPdf dialog;

  AuditExportDialogPdfClosure(AuditExportDialogPdf auditexportdialogpdf) {
    dialog = auditexportdialogpdf;
  }

  public void widgetSelected(SelectionEvent selectionevent) {
    // Must run on the UI thread, since Display.getCurrent() returns null anywhere else.
    BrowseSearchBase browsesearchbase = new BrowseSearchBase(dialog.searchBase,
        Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser);
    browsesearchbase.open();
  }
}
