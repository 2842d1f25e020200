/*
 * Removes one join button from its row's list in joinButtonMap and passes it to access$1000; if
 * the table held three items at the time of the click, the list is hidden, relaid out and marked
 * collapsed.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;

class FilterDialogClosure18 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure18(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		Button button = (Button)e.widget;
		ArrayList joinButtonList = (ArrayList)dialog.joinButtonMap.get((Integer)button.getData("joinRow"));
		// The count is taken before access$1000 runs, so the check below ignores any change that
		// call makes to the table.
		dialog.itemCount = table.getItemCount();
		joinButtonList.remove(button);
		FilterDialog.access$1000(dialog, table, button, true);
		if (dialog.itemCount == 3) {
			dialog.showList = false;
			FilterDialog.access$000(dialog, dialog.listArea, table);
			table.getParent().layout();
			dialog.listExpanded = false;
		}
	}
}
