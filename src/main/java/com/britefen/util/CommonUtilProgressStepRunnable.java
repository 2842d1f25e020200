package com.britefen.util;

import org.eclipse.swt.widgets.ProgressBar;

class CommonUtilProgressStepRunnable implements Runnable {
    private final ProgressBar progressBar;
    private final int baseValue;
    private final int increment;

    CommonUtilProgressStepRunnable(CommonUtilUpdateProgressBarRunnable runnable, ProgressBar progressBar, int basevalue, int i) {
        this.progressBar = progressBar;
        this.baseValue = basevalue;
        this.increment = i;
    }

    @Override
    public void run() {
        // Skips the update once the bar is gone or hidden, since touching a disposed widget
        // throws.
        if (progressBar == null || progressBar.isDisposed() || !progressBar.isVisible()) {
            return;
        }
        if (progressBar != null && !progressBar.isDisposed()) {
            // Sets the absolute position baseValue plus increment rather than adding to the
            // current selection.
            progressBar.setSelection(baseValue + increment);
        }
    }
}
