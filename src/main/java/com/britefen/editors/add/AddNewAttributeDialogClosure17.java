/*
 * Forwards every resize of the watched control to the dialog's controlResized2, passing the
 * composite and table captured at construction, so each resize is handled with the same pair of
 * widgets.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * @category Listener
 */
class AddNewAttributeDialogClosure17 extends ControlAdapter {
	private AddNewAttributeDialog dialog;
	private final Composite composite;
	private final Table table;

	AddNewAttributeDialogClosure17(AddNewAttributeDialog dialog, Composite composite, Table table) {
		this.dialog = dialog;
		this.composite = composite;
		this.table = table;
	}

	@Override
	public void controlResized(ControlEvent e) {
		dialog.controlResized2(composite, table);
	}
}
