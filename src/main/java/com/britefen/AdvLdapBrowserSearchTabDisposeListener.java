package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

/**
 * Tab dispose listener that keeps the first tab selected and removes the closed tab from the
 * forward and backward history lists.
 */
class AdvLdapBrowserSearchTabDisposeListener implements DisposeListener {
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserSearchTabDisposeListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetDisposed(final DisposeEvent e) {
        final CTabItem disposedItem = (CTabItem)e.widget;
        // When two items remain, the first tab is selected and styled if it is still alive.
        if (disposedItem.getParent().getItemCount() == 2 && disposedItem != null && disposedItem.getParent() != null && disposedItem.getParent().getItem(0) != null && !disposedItem.getParent().getItem(0).isDisposed()) {
            disposedItem.getParent().setSelection(0);
            this.browser.setTabFont(disposedItem.getParent().getItem(0));
            this.browser.tabFolder.getSelection();
        }
        if (disposedItem != null) {
            AdvLdapMainApp.removeFromForwardList(disposedItem);
            AdvLdapMainApp.removeFromBackwardList(disposedItem);
            disposedItem.dispose();
        }
    }
}
