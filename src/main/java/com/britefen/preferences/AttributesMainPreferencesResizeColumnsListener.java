package com.britefen.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * Spreads the table's columns over the composite's client area whenever the composite is resized.
 */
class AttributesMainPreferencesResizeColumnsListener extends ControlAdapter {
	private final Composite composite;
	private final Table table;

	AttributesMainPreferencesResizeColumnsListener(AttributesMainPreferences preferences, Composite composite, Table table) {
		this.composite = composite;
		this.table = table;
	}

	public void controlResized(ControlEvent e) {
		final Rectangle clientArea = composite.getClientArea();
		final Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Width left for the columns once the table's trim is taken off. With a client width of
		// 400 and a trim of 4, this is 396.
		final int width = clientArea.width - table.computeTrim(0, 0, 0, 0).width;
		table.getHeaderHeight();
		Point tableSize;
		// Columns share the available width: 35%, 40% and the rest
		if ((tableSize = table.getSize()).x > clientArea.width) {
			table.getColumn(0).setWidth(width * 35 / 100);
			table.getColumn(1).setWidth(width * 40 / 100);
			table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
			// The table only shrinks to the client area when it is wider than that area.
			table.setSize(clientArea.width, clientArea.height);
			table.setSize(clientArea.width, clientArea.height);
			return;
		}
		table.getColumn(0).setWidth(width * 35 / 100);
		table.getColumn(1).setWidth(width * 40 / 100);
		table.getColumn(2).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth());
	}
}
