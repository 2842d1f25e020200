/*
 * Shows the finalizing message and sets the bar two steps short of total, so a total of 52 gives
 * 50.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure7 implements Runnable {
	private CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure7(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void run() {
		this.members.statusLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
		this.members.progressBar.setSelection(this.members.total-2);
	}
}
