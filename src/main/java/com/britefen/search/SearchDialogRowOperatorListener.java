package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class SearchDialogRowOperatorListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogRowOperatorListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Copies the selected attribute into column 0 and keeps every combo of the same join row
	 * showing the same text.
	 */
	public void widgetSelected(SelectionEvent e) {
		Combo tempCombo = (Combo) e.widget;
		TableItem tableItem = (TableItem) tempCombo.getData("item");

		tableItem.setText(0, tempCombo.getText());

		ArrayList joinRows = (ArrayList) dialog.joinRowCombos.get((Integer) tempCombo.getData("joinRow"));

		for (int x = 0; x < joinRows.size(); x++) {
			((Combo) joinRows.get(x)).setText(tempCombo.getText().toString());
			// comboText ends up holding the selected text whenever the join row has at least one
			// combo.
			dialog.comboText = tempCombo.getText().toString();
		}

		SearchDialog.access$200(dialog, table, dialog.filterText);

	}

}
