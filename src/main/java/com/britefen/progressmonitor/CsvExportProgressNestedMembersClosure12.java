package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure12 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int maximum;
	
	CsvExportProgressNestedMembersClosure12(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i) {
		this.members = csvExportProgressNestedMembers;
		this.maximum = i;
	}
	
	public void run() {
		// Two steps are added beyond the given count, so a count of 50 gives a maximum of 52.
		members.progressBar.setMaximum(maximum+2);			
	}
}
