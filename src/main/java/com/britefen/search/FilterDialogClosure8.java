/*
 * When a join operator is picked in one combo, it becomes the dialog's joinOperator and goes into
 * column 4 of that combo's item. Then access$300 is called, and every live combo in joinComboList
 * gets the same text.
 */
package com.britefen.search;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

class FilterDialogClosure8 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure8(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void widgetSelected(SelectionEvent e) {
		CCombo combo = (CCombo) e.widget;
		TableItem item = (TableItem) combo.getData("item");
		dialog.joinOperator = combo.getText();
		item.setText(4, dialog.joinOperator);
		FilterDialog.access$300(dialog, table, dialog.filterText);
		// keep all join combos in step, dropping disposed ones
		for (int i=0; i< dialog.joinComboList.size(); i++) {
			// Calling setText on a disposed SWT widget throws, so disposal is checked before the
			// text is set.
			if (!((CCombo)dialog.joinComboList.get(i)).isDisposed()) {
				CCombo joinCombo = (CCombo)dialog.joinComboList.get(i);
				joinCombo.setText(combo.getText());
			} else {
				dialog.joinComboList.remove((CCombo)dialog.joinComboList.get(i));
			}
		}
	}
}
