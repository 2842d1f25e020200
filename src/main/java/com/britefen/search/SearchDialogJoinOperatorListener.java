package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;

class SearchDialogJoinOperatorListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogJoinOperatorListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Applies the chosen join operator to every join combo, then rebuilds the filter text.
	 */
	public void widgetSelected(SelectionEvent e) {
		Combo tempCombo = (Combo) e.widget;
		Object comboItem = tempCombo.getData("item");

		// Set the join operator currently selected
		dialog.joinOperator = tempCombo.getText();
		// The filter is rebuilt after joinOperator is set, so it uses the new operator.
		SearchDialog.access$200(dialog, table, dialog.filterText);

		for (int i = 0; i < dialog.joinComboList.size(); i++) {
			if (!((Combo) dialog.joinComboList.get(i)).isDisposed()) {
				Combo combo;
				(combo = (Combo) dialog.joinComboList.get(i)).setText(tempCombo.getText());
			} else {
				// Removing inside an index loop shifts the later entries down, so the entry right
				// after a disposed combo is skipped this pass.
				dialog.joinComboList.remove((Combo) dialog.joinComboList.get(i));
			}
		}

	}
}
