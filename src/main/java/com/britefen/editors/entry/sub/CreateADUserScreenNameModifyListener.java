package com.britefen.editors.entry.sub;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * Any edit in the watched field re-runs the screen's dialog validation.
 */
class CreateADUserScreenNameModifyListener implements ModifyListener {
	private CreateADUserScreen screen;
	CreateADUserScreenNameModifyListener(CreateADUserScreen screen) {
		this.screen = screen;
	}
	public void modifyText(ModifyEvent e) {
		screen.userDialogChanged();
	}
}
