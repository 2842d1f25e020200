package com.britefen;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AdvLdapMainAppNewConnectionMenuListener extends SelectionAdapter {
    private final TableViewer connectionViewer;

    AdvLdapMainAppNewConnectionMenuListener(TableViewer viewer) {
        this.connectionViewer = viewer;
    }

    /**
     * Opens the connection wizard modally over whichever shell is active when the menu or button
     * fires, and passes in the table viewer.
     */
    public void widgetSelected(SelectionEvent e) {
        LdapConnectionWizard ldapConnectionWizard = new LdapConnectionWizard(this.connectionViewer);
        WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), ldapConnectionWizard) {
            // The override replaces the default wizard shell style with a fixed set of SWT bits,
            // so any style change belongs here.
            public int getShellStyle() {
                return SWT.DIALOG_TRIM;
            }
        };
        dialog.setTitle("New Ldap Connection");
        dialog.open();
    }
}
