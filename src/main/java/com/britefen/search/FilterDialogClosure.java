/*
 * Listens for resizes of a control and, on every resize, hands the dialog, its listArea and the
 * captured table to FilterDialog.access$000.
 */
package com.britefen.search;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

class FilterDialogClosure extends ControlAdapter {
	private FilterDialog dialog;
	private final Table table;
	
	FilterDialogClosure(FilterDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}
	public void controlResized(ControlEvent e) {
		FilterDialog.access$000(dialog, dialog.listArea, table);
		}
}
