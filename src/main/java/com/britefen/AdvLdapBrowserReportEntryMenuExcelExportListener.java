package com.britefen;

import com.britefen.reports.ReportsDO;
import com.britefen.wizards.ExcelExportWizard;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserReportEntryMenuExcelExportListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuExcelExportListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Reached from a cascaded submenu item, so the table viewer is looked up on the grandparent
     * menu, the one that owns the submenu, not on the item's own menu.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        MenuItem item = (MenuItem)e.widget;
        Menu parent = item.getParent();
        Menu menu = parent.getParentMenu();
        TableViewer tblViewer = (TableViewer)menu.getData("TableViewer");
        IStructuredSelection selection = (IStructuredSelection)tblViewer.getSelection();
        ReportsDO entry = (ReportsDO)selection.getFirstElement();
        if (entry == null) {
            return;
        }
        // Stores the first selected row and its viewer on the browser before the wizard opens. An
        // empty selection gives a null entry, and nothing is done then.
        this.browser.currentReportsDO = entry;
        this.browser.currentReportTableViewer = tblViewer;
        // Sets the DN on the global current browser, which need not be this browser.
        AdvLdapMainApp.currentAdvLdapBrowser.currentDn = this.browser.currentReportsDO.getDn();
        ExcelExportWizard wizard = new ExcelExportWizard(this.browser.shell, this.browser.parentBrowser, true);
        WizardDialog dialog = new AdvLdapBrowserReportEntryMenuExcelExportWizardDialog(this, this.browser.shell, wizard);
        wizard.setWindowTitle("Export Data as Excel sheet");
        dialog.open();
    }
}
