/*
 * Moves the progress bar and shows the caller's entry number and DN in the progress label.
 */
package com.britefen.progressmonitor;

class CsvExportProgressNestedMembersClosure15 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final int selection;
	private final String dn;
	private final int entryNumber;
	
	CsvExportProgressNestedMembersClosure15(CsvExportProgressNestedMembers csvExportProgressNestedMembers, int i, String s, int j) {
		this.members = csvExportProgressNestedMembers;
		this.selection = i;
		this.dn = s;
		this.entryNumber = j;
	}
	
	public void run() {
		try {
			// Unlike the sibling updaters, this one also stops once the export is cancelled, so a
			// late update cannot overwrite the cancel state. A null DN moves the bar only.
			if(members.progressBar.isDisposed() == true || members.cancelled == true) {
				return;
			}
			members.progressBar.setSelection(selection);
			if(dn == null) {
				return;
			}
			members.progressLabel.setText("Reading Entry #: "+ entryNumber +" DN:"+ dn);									
			}catch(Exception exception) {
			exception.printStackTrace();
		}
	}
}
