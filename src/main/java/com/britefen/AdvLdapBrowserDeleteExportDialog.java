/*
 * Wraps a JFace wizard in a dialog window with a resizable frame, passing the shell and wizard
 * straight to WizardDialog.
 */
package com.britefen;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

class AdvLdapBrowserDeleteExportDialog extends WizardDialog
{
    AdvLdapBrowserDeleteExportDialog(final AdvLdapBrowserTreeMenuSqlDeleteExportListener owner, final Shell shell, final IWizard wizard) {
        super(shell, wizard);
    }
    
    /**
     * Public rather than protected, and the returned bits replace the inherited style when the
     * window is created.
     */
    public int getShellStyle() {
        // border, close, title and resize
        return SWT.DIALOG_TRIM | SWT.RESIZE;
    }
}
