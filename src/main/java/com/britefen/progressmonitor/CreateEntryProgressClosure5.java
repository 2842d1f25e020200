/*
 * Moves the progress bar to the given index and, when a DN is given, shows the entry number and DN
 * in the label.
 */
package com.britefen.progressmonitor;

class CreateEntryProgressClosure5 implements Runnable {

	private CreateEntryProgress progress;

	private final int index;
	private final String dn;

	CreateEntryProgressClosure5(CreateEntryProgress progress, int index, String dn) {
		this.progress = progress;
		this.index = index;
		this.dn = dn;
	}

	public void run() {
		try {
			// Returns without changes once the bar is disposed.
			if (progress.progressBar.isDisposed())
				return;
			progress.progressBar.setSelection(index);
			// A null DN updates only the bar, as the pre-loop call in CreateEntryProgressClosure2
			// does.
			if (dn == null)
				return;
			progress.progressLabel.setText("Creating Entry #: " + index + " DN:" + dn);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
