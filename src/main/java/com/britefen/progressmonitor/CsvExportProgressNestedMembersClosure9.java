/*
 * Fills the progress bar to its maximum, whatever that currently is.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure9 implements Runnable {
	private CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure9(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		members = csvExportProgressNestedMembers;
	}
	
	
	@Override
	public void run() {
		members.progressBar.setSelection(members.progressBar.getMaximum());
	}
}
