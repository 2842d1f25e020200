package com.britefen;

import com.britefen.editors.entry.NewEntry;
import com.britefen.groups.GroupMemberShipDialog;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.ShowNestedMembersListDialog;
import com.britefen.groups.UserGroupMemberShip;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.progressmonitor.LdapCopyPasteEntryProgress;
import com.britefen.progressmonitor.LdapDeleteEntryProgress;
import com.britefen.progressmonitor.LdapMoveCPEntryProgress;
import com.britefen.progressmonitor.LdifCopyProgress;
import com.britefen.properties.EntryPropertiesDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPException;
import java.util.ArrayList;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

import swing2swt.layout.BorderLayout;

/**
 * One instance backs one connection's browser window; its tab folder holds browse and search tabs,
 * and the tree operations below always act on the currently selected tab.
 */
public class AdvLdapBrowser {
    Table attributeTable;
    public CTabFolder tabFolder;
    Shell shell;
    public boolean activeDirectoryFlag = false;
    public boolean adamDirectoryFlag = false;
    public AdvLdapAttribute[] attributeArray;
    public ArrayList compositeList = new ArrayList<>();
    MenuItem menuItem;
    public String currentDn = "";
    boolean optionFlag;
    AdvLdapBrowser parentBrowser;
    public GroupMemberShipDialog groupMemberShipDialog = null;
    public UserGroupMemberShip userGroupMembership = null;

    /**
     * Builds a tab with a tree on the left and an attribute table on the right, and wires the
     * tree, table viewer and table composite to each other through setData keys that the tree
     * operations read back. Failures while loading the tree are printed and the empty tab is still
     * returned.
     */
    public CTabItem createTabItem(String baseDn, String tabName, int scope, String filter, String[] attributes,
            int style, boolean searchFlag, String[] additionalControls) {
        CTabItem tabItem = new CTabItem(tabFolder, style);
        tabItem.setText(tabName);
        // Only search tabs get the dispose listener; browse tabs close without it.
        if (searchFlag) {
            tabItem.addDisposeListener(new AdvLdapBrowserClosure176(this));
        }
        Composite tabComposite = new Composite(tabFolder, 0);
        tabComposite.setLayout(new FillLayout());
        tabItem.setControl(tabComposite);
        SashForm sashForm = new SashForm(tabComposite, 0);
        Tree tree = new Tree(sashForm, 2050);
        Composite tableComposite = new Composite(sashForm, 0);
        // Every table composite is kept in compositeList, so a tab's composite stays listed after
        // the tab itself is closed.
        compositeList.add(tableComposite);
        tableComposite.setLayout(new BorderLayout(0, 0));
        TableViewer tableviewer = new TableViewer(tableComposite, 67588);
        // The search flag is stored on the viewer so listeners holding only the viewer can tell a
        // search tab from a browse tab.
        tableviewer.setData("SearchFlag", new Boolean(searchFlag));
        attributeTable = tableviewer.getTable();
        attributeTable.setHeaderVisible(true);
        attributeTable.setLinesVisible(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
        tableComposite.setData("tableviewer", tableviewer);
        tabItem.setData("tableViewer", tableviewer);
        tableComposite.setData("AdditionalControls", additionalControls);
        tree.setData("tableviewer", tableviewer);
        tableviewer.setData("AdditionalControls", additionalControls);
        tableComposite.setData("tree", tree);
        // The tab name is captured once here; renaming the tab later does not update this value.
        tableComposite.setData("tabItemName", tabItem.getText());
        createMainTable(tableviewer, false);
        setTableColumnWidth(tableComposite, attributeTable);
        // drag and drop only in browse tabs, and for AD/ADAM only on Windows
        if (!searchFlag && ReadWriteFileSingleton.preferences.enableDragNDrop && !AdvLdapMainApp.browserFlag
                && (!activeDirectoryFlag && !adamDirectoryFlag || AdvLdapMainApp.windowsPlatform)) {
            enableTreeDragAndDrop(tree);
        }
        // Gives the tree one quarter of the width and the table three quarters.
        sashForm.setWeights(new int[]{1, 3});
        tree.addTreeListener(new AdvLdapBrowserClosure177(this, searchFlag, additionalControls));
        tree.addSelectionListener(new AdvLdapBrowserClosure178(this, tableviewer));
        try {
            initializeTree(tabItem, tree, baseDn, scope, filter, attributes, searchFlag, tableviewer, true,
                    additionalControls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTabFont(tabItem);
        // Operations locate the tree through this key, so a tab created without it would fail with
        // a NullPointerException in every tree operation.
        tabItem.setData("Composite_8", tableComposite);
        // Recorded after the tab is fully built, so the name refers to a tab that exists.
        AdvLdapMainApp.previousTabName = tabItem.getText();
        return tabItem;
    }

    public void cutFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        // Every tree operation acts only when the selected tab's text matches this padded title
        // exactly, spaces included; any other tab silently does nothing.
        if (tabItem.getText().equals("    Table View   ")) {
            // Marks the clipboard as a move, so the next paste moves these entries instead of
            // copying them.
            AdvLdapMainApp.setLatestOperation("CUT");
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            // The selected items themselves are kept, not their DNs, so pasting after they are
            // disposed, for example by closing the tab, reads disposed items.
            AdvLdapMainApp.cutItems = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
        }
    }

    public void copyFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            // An empty latest operation means copy; paste treats it that way.
            AdvLdapMainApp.setLatestOperation("");
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            AdvLdapMainApp.copiedItems = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
        }
    }

    public void pasteFromTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // Only the first selected item is the paste target, whether copying or moving.
            if (AdvLdapMainApp.getLatestOperation().equals("")) {
                // For AD and ADAM a copy opens the new entry editor prefilled from the first
                // copied entry only, with the target as parent, so the user completes the entry;
                // other copied items are ignored. This branch runs even when copiedItems is null
                // and then fails on the first element.
                if (activeDirectoryFlag || adamDirectoryFlag) {
                    try {
                        AdvLdapAttribute[] ldapattributearray = (AdvLdapAttribute[]) refreshAttributeForProperties(
                                (String) AdvLdapMainApp.copiedItems[0].getData("childDn"));
                        new NewEntry(shell, AdvLdapMainApp.currentAdvLdapBrowser, ldapattributearray,
                                (String) AdvLdapMainApp.copiedItems[0].getData("childDn"),
                                (String) selectedItem.getData("childDn"), NewEntry.existing_screen, true);
                        return;
                    } catch (LDAPException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Nothing happens when no copy was made.
                if (AdvLdapMainApp.copiedItems != null && AdvLdapMainApp.copiedItems.length > 0) {
                    new LdapCopyPasteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Copy Entry",
                            "Copy Operation in progress, please wait...", "Error occured while copying entry(es)", tree,
                            AdvLdapMainApp.copiedItems, selectedItem);
                    return;
                }
            } else if (AdvLdapMainApp.getLatestOperation().equals("CUT") && AdvLdapMainApp.cutItems != null
                    && AdvLdapMainApp.cutItems.length > 0) {
                new LdapMoveCPEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Move Entry",
                        "Move Operation in progress, please wait...", "Error occured while copying entry(es)", tree,
                        AdvLdapMainApp.cutItems, selectedItem);
                // Cleared right after the move starts, so one cut can be pasted only once; the
                // latest operation stays CUT, so a later paste does nothing until a new copy or
                // cut.
                AdvLdapMainApp.cutItems = null;
            }
        }
    }

    public void copyDnOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // Reads the DN stored on the tree item, not currentDn, so it follows the tree
            // selection even if the table shows another entry.
            AdvLdapMainApp.copyToClipBoard(selectedItem.getData("childDn").toString());
        }
    }

    public void showSelectAnEntryBox() {
        // Style 32 is SWT.OK, a box with only an OK button.
        MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, 32);
        messageBox.setMessage("Please select an Entry");
        messageBox.setText("Select an Entry");
        messageBox.open();
    }

    public void copyEntryAsLdifOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            new LdifCopyProgress(selectedItem.getData("childDn").toString());
        }
    }

    public void upTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem selectedItem = tree.getSelection()[0];
            // On a top-level item getParentItem returns null, which clears the selection.
            selectedItem.getParent().setSelection(selectedItem.getParentItem());
        }
    }

    public void renameTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            renameTreeItem(tree, tree.getSelection()[0]);
        }
    }

    public void deleteTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem[] selectedEntries = tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName();
            // Without confirmation enabled the delete starts at once. With it, only button 0 of
            // the dialog starts the delete; any other result cancels.
            if (ReadWriteFileSingleton.getConfirmElementDelete()) {
                CopyCutDeleteConfirmDialog deleteDlg = new CopyCutDeleteConfirmDialog(shell,
                        "Are you sure you want to delete the selected entry(ies) and all its contents? ");
                if (deleteDlg.open() == 0) {
                    new LdapDeleteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Delete Entry",
                            "Delete Operation in progress, please wait...", "Error occured while deleting entry(es)",
                            tree, selectedEntries);
                    return;
                }
            } else {
                new LdapDeleteEntryProgress(shell, AdvLdapMainApp.currentAdvLdapBrowser, "Delete Entry",
                        "Delete Operation in progress, please wait...", "Error occured while deleting entry(es)", tree,
                        selectedEntries);
            }
        }
    }

    public void changeGroupMemberShipOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                // bring an already open dialog to front instead of opening another one
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership.getShell().setFocus();
                    return;
                }
                userGroupMembership = new UserGroupMemberShip(shell, currentDn, getPrimaryGroupId(), attributeArray);
                userGroupMembership.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                userGroupMembership = new UserGroupMemberShip(shell, currentDn, getPrimaryGroupId(), attributeArray);
                userGroupMembership.open();
                return;
            }
        }
    }

    public void editGroupOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.groupMemberShipDialog.getShell().setFocus();
                    return;
                }
                groupMemberShipDialog = new GroupMemberShipDialog(shell, currentDn);
                groupMemberShipDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                groupMemberShipDialog = new GroupMemberShipDialog(shell, currentDn);
                groupMemberShipDialog.open();
                return;
            }
        }
    }

    public void showNestedMemberOfOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.getShell().setFocus();
                    // The open dialog is focused and reloaded for the current entry rather than
                    // reopened. The new dialog below is not stored, so a later call opens another
                    // one unless the dialog records itself.
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog.refresh(currentDn);
                    return;
                }
                ShowNestedMemberOfListDialog memberOfDialog = new ShowNestedMemberOfListDialog(shell,
                        getPrimaryGroupId(), currentDn);
                memberOfDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                ShowNestedMemberOfListDialog memberOfDialog = new ShowNestedMemberOfListDialog(shell,
                        getPrimaryGroupId(), currentDn);
                memberOfDialog.open();
                return;
            }
        }
    }

    public void showNestedMemberListOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            try {
                if (AdvLdapMainApp.currentAdvLdapBrowser != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog != null
                        && AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell() != null
                        && !AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().isDisposed()) {
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.getShell().setFocus();
                    AdvLdapMainApp.currentAdvLdapBrowser.showNestedMembersListDialog.refresh(currentDn);
                    return;
                }
                ShowNestedMembersListDialog membersDialog = new ShowNestedMembersListDialog(shell, currentDn);
                membersDialog.open();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                ShowNestedMembersListDialog membersDialog = new ShowNestedMembersListDialog(shell, currentDn);
                membersDialog.open();
                return;
            }
        }
    }

    public void passwordTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            // Outside AD and ADAM, the password is changed by editing the userPassword row
            // directly in the table; if the entry has no such attribute nothing happens. AD and
            // ADAM use the reset dialog instead.
            if (!activeDirectoryFlag && !adamDirectoryFlag) {
                TableViewer tableviewer = (TableViewer) tree.getData("tableviewer");
                AdvLdapAttribute[] attributearray = (AdvLdapAttribute[]) tableviewer.getInput();
                AdvLdapAttribute pwdAttribute = null;
                for (int i = 0; i < attributearray.length; i++) {
                    if (((AdvLdapAttribute) attributearray[i]).attribute.equals("userPassword")) {
                        pwdAttribute = attributearray[i];
                        break;
                    }
                }
                // start editing the value column of the password attribute
                if (pwdAttribute != null) {
                    tableviewer.setSelection(new StructuredSelection(pwdAttribute));
                    // Column 1 is the value column.
                    tableviewer.editElement(pwdAttribute, 1);
                }
                return;
            }
            activeDirectoryResetPassword();
            return;
        }
    }

    public void viewPropertiesTreeOperation() {
        CTabItem tabItem = tabFolder.getSelection();
        if (tabItem.getText().equals("    Table View   ")) {
            Tree tree = (Tree) ((Composite) tabItem.getData("Composite_8")).getData("tree");
            if (tree.getSelection().length == 0) {
                showSelectAnEntryBox();
                return;
            }
            TreeItem[] selectedEntries = tree.getSelection();
            // Only the first selected entry is shown, even with several selected.
            String objectClass = (String) selectedEntries[0].getData("ItemType");
            // childsLen is 0 by default, -1 when the entry has children not yet loaded, and the
            // loaded child count once the item has been expanded; the expanded case overrides -1.
            // For an expanded entry with 4 loaded children it is 4.
            int childsLen = 0;
            if (selectedEntries[0].getData("HasEmptyChilds").equals(StaticText.falseBoolean)) {
                childsLen = -1;
            }
            if (selectedEntries[0].getData("AlreadyExpanded").equals(StaticText.trueBoolean)) {
                childsLen = selectedEntries[0].getItemCount();
            }
            EntryPropertiesDialog propertyDialog = new EntryPropertiesDialog(shell, currentDn, attributeArray,
                    parentBrowser, objectClass, childsLen, getPrimaryGroupId(), selectedEntries[0]);
            propertyDialog.open();
        }
    }

    public void setToolBarOnTopMove() {
        CTabItem tabItem = tabFolder.getSelection();
        // Reads the composite from the selected tab, so it fails if no tab is selected.
        setTopToolBar(tabFolder.getSelection(), (Composite) tabItem.getData("Composite_8"));
    }
}
