package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

class AdvLdapBrowserTabFolderSelectionListener extends SelectionAdapter {
	private AdvLdapBrowser browser;
	AdvLdapBrowserTabFolderSelectionListener(AdvLdapBrowser browser){
		this.browser = browser;
	}

	/**
	 * On tab selection, rebuilds the top toolbar from the composite stored under "Composite_8",
	 * then syncs search text and records the tab in history.
	 */
	public void widgetSelected(SelectionEvent event) {
		AdvLdapMainApp.resetLabels();
		CTabItem selection = (CTabItem)event.item;
		browser.setTopToolBar(selection, (Composite)selection.getData("Composite_8"));
		browser.setTabSearchText(selection);
		browser.addTabItemToHistory(selection);
	}
}
