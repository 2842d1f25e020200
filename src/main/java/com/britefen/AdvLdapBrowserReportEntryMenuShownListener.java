package com.britefen;

import com.britefen.reports.ReportsDO;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserReportEntryMenuShownListener extends MenuAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuShownListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Fixes which context menu items are enabled each time the menu is shown, going by the first
     * selected row's entry type and the directory flags.
     */
    @Override
    public void menuShown(MenuEvent e) {
        Menu menu = (Menu)e.widget;
        TableViewer tblViewer = (TableViewer)menu.getData("TableViewer");
        IStructuredSelection selection = (IStructuredSelection)tblViewer.getSelection();
        // With no selection every item is disabled, so no action can run on a stale row.
        if (selection.size() == 0) {
            MenuItem[] menuItems = menu.getItems();
            for (int i = 0; i < menuItems.length; ++i) {
                if (menuItems[i].getEnabled()) {
                    menuItems[i].setData("disabledNoSelection", Boolean.TRUE);
                    menuItems[i].setEnabled(false);
                }
            }
            return;
        }
        MenuItem[] allItems = menu.getItems();
        for (int i = 0; i < allItems.length; ++i) {
            if (allItems[i].getData("disabledNoSelection") != null) {
                allItems[i].setData("disabledNoSelection", null);
                allItems[i].setEnabled(true);
            }
        }
        ReportsDO entry = (ReportsDO)selection.getFirstElement();
        if (entry != null) {
            this.browser.currentReportsDO = entry;
            this.browser.currentDn = this.browser.currentReportsDO.getDn();
            String entryTp = entry.getEntryType();
            // Groups enable the member items and disable "Reset Password..".
            if (entryTp.equals("group")) {
                MenuItem[] menuItems = menu.getItems();
                for (int i = 0; i < menuItems.length; ++i) {
                    if (menuItems[i].getText().equals("View/Edit Members")) {
                        menuItems[i].setEnabled(true);
                    }
                    if (menuItems[i].getText().equals("Reset Password..")) {
                        menuItems[i].setEnabled(false);
                    }
                    if (!menuItems[i].getText().equals(StaticVersion.showNestedMemberList)) continue;
                    menuItems[i].setEnabled(true);
                }
                return;
            }
            MenuItem[] menuItems = menu.getItems();
            for (int i = 0; i < menuItems.length; ++i) {
                if (menuItems[i].getText().equals("View/Edit Members")) {
                    menuItems[i].setEnabled(false);
                }
                if (!menuItems[i].getText().equals(StaticVersion.showNestedMemberList)) continue;
                menuItems[i].setEnabled(false);
            }
            // Password reset is enabled only for user-type entries on Active Directory or ADAM.
            // Item text must match the labels exactly.
            if (!(entryTp.equals("user") || entryTp.equals("userDisabled") || entryTp.equals("userLockedOut")) || !(this.browser.activeDirectoryFlag || this.browser.adamDirectoryFlag)) {
                MenuItem[] menuItems2 = menu.getItems();
                for (int i = 0; i < menuItems2.length; ++i) {
                    if (!menuItems2[i].getText().equals("Reset Password..")) continue;
                    menuItems2[i].setEnabled(false);
                }
                return;
            }
            MenuItem[] menuItems3 = menu.getItems();
            for (int i = 0; i < menuItems3.length; ++i) {
                if (!menuItems3[i].getText().equals("Reset Password..")) continue;
                menuItems3[i].setEnabled(true);
            }
        } else {
            menu.setVisible(false);
        }
    }
}
