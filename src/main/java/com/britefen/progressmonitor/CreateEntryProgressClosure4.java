/*
 * Asks the progress owner's browser to refresh its tree.
 */
package com.britefen.progressmonitor;

class CreateEntryProgressClosure4 implements Runnable {

	private CreateEntryProgress progress;

	CreateEntryProgressClosure4(CreateEntryProgress progress) {
		this.progress = progress;
	}

	public void run() {
		progress.browser.refereshTree();
	}
}
