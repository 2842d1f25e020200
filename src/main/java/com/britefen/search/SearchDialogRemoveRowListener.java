package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;

class SearchDialogRemoveRowListener extends SelectionAdapter {
	private SearchDialog dialog;
	private final Table table;

	SearchDialogRemoveRowListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Removes one filter row; when only three items remain, the detail columns are hidden and
	 * ready is cleared.
	 */
	public void widgetSelected(SelectionEvent e) {
		Button sourceButton = (Button) e.widget;

		dialog.unusedCounter = table.getItemCount();

		// Three items are read here as the count at which the detail columns are hidden.
		if (dialog.unusedCounter == 3) {
			dialog.showDetailColumns = false;
			SearchDialog.access$000(dialog, dialog.tableComposite, table);
			table.getParent().layout();
			dialog.ready = false;
		}

		ArrayList joinButtonsList = ((ArrayList) dialog.joinRowButtons.get((Integer) sourceButton.getData("joinRow")));

		// The button leaves its join row's list before the row is removed, so deleting the whole
		// join later does not meet it again.
		joinButtonsList.remove(sourceButton);

		SearchDialog.access$2200(dialog, table, sourceButton, true);

	}
}
