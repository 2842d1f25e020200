/*
 * Shows the operational-attributes dialog in a maximizable, resizable window whose starting size
 * depends on the platform flag held in AdvLdapMainApp.
 */
package com.britefen;

import com.britefen.operationalattributes.OperationalAttributesDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

class AdvLdapBrowserOperationalAttributesDialog extends OperationalAttributesDialog
{
    AdvLdapBrowserOperationalAttributesDialog(final AdvLdapBrowserTreeMenuOperationalAttributesListener owner, final Shell shell) {
        super(shell);
    }
    
    /**
     * Unlike the wizard dialogs, MAX is included so the window can be maximized, and each trim bit
     * is listed separately.
     */
    @Override
    protected int getShellStyle() {
        // border, maximize, close, title and resize
        return SWT.BORDER | SWT.MAX | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;
    }
    
    @Override
    protected Point getInitialSize() {
        // On Windows the window starts 20 pixels smaller each way: 690x740 versus 710x760
        // elsewhere.
        if (AdvLdapMainApp.windowsPlatform) {
            return new Point(690, 740);
        }
        return new Point(710, 760);
    }
}
