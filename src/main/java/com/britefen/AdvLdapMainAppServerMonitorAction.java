package com.britefen;

import com.britefen.monitor.PreferenceMonitor;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

/**
 * Server Monitor: the monitor of the current directory server.
 */
class AdvLdapMainAppServerMonitorAction extends Action {
	AdvLdapMainAppServerMonitorAction(AdvLdapMainApp app0, String text0) {
		super(text0);
	}

	public void run() {
		new PreferenceMonitor(Display.getCurrent().getActiveShell()).open();
	}
}
