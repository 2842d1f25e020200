package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class SearchDialogRemoveJoinListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogRemoveJoinListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Deletes one join row: it removes the related buttons' rows, the row's three table items, its
	 * combo and this button, then rebuilds the filter.
	 */
	public void widgetSelected(SelectionEvent e) {
		Button sourceButton = (Button) e.widget;

		ArrayList listOfRelatedButtons;
		if ((listOfRelatedButtons = (ArrayList) dialog.joinRowButtons.get(sourceButton.getData("joinRow"))) != null) {

			for (int j = 0; j < listOfRelatedButtons.size(); j++) {
				Button button = (Button) listOfRelatedButtons.get(j);

				// Every button linked to this join row is cleared through the dialog before the
				// row's own items go.
				SearchDialog.access$2200(dialog, table, button, true);
			}
		}

		dialog.joinRowButtons.remove(sourceButton.getData("joinRow"));

		// Each indexOf is looked up just before its remove, because every removal shifts the
		// indexes of the items after it.
		table.remove(table.indexOf((TableItem) sourceButton.getData("item")));
		table.remove(table.indexOf((TableItem) sourceButton.getData("item1")));
		table.remove(table.indexOf((TableItem) sourceButton.getData("item2")));

		// The combo leaves joinComboList before disposal, so later loops over that list do not
		// meet it.
		dialog.joinComboList.remove((Combo) sourceButton.getData("combo"));
		((Combo) sourceButton.getData("combo")).dispose();
		((TableItem) sourceButton.getData("item")).dispose();
		((TableItem) sourceButton.getData("item1")).dispose();
		((TableItem) sourceButton.getData("item2")).dispose();
		sourceButton.dispose();

		// Dispose of this filter row and update the filter text
		dialog.joinCount--;

		SearchDialog.access$200(dialog, table, dialog.filterText);
	}
}
