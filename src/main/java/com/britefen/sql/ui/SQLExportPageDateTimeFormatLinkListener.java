package com.britefen.sql.ui;

import com.britefen.AdvLdapMainApp;
import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

class SQLExportPageDateTimeFormatLinkListener extends SelectionAdapter { 

	SQLExportPageDateTimeFormatLinkListener(SQLExportPage page)
	{
	}

	/**
	 * Opens the general preferences window centred on the primary monitor.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		MainPreferences preferences = new MainPreferences( Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN );
		Monitor primaryMonitor = Display.getCurrent().getPrimaryMonitor();
		Rectangle monitorBounds = primaryMonitor.getBounds();
		Rectangle shellBounds = preferences.childShell.getBounds();
		// Centring on a 1920-wide monitor at x 0 with an 800-wide shell gives 0 + (1920 - 800) / 2
		// = 560.
		int i = monitorBounds.x + (monitorBounds.width - shellBounds.width) / 2;
		int j = monitorBounds.y + (monitorBounds.height - shellBounds.height) / 2;
		preferences.childShell.setLocation(i, j);
		preferences.childShell.open();
		
	}

}
