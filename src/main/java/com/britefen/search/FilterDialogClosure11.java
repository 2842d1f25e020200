/*
 * Reacts to a selection in a join combo. Its text goes into column 0 of its row's item and is then
 * pushed to every combo grouped under the same joinRow in joinComboMap, after which access$300 is
 * called with the dialog's filterText.
 */
package com.britefen.search;

import java.util.ArrayList;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure11 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure11(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		CCombo combo = (CCombo)e.widget;
		TableItem item3 =(TableItem)combo.getData("item");
		item3.setText(0, combo.getText());
		// The map is keyed by the Integer stored as joinRow, so combos with equal row numbers
		// share one list.
		ArrayList bList = (ArrayList)dialog.joinComboMap.get((Integer)combo.getData("joinRow"));
		for (int i=0; i<bList.size(); i++) {
			((CCombo)bList.get(i)).setText(((CCombo)combo).getText().toString());
			TableItem item2 = (TableItem)combo.getData("item");
			item2.setText(0, combo.getText());
		}
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
