package com.britefen.search;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

class SearchDialogTableResizeListener extends ControlAdapter {

	private SearchDialog dialog;
	private final Table table;

	SearchDialogTableResizeListener(SearchDialog dialog, Table table) {
		this.dialog = dialog;
		this.table = table;
	}

	/**
	 * Recalculates the table's column layout whenever the control is resized, so the columns fit
	 * the new size.
	 */
	public void controlResized(ControlEvent e) {
		SearchDialog.access$000(dialog, dialog.tableComposite, table);
	}

}
