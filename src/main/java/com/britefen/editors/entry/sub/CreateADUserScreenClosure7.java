package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CreateADUserScreenClosure7 implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenClosure7(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
