/*
 * Shows "Disconnecting From:" with the given host in the progress label. It does nothing if the
 * bar is disposed or the host is null. Widget exceptions are printed, not rethrown.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure13 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final String host;
	
	CsvExportProgressNestedMembersClosure13(CsvExportProgressNestedMembers csvExportProgressNestedMembers, String target) {
		this.members = csvExportProgressNestedMembers;
		this.host = target;
	}
	
	public void run() {
		try {
			if(members.progressBar.isDisposed() == true) {
				return;
			}
			if(host == null) {
				return;
			}
			members.progressLabel.setText("Disconnecting From: "+ host +"....");									
			}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
