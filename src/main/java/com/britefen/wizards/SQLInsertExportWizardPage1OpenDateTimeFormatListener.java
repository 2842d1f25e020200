package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

class SQLInsertExportWizardPage1OpenDateTimeFormatListener extends SelectionAdapter {
	private SQLInsertExportWizardPage1 page;
	SQLInsertExportWizardPage1OpenDateTimeFormatListener(SQLInsertExportWizardPage1 page) {
		this.page = page;
	}
	public void widgetSelected(SelectionEvent e) {
		MainPreferences mainPreferencesClass = new MainPreferences(Display.getCurrent().getActiveShell(), 
				page.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN);

		// Center the preferences shell on the primary monitor
		Monitor primary = Display.getCurrent().getPrimaryMonitor();
		Rectangle bounds = primary.getBounds();
		Rectangle rect = mainPreferencesClass.childShell.getBounds();
		// Centering example: a monitor at x=0 with width 1920 and a shell 800 wide gives x=560. If
		// the shell is larger than the monitor, the offset goes negative.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		mainPreferencesClass.childShell.setLocation(x, y);
		// The shell is positioned before it is opened, so it first appears already centered.
		mainPreferencesClass.childShell.open();
	}
}
