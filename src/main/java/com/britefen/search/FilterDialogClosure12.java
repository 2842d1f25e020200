/*
 * Mirrors typing in a combo into column 0 of the table item stored on it under the key item, then
 * calls access$300 with the dialog's filterText after every text change.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure12 implements ModifyListener {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure12(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void modifyText(ModifyEvent e) {
		CCombo combo = (CCombo)e.widget; 
 		TableItem item =(TableItem)combo.getData("item");
		item.setText(0, combo.getText());
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
