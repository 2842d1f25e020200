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

/**
 * Opens the export scheduler wizard, seeded with the most recently added unattended export entry,
 * if one exists.
 */
class LdifExportWizardPage1ScheduleExportListener extends SelectionAdapter {
	private LdifExportWizardPage1 page;
	LdifExportWizardPage1ScheduleExportListener(LdifExportWizardPage1 page){
		this.page = page;
	}
	public void widgetSelected(SelectionEvent event) {
		UnAttendedExportDO unAttendedExportDO = null;
		// If the list is null or empty, the scheduler receives null and not a previous entry.
		if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null
				&& UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList
						.size() > 0) {
			// size() - 1 picks the last element, so a list of 3 yields index 2.
			unAttendedExportDO = UnattendedExportSingleton
					.instance().scheduleJobsDO.unattendedExportDOList
					.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList
							.size() - 1);
		}

		ScheduleJobs scheduleJobs = new ScheduleJobs(page.ldifFileNameCombo
				.getText(), unAttendedExportDO, false, page.createConnectionDOForSchedule(), "LDIFEXPORT");
		// The wizard dialog is subclassed only to make it resizable and to set its starting size.
		WizardDialog wizardDialog = new WizardDialog(Display.getCurrent()
				.getActiveShell(), scheduleJobs) {
			public int getShellStyle() {
				return SWT.DIALOG_TRIM | SWT.RESIZE;
			}

			protected Point getInitialSize() {
				// The Windows build starts at 660x780, and other platforms get a larger 760x860.
				if (AdvLdapMainApp.windowsPlatform) {
					return new Point(660, 780);
				} else {
					return new Point(760, 860);
				}
			}
		};
		scheduleJobs.setWindowTitle("Export Scheduler");
		wizardDialog.open();
	}

}
