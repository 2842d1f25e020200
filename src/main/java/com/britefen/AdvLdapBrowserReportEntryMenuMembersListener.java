package com.britefen;

import com.britefen.groups.GroupMemberShipDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserReportEntryMenuMembersListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuMembersListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the membership dialog for currentDn as it stands, without reading the table selection
     * first.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        GroupMemberShipDialog dialog = new GroupMemberShipDialog(this.browser.shell, this.browser.currentDn);
        dialog.open();
    }
}
