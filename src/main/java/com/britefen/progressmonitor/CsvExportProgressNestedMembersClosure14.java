/*
 * Moves the progress bar and labels the nested search for one DN. The wording depends on
 * searchGroups.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure14 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int selection;
	private final String target;
	
	CsvExportProgressNestedMembersClosure14(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i, String dn) {
		this.members = csvExportProgressNestedMembers;
		this.selection = i;
		this.target = dn;
	}
	
	public void run() {
		try {
			// A disposed bar ends the update.
			if(members.progressBar.isDisposed() == true) {
				return;
			}
			this.members.progressBar.setSelection(selection);
			// A null DN still moves the bar but leaves the label as it was.
			if(this.target == null) {
				return;
			}
			if(members.searchGroups) {
				this.members.progressLabel.setText("Searching for Nested Groups of : "+ this.target);				
			}
			else {
				this.members.progressLabel.setText("Searching for Nested Members of : "+ this.target);
			}
		}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	
	
}
