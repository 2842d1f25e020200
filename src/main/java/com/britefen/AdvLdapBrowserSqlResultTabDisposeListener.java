package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

/**
 * Tab dispose listener: closing an SQL Search tab returns to the SQL tab, closing any other tab
 * selects the first tab, then the closed tab leaves the history lists.
 */
class AdvLdapBrowserSqlResultTabDisposeListener implements DisposeListener {
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserSqlResultTabDisposeListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetDisposed(final DisposeEvent e) {
        final CTabItem disposedItem = (CTabItem)e.widget;
        // Tabs are told apart by their title text containing "SQL Search".
        if (disposedItem.getText().contains("SQL Search")) {
            if (this.browser.sqlTabItem != null && !this.browser.sqlTabItem.isDisposed()) {
                this.browser.sqlTabItem.getParent().setSelection(this.browser.sqlTabItem);
                this.browser.setTabFont(this.browser.sqlTabItem);
            }
        }
        else if (!disposedItem.getParent().getItem(0).isDisposed()) {
            disposedItem.getParent().setSelection(0);
            this.browser.setTabFont(disposedItem.getParent().getItem(0));
        }
        // With two items left, the first tab is selected again after the branch above.
        if (disposedItem.getParent().getItemCount() == 2 && !disposedItem.getParent().getItem(0).isDisposed()) {
            disposedItem.getParent().setSelection(0);
            this.browser.setTabFont(disposedItem.getParent().getItem(0));
        }
        if (disposedItem != null) {
            AdvLdapMainApp.removeFromForwardList(disposedItem);
            AdvLdapMainApp.removeFromBackwardList(disposedItem);
            disposedItem.dispose();
        }
    }
}
