package com.britefen.search;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Shows the menu directly beneath the tool item.
 */
class ConnectionSearchBaseDropDownMenuListener implements Listener {
    private ToolItem toolItem;
    private Menu menu;

    ConnectionSearchBaseDropDownMenuListener(ToolItem toolItem, Menu menu) {
        this.toolItem = toolItem;
        this.menu = menu;
    }

    public void handleEvent(Event event) {
        // SWT.ARROW means the drop-down arrow of the item was pressed rather
        // than its body.
        if (event.detail == SWT.ARROW) {
            Rectangle bounds = this.toolItem.getBounds();
            Point point = new Point(bounds.x, bounds.y + bounds.height);
            // Item bounds are relative to the toolbar and are converted to screen coordinates for
            // the menu.
            point = this.toolItem.getParent().toDisplay(point);
            this.menu.setLocation(point.x, point.y);
            this.menu.setVisible(true);
        }
    }
}
