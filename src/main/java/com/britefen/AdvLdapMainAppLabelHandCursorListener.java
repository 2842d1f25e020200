package com.britefen;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.widgets.Label;

/**
 * A hand cursor while the pointer is over the label.
 */
class AdvLdapMainAppLabelHandCursorListener extends MouseTrackAdapter {
	AdvLdapMainAppLabelHandCursorListener(AdvLdapMainApp app0) {
	}

	public void mouseEnter(MouseEvent e) {
		Label label = (Label) e.widget;
		label.setCursor(label.getDisplay().getSystemCursor(SWT.CURSOR_HAND));
	}

	public void mouseExit(MouseEvent e) {
		((Label) e.widget).setCursor(null);
	}
}
