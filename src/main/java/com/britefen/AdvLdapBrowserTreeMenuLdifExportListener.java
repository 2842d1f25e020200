package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.LdifExportWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * LDIF export menu action; the wizard chosen depends on how the selected tree item was produced.
 */
class AdvLdapBrowserTreeMenuLdifExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuLdifExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        TreeItem item = tree.getSelection()[0];
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                LdifExportWizard wizard = new LdifExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Ldif Export");
                dialog.open();
            } else {
                LdifExportWizard wizard2 = new LdifExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Ldif Export");
                dialog2.open();
            }
        } else {
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export in LDIF Format",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                protected Point getInitialSize() {
                    if (AdvLdapMainApp.windowsPlatform) {
                        return new Point(660, 780);
                    }
                    return new Point(760, 860);
                }
            };
            wizard3.setWindowTitle("SQL Export");
            dialog3.open();
        }
    }
}
