/*
 * Marks the finalizing phase by setting the status text and moving the bar to four below
 * progressMaximum, so a maximum of 104 puts the bar at 100.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure7
	implements Runnable
{

	public void run()
	{
		owner.statusLabel.setText("Finalizing Export, Please wait....");
		owner.progressBar.setSelection(owner.progressMaximum - 4);
	}

	private PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure7(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
