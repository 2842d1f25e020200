package com.britefen.groups;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ProgressBar;

class UserGroupMemberShipCompositeADLoadDoneRunnable implements Runnable {
	private ProgressBar progressBar;private Button refreshButton;
	UserGroupMemberShipCompositeADLoadDoneRunnable(ProgressBar progressBar, Button refreshButton) {
		this.progressBar = progressBar;
		this.refreshButton = refreshButton;
	}
	public void run() {
		// Called on the display thread once the refresh ends: the bar is hidden and the button
		// label is restored.
		this.progressBar.setSelection(2);
		this.progressBar.setVisible(false);
		this.refreshButton.setText("Refresh");
	}
}
