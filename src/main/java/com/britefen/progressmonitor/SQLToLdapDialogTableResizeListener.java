package com.britefen.progressmonitor;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Passes resize events to the dialog so the table columns can be laid out again for the new size.
 */
class SQLToLdapDialogTableResizeListener extends ControlAdapter {
	private SQLToLdapDialog dialog;

	private final Composite composite;

	private final Table table;

	SQLToLdapDialogTableResizeListener(SQLToLdapDialog dialog, Composite composite, Table table) {
		this.dialog = dialog;
		this.composite = composite;
		this.table = table;
	}

	public void controlResized(ControlEvent e) {
		dialog.controlResized2(composite, table);
	}
}
