package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Shows all attributes by removing the current filter without adding another one.
 */
class AdvLdapBrowserShowAllAttributesListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	private final Composite tableContainer;

	AdvLdapBrowserShowAllAttributesListener(AdvLdapBrowser advldapbrowser, Composite composite) {
		browser = advldapbrowser;
		tableContainer = composite;
	}

	public void widgetSelected(SelectionEvent e) {
		// The table viewer must be stored on the container under the key "tableviewer"; otherwise
		// this is null.
		TableViewer tableViewer1 = (TableViewer) tableContainer.getData("tableviewer");

		// drop the filter currently applied
		if (browser.currentFilter != null) {
			// currentFilter is not cleared here, so a later switch removes it again.
			tableViewer1.removeFilter(browser.currentFilter);
		}

		// Only showAllAttributes ends true, and each menu check mirrors its flag.
		ReadWriteFileSingleton.preferences.showRequiredAttributes = false;
		browser.firstMenuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredAttributes);
		ReadWriteFileSingleton.preferences.showAttributesWithValues = false;
		browser.showAttributesWithValuesMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAttributesWithValues);
		ReadWriteFileSingleton.preferences.showAllAttributes = true;
		browser.secondMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAllAttributes);
	}
}
