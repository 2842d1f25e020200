package com.britefen.monitor;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Shows a message or an error in the dialog's title area
 * and hides the progress bar.
 */
class PreferenceMonitorShowMessageRunnable implements Runnable {
	
	/** The monitor. */
	private PreferenceMonitor monitor;
	
	/** The message. */
	private final String message;
	
	/** The is error. */
	private final boolean isError;
	
	/**
	 * Instantiates a new preference monitor$4.
	 *
	 * @param monitor the monitor
	 * @param isError2 whether the message is an error
	 * @param message2 the message
	 */
	PreferenceMonitorShowMessageRunnable(PreferenceMonitor monitor, boolean isError2, String message2) {
		this.monitor = monitor;
		 isError = isError2;
		 message = message2;
	}

	/**
	 * Run.
	 */
	@Override
	public void run() {
		// The message type sets the title-area icon: information for counts, error for failures.
		if(!isError)
			monitor.setMessage(message, IMessageProvider.INFORMATION);
		else
			monitor.setMessage(message, IMessageProvider.ERROR);

		// Hides the bar on the error path too, where no table update runs.
		monitor.progressBar.setVisible(false);
	}
}
