package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.properties.AttributePropertiesDialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Context-menu handler that opens the properties dialog for the first selected attribute row of
 * the table viewer stored on the menu.
 */
class AdvLdapBrowserReportAttributeTablePropertiesListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    private final MenuItem item;
    
    AdvLdapBrowserReportAttributeTablePropertiesListener(final AdvLdapBrowser browser, final MenuItem item) {
        this.browser = browser;
        this.item = item;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final Menu menu = this.item.getParent();
        final TableViewer tableViewer = (TableViewer)menu.getData("tableviewer");
        final IStructuredSelection selection = (IStructuredSelection)tableViewer.getSelection();
        final AdvLdapAttribute attribute = (AdvLdapAttribute)selection.getFirstElement();
        // The attribute name is trimmed before the schema lookup, so surrounding whitespace in the
        // table row does not change which properties are found.
        final AttributePropertiesDialog dialog = new AttributePropertiesDialog(this.browser.shell, attribute, this.browser.currentDn, this.browser.schemaSingleton.getAttributeProperties(attribute.attribute.trim()));
        dialog.open();
    }
}
