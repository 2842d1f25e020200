package com.britefen.wizards;

import com.britefen.preferences.MainPreferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

/**
 * Opens the general preferences screen, centred on the primary monitor.
 */
class PdfExportWizardPage1OpenDateTimeFormatListener extends SelectionAdapter
{
    private PdfExportWizardPage1 page;

    PdfExportWizardPage1OpenDateTimeFormatListener(final PdfExportWizardPage1 page) {
        super();
        this.page = page;
    }

    public void widgetSelected(final SelectionEvent event) {
        final MainPreferences mainPreferences = new MainPreferences(Display.getCurrent().getActiveShell(), this.page.currentAdvLdapBrowser, MainPreferences.CREATE_GENERAL_SCREEN);
        final Monitor primary = Display.getCurrent().getPrimaryMonitor();
        final Rectangle bounds = primary.getBounds();
        final Rectangle mainPreferencesRect = mainPreferences.childShell.getBounds();
        // Centres on the primary monitor's bounds, offset by its origin; a 1920-wide screen and a
        // 600-wide shell gives x = 660.
        final int x = bounds.x + (bounds.width - mainPreferencesRect.width) / 2;
        final int y = bounds.y + (bounds.height - mainPreferencesRect.height) / 2;
        mainPreferences.childShell.setLocation(x, y);
        mainPreferences.childShell.open();
    }
}
