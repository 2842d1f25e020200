package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Shows the operator menu below the drop-down arrow of the quick search.
 */
class AdvLdapMainAppOperatorDropDownListener implements Listener {
	private final ToolItem item;
	private final Menu menu;

	AdvLdapMainAppOperatorDropDownListener(ToolItem item, Menu menu) {
		this.item = item;
		this.menu = menu;
	}

	public void handleEvent(Event event) {
		// SWT.ARROW: the click landed on the arrow rather than on the button.
		if (event.detail == SWT.ARROW) {
			Rectangle rect = item.getBounds();
			Point pt = new Point(rect.x, rect.y + rect.height);
			pt = item.getParent().toDisplay(pt);
			menu.setLocation(pt.x, pt.y);
			menu.setVisible(true);
		}
	}
}
