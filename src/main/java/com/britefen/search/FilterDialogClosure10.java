/*
 * Handles a click on a join row's remove button. The button's stored data reaches the row's other
 * widgets, so each one is dropped from the dialog's maps and lists, removed from the table and
 * disposed. The row count then drops by one and access$300 runs with the dialog's filterText.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure10 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure10(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	
	/**
	 * remove a list item
	 */
	
	public void widgetSelected(SelectionEvent e) {
		Button button = (Button)e.widget;
		// Join buttons are grouped per row under the button's joinRow value; a row with no entry
		// gives null and the loop is skipped, but the rest of the row is still removed.
		ArrayList joinButtonList = (ArrayList)dialog.joinButtonMap.get(button.getData("joinRow"));
		if (joinButtonList != null) {
			for (int i=0; i< joinButtonList.size(); i++) {
				Button juncButton = (Button)joinButtonList.get(i);
				
				FilterDialog.access$1000(dialog, table, juncButton, true);
			}
		}
	
		dialog.joinButtonMap.remove(button.getData("joinRow"));
		table.remove(table.indexOf((TableItem)button.getData("item")));
		table.remove(table.indexOf((TableItem)button.getData("item1")));
		table.remove(table.indexOf((TableItem)button.getData("item2")));
		dialog.joinComboList.remove((CCombo)button.getData("combo"));
		((CCombo)button.getData("combo")).dispose();
		((TableItem)button.getData("item")).dispose(); 
		((TableItem)button.getData("item1")).dispose();
		((TableItem)button.getData("item2")).dispose();
		button.dispose();
		dialog.joinRowCount--;
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
