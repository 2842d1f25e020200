/*
 * Sets the owner's progress bar maximum to the captured value plus 2, so a value of 50 gives a
 * maximum of 52.
 */
package com.britefen.progressmonitor;

class PdfExportProgressNestedMembersClosure11
	implements Runnable
{

	public void run()
	{
		owner.progressBar.setMaximum(maximum + 2);
	}

	private PdfExportProgressNestedMembers owner;
	private final int maximum;

	PdfExportProgressNestedMembersClosure11(PdfExportProgressNestedMembers members, int i)
	{
		owner = members;
		maximum = i;
	}
}
