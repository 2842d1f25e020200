package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

class CsvExportWizardPage1OpenDateTimeFormatListener extends SelectionAdapter {
	private CsvExportWizardPage1 page;
	
	CsvExportWizardPage1OpenDateTimeFormatListener(CsvExportWizardPage1 page) {
		this.page = page;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// Opens the general preferences screen for the current connection.
		MainPreferences mainPreferences = new MainPreferences(Display.getCurrent().getActiveShell(), this.page.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN);
		
		// Center the preferences window on the primary monitor
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = mainPreferences.childShell.getBounds();
		
		// For example, a 1920-wide monitor at x=0 and a 600-wide shell give x = 660. A shell
		// larger than the monitor gives a negative offset.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		mainPreferences.childShell.setLocation(x, y);
		
		// The shell is positioned before it is opened, so it never appears first at its default
		// location.
		mainPreferences.childShell.open();
	}
}
