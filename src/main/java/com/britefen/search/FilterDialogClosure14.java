/*
 * Sends typed changes in a combo into column 2 of its attached table item, the typing side of the
 * column-2 selection listener, and then calls access$300 with filterText.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure14 implements ModifyListener {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure14(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void modifyText(ModifyEvent e) {
		CCombo combo = (CCombo)e.widget; 
 		TableItem item =(TableItem)combo.getData("item");
		item.setText(2, combo.getText());
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
