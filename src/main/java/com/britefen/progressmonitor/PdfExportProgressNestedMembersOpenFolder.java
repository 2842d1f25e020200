/*
 * Opens the directory that contains the export file. The directory is found with File.getParent on
 * the configured export file name and launched with Program.launch, after which processClose and
 * close run. Thrown exceptions are printed and shown under "Folder Open Error", and the dialog
 * stays open in that case.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class PdfExportProgressNestedMembersOpenFolder
	implements Runnable
{

	public void run()
	{
		try
		{
			String s = (new File(runner.owner.connectionDO.getExportFileName())).getParent();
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

	private PdfExportProgressNestedMembersClosure2 runner;

	PdfExportProgressNestedMembersOpenFolder(PdfExportProgressNestedMembersClosure2 closure)
	{
		runner = closure;
	}
}
