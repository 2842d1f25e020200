package com.britefen;

import org.eclipse.jface.action.Action;

class AdvLdapMainAppPrintPreviewAction extends Action {
	AdvLdapMainAppPrintPreviewAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() 
	{			
		// Passing false selects the preview mode of the shared static print preview.
		AdvLdapMainApp.showPrintPreview(false);
	}
}
