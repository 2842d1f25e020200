package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.CsvExportWizard;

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
 * CSV export menu action; the wizard chosen depends on how the selected tree item was produced.
 */
class AdvLdapBrowserTreeMenuCsvExportListener extends SelectionAdapter {
    private AdvLdapBrowser browser;

    AdvLdapBrowserTreeMenuCsvExportListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    public void widgetSelected(SelectionEvent e) {
        MenuItem menu = (MenuItem) e.widget;
        // The popup menu's parent must carry the tree under the "Tree" data key, and the tree
        // needs a selection, or the [0] index fails.
        Tree tree = (Tree) menu.getParent().getParentMenu().getData("Tree");
        TreeItem item = tree.getSelection()[0];
        // Search results flagged as SQL take the SQL export path. Other search results, and plain
        // entries, use the LDAP CSV wizard. A search item with no sqlFlag value fails here.
        if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")
                || !((String) item.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            if (item.getData("Search") == null || !((String) item.getData("Search")).equals("TRUE")) {
                CsvExportWizard wizard = new CsvExportWizard(this.browser.shell, this.browser.parentBrowser, true);
                WizardDialog dialog = new WizardDialog(this.browser.shell, wizard) {
                    public int getShellStyle() {
                        // Style value shared by every export dialog in these actions.
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard.setWindowTitle("Export Data in Csv format");
                dialog.open();
            } else {
                // Search results replay their stored base DN, scope, filter, attributes and count
                // limit, so every one of those data keys must be set on the item.
                CsvExportWizard wizard2 = new CsvExportWizard(this.browser.shell, this.browser.parentBrowser, true,
                        (String) item.getData(StaticVersion.baseDn), ((Integer) item.getData(StaticVersion.LdapScope)).intValue(),
                        (String) item.getData(StaticVersion.searchFilter), (String[]) item.getData(StaticVersion.searchAttributes), ((Integer) item.getData(StaticVersion.maxCount)).intValue());
                WizardDialog dialog2 = new WizardDialog(this.browser.shell, wizard2) {
                    public int getShellStyle() {
                        return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                    }
                };
                wizard2.setWindowTitle("Export Data in Csv format");
                dialog2.open();
            }
        } else {
            // SQL results export from the stored original query and limit; maxCount is passed
            // boxed, so it may be null here.
            SQLExportWizard wizard3 = new SQLExportWizard(this.browser.shell, "SQL Export in CSV Format",
                    (String) item.getData(StaticVersion.originalsql), "", (Integer) item.getData(StaticVersion.maxCount));
            // Parented to the active shell rather than the browser shell, so a display must be
            // current on this thread.
            WizardDialog dialog3 = new WizardDialog(Display.getCurrent().getActiveShell(), wizard3) {
                public int getShellStyle() {
                    return SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.RESIZE;
                }

                // Fixed initial size, smaller on Windows.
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
