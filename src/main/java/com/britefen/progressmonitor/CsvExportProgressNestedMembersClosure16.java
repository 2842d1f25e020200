/*
 * Moves the progress bar and numbers the entry itself by increasing members.readCount. A disposed
 * bar or a null DN leaves the count unchanged, so three calls with one null DN label entries 1 and
 * 2.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure16 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int selection;
	private final String dn;
	
	CsvExportProgressNestedMembersClosure16(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i, String s) {
		this.members = csvExportProgressNestedMembers;
		this.selection = i;
		this.dn = s;
	}
	
	public void run() {
		try {
			if(members.progressBar.isDisposed() == true) {
				return;
			}
			members.progressBar.setSelection(selection);
			if(dn == null) {
				return;
			}
			members.readCount += 1;
			members.progressLabel.setText("Reading Entry #: "+ members.readCount +" DN:"+ dn);									
			}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
