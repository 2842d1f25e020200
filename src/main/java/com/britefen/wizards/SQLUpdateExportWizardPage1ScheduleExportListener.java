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

class SQLUpdateExportWizardPage1ScheduleExportListener extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1ScheduleExportListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    public void widgetSelected(SelectionEvent e) {
        UnAttendedExportDO uaedo = null;
        // The most recently added unattended export entry, if any, seeds the scheduler; an empty
        // or null list passes null.
        if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
            uaedo = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);
        }
        // The file name is read from the combo as typed, so an empty combo hands an empty string
        // to the job.
        ScheduleJobs job = new ScheduleJobs(this.wizardPage.exportFileNameCombo.getText(), uaedo, false, this.wizardPage.createConnectionDOForSchedule(), "SQLUPDATEEXPORT");
        WizardDialog wizardDialog = new WizardDialog(Display.getCurrent().getActiveShell(), job){

            public int getShellStyle() {
                // Fixed shell style bits for the scheduler dialog; getShellStyle overrides
                // whatever the wizard dialog would use by default.
                return SWT.CLOSE | SWT.TITLE | SWT.BORDER | SWT.RESIZE;
            }

            protected Point getInitialSize() {
                // Windows gets a smaller initial size than other platforms.
                if (AdvLdapMainApp.windowsPlatform) {
                    return new Point(660, 780);
                }
                return new Point(760, 860);
            }
        };
        job.setWindowTitle("Export Scheduler");
        wizardDialog.open();
    }
}
