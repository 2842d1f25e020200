package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

class SQLUpdateExportWizardPage1OpenDateTimeFormatListener
extends SelectionAdapter {
    private SQLUpdateExportWizardPage1 wizardPage;

    SQLUpdateExportWizardPage1OpenDateTimeFormatListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
        this.wizardPage = sQLUpdateExportWizardPage1;
    }

    public void widgetSelected(SelectionEvent e) {
        // Centres the preferences shell on the primary monitor before opening it.
        MainPreferences mainPreferences = new MainPreferences(Display.getCurrent().getActiveShell(), this.wizardPage.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN);
        Monitor primary = Display.getCurrent().getPrimaryMonitor();
        Rectangle bounds = primary.getBounds();
        Rectangle rect = mainPreferences.childShell.getBounds();
        // Example: a 1920-wide monitor at x 0 and a 600-wide shell give x = (1920 - 600) / 2 =
        // 660.
        int x = bounds.x + (bounds.width - rect.width) / 2;
        int y = bounds.y + (bounds.height - rect.height) / 2;
        mainPreferences.childShell.setLocation(x, y);
        mainPreferences.childShell.open();
    }
}
