package com.britefen.groups;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Measure-item listener that sets the table row height.
 */
class ShowMultiDCAttributeValueDialogTableMeasureItemListener implements Listener {
	ShowMultiDCAttributeValueDialogTableMeasureItemListener(ShowMultiDCAttributeValueDialog dialog) {
	}

	public void handleEvent(Event event) {
		// row height: 8/6 of the font height
		event.height = (event.gc.getFontMetrics().getHeight()<<3)/6;
	}
}
