/*
 * Reports one entry being read, but numbers entries itself from owner.entryCounter and does not
 * check for cancellation. A disposed bar makes it do nothing.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure13
	implements Runnable
{

	public void run()
	{
		try
		{
			if(owner.progressBar.isDisposed())
				return;
			owner.progressBar.setSelection(selection);
			if(dn == null)
				return;
			// The counter goes up only when a DN is given, so calls with a null DN move the bar
			// without consuming an entry number.
			owner.entryCounter++;
			owner.detailLabel.setText((new StringBuilder("Reading Entry #: ")).append(owner.entryCounter).append(" DN:").append(dn).toString());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembers owner;
	private final int selection;
	private final String dn;

	PdfExportProgressNestedMembersClosure13(PdfExportProgressNestedMembers members, int i, String s)
	{
		owner = members;
		selection = i;
		dn = s;
	}
}
