/*
 * Shows "Disconnecting From: <target>...." in the detail label without moving the progress bar. It
 * does nothing if the bar is disposed or the target is null, and exceptions are printed.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure16
	implements Runnable
{

	public void run()
	{
		try
		{
			if(owner.progressBar.isDisposed())
				return;
			if(target == null)
				return;
			owner.detailLabel.setText((new StringBuilder("Disconnecting From: ")).append(target).append("....").toString());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembers owner;
	private final String target;

	PdfExportProgressNestedMembersClosure16(PdfExportProgressNestedMembers members, String s)
	{
		owner = members;
		target = s;
	}
}
