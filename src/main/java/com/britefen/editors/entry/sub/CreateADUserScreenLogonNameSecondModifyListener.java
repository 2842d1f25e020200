package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CreateADUserScreenLogonNameSecondModifyListener implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenLogonNameSecondModifyListener(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
