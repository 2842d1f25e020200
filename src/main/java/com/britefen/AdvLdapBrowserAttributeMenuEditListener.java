package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

class AdvLdapBrowserAttributeMenuEditListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserAttributeMenuEditListener(final AdvLdapBrowser advLdapBrowser) {
        this.browser = advLdapBrowser;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // The table viewer comes from the parent menu's "tableviewer" data, so this action works
        // on whichever table opened the menu.
        final TableViewer tableViewer = (TableViewer)((MenuItem)selectionEvent.widget).getParent().getData("tableviewer");
        // Same call as the double-click handler, so the menu item and a double-click behave alike.
        AdvLdapBrowser.access$400(this.browser, tableViewer);
    }
}
