package com.britefen;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.MainContentProvider;
import com.britefen.maintable.ReportingContentProvider;
import com.britefen.misc.SchemaAttributeContentProvider;
import com.britefen.progressmonitor.InitializeTreeEntryProgress;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.progressmonitor.SearchEntryProgress;
import com.britefen.progressmonitor.SuperProgressBar;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {
	public CTabFolder tabFolder;
	public String connectionName;
	public IconCache iconCache = null;
	public ArrayList compositeList = new ArrayList();
	Shell shell;
	public String defaultSearchFilter;
	int rowHeight;
	public String[] sqlAttributes;
	public static final String[] subAttr = new String[] { "hasSubordinates",
			"objectclass", "entryFlags", "userAccountControl", "lockouttime",
			"msDS-UserAccountDisabled", "ms-DS-UserAccountAutoLocked" };
	MenuItem menuItem;
	private Text searchBaseLabel;
	public TableViewer tableTextTableViewer = null;
	AdvLdapAttribute[] attributes;
	public HashMap reportingMap = null;
	public ArrayList reportingList = new ArrayList();
	public TableViewer currentReportTableViewer = null;
	public TableViewer currentEditTableViewer = null;
	boolean busy;

	private Text rowsColumnsLabel;

	public void setListenerToText(final Text text) {
		AdvLdapBrowserClosure34 reportUpdater = new AdvLdapBrowserClosure34(this);
		text.addMouseListener(new AdvLdapBrowserClosure35(this, text));
		text.addModifyListener(new AdvLdapBrowserClosure36(this, text, reportUpdater));
	}

	public void setInputToMainTable(String dn) {
		TableViewer table = null;
		Composite tableComposite;
		// Walks the open tab composites and stops at the first live one whose table was not filled
		// by a search; if every live table came from a search, the last one seen is used.
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (!tableComposite.isDisposed()) {

				table = (TableViewer) tableComposite
						.getData("tableviewer");

				// Every table kept in compositeList is expected to carry a Boolean "SearchFlag"; a
				// missing value makes the unboxing throw.
				boolean fromSearchFlag = ((Boolean) table
						.getData("SearchFlag")).booleanValue();
				if (!fromSearchFlag) {
					break;
				}
			} else {
				// Removing the current element while the index still advances skips the next
				// composite, so a disposed entry that follows another disposed one is only pruned
				// on a later call.
				compositeList.remove(tableComposite);
			}
		}
		try {
			// Returns quietly when no live composite was found, so no table receives new input.
			if (table == null)
				return;
			// Reads only the entry itself (base scope) with all user attributes for this
			// connection, passing the table's own "AdditionalControls".
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (LDAPException e) {
			LDAPException e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Rebuilds the first root of the tree in the "Table View" tab so that it reflects a changed
	 * domain.
	 */
	public void setRefreshForDomainChangeAD() {
		Composite tableComposite;
		Tree tableTree = null;
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (tableComposite == null || tableComposite.isDisposed()) {
				compositeList.remove(tableComposite);
			} else {
				// The tab name is matched exactly, including its leading and trailing spaces.
				if (tableComposite.getData("tabItemName")
						.toString().equals("    Table View   ")) {
					tableTree = (Tree) tableComposite
							.getData("tree");
					break;
				}
			}

		}
		try {
			if (tableTree != null) {
				TreeItem tableTreeItem = tableTree.getItem(0);
				// Refreshing only runs when the root item has already been expanded; the flag is
				// cleared before the children are removed so that treeExpandItem searches again.
				if (tableTreeItem != null && !tableTreeItem.isDisposed()
						&& !tableTreeItem.getData("AlreadyExpanded").equals(
								StaticText.falseBoolean)) {
					tableTreeItem.setData("AlreadyExpanded", Boolean.valueOf(
							StaticText.falseBoolean));
					try {
						tableTreeItem.removeAll();

						// Passing null for additional attributes means the re-expansion requests
						// only the fixed subAttr list.
						treeExpandItem(tableTreeItem, null);
						setInputToCurrentTable(tableTreeItem.getData(
								"childDn").toString());
					} catch (Exception e) {
						Exception e1 = e;
						e1.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			Exception e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * A null table falls back to the current edit table; nothing happens when both are null.
	 */
	public void setInputToCurrentTableForReporting(String dn,
			TableViewer table) {
		if (table == null)
			table = currentEditTableViewer;
		try {
			if (table == null)
				return;
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (LDAPException e) {
			LDAPException e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Removes the selected row only from the report viewer; the directory itself is not modified
	 * here.
	 */
	public void deleteEntryForReporting() {
		IStructuredSelection sel = (IStructuredSelection) currentReportTableViewer
				.getSelection();
		ReportsDO rDO2 = (ReportsDO) sel.getFirstElement();
		currentReportTableViewer.remove(rDO2);
	}

	/**
	 * The selected tab must carry a "Composite_8" composite, otherwise a NullPointerException is
	 * thrown before the null check on the table.
	 */
	public void setInputToCurrentTable(String dn) {
		CTabItem tabItem = tabFolder.getSelection();
		Composite tableComposite = (Composite) tabItem
				.getData("Composite_8");
		TableViewer table = (TableViewer) tableComposite
				.getData("tableviewer");

		try {
			if (table == null)
				return;
			table.setInput(ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
					defaultSearchFilter, ReadWriteFileSingleton
							.getAllUserAttr(connectionName), true, false,
					false, (String[]) table
							.getData("AdditionalControls")));

		} catch (LDAPException e) {
			LDAPException e1 = e;
			e1.printStackTrace();
		}
	}

	public void setInputToCurrentTableAndUpdateTreeItemImage(String dn,
			TreeItem tableTreeItem) {
		CTabItem tabItem = tabFolder.getSelection();
		Composite tableComposite = (Composite) tabItem
				.getData("Composite_8");

		TableViewer table = (TableViewer) tableComposite
				.getData("tableviewer");

		try {
			// The attributes are read before the null check, so a null table fails while its
			// "AdditionalControls" are fetched.
			AdvLdapAttribute[] attributeList = (AdvLdapAttribute[]) ChildAttributeList(
					dn, LDAPConnection.SCOPE_BASE, defaultSearchFilter,
					ReadWriteFileSingleton.getAllUserAttr(connectionName),
					true, false, false, (String[]) table
							.getData("AdditionalControls"));
			if (table != null) {
				table.setInput(attributeList);
			}

			if (tableTreeItem!=null && !tableTreeItem.isDisposed()) {
				// The tree icon is derived from the freshly read attributes, so it follows changes
				// such as a new object class.
				String entryType = CreateAttributeList
				.getEntryTypeFromAttributeArray(attributeList);
					setTreeItemImage(tableTreeItem, entryType);
			}

		} catch (LDAPException e) {
			LDAPException e1 = e;
			e1.printStackTrace();
		}

	}

	/**
	 * Returns the base-scope attributes of an entry without any additional controls.
	 */
	public Object[] refreshAttributeForProperties(String dn) throws LDAPException {
		return ChildAttributeList(dn, LDAPConnection.SCOPE_BASE,
				defaultSearchFilter, ReadWriteFileSingleton
						.getAllUserAttr(connectionName), true, false, false,
				null);
	}

	public void resizeTable() {

		Composite tableComposite;
		TableViewer tableTextTableViewer;
		// Removing a disposed composite during the loop shifts the list, so the following
		// composite is skipped until the next resize.
		for (int i = 0; i < compositeList.size(); i++) {
			tableComposite = (Composite) compositeList.get(i);
			if (tableComposite.isDisposed()) {
				compositeList.remove(tableComposite);
			} else {
				tableTextTableViewer = (TableViewer) tableComposite
						.getData("tableviewer");
				setTableColumnWidth(tableComposite, tableTextTableViewer
						.getTable());
				controlResized2(tableComposite, tableTextTableViewer.getTable());
			}
		}
	}

	public void createSchemaTable(TableViewer schemaTableViewer) {
		Table table = schemaTableViewer.getTable();
		table.addListener(SWT.MeasureItem, new AdvLdapBrowserClosure11(this));
		schemaTableViewer.setContentProvider(new SchemaAttributeContentProvider());
		TableViewerColumn attribNameColumn = new TableViewerColumn(
				schemaTableViewer, SWT.NONE);
		attribNameColumn.getColumn().setWidth(200);
		attribNameColumn.getColumn().setText("Attribute Name");
		attribNameColumn.getColumn().setMoveable(true);
		attribNameColumn
				.setLabelProvider(new AdvLdapBrowserClosure12(this));
		new AdvLdapBrowserClosure13(this, schemaTableViewer, attribNameColumn);
		attribNameColumn
				.setEditingSupport(new AdvLdapBrowserClosure14(this,
						schemaTableViewer));

		TableViewerColumn valueColumn = new TableViewerColumn(schemaTableViewer,
				SWT.NONE);
		valueColumn.getColumn().setWidth(200);
		valueColumn.getColumn().setText("Value");
		valueColumn.getColumn().setMoveable(true);
		valueColumn
				.setLabelProvider(new AdvLdapBrowserClosure15(this));
		new AdvLdapBrowserClosure16(this, schemaTableViewer, valueColumn);
		valueColumn
				.setEditingSupport(new AdvLdapBrowserClosure17(this,
						schemaTableViewer));

	}

	public void createMainTable(TableViewer tableViewer, boolean fromReport) {

		Table table = tableViewer.getTable();
		if (!fromReport) {
			table.setData("Menu", setTableMenu(table,
					tableViewer, null));
			table.setData("fromReport", "FALSE");
		} else {
			table.setData("Menu",
					setTableMenuForReports(table, tableViewer, null));
			table.setData("fromReport", "TRUE");
		}

		// Column index 3 is the "Type/Editor" column, counted from zero in the order the columns
		// are created below.
		AdvLdapMainApp.makeTableColumnBrowsable(tableViewer, 3);

		// The row height is taken from the first font data of the table font, in points.
		rowHeight = table.getFont().getFontData()[0].getHeight();
		table.addListener(SWT.MeasureItem, new AdvLdapBrowserClosure18(this));

		tableViewer.setContentProvider(new MainContentProvider());
		TableViewerColumn attributeNameColumnn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		attributeNameColumnn.getColumn().setText("Attribute Name");
		attributeNameColumnn.getColumn().setMoveable(true);
		attributeNameColumnn
				.setLabelProvider(new AdvLdapBrowserClosure19(this));
		new AdvLdapBrowserClosure20(this, tableViewer, attributeNameColumnn);

		TableViewerColumn valueColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		valueColumn.getColumn().setText("Value");
		valueColumn.getColumn().setMoveable(true);

		valueColumn.setLabelProvider(new AdvLdapBrowserClosure21(this));

		// In browser mode the value column gets no editing support, so values are read-only.
		if (!AdvLdapMainApp.browserFlag) {

			valueColumn.setEditingSupport(new AdvLdapBrowserClosure22(this,
					tableViewer, this, tableViewer, fromReport));
		}

		new AdvLdapBrowserClosure23(this, tableViewer, valueColumn);

		TableViewerColumn sizeColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		sizeColumn.getColumn().setText("Size");
		sizeColumn.getColumn().setMoveable(true);

		sizeColumn.setLabelProvider(new AdvLdapBrowserClosure24(this));
		new AdvLdapBrowserClosure25(this, tableViewer, sizeColumn);

		TableViewerColumn editorColumn = new TableViewerColumn(tableViewer,
				SWT.NONE);
		editorColumn.getColumn().setText("Type/Editor");
		editorColumn.getColumn().setMoveable(true);

		editorColumn.setLabelProvider(new AdvLdapBrowserClosure26(this));
		new AdvLdapBrowserClosure27(this, tableViewer, editorColumn);

		TableViewerColumn requirementColumn = new TableViewerColumn(
				tableViewer, SWT.NONE);
		requirementColumn.getColumn().setText("Required");
		requirementColumn.getColumn().setMoveable(true);

		requirementColumn.setLabelProvider(new AdvLdapBrowserClosure28(this));

		new AdvLdapBrowserClosure29(this, tableViewer, requirementColumn);

	}

	public void createMainTableForReports(TableViewer tableTextTableViewer,
			Composite tableComposite, GC tableGC, int totalColumns,
			int totalRows, int objTypeColumnIndex, String[] tableColumn,
			String[] allowedAttributes) {

		// The extra report columns are sorted before the columns are built, so their order after
		// the fixed columns follows natural string order.
		Collections.sort(reportingList);

		Table table = tableTextTableViewer.getTable();
		Text tableText = (Text) tableTextTableViewer
				.getData("--Type Here to Filter DN values --");

		table.setData("Menu", setMenuItemsReports(
				tableTextTableViewer, objTypeColumnIndex, tableColumn, null));

		AdvLdapMainApp.makeTableColumnBrowsable(tableTextTableViewer, 3);

		rowHeight = table.getFont().getFontData()[0].getHeight();

		rowsColumnsLabel.setText(new StringBuilder("  Rows Returned:").append(
				totalRows).append("   Columns Returned:").append(totalColumns)
				.toString());

		if (searchBaseLabel != null && !searchBaseLabel.isDisposed()) {
			searchBaseLabel.setText(new StringBuilder("Search Base: ").append(
					ReadWriteFileSingleton
							.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName))
					.toString());
		}

		table.addListener(SWT.MeasureItem, new AdvLdapBrowserClosure30(this));
		tableTextTableViewer.addDoubleClickListener(new AdvLdapBrowserClosure31(
				this, tableColumn));
		tableTextTableViewer.setContentProvider(new ReportingContentProvider());

		TableColumnLayout tableLayout = new TableColumnLayout();
		tableComposite.setLayout(tableLayout);
		ArrayList<String> columnNames = new ArrayList<String>();
		// Fixed leading columns: object type image, entry icon and dn
		columnNames.add("AAAB#");
		columnNames.add("AAAAentry");
		columnNames.add("AAACdn");

		for (int i = 0; i < allowedAttributes.length; i++) {
			// member and memberOf are skipped here when they were also requested as report
			// attributes, so they are added later in the report-list order.
			if ((allowedAttributes[i].equals("member") && reportingList
					.contains("member"))
					|| (allowedAttributes[i].equals("memberOf") && reportingList
							.contains("memberOf")))
				continue;

			// The "*" wildcard and duplicate names never become columns.
			if (allowedAttributes[i].equals("*")
					|| columnNames.contains(allowedAttributes[i]))
				continue;
			columnNames.add(allowedAttributes[i]);
		}
		for (String element : (ArrayList<String>) reportingList) {
			if (columnNames.contains(element))
				continue;
			columnNames.add(element);
		}
		// From here on reportingList holds the final column order used by the label providers
		// below.
		reportingList = columnNames;

		for (String columnName : (ArrayList<String>) reportingList) {

			int columnWidth = 0;
			TableViewerColumn columnViewer = new TableViewerColumn(
					tableTextTableViewer, SWT.NONE);
			columnViewer.getColumn().setData(
					"columnName", columnName);

			columnViewer.getColumn().setMoveable(true);

			if (columnName.equals("AAAAentry")) {
				columnViewer.getColumn().setText("");
				columnViewer.getColumn().setAlignment(SWT.CENTER);
			} else if (columnName.equals("AAAB#")) {
				columnViewer.getColumn().setAlignment(SWT.CENTER);
				columnViewer.getColumn().setImage(
						iconCache.stockImages[IconCache.objectType.intValue()]);
			} else if (columnName.equals("AAACdn")) {
				columnViewer.getColumn().setText("dn");
			} else {
				columnViewer.getColumn().setText(
						subStringForMultiValue(columnName));
			}

			columnWidth = computeMinimumColumnWidth(tableGC, columnName);

			// A stored width for the column plus 15 pixels of padding wins only when it is wider
			// than the header text; for example a stored width of 120 with a header extent of 80
			// gives 135.
			if (reportingMap != null && reportingMap.containsKey(columnName)) {
				int columnWidth1 = ((Integer) reportingMap.get(columnName))
						.intValue()
						+ 15;
				if (columnWidth1 > columnWidth)
					columnWidth = columnWidth1;
			}

			// The entry icon column gets weight 1 and a minimum of 32 pixels; every other column
			// uses its computed width as both weight and minimum.
			if (columnName.equals("AAAAentry")) {
				tableLayout.setColumnData(columnViewer.getColumn(),
						new ColumnWeightData(1, 32));
			} else {
				tableLayout.setColumnData(columnViewer.getColumn(),
						new ColumnWeightData(columnWidth, columnWidth));
			}

			columnViewer.setLabelProvider(new AdvLdapBrowserClosure32(this,
					columnName, columnViewer));

			new AdvLdapBrowserClosure33(this, tableTextTableViewer, columnViewer, columnName);
		}

		this.tableTextTableViewer = tableTextTableViewer;
		setListenerToText(tableText);
		// The caller's GC is disposed here, so it must not be used after this call.
		tableGC.dispose();
		// The report list and width map are reset for the next report before createReportingList
		// refills the list.
		reportingList = null;
		reportingList = new ArrayList();
		reportingMap = null;
		reportingMap = new HashMap();
		createReportingList();

	}

	// Cuts off the multi-value suffix of a column name
	public static String subStringForMultiValue(String columnName) {
		// Only the part before the first "_$%$_" marker is kept; for example "mail_$%$_2" becomes
		// "mail", and a name without the marker comes back unchanged.
		if (columnName.indexOf("_$%$_") != -1) {
			columnName = columnName.substring(0, columnName.indexOf("_$%$_"));
		}
		return columnName;
	}

	public static int computeMinimumColumnWidth(GC gc, String columnHeader) {
		// The width is the pixel extent of the header text plus 15 pixels of padding; for example
		// a 60-pixel header gives 75.
		Point pt = gc.stringExtent(columnHeader);
		return pt.x + 15;
	}

	public void addAttribute(AdvLdapAttribute attribute, TableViewer table,
			boolean isMainTableViewer) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute newAttribute = CreateAttributeList
				.createLdapAttribute(attribute);
		// Sends a single ADD of the new attribute; the progress dialog performs the change and
		// refreshes the table afterwards.
		modificationList.add(new LDAPModification(
				LDAPModification.ADD, newAttribute));
		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, attribute, isMainTableViewer, true);
	}

	public void addAttributeForReporting(AdvLdapAttribute attribute,
			TableViewer table, boolean isMainTableViewer,
			Object reportTableViewer, boolean refreshReport,
			String tableColumnName) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute newAttribute = CreateAttributeList
				.createLdapAttribute(attribute);
		modificationList.add(new LDAPModification(
				LDAPModification.ADD, newAttribute));
		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, attribute, isMainTableViewer, reportTableViewer,
				refreshReport, tableColumnName);
	}

	public void modifyAttribute(AdvLdapAttribute oldAttribute,
			AdvLdapAttribute newAttribute, TableViewer table,
			boolean isMainTableViewer) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute delAttribute = CreateAttributeList
				.createDeleteAttribute(oldAttribute);
		LDAPAttribute addAttribute = CreateAttributeList
				.createLdapAttribute(newAttribute);
		// For multi-valued attributes the old values are deleted and the new ones added in that
		// order, inside one modify request; single-valued ones are replaced in one step.
		if (oldAttribute.multiple) {
			modificationList.add(new LDAPModification(
					LDAPModification.DELETE, delAttribute));
			modificationList.add(new LDAPModification(
					LDAPModification.ADD, addAttribute));
		} else {
			modificationList.add(new LDAPModification(
					LDAPModification.REPLACE, addAttribute));
		}

		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, newAttribute, isMainTableViewer, true);
	}

	public void modifyAttributeForReporting(AdvLdapAttribute oldAttribute,
			AdvLdapAttribute newAttribute, TableViewer table,
			boolean isMainTableViewer, Object reportTableViewer,
			boolean refreshReport, String tableColumnName) {
		ArrayList modificationList = new ArrayList();
		LDAPAttribute delAttribute = CreateAttributeList
				.createDeleteAttribute(oldAttribute);
		LDAPAttribute addAttribute = CreateAttributeList
				.createLdapAttribute(newAttribute);
		if (oldAttribute.multiple) {
			modificationList.add(new LDAPModification(
					LDAPModification.DELETE, delAttribute));
			modificationList.add(new LDAPModification(
					LDAPModification.ADD, addAttribute));
		} else {
			modificationList.add(new LDAPModification(
					LDAPModification.REPLACE, addAttribute));
		}

		// Show Progress Monitor
		new LdapModificationProgress(shell, modificationList,
				AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute",
				"Modifying Attribute, please wait....",
				"Error occured while modifying attribute(s)", null, false,
				table, newAttribute, isMainTableViewer, reportTableViewer,
				refreshReport, tableColumnName);
	}

	public void treeExpandItem(TreeItem treeItem, String[] additionalAttributes) {

		// Only unexpanded items search the server; after a failure the item is reset to unexpanded
		// with a placeholder child so that it still shows an expand arrow and can be retried.
		if (treeItem.getData("AlreadyExpanded").equals(
				StaticText.falseBoolean)) {

			try {
				new SearchEntryProgress(shell, this, treeItem, treeItem
						.getData("childDn").toString(),
						LDAPConnection.SCOPE_ONE, defaultSearchFilter,
						subAttr, false, additionalAttributes);

			} catch (Exception e) {
				treeItem.setData("AlreadyExpanded", Boolean.valueOf(
						StaticText.falseBoolean));
				treeItem.setData("HasEmptyChilds", Boolean.valueOf(
						StaticText.trueBoolean));
				new TreeItem(treeItem, SWT.NONE);
				treeItem.setExpanded(false);
				try {

					// Restores the default cursor; failures such as having no active shell are
					// ignored.
					shell.getDisplay().getActiveShell().setCursor(
							iconCache.stockCursors[0]);

				} catch (Exception e2) {
				}

			}

		}

	}

	/**
	 * The dialog is shown with asyncExec, so this returns at once; the no-close and displayError1
	 * variants below use syncExec and block until the dialog is done.
	 */
	public void displayError(final Exception clientException,
			final String tableColumn, final String title) {
		clientException.printStackTrace();
		shell.getDisplay().asyncExec(new AdvLdapBrowserClosure37(this,
				clientException, tableColumn, title));
	}

	public void displayError(final LDAPException ldapException, final String dn) {
		ldapException.printStackTrace();
		shell.getDisplay().asyncExec(new AdvLdapBrowserClosure38(this,
				ldapException));
	}

	public void displayErrorNoClose(final LDAPException ldapException,
			final String dn, final SuperProgressBar superProgressBar) {
		ldapException.printStackTrace();
		shell.getDisplay().syncExec(new AdvLdapBrowserClosure39(this,
				ldapException, superProgressBar));
	}

	public void displayError1(final LDAPException ldapException,
			final String dn) {
		ldapException.printStackTrace();
		shell.getDisplay().syncExec(new AdvLdapBrowserClosure40(this,
				ldapException, dn));
	}

	public void initializeTree(CTabItem tabItem, Tree tree,
			final String dn, final int scope, final String filter,
			final String[] attributes, final boolean typesOnly,
			TableViewer primaryTable, boolean newTableRequired,
			String[] additionalControls) {

		try {
			// Clears the previous SQL attribute list before a new tree load.
			sqlAttributes = null;

			new InitializeTreeEntryProgress(shell, this, tree, dn, scope,
					filter, attributes, typesOnly, tabItem, primaryTable,
					newTableRequired, additionalControls);

		} catch (Exception clientException) {
			Exception e1 = clientException;
			e1.printStackTrace();
		}
	}

	/**
	 * Lists the children of a schema tree node by the node's text, only once per node, with a busy
	 * cursor that the finally block always restores.
	 */
	public void schemaTreeExpandItem(TreeItem treeItem) {
		Object[] childList2;
		try {

			try {

				shell.getDisplay().getActiveShell().setCursor(
						iconCache.stockCursors[1]);

			} catch (Exception e) {
			}
			if (treeItem.getData("AlreadyExpanded").equals(
					StaticText.falseBoolean)) {

				// Placeholder children are removed before the real ones are added, so the
				// placeholder never stays next to them.
				if (treeItem.getData("HasEmptyChilds").equals(
						StaticText.trueBoolean)) {
					treeItem.removeAll();
					treeItem.setChecked(false);
				}
				treeItem.setData("HasEmptyChilds", Boolean.valueOf(
						StaticText.falseBoolean));

				childList2 = ChildListSchema(treeItem.getText());

				for (int i = 0; i < childList2.length; i++) {
					TreeItem item = new TreeItem(treeItem, SWT.NONE);
					item.setText(childList2[i].toString());
					item.setData("HasEmptyChilds", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("AlreadyExpanded", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("RootElement", Boolean.valueOf(
							StaticText.falseBoolean));
					item.setData("ParentName", treeItem.getText());

					item.setData("WhatItem", "Schema");
					// Schema children use the same attributes icon when expanded and when
					// collapsed.
					item.setImage(iconCache.stockImages[IconCache.attributes.intValue()]);
					item.setData("TreeItem.imageExpanded",
							IconCache.attributes);
					item.setData("TreeItem.imageCollapsed",
							IconCache.attributes);

				}

				treeItem.setData("AlreadyExpanded", Boolean.valueOf(
						StaticText.trueBoolean));

			}
		}

		finally {

			try {

				shell.getDisplay().getActiveShell().setCursor(
						iconCache.stockCursors[0]);

			} catch (Exception e) {
			}
		}
	}

}
