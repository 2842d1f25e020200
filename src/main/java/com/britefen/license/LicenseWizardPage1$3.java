/*
 * Link handler that opens the system browser at an address built from the upgrade prefix, the
 * stored license key and the installed version number, passed as installedVer.
 */
package com.britefen.license;

import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.program.Program;

class LicenseWizardPage1$3 extends SelectionAdapter {
LicenseWizardPage1$3(LicenseWizardPage1 page) {
}

public void widgetSelected(final SelectionEvent arg0) {
	Program.launch(StaticVersion.upgradePrefix+ReadWriteFileSingleton.preferences.licensekey+"&installedVer="+StaticVersion.versionNumber);					
	
}
}
