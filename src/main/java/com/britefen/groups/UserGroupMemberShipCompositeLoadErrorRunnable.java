package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ProgressBar;

/**
 * Error path: hides progress, restores the button label, then prints and shows the exception.
 */
class UserGroupMemberShipCompositeLoadErrorRunnable
implements Runnable {
    private final ProgressBar progressBar;
    private final Button button;
    private final Exception error;

    UserGroupMemberShipCompositeLoadErrorRunnable(UserGroupMemberShipComposite composite, ProgressBar progressBar, Button button, Exception error) {
        this.progressBar = progressBar;
        this.button = button;
        this.error = error;
    }

    @Override
    public void run() {
        if (!this.progressBar.isDisposed() && !this.button.isDisposed()) {
            this.progressBar.setVisible(false);
            this.button.setText("Refresh");
        }
        this.error.printStackTrace();
        // The title and message are fixed, so every listing failure shows the same dialog text.
        AdvLdapMainApp.currentAdvLdapBrowser.displayError(this.error, "Error Occured while listing groups", "Error:");
    }
}
