package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class CreateADUserScreen$7 implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreen$7(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
