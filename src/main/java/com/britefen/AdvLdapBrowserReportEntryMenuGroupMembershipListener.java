package com.britefen;

import com.britefen.groups.UserGroupMemberShip;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPException;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserReportEntryMenuGroupMembershipListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuGroupMembershipListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * The table viewer is read from the item's own menu, not from a parent menu.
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
        // Reloads the entry's attributes at depth 0 with the extra controls stored on the viewer.
        // If this fails the trace is printed and no dialog opens.
        try {
            this.browser.ChildAttributeList(this.browser.currentDn, 0, this.browser.defaultSearchFilter, ReadWriteFileSingleton.getAllUserAttr(this.browser.connectionName), true, false, false, (String[])tblViewer.getData("AdditionalControls"));
        }
        catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        UserGroupMemberShip user = new UserGroupMemberShip(this.browser.shell, this.browser.currentDn, this.browser.getPrimaryGroupId(), this.browser.attributeArray);
        user.open();
    }
}
