/*
 * Moves the progress bar and names the base DN being searched in the detail label. A disposed bar
 * skips everything, and a null DN skips the label.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure17
	implements Runnable
{

	public void run()
	{
		try
		{
			if(owner.progressBar.isDisposed())
				return;
			owner.progressBar.setSelection(selection);
			if(baseDn == null)
				return;
			// The wording is chosen from owner.nestedGroupsMode when run executes, not when this
			// runnable is built, so a later mode change affects the text.
			if(owner.nestedGroupsMode)
				owner.detailLabel.setText((new StringBuilder("Searching for Nested Groups of : ")).append(baseDn).toString());
			else
				owner.detailLabel.setText((new StringBuilder("Searching for Nested Members of : ")).append(baseDn).toString());
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private PdfExportProgressNestedMembers owner;
	private final int selection;
	private final String baseDn;

	PdfExportProgressNestedMembersClosure17(PdfExportProgressNestedMembers members, int i, String s)
	{
		owner = members;
		selection = i;
		baseDn = s;
	}
}
