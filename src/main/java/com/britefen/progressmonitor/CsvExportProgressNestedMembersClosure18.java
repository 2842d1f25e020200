/*
 * Moves the progress bar and shows "Connecting to:" with the target in the progress label. It
 * stops if the bar is disposed, and a null target moves the bar only. Exceptions are printed.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure18 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int selection;
	private final String target;
	
	CsvExportProgressNestedMembersClosure18(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i, String s) {
		this.members = csvExportProgressNestedMembers;
		this.selection = i;
		this.target = s;
	}
	
	
	public void run() {
		try {
			if(members.progressBar.isDisposed() == true) {
				return;
			}
			members.progressBar.setSelection(selection);
			if(target == null) {
				return;
			}
			members.progressLabel.setText("Connecting to: "+ target +"....");									
			}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
