/*
 * Opens the exported file with the system's program association via Program.launch, then calls
 * processClose and closes the dialog. Program.launch reports failure through a boolean that is
 * ignored, so only thrown exceptions reach the error display titled "Folder Open Error".
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class PdfExportProgressNestedMembersOpenFile
	implements Runnable
{

	public void run()
	{
		try
		{
			String s = runner.owner.connectionDO.getExportFileName();
			Program.launch(s);
			runner.owner.processClose();
			runner.owner.close();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			runner.owner.displayError(exception, "Folder Open Error");
		}
	}

	private PdfExportProgressNestedMembersClosure3 runner;

	PdfExportProgressNestedMembersOpenFile(PdfExportProgressNestedMembersClosure3 closure)
	{
		runner = closure;
	}
}
