package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * Operational attributes dialog with a resizable, maximisable shell and a fixed starting size.
 */
class AdvLdapBrowserToolbarOperationalAttributesDialog extends OperationalAttributesDialog {

	AdvLdapBrowserToolbarOperationalAttributesDialog(AdvLdapBrowserToolbarOperationalAttributesListener advldapbrowser_276, Shell shell) {
		super(shell);
	}

	@Override
	protected int getShellStyle() {
		int style = SWT.BORDER | SWT.MAX | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
		return style;
	}

	@Override
	protected Point getInitialSize() {
		// set size of dialog
		if (AdvLdapMainApp.windowsPlatform == true) {
			// The starting size depends on the platform: 690x740 on Windows, 710x760 elsewhere.
			return new Point(690, 740);
		} else {
			return new Point(710, 760);
		}
	}
}
