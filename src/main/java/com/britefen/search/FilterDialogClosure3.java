/*
 * On any selection, calls FilterDialog.access$300 with the captured table and the dialog's
 * filterText field, which is read at click time and not when the listener is built.
 */
package com.britefen.search;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class FilterDialogClosure3 extends SelectionAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure3(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	
	public void widgetSelected(SelectionEvent e) {
		FilterDialog.access$300(dialog, table, dialog.filterText);
	}
		}
