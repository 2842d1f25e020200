/*
 * Sets the event height to 8/6 of the font height, with integer truncation, so a 13-pixel font
 * gives 104 / 6 = 17.
 */
package com.britefen.editors.add;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class AddNewAttributeDialogClosure12 implements Listener {
	AddNewAttributeDialogClosure12(AddNewAttributeDialog dialog) {}
	public void handleEvent(Event event) {
		event.height = (event.gc.getFontMetrics().getHeight() << 3) / 6;
	}
}
