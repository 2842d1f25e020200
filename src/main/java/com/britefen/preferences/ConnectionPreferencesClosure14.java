/*
 * Opens a drop-down menu just below a tool item when its arrow part is clicked.
 */
package com.britefen.preferences;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

class ConnectionPreferencesClosure14 implements Listener {
	private ToolItem toolItem;

	ConnectionPreferencesClosure14(ToolItem toolItem, Menu menu) {
		this.toolItem = toolItem;
		this.menu = menu;
	}

	private Menu menu;

	@Override
	public void handleEvent(Event event) {
		// Clicks on the item body rather than its arrow are ignored by this listener.
		if (event.detail == SWT.ARROW) {
			Rectangle rect = toolItem.getBounds();
			Point pt = new Point(rect.x, rect.y + rect.height);
			// Item bounds are relative to the tool bar, so the bottom-left corner is converted to
			// display coordinates before the menu is placed.
			pt = toolItem.getParent().toDisplay(pt);
			menu.setLocation(pt.x, pt.y);
			menu.setVisible(true);
		}
	}
}
