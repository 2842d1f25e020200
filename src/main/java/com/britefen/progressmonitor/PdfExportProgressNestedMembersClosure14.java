/*
 * Puts "Displaying first <count> Items - Size Limit Exceeded" on the main app's left status label
 * and recolours it with system colour 3.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure14
	implements Runnable
{

	public void run()
	{
		try
		{
			String s = (new StringBuilder("Displaying first ")).append(count).append(" Items - Size Limit Exceeded").toString();
			AdvLdapMainApp.leftLabel.setText(s);
			// Display.getCurrent() is null off the UI thread, and any resulting exception is only
			// printed.
			AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private final int count;

	PdfExportProgressNestedMembersClosure14(PdfExportProgressNestedMembers members, int i)
	{
		count = i;
	}
}
