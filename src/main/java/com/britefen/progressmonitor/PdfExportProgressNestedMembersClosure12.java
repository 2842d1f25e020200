/*
 * Reports one entry being read, using an entry number supplied by the caller. It leaves everything
 * unchanged if the bar is disposed or the export was cancelled. With a null DN only the bar moves,
 * and the label is not rewritten. Exceptions are printed, not propagated.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure12
	implements Runnable
{

	public void run()
	{
		try
		{
			if(owner.progressBar.isDisposed())
				return;
			if(owner.cancelled)
				return;
			owner.progressBar.setSelection(selection);
			if(dn == null)
				return;
			owner.detailLabel.setText((new StringBuilder("Reading Entry #: ")).append(entryNumber).append(" DN:").append(dn).toString());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembers owner;
	private final int selection;
	private final String dn;
	private final int entryNumber;

	PdfExportProgressNestedMembersClosure12(PdfExportProgressNestedMembers members, int i, String s, int j)
	{
		owner = members;
		selection = i;
		dn = s;
		entryNumber = j;
	}
}
