package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

/**
 * Drop-down tool item listener that shows the menu just below the tool item when the arrow part is
 * clicked.
 */
class AdvLdapBrowserNewToolItemDropDownListener implements Listener {
    private final ToolItem item;
    private final Menu menu;
    
    AdvLdapBrowserNewToolItemDropDownListener(final ToolItem item, final Menu menu) {
        this.item = item;
        this.menu = menu;
    }
    
    @Override
    public void handleEvent(final Event event) {
        // Only a click on the arrow is handled; other clicks on the item are ignored here.
        if (event.detail == SWT.ARROW) {
            final Rectangle bounds = this.item.getBounds();
            // Bottom-left corner of the item, in toolbar coordinates, converted to display
            // coordinates for the menu.
            final Point point = new Point(bounds.x, bounds.y + bounds.height);
            final Point p = this.item.getParent().toDisplay(point);
            this.menu.setLocation(p.x, p.y);
            this.menu.setVisible(true);
        }
    }
}
