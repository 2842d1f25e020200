package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ProgressBar;

class UserGroupMemberShipCompositeADLoadErrorRunnable implements Runnable {
	private ProgressBar progressBar;private Button refreshButton;private Exception error;
	UserGroupMemberShipCompositeADLoadErrorRunnable(ProgressBar progressBar, Button refreshButton, Exception error) {
		this.progressBar = progressBar;
		this.refreshButton = refreshButton;
		this.error = error;
	}
	public void run() {
		// Restores the refresh controls after a failure, then reports the stored error to the
		// user.
		this.progressBar.setVisible(false);
		this.refreshButton.setText("Refresh");
		this.error.printStackTrace();
		AdvLdapMainApp.currentAdvLdapBrowser.displayError(this.error,"Error Occured while listing groups","Error:");
	}
}
