/*
 * Sets each handled event's height to four thirds of the GC font height, so a 12-pixel font gives
 * (12 << 3) / 6 = 16.
 */
package com.britefen.editors.add;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class AddNewAttributeDialogClosure11 implements Listener {
	AddNewAttributeDialogClosure11(AddNewAttributeDialog dialog) {}
	public void handleEvent(Event event) {
		event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
	}
}
