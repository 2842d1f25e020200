package com.britefen.groups;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ProgressBar;

/**
 * Resets the progress bar and stop button once listing ends.
 */
class UserGroupMemberShipCompositeLoadDoneRunnable
implements Runnable {
    private final ProgressBar progressBar;
    private final Button button;

    UserGroupMemberShipCompositeLoadDoneRunnable(UserGroupMemberShipComposite composite, ProgressBar progressBar, Button button) {
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public void run() {
        if (this.progressBar.isDisposed() || this.button.isDisposed()) {
            return;
        }
        // The selection is set before hiding; the button label changes back to "Refresh".
        this.progressBar.setSelection(2);
        this.progressBar.setVisible(false);
        this.button.setText("Refresh");
    }
}
