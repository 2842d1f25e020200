/*
 * Writes a red size-limit notice to the main window's left label, e.g. a limit of 1000 gives
 * "Displaying first 1000 Items - Size Limit Exceeded". The members argument is not kept.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressNestedMembersClosure17 implements Runnable {
	private final int limit;
	
	CsvExportProgressNestedMembersClosure17(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i) {
		this.limit = i;
	}
	
	@Override
	public void run() {
		try {
			String sizeLimitMessage = "Displaying first "+ this.limit +" Items - Size Limit Exceeded";							
			AdvLdapMainApp.leftLabel.setText(sizeLimitMessage);
			// Display.getCurrent only gives a display on the UI thread, so this must run there.
			AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));									
			}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
