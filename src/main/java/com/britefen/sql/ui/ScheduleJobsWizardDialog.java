/*
 * A wizard dialog with a titled, closable, bordered, resizable shell and a starting size chosen by
 * platform.
 */
package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

class ScheduleJobsWizardDialog extends WizardDialog {
	
	    ScheduleJobsWizardDialog( SQLExportPageScheduleExportListener closure, Shell shell, IWizard jobs)
	    {
	    	super(shell, jobs);
	    }
	    public int getShellStyle() {
			return SWT.TITLE|SWT.CLOSE|SWT.BORDER|SWT.RESIZE;
	    }
	    protected Point getInitialSize()
	    {
	    	if( AdvLdapMainApp.windowsPlatform )
	    	{
	    		// On Windows the dialog opens 660 wide and 780 high; elsewhere it opens 760 by
	    		// 860.
	    		return new Point(660, 780);
	    		
	    	} 
	    	else
	    	{
	    		return new Point(760, 860);
	    	}
	    }
	}
