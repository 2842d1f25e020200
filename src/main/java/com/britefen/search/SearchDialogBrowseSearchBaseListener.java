/*
 * Opens a BrowseSearchBase dialog on each widget selection, placed on the search dialog's child
 * shell and given the combo and browser supplied at construction.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;

class SearchDialogBrowseSearchBaseListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Combo combo;
	private final AdvLdapBrowser browser;

	SearchDialogBrowseSearchBaseListener(SearchDialog dialog, Combo combo, AdvLdapBrowser browser) {
		this.dialog = dialog;
		this.combo = combo;
		this.browser = browser;
	}

	/**
	 * The event is ignored, and childShell is read at each click rather than when the listener is
	 * built.
	 */
	public void widgetSelected(SelectionEvent e) {
		BrowseSearchBase baseSelectDialog;
		(baseSelectDialog = new BrowseSearchBase(combo, dialog.childShell, browser)).open();
	}
}
