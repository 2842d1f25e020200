package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.schedulerjobs.ScheduleJobs;
import com.britefen.singletons.UnattendedExportSingleton;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

// Inner Class for Scheduler SelectionListener, opens the export scheduler wizard
class SQLDeleteExportWizardPage1ScheduleExportListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1ScheduleExportListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	/**
	 * Builds a scheduler wizard seeded with the most recent unattended export job, if one exists.
	 * The job type is tagged "SQLDELETEEXPORT".
	 */
	public void widgetSelected(SelectionEvent e) {

		UnAttendedExportDO uaeDO = null;

		// Only the last list element is used. A null or empty list passes a null job to
		// ScheduleJobs.
		if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) uaeDO = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);

		ScheduleJobs scheduleJobs = new ScheduleJobs(page.exportFileNameCombo.getText(), uaeDO, false, page.createConnectionDOForSchedule(), "SQLDELETEEXPORT");

		WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), scheduleJobs) {
			public int getShellStyle() {
				return (SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.BORDER);
			}
			protected org.eclipse.swt.graphics.Point getInitialSize() {
				org.eclipse.swt.graphics.Point retPoint = null;
				// The initial dialog size depends on the platform, for example 660x780 on Windows
				// and 760x860 elsewhere.
				if (AdvLdapMainApp.windowsPlatform) retPoint = new org.eclipse.swt.graphics.Point(660, 780);
				else retPoint = new org.eclipse.swt.graphics.Point(760, 860);

				return retPoint;
			}
		};

		scheduleJobs.setWindowTitle("Export Scheduler");
		dialog.open();

	}
}
