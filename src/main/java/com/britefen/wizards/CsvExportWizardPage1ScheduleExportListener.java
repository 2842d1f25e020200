package com.britefen.wizards;

import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.schedulerjobs.ScheduleJobs;
import com.britefen.singletons.UnattendedExportSingleton;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the export scheduler wizard, which is seeded with the current CSV file name and connection
 * settings.
 */
class CsvExportWizardPage1ScheduleExportListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;

	CsvExportWizardPage1ScheduleExportListener(CsvExportWizardPage1 page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent event) {
		UnAttendedExportDO uaedo = null;

		// Start from the most recently saved unattended export, if any
		if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
			// The last list entry is taken as the most recent. When the list is empty or null,
			// uaedo stays null and the wizard starts without a previous job.
			uaedo = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);
		}

		ScheduleJobs wizard = new ScheduleJobs(page.csvFileName.getText(), uaedo, false, page.createConnectionDOForSchedule(), "CSVEXPORT");
		// The dialog is parented to the active shell rather than the page shell, so it opens over
		// whichever window currently has focus.
		WizardDialog wizardDialog = new CsvExportWizardPage1ScheduleExportWizardDialog(this, Display.getCurrent().getActiveShell(), wizard);
		wizard.setWindowTitle("Export Scheduler");
		wizardDialog.open();
	}
}
