package com.britefen.sql.ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Forwards each resize of the composite to the dialog so the table can be laid out again.
 */
class SqlDeleteReturnDialog2TableResizeListener extends ControlAdapter {

	private SqlDeleteReturnDialog2 dialog;

	private final Composite composite;
	private final Table table;
	
	SqlDeleteReturnDialog2TableResizeListener(SqlDeleteReturnDialog2 dialog, Composite composite, Table table) {
		this.dialog = dialog;
		this.composite = composite;
		this.table = table;
	}
	
	@Override
	public void controlResized(ControlEvent arg0) {
		// The composite and table captured at construction are used, not the event source.
		dialog.controlResized2(composite, table);
	}
}
