package com.britefen;

import org.eclipse.swt.custom.CTabFolder2Listener;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.widgets.Composite;

class AdvLdapBrowserBottomTabFolderMinimizeListener implements CTabFolder2Listener {
    private AdvLdapBrowser browser;
    private final Composite monDetailsQuery_Composite;

    AdvLdapBrowserBottomTabFolderMinimizeListener(AdvLdapBrowser browser, Composite composite) {
        this.browser = browser;
        this.monDetailsQuery_Composite = composite;
    }

    @Override
    public void close(CTabFolderEvent event) {
    }

    @Override
    public void maximize(CTabFolderEvent event) {
    }

    /**
     * Minimizing the bottom tab folder maximizes the query composite in the sash and re-enables
     * the toolbar item that can show the pane again.
     */
    @Override
    public void minimize(CTabFolderEvent event) {
        this.browser.sashForm_2.setMaximizedControl(this.monDetailsQuery_Composite);
        AdvLdapMainApp.showBottomPaneToolItem.setEnabled(true);
        AdvLdapMainApp.showHideBottomWindow();
    }

    @Override
    public void restore(CTabFolderEvent event) {
    }

    @Override
    public void showList(CTabFolderEvent event) {
    }
}
