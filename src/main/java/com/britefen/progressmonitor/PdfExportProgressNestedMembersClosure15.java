/*
 * Moves the progress bar to the captured selection and, if a target is given, shows "Connecting
 * to: <target>...." in the detail label. A disposed bar skips both steps, and exceptions are
 * printed.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure15
	implements Runnable
{

	public void run()
	{
		try
		{
			if(owner.progressBar.isDisposed())
				return;
			owner.progressBar.setSelection(selection);
			if(target == null)
				return;
			owner.detailLabel.setText((new StringBuilder("Connecting to: ")).append(target).append("....").toString());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembers owner;
	private final int selection;
	private final String target;

	PdfExportProgressNestedMembersClosure15(PdfExportProgressNestedMembers members, int i, String s)
	{
		owner = members;
		selection = i;
		target = s;
	}
}
