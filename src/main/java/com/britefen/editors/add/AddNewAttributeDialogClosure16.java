/*
 * Sets the event height to four thirds of the GC font height, truncated, so an 18-pixel font gives
 * 144 / 6 = 24.
 */
package com.britefen.editors.add;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class AddNewAttributeDialogClosure16 implements Listener {
	AddNewAttributeDialogClosure16(AddNewAttributeDialog dialog) {}
	public void handleEvent(Event event) {
		event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
	}
}
