package com.britefen;
import com.britefen.groups.ShowMultiDCAttributeValueDialog;
import com.britefen.misc.LdapItem;
import com.britefen.parser.PersistentDocument;
import com.britefen.search.QuickSearchDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.statics.StaticText;
import com.britefen.util.ItemComparator;
import com.britefen.util.TreeItemComparator;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {
    private Table errorLogsTable;
    private Tree schemaTree;
    public IconCache iconCache = null;
    Shell shell;
    public String connectionName;
    public SchemaSingleton schemaSingleton;
    public CTabFolder tabFolder_1;
    public int connectionsTab;
    public int errorLogsTab;
    public int modificationLogsTab;
    public int quickLdapSearchTab;
    MenuItem column2Item;
    MenuItem column3Item;
    MenuItem menuItem;
    public Composite composite_9;
    public ArrayList expandedItemList = new ArrayList();
    private CTabItem schemaTabItem;
    boolean busy;
    public CTabItem errorLogsTabItem;

    public void controlResized2(Composite parent, Table table) {
        Rectangle area = parent.getClientArea();
        Point preferredSize = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        ScrollBar vBar = table.getVerticalBar();
        // Trim is taken off the client width so the column widths fit inside the table's borders.
        int width = area.width - table.computeTrim(0, 0, 0, 0).width;
        if (preferredSize.y > area.height + table.getHeaderHeight()) {
            // Subtract the scrollbar width from the total column width
            // if a vertical scrollbar will be required
            Point vBarSize = vBar.getSize();
            width -= vBarSize.x;
        }
        Point oldSize = table.getSize();
        if (oldSize.x > area.width) {
            // table is getting smaller so make the columns
            // smaller first and then resize the table to
            // match the client area width
            table.getColumn(0).setWidth(width * 25 / 100);
            // A column whose menu item is unchecked gets width 0, which hides it but keeps it at
            // its index, so columns 2 to 4 keep the same indices in both branches.
            if (column2Item.getSelection()) {
                table.getColumn(2).setWidth(width * 8 / 100);
            } else
                table.getColumn(2).setWidth(0);
            if (column3Item.getSelection()) {
                table.getColumn(3).setWidth(width * 12 / 100);
            } else
                table.getColumn(3).setWidth(0);
            if (menuItem.getSelection()) {
                table.getColumn(4).setWidth(width * 8 / 100);
            } else
                table.getColumn(4).setWidth(0);
            // Column 1 takes whatever width is left, so the visible columns add up to exactly the
            // computed width. With width 1000 and all optional columns shown, 1000 - 250 - 80 -
            // 120 - 80 leaves 505 pixels.
            table.getColumn(1).setWidth(
                    width - table.getColumn(0).getWidth() - table.getColumn(2).getWidth() -
                            table.getColumn(3).getWidth() - table.getColumn(4).getWidth());
            table.setSize(area.width, area.height);
        } else {
            // Growing branch: the columns get the same widths as when shrinking, and the table is
            // then resized to the client area.
            table.getColumn(0).setWidth(width * 25 / 100);
            if (column2Item.getSelection()) {
                table.getColumn(2).setWidth(width * 8 / 100);
            } else
                table.getColumn(2).setWidth(0);
            if (column3Item.getSelection()) {
                table.getColumn(3).setWidth(width * 12 / 100);
            } else
                table.getColumn(3).setWidth(0);
            if (menuItem.getSelection()) {
                table.getColumn(4).setWidth(width * 8 / 100);
            } else
                table.getColumn(4).setWidth(0);
            table.getColumn(1).setWidth(
                    width - table.getColumn(0).getWidth() - table.getColumn(2).getWidth() -
                            table.getColumn(3).getWidth() - table.getColumn(4).getWidth());
            table.setSize(area.width, area.height);
        }
    }

    public void createAllTabItems() {
        // Every existing tab is disposed first, so the tab indexes stored below are counted from
        // an empty folder.
        CTabItem[] listItem = tabFolder_1.getItems();
        for (int in = 0; in < listItem.length; in++) {
            listItem[in].dispose();
        }
        errorLogsTabItem = new CTabItem(tabFolder_1, 0);
        errorLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_14x14.gif"));
        errorLogsTabItem.setText(" Messages  ");
        // This index is taken right after the item is added. Because the folder was cleared first,
        // it is 0 here, and the other tabs follow in the order they are created.
        errorLogsTab = tabFolder_1.indexOf(errorLogsTabItem);
        TableViewer tableViewer_1 = new TableViewer(tabFolder_1, SWT.BORDER);
        errorLogsTable = tableViewer_1.getTable();
        errorLogsTabItem.setControl(errorLogsTable);
        CTabItem modificationLogsTabItem = new CTabItem(tabFolder_1, 0);
        modificationLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ModificationLogs14x14.gif"));
        modificationLogsTabItem.setText(" Modifications Log  ");
        modificationLogsTab = tabFolder_1.indexOf(modificationLogsTabItem);
        TableViewer tableViewer_3 = new TableViewer(tabFolder_1, SWT.BORDER);
        modificationLogsTabItem.setControl(tableViewer_3.getTable());
        // The quick-search tab is given no control here.
        CTabItem quickLdapSearchTabItem = new CTabItem(tabFolder_1, 0);
        quickLdapSearchTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldap_14x14.gif"));
        quickLdapSearchTabItem.setText(" Quick Ldap Search  ");
        quickLdapSearchTab = tabFolder_1.indexOf(quickLdapSearchTabItem);
        CTabItem item = new CTabItem(tabFolder_1, 0);
        item.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_14x14.gif"));
        item.setText(" Connections  ");
        connectionsTab = tabFolder_1.indexOf(item);
        TableViewer viewer = new TableViewer(tabFolder_1, SWT.BORDER);
        item.setControl(viewer.getTable());
        // The messages tab is always the one selected after the tabs are rebuilt.
        tabFolder_1.setSelection(errorLogsTabItem);
    }

    public void setTextViewer(final SourceViewer textViewer) {
        StyledText text = textViewer.getTextWidget();
        PersistentDocument document = new PersistentDocument();
        CTextTools tools = new CTextTools(true);
        // The partitioner is attached before the document is given to the viewer, so the
        // configured syntax colouring sees partitioned text from the first display on.
        document.setDocumentPartitioner(tools.createDocumentPartitioner());
        tools.setupCDocument(document);
        textViewer.configure(new CSourceViewerConfiguration(tools));
        textViewer.setDocument(document);
        textViewer.getTextWidget().setFocus();
        // create popup menu
        final Menu contextMenu = new Menu(text);
        text.setMenu(contextMenu);
        contextMenu.addListener(SWT.Show, new AdvLdapBrowserClosure188(this, contextMenu, textViewer));
        // add menu items
        MenuItem cutItem = new MenuItem(contextMenu, 0);
        cutItem.addSelectionListener(new AdvLdapBrowserClosure189(this, textViewer));
        cutItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
        cutItem.setText("Cut");
        MenuItem copyItem = new MenuItem(contextMenu, 0);
        copyItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
        copyItem.addSelectionListener(new AdvLdapBrowserClosure190(this, textViewer));
        copyItem.setText("Copy");
        MenuItem pasteItem = new MenuItem(contextMenu, 0);
        pasteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
        pasteItem.addSelectionListener(new AdvLdapBrowserClosure191(this, textViewer));
        pasteItem.setText("Paste");
        new MenuItem(contextMenu, SWT.SEPARATOR);
        MenuItem selectAllItem = new MenuItem(contextMenu, 0);
        selectAllItem.addSelectionListener(new AdvLdapBrowserClosure192(this, textViewer));
        selectAllItem.setText("Select All");
        text.addKeyListener(new AdvLdapBrowserClosure193(this, textViewer));
        new MenuItem(contextMenu, SWT.SEPARATOR);
        MenuItem copyLogFileItem = new MenuItem(contextMenu, 0);
        copyLogFileItem.addSelectionListener(new AdvLdapBrowserClosure194(this));
        copyLogFileItem.setText("Copy Log Filename");
    }

    public void createModificationLogsTab() {
        // This also disposes every tab, so afterwards only the modifications tab is left and its
        // stored index is 0. Any other stored tab index may then point at a tab that no longer
        // exists.
        CTabItem[] listItem1 = tabFolder_1.getItems();
        for (int in = 0; in < listItem1.length; in++) {
            listItem1[in].dispose();
        }
        CTabItem modificationLogsTabItem = new CTabItem(tabFolder_1, 0);
        modificationLogsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ModificationLogs14x14.gif"));
        modificationLogsTabItem.setText(" Modifications Log  ");
        modificationLogsTab = tabFolder_1.indexOf(modificationLogsTabItem);
        TableViewer tableViewer_3 = new TableViewer(tabFolder_1, SWT.BORDER);
        modificationLogsTabItem.setControl(tableViewer_3.getTable());
        tabFolder_1.setSelection(modificationLogsTabItem);
    }

    public void createQuickLdapSearchTab() {
        // Like the method above, this clears the folder, so quick search becomes the only tab, at
        // index 0.
        CTabItem[] listItem2 = tabFolder_1.getItems();
        for (int in = 0; in < listItem2.length; in++) {
            listItem2[in].dispose();
        }
        CTabItem quickLdapSearchTabItem = new CTabItem(tabFolder_1, 0);
        quickLdapSearchTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Ldap_14x14.gif"));
        quickLdapSearchTabItem.setText(" Quick Ldap Search  ");
        quickLdapSearchTab = tabFolder_1.indexOf(quickLdapSearchTabItem);
        tabFolder_1.setSelection(quickLdapSearchTabItem);
    }

    public void showSubmitBar(Composite addItemToTableComposite) {
        composite_9 = new Composite(addItemToTableComposite, 0);
        FormLayout formLayout2 = new FormLayout();
        formLayout2.marginHeight = 3;
        composite_9.setLayout(formLayout2);
        composite_9.setLayoutData("South");
        Button submitButton = new Button(composite_9, 0);
        FormData formData = new FormData();
        formData.left = new FormAttachment(42, 0);
        formData.bottom = new FormAttachment(0, 27);
        formData.top = new FormAttachment(0, 5);
        submitButton.setLayoutData(formData);
        submitButton.setText("   Submit   ");
        Label showReadReplicaLabel = new Label(composite_9, 0);
        showReadReplicaLabel.setForeground(SWTResourceManager.getColor(255, 0, 0));
        FormData formData11 = new FormData();
        formData11.bottom = new FormAttachment(0, 30);
        formData11.top = new FormAttachment(0, 8);
        formData11.left = new FormAttachment(0, 10);
        formData11.right = new FormAttachment(0, 185);
        showReadReplicaLabel.setLayoutData(formData11);
        showReadReplicaLabel.setText("");
        Button resetButton = new Button(composite_9, 0);
        FormData formData1 = new FormData();
        formData1.left = new FormAttachment(submitButton, 12, -1);
        formData1.bottom = new FormAttachment(0, 27);
        formData1.top = new FormAttachment(0, 5);
        resetButton.setLayoutData(formData1);
        resetButton.setText("    Reset   ");
        addItemToTableComposite.layout();
    }

    public String getAttributeType(String attrName) {
        String value = schemaSingleton.getAttributeValue(attrName, "SYNTAX");
        String attributeType = ReadWriteFileSingleton.getAttributeDescription(value, attrName, connectionName);
        // Any syntax description containing "string" in any case, or an empty one, is swapped for
        // the "unknownType" entry. Only descriptions that are not strings and are not empty are
        // returned unchanged.
        if (attributeType.toLowerCase().contains("string")) {
            attributeType = ReadWriteFileSingleton.getAttributeDescription(value, "unknownType", connectionName);
        } else if (attributeType.equals("")) {
            attributeType = ReadWriteFileSingleton.getAttributeDescription(value, "unknownType", connectionName);
        }
        return attributeType;
    }

    public String getValueEditors(String attrName, String connectionName) {
        String value = schemaSingleton.getAttributeValue(attrName, "SYNTAX");
        String editorName = ReadWriteFileSingleton.getValueEditor(value, attrName, connectionName);
        // The editor falls back to the "unknownType" entry when no editor is set up for this
        // attribute and syntax.
        if (editorName == null || editorName.equals("")) {
            editorName = ReadWriteFileSingleton.getValueEditor(value, "unknownType", connectionName);
        }
        return editorName;
    }

    public void addExpandedItemToTree(TreeItem expandedItem) {
        expandedItemList.add(expandedItem);
    }

    /**
     * This is matched by exact name, with case counted. A null editorName throws
     * NullPointerException.
     */
    public static boolean checkForBinaryEditors(String editorName) {
        if (editorName.equals("Password Editor") || editorName.equals("AD SID Editor") ||
                editorName.equals("Certificate Editor") || editorName.equals("File/Hex Dialog") ||
                editorName.equals("File/Hex Dialog") || editorName.equals("Image Editor")) {
            return true;
        }
        return false;
    }

    public void refereshTree() {
        // The first expanded item stands for the whole tree. An empty list throws
        // IndexOutOfBoundsException.
        TreeItem item = (TreeItem) expandedItemList.get(0);
        item.getParent().update();
    }

    public void addItemAddToTree(String dn, String connectionName) {
        // The item is placed under its parent DN. If no parent item is found, nothing is added.
        TreeItem item = findItem(subStringParentDn(dn));
        if (item != null) {
            addItemAddToTree(item, dn, connectionName);
        }
    }

    public TreeItem findItem(String dn) {
        // The expanded items are searched first because matching their stored "childDn" is cheap.
        // The full recursive tree search runs only if none of them matches.
        for (int in = 0; in < expandedItemList.size(); in++) {
            TreeItem item = (TreeItem) expandedItemList.get(in);
            if (item.isDisposed() || item == null)
                continue;
            // Only items that carry a "childDn" value can take part here. The DN is compared
            // without regard to case.
            String childDn = item.getData("childDn").toString();
            if (childDn.equalsIgnoreCase(dn)) {
                item.getParent().showItem(item);
                return item;
            }
        }
        // This depth-first search starts under the first expanded item. It needs that list to be
        // non-empty.
        TreeItem item = FindItemInTree((TreeItem) expandedItemList.get(0), dn, new ItemComparator());
        if (item != null && !item.isDisposed()) {
            item.getParent().showItem(item);
            return item;
        }
        return null;
    }

    public void addItemAddToTree(TreeItem item, String dn, String connectionName) {
        item.getParent().update();
        String parentDn = subStringParentDn(dn);
        // The new entry is marked as having no children, so it shows no expand arrow until it is
        // refreshed.
        LdapItem ldapItem = new LdapItem(parentDn, dn, "FALSE", connectionName);
        TreeItem treeItem = new TreeItem(item, 0);
        treeItem.setText(subStringDn(ldapItem.getDn()));
        treeItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.falseBoolean));
        treeItem.setData("childDn", ldapItem.getDn());
        treeItem.setData("parentDn", ldapItem.getParentDn());
        treeItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
        treeItem.setData("WhatItem", "Attribute");
        setItemImage(treeItem, ldapItem, false);
        // If the parent still holds only the placeholder child, the parent is selected and not
        // expanded. Expanding it would load its children, and these may already include the new
        // entry.
        boolean hasEmptyChilds = Boolean.valueOf(item.getData("HasEmptyChilds").equals(StaticText.trueBoolean)).booleanValue();
        if (hasEmptyChilds) {
            treeItem.getParent().setSelection(item);
        } else {
            item.setExpanded(true);
            treeItem.getParent().setSelection(treeItem);
        }
        item.getParent().update();
    }

    public void sort() {
        TreeItem item = AdvLdapMainApp.currentHistory.treeItem;
        if (item == null) {
            return;
        }
        sortTreeItems(item, new TreeItemComparator());
    }

    /**
     * Waiting cursor on and off. Failures here, for example when there is no active shell, are
     * ignored on purpose so sorting still goes ahead.
     */
    public void sortTreeItems(TreeItem node, TreeItemComparator comparator) {
        try {
            Shell sh = shell.getDisplay().getActiveShell();
            sh.setCursor(iconCache.stockCursors[SWT.CURSOR_WAIT]);
        } catch (Exception e) {
        }
        TreeItem[] items = node.getItems();
        // Sorting a copy of the children does not move anything in the tree. The order only
        // changes when items are recreated below.
        Arrays.sort(items, comparator);
        boolean expand = node.getExpanded();
        node.getParent().update();
        // re-create each item in sorted order at its new position and dispose the original
        for (int i = 0; i < items.length; ++i) {
            TreeItem item1 = items[i];
            // Inserting at index i before disposing the old item means each new item lands ahead
            // of all the old items not yet handled. So when the loop ends, the children are in
            // sorted order.
            TreeItem newItem = new TreeItem(node, 0, i);
            newItem.setData("childDn", item1.getData("childDn"));
            newItem.setData("parentDn", item1.getData("parentDn"));
            // Recreated items lose their loaded children, so they are marked as not yet expanded
            // to make them load again.
            newItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
            newItem.setData("WhatItem", item1.getData("WhatItem"));
            newItem.setData("HasEmptyChilds", item1.getData("HasEmptyChilds"));
            newItem.setImage(item1.getImage());
            newItem.setText(item1.getText());
            newItem.setExpanded(false);

            // Items that were expanded, or that had children waiting to load, get one empty
            // placeholder child so the expand arrow stays and children load on demand. The old
            // expanded state is not restored.
            if (item1.getExpanded() || ((Boolean) item1.getData("HasEmptyChilds")).booleanValue()) {
                newItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
                new TreeItem(newItem, 0);
            }
            item1.dispose();
        }
        try {
            Shell sh = shell.getDisplay().getActiveShell();
            sh.setCursor(iconCache.stockCursors[SWT.CURSOR_ARROW]);
        } catch (Exception e) {
        }
    }

    public void ShowOtherDCValues(TreeItem item, String dn) {
        ShowMultiDCAttributeValueDialog showMultiDCAttributeValueDialog = new ShowMultiDCAttributeValueDialog(shell, dn);
        showMultiDCAttributeValueDialog.open();
    }

    public TreeItem FindSchemaItemInTree(TreeItem item, String itemSearch) {
        try {
            busy = true;
            // This flag is true when the item has NOT been expanded yet, despite its name. In that
            // case the schema children are loaded before they are searched.
            boolean alreadyExpanded = Boolean.valueOf(item.getData("AlreadyExpanded").equals(StaticText.falseBoolean)).booleanValue();
            if (alreadyExpanded) {
                item.setExpanded(true);
                schemaTreeExpandItem(item);
            }
            TreeItem[] items = item.getItems();
            for (int i = 0; i < items.length; i++) {
                // Only the direct children are searched, by display text and without regard to
                // case. The first match is selected, added to history and shown in the schema
                // table.
                if (items[i] != null && items[i].getText().equalsIgnoreCase(itemSearch)) {
                    schemaTabItem.getParent().setSelection(schemaTabItem);
                    items[i].getParent().setSelection(items[i]);
                    int itemSelectionCount = items[i].getParent().getSelectionCount();
                    TableViewer schemaTableViewer = (TableViewer) schemaTree.getData("schemaTableVeiwer");
                    addTreeItemToHistory(items[i], schemaTableViewer);
                    setTableViewerInput(schemaTableViewer, items[i], itemSelectionCount, false);
                    return items[i];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The comparator is passed along to each recursive call but never used. Matching is always
     * done on "childDn" without regard to case.
     */
    public TreeItem FindItemInTree(TreeItem item, String dn, Comparator comparator) {
        if (item == null || item.getParent() == null)
            return null;
        item.getParent().update();
        TreeItem[] items = item.getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].getData("childDn") != null && items[i].getData("childDn").toString().equalsIgnoreCase(dn)) {
                return items[i];
            }
        }
        // Recursion is depth-first over every child, so the cost grows with the number of items
        // already loaded. Children that have not been loaded are not searched.
        int childCount = item.getItemCount();
        for (int i = 0; i < childCount; i++) {
            TreeItem found;
            if ((found = FindItemInTree(item.getItem(i), dn, comparator)) != null)
                return found;
        }
        return null;
    }

    public boolean checkForBinaryEditor(String attributeName) {
        String editorName = getValueEditors(attributeName, connectionName);
        if (editorName.equals("Password Editor") || editorName.equals("AD SID Editor") ||
                editorName.equals("Certificate Editor") || editorName.equals("File/Hex Dialog") ||
                editorName.equals("Image Editor")) {
            return true;
        }
        return false;
    }

    public void openQuickSearchDialog(boolean openSearchBasesCombo, String baseDN) {
        QuickSearchDialog dialog = new QuickSearchDialog(shell, schemaSingleton, this, openSearchBasesCombo, baseDN);
        // center the dialog on the primary monitor
        Rectangle dr1 = shell.getDisplay().getPrimaryMonitor().getBounds();
        Rectangle dr = dialog.childShell.getBounds();
        // The dialog is centred on the primary monitor and not on the main shell. The monitor's
        // origin is added so that multi-monitor offsets are handled.
        int dx = dr1.x + (dr1.width - dr.width) / 2;
        int dy = dr1.y + (dr1.height - dr.height) / 2;
        dialog.childShell.setLocation(dx, dy);
        dialog.childShell.open();
    }

    public void renameTreeItem(final Tree tree, final TreeItem item) {
        final Color black = shell.getDisplay().getSystemColor(SWT.COLOR_BLACK);
        final TreeEditor treeEditor = new TreeEditor(tree);
        if (item != null) {
            // On Carbon the black frame and the 1-pixel inset are left out. Elsewhere the inset
            // shows the black background as a border around the text field.
            boolean isCarbon = SWT.getPlatform().equals("carbon");
            final Composite editBox = new Composite(tree, 0);
            if (!isCarbon) {
                editBox.setBackground(black);
            }
            final Text text = new Text(editBox, 0);
            final int inset = isCarbon ? 0 : 1;
            editBox.addListener(SWT.Resize, new AdvLdapBrowserClosure195(this, editBox, text, inset));
            AdvLdapBrowserClosure196 textListener = new AdvLdapBrowserClosure196(this, editBox, text, treeEditor, item, tree, inset);
            // One listener handles focus loss, traversal and verify, so the edit can be committed
            // or cancelled whichever way the user leaves it.
            text.addListener(SWT.FocusOut, textListener);
            text.addListener(SWT.Traverse, textListener);
            text.addListener(SWT.Verify, textListener);
            treeEditor.setEditor(editBox, item);
            text.setText(item.getText());
            text.selectAll();
            text.setFocus();
        }
    }

    private void setupDragAndDrop(Tree tree) {
        Transfer types[] = new Transfer[]{TextTransfer.getInstance()};
        // Style 3 is DND.DROP_COPY | DND.DROP_MOVE.
        final DragSource source = new DragSource(tree, 3);
        source.setTransfer(types);
        // This single-element array lets the drag listener keep the item being dragged between
        // drag events.
        final TreeItem[] dragSourceItem = new TreeItem[1];
        source.addDragListener(new AdvLdapBrowserClosure197(this, tree, dragSourceItem));
        final DropTarget target = new DropTarget(tree, 3);
        target.setTransfer(types);
        target.addDropListener(new AdvLdapBrowserClosure198(this, tree));
    }

}
