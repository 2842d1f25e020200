/*
 * Runs a fixed number of timed steps: each one sleeps delayMillis, then passes this runnable, the
 * bar, the base and the step index to a CommonUtilProgressStepRunnable run on the SWT display
 * thread.
 */
package com.britefen.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;

class CommonUtilUpdateProgressBarRunnable implements Runnable {
	private final int iterations;
	private final int delayMillis;
	private final ProgressBar progressBar;
	private final int progressBase;

	CommonUtilUpdateProgressBarRunnable(int iterations, int delayMillis, ProgressBar progressBar, int progressBase) {
		this.iterations = iterations;
		this.delayMillis = delayMillis;
		this.progressBar = progressBar;
		this.progressBase = progressBase;
	}

	@Override
	public void run() {
		try {
			for (int i = 0; i < this.iterations; i++) {
				final int k = i;
				Thread.sleep(this.delayMillis);
				// syncExec waits for each step to finish before the next sleep starts, so steps
				// run one at a time in index order.
				Display.getDefault().syncExec(
						new CommonUtilProgressStepRunnable(this, this.progressBar, this.progressBase, k));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
