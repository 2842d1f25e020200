package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class LdapAdminSplashWindowJavaCloseDragPaintListener implements Listener {
	private final ImageData imageData;
	private int pressX, pressY;

	LdapAdminSplashWindowJavaCloseDragPaintListener(ImageData imageData) {
		this.imageData = imageData;
	}

	/**
	 * The event type is checked before any field is read. Paint events have no meaningful key or
	 * button data.
	 */
	public void handleEvent(Event e) {
		if (e.type == SWT.KeyDown && e.character == SWT.ESC)
			LdapAdminSplashWindowJava.splashWindow.dispose();
		if (e.type == SWT.MouseDown && e.button == 1) {
			// The press offset inside the window is remembered so dragging keeps the grab point
			// under the cursor.
			pressX = e.x;
			pressY = e.y;
		}
		if (e.type == SWT.MouseMove && (e.stateMask & SWT.BUTTON1) != 0) {
			Point location = LdapAdminSplashWindowJava.splashWindow
					.toDisplay(e.x, e.y);
			// Example: a press at (10,20) with the pointer at display (500,400) places the window
			// at (490,380).
			location.x -= pressX;
			location.y -= pressY;
			LdapAdminSplashWindowJava.splashWindow.setLocation(location);
		}
		if (e.type == SWT.Paint)
			e.gc.drawImage(LdapAdminSplashWindowJava.image, imageData.x,
					imageData.y);
	}
}
