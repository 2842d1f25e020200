package com.britefen;

import com.britefen.groups.ShowNestedMemberOfListDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserReportEntryMenuNestedMemberOfListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuNestedMemberOfListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Only one nested member-of dialog is kept. If it is still open, it is focused and refreshed
     * for the current DN, and no new dialog is made.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        try {
            if (AdvLdapMainApp.currentAdvLdapBrowser != null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog != null && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell() != null && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().isDisposed()) {
                AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().setFocus();
                AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.refresh(this.browser.currentDn);
                return;
            }
            // Stays null if the lookup throws, and the dialog gets that null.
            String primaryGroupId = null;
            try {
                primaryGroupId = this.browser.getPrimaryGroupId();
            }
            catch (Exception ignored) {
                // empty catch block
            }
            ShowNestedMemberOfListDialog dialog = new ShowNestedMemberOfListDialog(this.browser.shell, primaryGroupId, this.browser.currentDn);
            dialog.open();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            String primaryGroupId = null;
            try {
                primaryGroupId = this.browser.getPrimaryGroupId();
            }
            catch (Exception ignored) {
                // empty catch block
            }
            ShowNestedMemberOfListDialog dialog = new ShowNestedMemberOfListDialog(this.browser.shell, primaryGroupId, this.browser.currentDn);
            dialog.open();
        }
    }
}
