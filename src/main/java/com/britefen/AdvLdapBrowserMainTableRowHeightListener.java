package com.britefen;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Measure listener that sets the row height to a fixed share of the font height.
 */
class AdvLdapBrowserMainTableRowHeightListener implements Listener {
    AdvLdapBrowserMainTableRowHeightListener(final AdvLdapBrowser browser) {
    }
    
    @Override
    public void handleEvent(final Event event) {
        // The height becomes font height times 8 divided by 6; for example, 15 pixels gives 20.
        event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
    }
}
