/*
 * Makes an OperationalAttributesDialog window resizable and maximizable, with an initial size
 * chosen by platform.
 */
package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

class SizedOperationalAttributesDialog extends OperationalAttributesDialog {
	SizedOperationalAttributesDialog(AdvLdapBrowserAttributeTableOperationalAttributesListener listener,  Shell shell) {
        super(shell);
    }

    @Override
    protected int getShellStyle() {
        // RESIZE and MAX let the user enlarge the dialog beyond its initial size.
        return SWT.BORDER | SWT.MAX | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
    }

    @Override
    protected Point getInitialSize() {
        // Non-Windows platforms get a window 20 pixels wider and taller.
        if (AdvLdapMainApp.windowsPlatform) {
            return new Point(690, 740);
        } else {
            return new Point(710, 760);
        }
    }
}
