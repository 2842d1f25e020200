package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Menu handler that passes the selected attribute and the schema attributeTypes item to ShowOtherDCValues.
 */
class AdvLdapBrowserAttributeMenuShowValuesFromAllDcsListener extends SelectionAdapter {
	private AdvLdapBrowser browser;

	AdvLdapBrowserAttributeMenuShowValuesFromAllDcsListener(AdvLdapBrowser browser) {
		this.browser = browser;
	}

	/**
	 * Throws if the selection is empty, since getFirstElement then returns null.
	 */
	public void widgetSelected(SelectionEvent e) {
		MenuItem item = (MenuItem) e.widget;
		TableViewer viewer = (TableViewer) item.getParent().getData("tableviewer");
		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();
		AdvLdapAttribute tableR = (AdvLdapAttribute) selection.getFirstElement();
		browser.ShowOtherDCValues(browser.attributeTypesItem, tableR.attribute);
	}
}
