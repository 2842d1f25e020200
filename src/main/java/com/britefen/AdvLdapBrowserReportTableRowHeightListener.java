package com.britefen;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class AdvLdapBrowserReportTableRowHeightListener implements Listener {
	AdvLdapBrowserReportTableRowHeightListener(AdvLdapBrowser advLdapBrowser) {
	}

	/**
	 * Row height is eight sixths of the font height; for example, a 12 pixel font gives 96 / 6 =
	 * 16.
	 */
	public void handleEvent(final Event event) {
		// height of the row
		event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
	}
}
