package com.britefen;

import com.britefen.print.dialog.PageSetupDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Page Setup: paper, margins, header and footer of the printout.
 */
class AdvLdapMainAppPageSetupAction extends Action {
	AdvLdapMainAppPageSetupAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new PageSetupDialog(Display.getCurrent().getActiveShell()).open();
	}
}
