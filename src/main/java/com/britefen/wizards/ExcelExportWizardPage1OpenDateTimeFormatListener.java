package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

	/**
	 * Opens the general preferences screen centred on the primary monitor.
	 */
	class ExcelExportWizardPage1OpenDateTimeFormatListener extends SelectionAdapter
	{
		private ExcelExportWizardPage1	wizardPage;

		ExcelExportWizardPage1OpenDateTimeFormatListener(ExcelExportWizardPage1 wizardPage)
		{
			this.wizardPage = wizardPage;
		}
		
		public void widgetSelected(final SelectionEvent e)
		{
			final MainPreferences mainPreferences = new MainPreferences(
					Display.getCurrent().getActiveShell(),
					wizardPage.currentAdvLdapBrowser,
					MainPreferences.CREATE_GENERAL_SCREEN);
			
			final Monitor monitor = Display.getCurrent().getPrimaryMonitor();
			
			Rectangle rect = monitor.getBounds();
			Rectangle rectDlg = mainPreferences.childShell.getBounds();
			// Centring offsets by half the leftover space, e.g. a 1920-wide monitor at x 0 and a
			// 600-wide dialog give x = 660.
			int x = rect.x + (rect.width - rectDlg.width) / 2;
			int y = rect.y + (rect.height - rectDlg.height) / 2;
			
			mainPreferences.childShell.setLocation(x, y);
			// The location is set before open so the shell first appears already centred.
			mainPreferences.childShell.open();
		}
	
	}
