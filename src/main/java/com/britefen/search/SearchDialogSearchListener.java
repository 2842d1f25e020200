package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;

class SearchDialogSearchListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Combo combo;
	private final AdvLdapBrowser browser;
	private final Table table;

	SearchDialogSearchListener(SearchDialog dialog, Combo combo, AdvLdapBrowser browser, Table table) {
		this.dialog = dialog;
		this.combo = combo;
		this.browser = browser;
		this.table = table;
	}

	/**
	 * Stores the filter for this connection, opens a results tab when the filter is not empty, and
	 * closes the dialog in every case.
	 */
	public void widgetSelected(SelectionEvent e) {
		dialog.savedFilter = combo.getText();
		// The "Text Filter" tab searches its own filter, as QuickSearchDialog does.
		String filter = dialog.tabFolder.getSelectionIndex() == 1 ? dialog.textFilter.getText().trim() : dialog.filterText.getText();

		ReadWriteFileSingleton.saveConnectionFilter(browser.connectionName, 
				dialog.filterText.getText(),
				dialog.createSaveAsString(table));

		if (!filter.equals("")) {

			// The active shell's cursor is switched to stockCursors[1] while the tab is built,
			// then set back to stockCursors[0].
			dialog.childShell.getDisplay().getActiveShell().setCursor(browser.iconCache.stockCursors[1]);

			// The new tab is selected straight away, so the results are shown at once.
			browser.tabFolder.setSelection(browser.createTabItem(
					dialog.savedFilter, "Search Results", dialog.searchScope, filter,
					ReadWriteFileSingleton.getAllUserAttr(browser.connectionName), 0, true, null));
			dialog.childShell.getDisplay().getActiveShell().setCursor(browser.iconCache.stockCursors[0]);
		}
		dialog.childShell.close();
	}
}
