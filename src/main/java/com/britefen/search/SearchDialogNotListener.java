package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class SearchDialogNotListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogNotListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Rebuilds the filter text from the current table contents whenever this control is selected.
	 */
	public void widgetSelected(SelectionEvent e) {
		SearchDialog.access$200(dialog, table, dialog.filterText);
	}
}
