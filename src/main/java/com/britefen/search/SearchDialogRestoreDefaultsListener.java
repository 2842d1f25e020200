package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;

class SearchDialogRestoreDefaultsListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;
	private final SchemaSingleton singleton;
	private final Button button;
	private final Combo combo;
	private final AdvLdapBrowser browser;

	SearchDialogRestoreDefaultsListener(SearchDialog dialog, Table table, SchemaSingleton singleton, Button button, Combo combo,
			AdvLdapBrowser browser) {
		this.dialog = dialog;
		this.table = table;
		this.singleton = singleton;
		this.button = button;
		this.combo = combo;
		this.browser = browser;
	}

	/**
	 * Resets the search dialog to its defaults: it empties the filter table, then sets limits,
	 * referral, alias and scope radios, and clears the saved CSV data for this connection.
	 */
	public void widgetSelected(SelectionEvent e) {
		dialog.clearTable(table);
		SearchDialog.access$600(dialog, table, singleton);

		button.setSelection(true);
		// A time limit of "0" and a count limit of "1000" are the reset values written into the
		// text fields.
		dialog.timeLimitText.setText("0");
		dialog.countLimitText.setText("1000");
		combo.removeAll();
		dialog.bindButton.setSelection(false);
		dialog.defaultReferralButton.setSelection(true);
		dialog.authButton.setSelection(false);
		dialog.rebindButton.setSelection(false);
		// The radio groups are set as sets, with exactly one button of each group selected, so the
		// dialog never shows two choices at once.
		dialog.neverButton.setSelection(true);
		dialog.searchingButton.setSelection(false);
		dialog.findingButton.setSelection(false);
		dialog.alwaysButton.setSelection(false);
		dialog.baseButton.setSelection(false);
		dialog.oneLevelButton.setSelection(false);
		dialog.subtreeButton.setSelection(true);

		// Keyed by connection name, so only this connection's CSV data is cleared.
		ReadWriteFileSingleton.clearCsvData(browser.connectionName);

	}

}
