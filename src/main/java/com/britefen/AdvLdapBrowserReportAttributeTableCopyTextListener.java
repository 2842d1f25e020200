package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu handler that copies the first selected attribute row to the clipboard as attribute
 * name, a tab, then value.
 */
class AdvLdapBrowserReportAttributeTableCopyTextListener extends SelectionAdapter {
    AdvLdapBrowserReportAttributeTableCopyTextListener(final AdvLdapBrowser browser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final MenuItem item = (MenuItem)e.widget;
        final Menu menu = item.getParent();
        // The menu must carry its table viewer under the "tableviewer" key; only the first
        // selected element is copied.
        final TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
        final IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
        final AdvLdapAttribute attribute = (AdvLdapAttribute)selection.getFirstElement();
        AdvLdapMainApp.copyToClipBoard(String.valueOf(attribute.attribute) + "\t" + attribute.value);
    }
}
