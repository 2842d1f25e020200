package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class SearchDialogRowSearchTypeListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogRowSearchTypeListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Writes the selected value into column 4 of this combo's table item, then rebuilds the filter
	 * text so it matches the table.
	 */
	public void widgetSelected(SelectionEvent e) {
		Combo tempCombo = (Combo) e.widget;
		TableItem tableItem = (TableItem) tempCombo.getData("item");
		tableItem.setText(4, tempCombo.getText());

		SearchDialog.access$200(dialog, table, dialog.filterText);
	}
}
