package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class SearchDialogAddJoinListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final SchemaSingleton singleton;
	private final Table table;

	SearchDialogAddJoinListener(SearchDialog dialog, SchemaSingleton singleton, Table table) {
		this.dialog = dialog;
		this.singleton = singleton;
		this.table = table;
	}

	/**
	 * Calls the dialog's access$300 with the schema singleton, the table and true; what it does is
	 * defined in SearchDialog.
	 */
	public void widgetSelected(SelectionEvent e) {
		SearchDialog.access$300(dialog, singleton, table, true);
	}

}
