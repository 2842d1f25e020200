package com.britefen.monitor;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Sets the table row height from the font height.
 */
class PreferenceMonitorMeasureItemListener implements Listener {
	
	/**
	 * Instantiates a new preference monitor$5.
	 *
	 * @param monitor the monitor
	 */
	PreferenceMonitorMeasureItemListener(PreferenceMonitor monitor) {
		 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(Event event) {
		// Row height is 8/6 of the font height; for example, a 12-pixel font gives 96/6 = 16
		// pixels.
		event.height = (event.gc.getFontMetrics().getHeight() << 3)/6;	
	}
}
