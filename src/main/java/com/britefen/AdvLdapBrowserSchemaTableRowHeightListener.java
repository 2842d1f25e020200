package com.britefen;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Measure listener that sets each row height from the current font.
 */
class AdvLdapBrowserSchemaTableRowHeightListener implements Listener {
    AdvLdapBrowserSchemaTableRowHeightListener(final AdvLdapBrowser advLdapBrowser) {
        super();
    }
    
    /**
     * Integer arithmetic: a 15 pixel font gives 15 * 8 / 6 = 20.
     */
    public void handleEvent(final Event event) {
        // row height is 8/6 of the font height
        event.height = event.gc.getFontMetrics().getHeight() * 8 / 6;
    }
}
