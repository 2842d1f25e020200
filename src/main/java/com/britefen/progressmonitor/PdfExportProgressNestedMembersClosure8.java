/*
 * Updates the dialog when the export finishes. It shows "File Created" or the recorded error,
 * reports recordCount, enables both open buttons and fills the progress bar.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure8
	implements Runnable
{

	public void run()
	{
		if(owner.errorMessage == null)
		{
			owner.statusLabel.setText("File Created");
		} else
		{
			owner.statusLabel.setText(owner.errorMessage);
			// An error message is shown in system colour 3 so it differs from the success text.
			owner.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
		}
		owner.detailLabel.setText((new StringBuilder("Done... No of records exported : ")).append(owner.recordCount).toString());
		owner.openFileButton.setEnabled(true);
		owner.openFolderButton.setEnabled(true);
		// The "Close" text is what the cancel button's handler checks to close instead of cancel.
		owner.cancelButton.setText("Close");
		owner.progressBar.setSelection(owner.progressBar.getMaximum());
	}

	private PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure8(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
