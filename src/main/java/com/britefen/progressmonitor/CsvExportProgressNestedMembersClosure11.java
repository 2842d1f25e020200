/*
 * Sets the progress bar selection to the value captured at construction. It touches an SWT widget,
 * so it must run on the display thread.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure11 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int selection;
	
	CsvExportProgressNestedMembersClosure11(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i) {
		this.members = csvExportProgressNestedMembers;
		this.selection = i;
	}
	
	public void run() {
		members.progressBar.setSelection(selection);
	}
	
}
