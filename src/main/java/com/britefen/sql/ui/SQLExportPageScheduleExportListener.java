package com.britefen.sql.ui;

import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.schedulerjobs.ScheduleJobs;
import com.britefen.singletons.UnattendedExportSingleton;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLExportPageScheduleExportListener extends SelectionAdapter { 

	private SQLExportPage page;
	
	SQLExportPageScheduleExportListener(SQLExportPage page)
	{
		this.page = page;
	}
	
	/**
	 * Opens the scheduler wizard, seeded with the most recently added unattended export, if there
	 * is one.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		UnAttendedExportDO uaedo = null;
		
		// With a null or empty list, uaedo stays null and the scheduler starts with no previous
		// export.
		if( ( UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null ) && ( UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0 ) )
		{
			// Takes the last element, for example index 2 of a list of size 3.
			uaedo = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1 );
		}
		
		ScheduleJobs jobs = new ScheduleJobs(page.fileNameCombo.getText(), uaedo, false, page.createConnectionDOForSchedule(),page.getExportFormat() );
		WizardDialog dialog = new ScheduleJobsWizardDialog(this, Display.getCurrent().getActiveShell(), jobs );
		// The title is set on the wizard before open() so the dialog shows it from the start.
		jobs.setWindowTitle("Export Scheduler");
		dialog.open();
		
	}
}
