package com.britefen;

import com.britefen.groups.ShowNestedMembersListDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserReportEntryMenuNestedMembersListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuNestedMembersListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Reuses the open nested-members dialog if its shell is live. Otherwise, or on any exception,
     * a new dialog is opened.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        try {
            if (AdvLdapMainApp.currentAdvLdapBrowser != null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog != null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell() != null && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().isDisposed()) {
                AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().setFocus();
                AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.refresh(this.browser.currentDn);
                return;
            }
            ShowNestedMembersListDialog dialog = new ShowNestedMembersListDialog(this.browser.shell, this.browser.currentDn);
            dialog.open();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ShowNestedMembersListDialog dialog = new ShowNestedMembersListDialog(this.browser.shell, this.browser.currentDn);
            dialog.open();
        }
    }
}
