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
 * Opens the properties dialog for the selected attribute, using the browser's shell and current
 * DN.
 */
class AdvLdapBrowserAttributeTablePropertiesListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

	AdvLdapBrowserAttributeTablePropertiesListener(AdvLdapBrowser browser,  MenuItem menuItem) {
        this.browser=browser;
		this.menuItem = menuItem;
	}

    private final MenuItem menuItem;

    /**
     * Reads the viewer from the menu item passed in at construction, not from the event's widget.
     */
    public void widgetSelected(SelectionEvent e) {
		Menu menuParent = this.menuItem.getParent();
		TableViewer viewer = (TableViewer) menuParent.getData("tableviewer");
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		AdvLdapAttribute tableR = (AdvLdapAttribute) selection.getFirstElement();
		// The name is trimmed before the schema lookup, so surrounding spaces in the row do not
		// make the lookup miss.
		AttributePropertiesDialog apd = new AttributePropertiesDialog(browser.shell, tableR,browser.currentDn, browser.schemaSingleton.getAttributeProperties(tableR.attribute.trim()));
		apd.open();
	}
}
