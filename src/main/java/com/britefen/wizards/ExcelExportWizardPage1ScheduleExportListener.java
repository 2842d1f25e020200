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
	 * Opens the export scheduler wizard for the current Excel file and connection settings.
	 */
	class ExcelExportWizardPage1ScheduleExportListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1ScheduleExportListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			UnAttendedExportDO unAttendedExportDO = null;
			
			// The most recent unattended export is the last list entry; with a null or empty list,
			// null is passed instead.
			if (UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList != null
					&&
					UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() > 0)
			{
				unAttendedExportDO 
						=
						UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList
						.get(UnattendedExportSingleton.instance().scheduleJobsDO.unattendedExportDOList.size() - 1);
			}
			
			// The false flag and the EXCELEXPORT type go straight to the scheduler; their meaning
			// lives in that class.
			ScheduleJobs scheduleJobs = new ScheduleJobs(
					wizardPage.excelFileName.getText(),
					unAttendedExportDO,
					false,
					wizardPage.createConnectionDOForSchedule(),
					"EXCELEXPORT");
			
			WizardDialog wizardDialog = new WizardDialog(
					Display.getCurrent().getActiveShell(), scheduleJobs) {
			
						// The dialog shell is resizable and closable, with a title bar and border.
						public int getShellStyle()
			            {
							return SWT.WRAP
									| SWT.TITLE | SWT.BORDER | SWT.CLOSE | SWT.RESIZE;
			            }
			            
			            // The starting size depends on the platform, 660 by 780 on Windows and 760
			            // by 860 elsewhere.
			            protected Point getInitialSize()
			            {
			            	Point initialSize;
			            	
			                if (AdvLdapMainApp.windowsPlatform)
			                	initialSize = new Point(660, 780);
			                else
			                	initialSize = new Point(760, 860);
			               
			                return initialSize;
			            }
						};
			
			// The title is set on the wizard before open so the dialog shows it from the start.
			scheduleJobs.setWindowTitle("Export Scheduler");
			wizardDialog.open();
		}
	
	}
