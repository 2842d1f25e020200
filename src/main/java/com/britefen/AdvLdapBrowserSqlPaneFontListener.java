package com.britefen;

import com.britefen.preferences.PreferenceDialogExtend;
import com.britefen.preferences.TextPreferencePage;

import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens a preference dialog with a single "Text" page, backed by the application-wide preference
 * store.
 */
class AdvLdapBrowserSqlPaneFontListener extends SelectionAdapter {

	private AdvLdapBrowser browser;

	AdvLdapBrowserSqlPaneFontListener(AdvLdapBrowser advldapbrowser) {
		browser = advldapbrowser;
	}

	public void widgetSelected(SelectionEvent e) {
		PreferenceManager preferencemanager;
		PreferenceDialogExtend preferencedialogextend;
		preferencemanager = new PreferenceManager();
		// The page is named by class name, so PreferenceNode builds it only when the node is first
		// shown.
		preferencemanager.addToRoot(new PreferenceNode("text", "Text", null, TextPreferencePage.class.getName()));
		preferencedialogextend = new PreferenceDialogExtend(browser.shell, preferencemanager);

		// Set the store before open so the page loads and saves its values in
		// AdvLdapMainApp.prefs.
		preferencedialogextend.setPreferenceStore(AdvLdapMainApp.prefs);
		preferencedialogextend.open();

	}
}
