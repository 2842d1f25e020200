/*
 * Shows an indeterminate progress task while the static current browser rebuilds its domain
 * controller combo, then ends the task.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class DomainControllerListProgress implements IRunnableWithProgress {
	
	public void run(IProgressMonitor progressMonitor) {
		
		// UNKNOWN gives an indeterminate bar, since no worked() steps are reported.
		progressMonitor.beginTask("Generating Domain Controller(s) list (May take a minute or two, so please be patient)", IProgressMonitor.UNKNOWN);
		
		AdvLdapMainApp.currentAdvLdapBrowser.setADDCComboNewThread();
		
		progressMonitor.done();
	}
}
