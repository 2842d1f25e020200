package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard dialog for the export scheduler; it is modeless and resizable so the main window stays
 * usable.
 */
class CsvExportWizardPage1ScheduleExportWizardDialog extends WizardDialog {
	CsvExportWizardPage1ScheduleExportWizardDialog(CsvExportWizardPage1ScheduleExportListener listener, Shell shell, IWizard wizard) {
		super(shell, wizard);
	}
	
	public int getShellStyle() {
    	return SWT.CLOSE | SWT.TITLE | SWT.BORDER | SWT.MODELESS | SWT.RESIZE;
    }
	
	/**
	 * Windows gets a smaller starting size (660x780) than other platforms (760x860).
	 */
	protected Point getInitialSize() {
        if (AdvLdapMainApp.windowsPlatform) {
        	return (new Point(660, 780));
        } else {
        	return (new Point(760, 860));
        }
    }
}
