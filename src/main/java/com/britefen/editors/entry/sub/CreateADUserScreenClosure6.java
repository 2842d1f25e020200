package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Any edit in the watched field re-runs the screen's dialog validation.
 */
class CreateADUserScreenClosure6 implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenClosure6(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
