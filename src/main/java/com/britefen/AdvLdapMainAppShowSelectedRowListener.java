package com.britefen;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;

/**
 * Brings the selected row of a browsable table into view.
 */
class AdvLdapMainAppShowSelectedRowListener extends SelectionAdapter {
	private final Table table;

	AdvLdapMainAppShowSelectedRowListener(Table table, TableViewer viewer) {
		this.table = table;
	}

	public void widgetSelected(SelectionEvent e) {
		table.showSelection();
	}
}
