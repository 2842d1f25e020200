package com.britefen;

import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Find Now: searches the current connection for the attribute, operator and value of the quick search, in a new search tab.
 */
class AdvLdapMainAppFindNowListener extends SelectionAdapter {
	AdvLdapMainAppFindNowListener(AdvLdapMainApp app0) {
	}

	public void widgetSelected(SelectionEvent e) {
		AdvLdapBrowser browser = AdvLdapMainApp.currentAdvLdapBrowser;
		if (browser == null) {
			return;
		}
		// As in the search base browser: attribute, operator and value put together, e.g. "(cn=a*)".
		AdvLdapMainApp.searchFilter = BrowseSearchBase.quickFilter(AdvLdapMainApp.lookForCombo.getText(), AdvLdapMainApp.searchOperation,
				AdvLdapMainApp.searchInText.getText());
		String searchBase = "";
		if (browser.connectionDO.getBaseDn() != null) {
			searchBase = browser.connectionDO.getBaseDn();
		}
		browser.textSearch = false;
		CTabItem tabItem = browser.createTabItem(searchBase, "Search Results", 2, AdvLdapMainApp.searchFilter,
				ReadWriteFileSingleton.getAllUserAttr(browser.connectionName), 0, true, null);
		// Kept on the tab and the browser so setTabSearchText can show them again.
		tabItem.setData("lookForCombo", AdvLdapMainApp.lookForCombo.getText());
		tabItem.setData("searchInText", AdvLdapMainApp.searchInText.getText());
		tabItem.setData("searchOperation", AdvLdapMainApp.searchOperation);
		browser.lastLookForCombo = AdvLdapMainApp.lookForCombo.getText();
		browser.lastSearchInText = AdvLdapMainApp.searchInText.getText();
		browser.lastSearchOperation = AdvLdapMainApp.searchOperation;
		browser.tabFolder.setSelection(tabItem);
	}
}
