package com.britefen;

import com.britefen.properties.EntryPropertiesDialog;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserReportEntryMenuPropertiesListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuPropertiesListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Reads the first selected row and loads its attributes at depth 0, then opens the properties
     * dialog with the row's entry type.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        MenuItem item = (MenuItem)e.widget;
        Menu parent = item.getParent();
        TableViewer tblViewer = (TableViewer)parent.getData("TableViewer");
        IStructuredSelection selection = (IStructuredSelection)tblViewer.getSelection();
        ReportsDO entry = (ReportsDO)selection.getFirstElement();
        if (entry == null) {
            return;
        }
        this.browser.currentReportsDO = entry;
        this.browser.currentDn = this.browser.currentReportsDO.getDn();
        try {
            this.browser.ChildAttributeList(this.browser.currentDn, 0, this.browser.defaultSearchFilter, ReadWriteFileSingleton.getAllUserAttr(this.browser.connectionName), true, false, false, (String[])tblViewer.getData("AdditionalControls"));
        }
        catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        EntryPropertiesDialog dialog = new EntryPropertiesDialog(this.browser.shell, this.browser.currentDn, this.browser.attributeArray, this.browser.parentBrowser, this.browser.currentReportsDO.getEntryType(), 0, this.browser.getPrimaryGroupId(), null);
        dialog.open();
    }
}
