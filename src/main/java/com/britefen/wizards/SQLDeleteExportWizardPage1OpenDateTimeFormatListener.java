package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

// Inner Class for SelectionListener, opens the general preferences centered on the primary monitor
class SQLDeleteExportWizardPage1OpenDateTimeFormatListener extends SelectionAdapter {
	private SQLDeleteExportWizardPage1 page;

	SQLDeleteExportWizardPage1OpenDateTimeFormatListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
		super();
		page = sqldeleteexportwizardpage1;
	}

	/**
	 * The preferences shell is centred on the primary monitor before it opens.
	 */
	public void widgetSelected(SelectionEvent event) {
		MainPreferences preferences = new MainPreferences(Display.getCurrent().getActiveShell(), page.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN);

		Monitor primary = Display.getCurrent().getPrimaryMonitor (); 
		Rectangle rect = primary.getBounds ();

		org.eclipse.swt.graphics.Rectangle mRect = preferences.childShell.getBounds ();
		// For example, a 1920 wide monitor and a 600 wide shell give x = rect.x + 660.
		int x = rect.x + (rect.width - mRect.width) / 2;
		int y = rect.y + (rect.height - mRect.height) / 2;
		preferences.childShell.setLocation (x, y);

		preferences.childShell.open();
	}
}
