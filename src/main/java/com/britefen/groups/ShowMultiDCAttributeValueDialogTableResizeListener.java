package com.britefen.groups;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Resize listener that passes the composite and table it was built with to controlResized2.
 */
class ShowMultiDCAttributeValueDialogTableResizeListener extends ControlAdapter {
	private ShowMultiDCAttributeValueDialog dialog;
	private final Composite composite;
	private final Table table;
	ShowMultiDCAttributeValueDialogTableResizeListener(ShowMultiDCAttributeValueDialog dialog, Composite composite, Table table) {
		this.dialog =dialog;
		this.composite = composite;
		this.table = table;
	}

	public void controlResized(ControlEvent event) {
		dialog.controlResized2(composite, table);
	}
}
