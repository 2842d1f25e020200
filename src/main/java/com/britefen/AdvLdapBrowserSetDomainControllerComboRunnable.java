package com.britefen;

/**
 * Runnable that fills the domain controller combo from the browser's child list, so it must run on
 * the UI thread.
 */
class AdvLdapBrowserSetDomainControllerComboRunnable implements Runnable {
    private AdvLdapBrowser browser;

    AdvLdapBrowserSetDomainControllerComboRunnable(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void run() {
        // When the list is null the combo keeps its current items and text.
        if (this.browser.ChildListForADDC() != null) {
            AdvLdapMainApp.domainControllerCombo.setItems(this.browser.ChildListForADDC());
            if (this.browser.domainControllerConnected != null) {
                AdvLdapMainApp.domainControllerCombo.setText(this.browser.domainControllerConnected);
            } else {
                // With no connected controller recorded, the first entry is selected by default.
                AdvLdapMainApp.domainControllerCombo.select(0);
            }
        }
    }
}
