/*
 * On a selection in a combo, copies its text into column 2 of the table item attached under the
 * key item, then calls access$300 with the dialog's filterText; no other cell of the row is
 * touched.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure13 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure13(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		CCombo combo = (CCombo)e.widget; 
 		TableItem item =(TableItem)combo.getData("item");
		item.setText(2, combo.getText());
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
