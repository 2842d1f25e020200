package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Switches the attribute table to show only attributes with values, and keeps the preferences and
 * menu checks matching.
 */
class AdvLdapBrowserShowAttributesWithValuesListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	private final Composite tableContainer;

	AdvLdapBrowserShowAttributesWithValuesListener(AdvLdapBrowser advldapbrowser, Composite composite) {
		browser = advldapbrowser;
		tableContainer = composite;
	}

	public void widgetSelected(SelectionEvent e) {
		// The table viewer must be stored on the container under the key "tableviewer"; otherwise
		// this is null.
		TableViewer tableViewer1 = (TableViewer) tableContainer.getData("tableviewer");

		// drop the filter currently applied
		if (browser.currentFilter != null) {
			// Remove the old filter first, so only one view filter is applied at a time.
			tableViewer1.removeFilter(browser.currentFilter);
		}

		tableViewer1.addFilter(browser.attributesWithValuesFilter);
		// Record the new filter so the next switch can remove it.
		browser.currentFilter = browser.attributesWithValuesFilter;

		// The three show flags are mutually exclusive; each is set and then mirrored to its menu
		// check.
		ReadWriteFileSingleton.preferences.showRequiredAttributes = false;
		browser.firstMenuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredAttributes);
		ReadWriteFileSingleton.preferences.showAttributesWithValues = true;
		browser.showAttributesWithValuesMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAttributesWithValues);
		ReadWriteFileSingleton.preferences.showAllAttributes = false;
		browser.secondMenuItem.setSelection(ReadWriteFileSingleton.preferences.showAllAttributes);

	}
}
