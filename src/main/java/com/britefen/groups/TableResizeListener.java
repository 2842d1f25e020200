/*
 * Resize listener on the table's container composite: each resize calls the dialog's
 * controlResized2 with the stored composite and table, which divides the width across the three
 * columns.
 */
package com.britefen.groups;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class TableResizeListener extends ControlAdapter {

	private ShowNestedMembersListDialog dialog;
	
	private final Composite composite;
	private final Table table;

	TableResizeListener(ShowNestedMembersListDialog dialog, Composite composite, Table table) {
		
		super();
		this.dialog = dialog;
		this.composite = composite;
		this.table = table;
		
	}

	public void controlResized(ControlEvent e) {
		
		dialog.controlResized2(composite, table);
		
	}
	
}
