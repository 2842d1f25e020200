package com.britefen;

import com.britefen.print.dialog.PdfPageSetupDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

class AdvLdapMainAppPdfPageSetupAction extends Action {
	AdvLdapMainAppPdfPageSetupAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		// Opens the PDF page setup dialog over whichever shell is active at the time the action
		// runs, so it needs a current display.
		new PdfPageSetupDialog(Display.getCurrent().getActiveShell()).open();
	}
}
