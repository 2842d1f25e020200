package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Label;

/**
 * A click on the label opens its menu.
 */
class AdvLdapMainAppLabelOpenMenuListener extends MouseAdapter {
	AdvLdapMainAppLabelOpenMenuListener(AdvLdapMainApp app0) {
	}

	public void mouseDown(MouseEvent e) {
		Label label = (Label) e.widget;
		if (label.getMenu() != null) {
			label.getMenu().setVisible(true);
		}
	}
}
