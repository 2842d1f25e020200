/*
 * Hosts a wizard in a resizable dialog whose starting size is fixed per platform.
 */
package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

class AdvLdapBrowserSqlExportDialog extends WizardDialog
{
    AdvLdapBrowserSqlExportDialog(final AdvLdapBrowserTreeMenuSqlDeleteExportListener owner, final Shell shell, final IWizard wizard) {
        super(shell, wizard);
    }
    
    public int getShellStyle() {
        // border, close, title and resize
        return SWT.DIALOG_TRIM | SWT.RESIZE;
    }
    
    /**
     * Replaces the inherited computed size: 660x780 on Windows, otherwise 760x860, which is 100
     * pixels wider and 80 taller.
     */
    protected Point getInitialSize() {
        if (AdvLdapMainApp.windowsPlatform) {
            return new Point(660, 780);
        }
        return new Point(760, 860);
    }
}
