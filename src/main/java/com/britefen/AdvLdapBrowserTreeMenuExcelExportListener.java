package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.ExcelExportWizard;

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
 * Excel export menu action; it branches on the selected item's search and SQL flags.
 */
class AdvLdapBrowserTreeMenuExcelExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuExcelExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        // A missing "Tree" data key or an empty selection throws here.
        TreeItem item = tree.getSelection()[0];
        // Only a search item whose sqlFlag is "TRUE" goes to SQL export. Missing search data means
        // a plain LDAP export; a search item without sqlFlag throws.
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                ExcelExportWizard wizard = new ExcelExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Export Data as Excel sheet");
                dialog.open();
            } else {
                // Rebuilds the saved search from the item's data. Null scope or maxCount values
                // throw when unboxed.
                ExcelExportWizard wizard2 = new ExcelExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Export Data as Excel sheet");
                dialog2.open();
            }
        } else {
            // The SQL route uses the original query string and the boxed maxCount, which is not
            // unboxed here.
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export in Excel Format",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            // Owned by the active shell, so this requires a current display.
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                // Windows gets the smaller starting size; other platforms get 760 by 860.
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
