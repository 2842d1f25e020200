/*
 * Forwards a selection to FilterDialog.access$100 with the captured schema and table and the flag
 * true; it does nothing beyond holding those references for the call.
 */
package com.britefen.search;

import com.britefen.singletons.SchemaSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

class FilterDialogClosure2 extends SelectionAdapter {
	private FilterDialog dialog;
	private final SchemaSingleton schema;
	private final Table table;
	
	FilterDialogClosure2(FilterDialog dialog, SchemaSingleton schema, Table table) {
		this.dialog = dialog;
		this.schema = schema;
		this.table = table;
	}
	
	public void widgetSelected(SelectionEvent e) {
		FilterDialog.access$100(dialog, schema, table, true);
	}
		}
