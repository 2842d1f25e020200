package com.britefen;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Keeps the column of the connections list as wide as the list.
 */
class AdvLdapMainAppConnectionColumnResizeListener extends ControlAdapter {
	private final Composite composite;
	private final Table table;

	AdvLdapMainAppConnectionColumnResizeListener(Composite composite, Table table) {
		this.composite = composite;
		this.table = table;
	}

	public void controlResized(ControlEvent e) {
		AdvLdapMainApp.controlResized2(composite, table);
	}
}
