package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Closes the splash on ESC, lets it be dragged with the first button, and paints its image.
 */
class LdapAdminAndReportingSplashWindowJavaCloseDragPaintListener implements Listener {
	private final ImageData imageData;
	private int pressX, pressY;

	LdapAdminAndReportingSplashWindowJavaCloseDragPaintListener(ImageData imageData) {
		this.imageData = imageData;
	}

	public void handleEvent(Event e) {
		if (e.type == SWT.KeyDown && e.character == SWT.ESC)
			LdapAdminAndReportingSplashWindowJava.splashWindow.dispose();
		if (e.type == SWT.MouseDown && e.button == 1) {
			pressX = e.x;
			pressY = e.y;
		}
		if (e.type == SWT.MouseMove && (e.stateMask & SWT.BUTTON1) != 0) {
			Point location = LdapAdminAndReportingSplashWindowJava.splashWindow.toDisplay(e.x, e.y);
			location.x -= pressX;
			location.y -= pressY;
			LdapAdminAndReportingSplashWindowJava.splashWindow.setLocation(location);
		}
		if (e.type == SWT.Paint)
			e.gc.drawImage(LdapAdminAndReportingSplashWindowJava.image, imageData.x, imageData.y);
	}
}
