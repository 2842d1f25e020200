package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the SQL export wizard for the query stored on this tab under StaticVersion.sqlForExport.
 */
class AdvLdapBrowserReportTabExportListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final CTabItem item;
   private final int mode;

   AdvLdapBrowserReportTabExportListener(AdvLdapBrowser browser, CTabItem item, int mode) {
      this.browser = browser;
      this.item = item;
      this.mode = mode;
   }

   public void widgetSelected(SelectionEvent e) {
      CTabItem item = this.browser.tabFolder.getSelection();
      item.getData("SqlQueryDO");
      // Throws a NullPointerException if the tab has no stored export query, so the report has to
      // be built before export is offered.
      String query = this.item.getData(StaticVersion.sqlForExport).toString();
      SQLExportWizard sqlWizard = new SQLExportWizard(this.browser.shell, null, query, "", this.mode);
      WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), sqlWizard) {
         public int getShellStyle() {
            return SWT.DIALOG_TRIM | SWT.RESIZE;
         }

         protected Point getInitialSize() {
            // The initial dialog size depends on the platform: 660x780 on Windows and 760x860
            // elsewhere.
            return AdvLdapMainApp.windowsPlatform ? new Point(660, 780) : new Point(760, 860);
         }
      };
      sqlWizard.setWindowTitle("SQL Export");
      dialog.open();
   }
}
