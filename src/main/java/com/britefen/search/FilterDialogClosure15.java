/*
 * On a selection in a combo, writes its text into column 4 of the table item stored under the key
 * item, then calls access$300 with the dialog's filterText; the other cells of the row stay
 * unchanged.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure15 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure15(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		CCombo combo = (CCombo)e.widget; 
 		TableItem item =(TableItem)combo.getData("item");
		item.setText(4, combo.getText());
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
