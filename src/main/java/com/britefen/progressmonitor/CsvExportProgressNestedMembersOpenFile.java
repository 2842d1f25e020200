/*
 * Opens the exported file with the program the system associates with it, then finishes and closes
 * the progress dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class CsvExportProgressNestedMembersOpenFile implements Runnable {
	private CsvExportProgressNestedMembersClosure3 owner;

	CsvExportProgressNestedMembersOpenFile(CsvExportProgressNestedMembersClosure3 listener) {
		this.owner = listener;
	}
	
	public void run() {
		try {
			String fileName = this.owner.members.connectionDO.getExportFileName();
			Program.launch(fileName);
			this.owner.members.processClose();
			this.owner.members.close();
		}catch(Exception exception) {
			exception.printStackTrace();
			this.owner.members.displayError(exception, "Folder Open Error");
		}
	}
}
