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
 * Opens the scheduler wizard for a PDF export, seeded from the current page settings.
 */
class PdfExportWizardPage1ScheduleExportListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1ScheduleExportListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        UnAttendedExportDO lastUnAttendedExportDo = null;
        // Uses the most recently added unattended export as the template; it stays null when the
        // list is null or empty.
        if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null && UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0) {
            lastUnAttendedExportDo = UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);
        }
        // The output file name and a connection snapshot come from the page at the moment of the
        // click.
        final ScheduleJobs scheduleJobs = new ScheduleJobs(this.page.pdfFileName.getText(), lastUnAttendedExportDo, false, this.page.createConnectionDOForSchedule(), "PDFEXPORT");
        final WizardDialog wizardDialog = new WizardDialog(Display.getCurrent().getActiveShell(), scheduleJobs) {
            public int getShellStyle() {
                // Fixed SWT style bit mask for the dialog shell.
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
        scheduleJobs.setWindowTitle("Export Scheduler");
        wizardDialog.open();
    }
}
