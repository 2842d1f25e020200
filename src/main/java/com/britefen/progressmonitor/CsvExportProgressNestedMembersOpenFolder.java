/*
 * Opens the folder that holds the export file in the system's file browser. The folder is found as
 * the parent of the export file name.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class CsvExportProgressNestedMembersOpenFolder implements Runnable {
	private CsvExportProgressNestedMembersClosure2 owner;
	
	CsvExportProgressNestedMembersOpenFolder(CsvExportProgressNestedMembersClosure2 listener) {
		this.owner = listener;
	}
	
	@Override
	public void run() {
		try {
			File reportFile = new File(this.owner.members.connectionDO.getExportFileName());
			String folderLocation = reportFile.getParent();
			Program.launch(folderLocation);
			this.owner.members.processClose();
			// This close is reached only if the launch did not throw.
			this.owner.members.close();
		}catch(Exception exception) {
			exception.printStackTrace();
			this.owner.members.displayError(exception, "Folder Open Error");
		}
	}
}
