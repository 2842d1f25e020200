package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CreateADUserScreenLogonNameModifyListener implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenLogonNameModifyListener(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
