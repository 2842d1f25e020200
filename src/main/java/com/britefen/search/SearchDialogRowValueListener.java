package com.britefen.search;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class SearchDialogRowValueListener implements ModifyListener {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogRowValueListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Runs on every keystroke: copies the text into column 6 of its table item and rebuilds the
	 * filter text from the table.
	 */
	public void modifyText(ModifyEvent e) {
		Text tempText = (Text) e.widget;
		TableItem tableItem = (TableItem) tempText.getData("item");
		tableItem.setText(6, tempText.getText());

		SearchDialog.access$200(dialog, table, dialog.filterText);
	}
}
