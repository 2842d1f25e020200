/*
 * Stores typed text in a join combo as the dialog's joinOperator and in column 4 of its item, then
 * calls access$300; unlike the selection handler, it leaves the other join combos unchanged.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure9 implements ModifyListener {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure9(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void modifyText(ModifyEvent e) {
		CCombo combo = (CCombo)e.widget;
		TableItem item = (TableItem)combo.getData("item");
		dialog.joinOperator = combo.getText();
		item.setText(4, dialog.joinOperator);
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
