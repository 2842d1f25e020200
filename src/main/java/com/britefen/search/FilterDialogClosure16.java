/*
 * Copies the contents of a Text field into column 6 of its attached table item on every change,
 * then calls access$300 with filterText; unlike the combo listeners, it casts the source to Text.
 */
package com.britefen.search;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

class FilterDialogClosure16 implements ModifyListener {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure16(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	
	public void modifyText(ModifyEvent e) {
		Text text = (Text)e.widget; 
 		TableItem item =(TableItem)text.getData("item");
		item.setText(6, text.getText());
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
}
