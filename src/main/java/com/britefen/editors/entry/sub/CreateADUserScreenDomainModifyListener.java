package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CreateADUserScreenDomainModifyListener implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenDomainModifyListener(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
