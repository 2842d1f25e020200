/*
 * Link handler that opens a DeactivationDialog titled "Deactivate License" on the currently active
 * shell; the page passed to the constructor is not stored.
 */
package com.britefen.license;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class LicenseWizardPage1$4 extends SelectionAdapter {
LicenseWizardPage1$4(LicenseWizardPage1 page) {
}

public void widgetSelected(final SelectionEvent arg0) {
	DeactivationDialog dialog = new DeactivationDialog(Display.getCurrent().getActiveShell(), "Deactivate License");
	dialog.open();
	
}
}
