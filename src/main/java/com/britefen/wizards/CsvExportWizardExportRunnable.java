package com.britefen.wizards;

import com.britefen.progressmonitor.CsvExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;

/**
 * Deferred export task; it reads the wizard fields set during performFinish.
 */
class CsvExportWizardExportRunnable implements Runnable {
	CsvExportWizardExportRunnable(CsvExportWizard csvExportWizard) {
		this.wizard = csvExportWizard;
	}
	private CsvExportWizard wizard;

	public void run() {
				try {

					// Export failures are only printed here and are not reported back to the
					// closed wizard.
					new CsvExportProgress(wizard.exportConnection, wizard.shell, null, null,
							null, wizard.browser, ReadWriteFileSingleton.formatDates(), wizard.delimiter, wizard.delimitStringContaining, null, wizard.includeOperational);

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}
