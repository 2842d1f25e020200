/*
 * Resize listener that forwards each resize event to the dialog's static controlResized2. It
 * passes the composite, table and flag captured at construction, where the flag comes from the
 * "bottom" parameter.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class AddRemoveObjectClassesDialogClosure12 extends ControlAdapter {
	private final Composite composite;
	private final Table table;
	private final boolean flag;

	AddRemoveObjectClassesDialogClosure12(Composite composite, Table table, boolean bottom) {
		this.composite = composite;
		this.table = table;
		this.flag = bottom;
	}
	
	public void controlResized(ControlEvent e) {
		AddRemoveObjectClassesDialog.controlResized2(composite, table, flag);
	}
}
