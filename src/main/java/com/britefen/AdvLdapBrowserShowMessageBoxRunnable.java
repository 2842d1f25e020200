package com.britefen;

import org.eclipse.swt.widgets.MessageBox;

/**
 * Runnable that opens a message box on the browser shell with the given SWT style, message and
 * title.
 */
class AdvLdapBrowserShowMessageBoxRunnable implements Runnable {
	private AdvLdapBrowser advLdapBrowser;

	AdvLdapBrowserShowMessageBoxRunnable(AdvLdapBrowser advLdapBrowser,
			final int iconState, final String message, final String title) {
		this.advLdapBrowser = advLdapBrowser;
		this.style = iconState;
		this.message = message;
		this.title = title;
	}

	/** SWT icon style. */
	private final int style;
	/** Dialog message. */
	private final String message;
	/** Dialog title. */
	private final String title;

	@Override
	public void run() {
		// The box is built when run() executes, not in the constructor, so it uses whatever shell
		// the browser holds at that point.
		MessageBox messageBox = new MessageBox(advLdapBrowser.shell,
				style);
		messageBox.setMessage(message);
		messageBox.setText(title);
		messageBox.open();
	}
}
