/*
 * Moves the owner's progress bar to the selection value captured at construction and does nothing
 * else.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure10
	implements Runnable
{

	public void run()
	{
		owner.progressBar.setSelection(selection);
	}

	private PdfExportProgressNestedMembers owner;
	private final int selection;

	PdfExportProgressNestedMembersClosure10(PdfExportProgressNestedMembers members, int i)
	{
		owner = members;
		selection = i;
	}
}
