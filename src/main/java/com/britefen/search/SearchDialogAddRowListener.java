package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class SearchDialogAddRowListener extends SelectionAdapter {

	private SearchDialog dialog;
	private final Table table;
	private final SchemaSingleton singleton;

	SearchDialogAddRowListener(SearchDialog dialog, Table table, SchemaSingleton singleton) {
		this.dialog = dialog;
		this.table = table;
		this.singleton = singleton;
	}

	/**
	 * Inserts a new filter row directly below the clicked button's row, within the same join row.
	 */
	public void widgetSelected(SelectionEvent e) {
		Button tempButton = (Button) e.widget;
		int index = table.indexOf((TableItem) tempButton.getData("item"));

		SearchDialog.access$2600(dialog, table, singleton, new TableItem(table, SWT.NONE, index+1), true, (Integer)tempButton.getData("joinRow"), null, null, null,
				null, true);
		
		// unusedCounter holds the table's row count, which is then used to decide whether the
		// detail columns are shown.
		dialog.unusedCounter = table.getItemCount();

		// The ready flag makes the detail columns switch on only once, the first time the table
		// has rows.
		if (dialog.unusedCounter > 0 && !dialog.ready) {
			dialog.showDetailColumns = true;
			dialog.ready = true;
			SearchDialog.access$000(dialog, dialog.tableComposite, table);
			table.getParent().layout();
		}

		SearchDialog.access$200(dialog, table, dialog.filterText);
	}
}
