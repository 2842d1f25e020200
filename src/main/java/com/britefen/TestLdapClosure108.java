/*
 * Opens a new-connection wizard in a JFace WizardDialog over the main shell, giving the wizard the
 * tab folder captured at construction.
 */
package com.britefen;

import com.britefen.wizards.LdapConnectionWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TestLdapClosure108 extends SelectionAdapter {
    private TestLdap ldapForm;
    private final CTabFolder tabFolder;
    
    TestLdapClosure108(final TestLdap ldap, final CTabFolder cTabFolder) {
        ldapForm = ldap;
    	tabFolder = cTabFolder;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        final LdapConnectionWizard wizard = new LdapConnectionWizard(this.tabFolder, null, TestLdap.shell);
        // Anonymous subclass whose only change is to replace the dialog's shell style with the
        // fixed bit mask 2144.
        final WizardDialog dlg = new WizardDialog(TestLdap.shell, wizard) {
            @Override
            protected int getShellStyle() {
                return 2144;
            }
        };
        // The title is set before open so the dialog shell shows it; open returns once the dialog
        // closes, as JFace dialogs block on open by default.
        wizard.setWindowTitle("New Ldap Connection");
        dlg.open();
    }
}
