/*
 * Listener that drops a menu down beneath a tool item: only for events whose detail equals 4, it
 * places the menu at the item's bottom-left corner and makes it visible.
 */
package com.britefen;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolItem;

class TestLdapClosure100 implements Listener
{
    private final ToolItem toolItem;
    private final Menu menu;
    
    TestLdapClosure100(final ToolItem toolItem, final Menu menu) {
        this.toolItem = toolItem;
        this.menu = menu;
    }
    
    @Override
    public void handleEvent(final Event event) {
        if (event.detail == 4) {
            final Rectangle rect = this.toolItem.getBounds();
            // Bottom-left corner in toolbar coordinates, e.g. bounds x=10, y=0, height=24 give
            // (10, 24); toDisplay turns that into screen coordinates, which setLocation expects.
            final Point pt = new Point(rect.x, rect.y + rect.height);
            final Point mypoint = this.toolItem.getParent().toDisplay(pt);
            this.menu.setLocation(mypoint.x, mypoint.y);
            this.menu.setVisible(true);
        }
    }
}
