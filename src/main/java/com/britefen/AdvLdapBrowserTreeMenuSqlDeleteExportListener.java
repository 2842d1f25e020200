package com.britefen;

import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.wizards.SQLDeleteExportWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Menu handler that picks one of three delete-export wizards depending on what kind of tree node
 * is selected.
 */
class AdvLdapBrowserTreeMenuSqlDeleteExportListener extends SelectionAdapter
{
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserTreeMenuSqlDeleteExportListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        final MenuItem widget = (MenuItem)event.widget;
        final Menu parentMenu = widget.getParent().getParentMenu();
        final Tree tree = (Tree)parentMenu.getData("Tree");
        // Assumes at least one item is selected; an empty selection throws here.
        final TreeItem treeItem = tree.getSelection()[0];
        // A search node that also carries the SQL flag is exported from its stored SQL text; the
        // SQL flag is only read once "Search" is "TRUE", and must then be present or this throws.
        if (treeItem.getData("Search") != null && ((String)treeItem.getData("Search")).equals("TRUE") && ((String)treeItem.getData(StaticVersion.sqlFlag)).equals("TRUE")) {
            // The maximum count is passed as an Integer, so a missing value reaches the wizard as
            // null.
            final SQLExportWizard wizard = new SQLExportWizard(this.browser.shell, "SQL Export as Delete Statements", (String)treeItem.getData(StaticVersion.originalsql), "", (Integer)treeItem.getData(StaticVersion.maxCount));
            final WizardDialog wizardDialog = new AdvLdapBrowserSqlExportDialog(this, Display.getCurrent().getActiveShell(), wizard);
            wizard.setWindowTitle("SQL Export");
            wizardDialog.open();
            return;
        }
        // A plain LDAP search node reuses its stored base DN, scope, filter, attributes and limit;
        // scope and limit are unboxed and must be present.
        if (treeItem.getData("Search") != null && ((String)treeItem.getData("Search")).equals("TRUE")) {
            final SQLDeleteExportWizard wizard2 = new SQLDeleteExportWizard(this.browser.shell, this.browser.parentBrowser, true, (String)treeItem.getData(StaticVersion.baseDn), ((Integer)treeItem.getData(StaticVersion.LdapScope)).intValue(), (String)treeItem.getData(StaticVersion.searchFilter), (String[])treeItem.getData(StaticVersion.searchAttributes), ((Integer)treeItem.getData(StaticVersion.maxCount)).intValue());
            final WizardDialog wizardDialog2 = new AdvLdapBrowserSearchDeleteExportDialog(this, this.browser.shell, wizard2);
            wizard2.setWindowTitle("Export Data as Delete Statements");
            wizardDialog2.open();
            return;
        }
        // Any other node falls back to the wizard without stored search parameters.
        final SQLDeleteExportWizard wizard3 = new SQLDeleteExportWizard(this.browser.shell, this.browser.parentBrowser, true);
        final WizardDialog wizardDialog3 = new AdvLdapBrowserDeleteExportDialog(this, this.browser.shell, wizard3);
        wizard3.setWindowTitle("Export Data as Delete Statements");
        wizardDialog3.open();
    }
}
