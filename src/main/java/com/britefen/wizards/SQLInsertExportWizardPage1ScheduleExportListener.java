package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.schedulerjobs.ScheduleJobs;
import com.britefen.singletons.UnattendedExportSingleton;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

class SQLInsertExportWizardPage1ScheduleExportListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1ScheduleExportListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e) {
	    UnAttendedExportDO unAttendedDO = null;
	    // The newest saved unattended export, the last element in the list, seeds the scheduler. A
	    // null or empty list passes null instead.
	    if(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && 
	    	UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
	    	unAttendedDO = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);
	    }
		// The scheduler receives the current export file name and the connection built from this
		// page, tagged with the job type "SQLINSERTEXPORT".
		ScheduleJobs scheduleJobs = new ScheduleJobs(page.exportFileNameCombo.getText(), unAttendedDO, false, 
				page.createConnectionDOForSchedule(), "SQLINSERTEXPORT");
		// Overrides the dialog styling to a resizable window with a close button, without the
		// default modal style bits.
		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), scheduleJobs) {
			public int getShellStyle() {
				return SWT.CLOSE | SWT.TITLE | SWT.BORDER | SWT.RESIZE;
			}	
			protected Point getInitialSize() {
				// The Windows initial size is smaller, 660x780, than the 760x860 used on other
				// platforms.
				if(AdvLdapMainApp.windowsPlatform)
					return new Point(660, 780);
				else
					return new Point(760, 860);
			}
	    };
		scheduleJobs.setWindowTitle("Export Scheduler");
		dialog.open();
	}
}
