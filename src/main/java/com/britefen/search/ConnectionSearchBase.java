/*
 * Shows a resizable JFace dialog in which the user picks an LDAP entry from a directory tree and,
 * on OK, has its DN written into a given text field. The tree is filled by initializeTree when the
 * dialog area is built and again from the refresh and collapse toolbar buttons, while
 * treeExpandItem loads an item's children the first time it is expanded. Tree selection and the Up
 * button store the chosen item's "childDn" in textData, which buttonPressed reads on OK. The
 * connection passed in is disconnected when the dialog closes.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class ConnectionSearchBase extends TitleAreaDialog {
	Tree tree;

	public Shell childShell;

	/**
	 * DN of the most recently chosen item, null until something is selected, so pressing OK with
	 * no selection leaves the target field unchanged.
	 */
	public String textData;

	public ConnectionDO connectionDO;

	/**
	 * Read from the application-wide cache once, when the dialog object is created; it supplies
	 * the expanded-item icons and the cursor restored after a failed expand.
	 */
	IconCache iconCache = AdvLdapMainApp.iconCache;

	private Text targetText;

	public static final String EQUALTO = "=";

	public static final String NOT_EQUALTO = "!=";

	public static final String GREATER_THAN_EQUAL_TO = ">=";

	public static final String LESS_THAN_EQUAL_TO = "<=";

	public static final String SIMILAR_TO = "~=";

	public static String searchOperation = EQUALTO;

	public static String searchFilter = "(objectclass=*)";

	private LDAPConnection connection;

	/**
	 * Leaves targetText, connectionDO and connection null, so building the tree fails (the
	 * exception is printed) unless connectionDO is set before the dialog opens.
	 */
	public ConnectionSearchBase(Shell parentShell) {
		super(parentShell);

	}

	/**
	 * The connection is used for every tree search and is disconnected in close, so callers should
	 * not reuse it after the dialog closes.
	 */
	public ConnectionSearchBase(Text targetText, Shell shell,
			ConnectionDO connectionDO, LDAPConnection connection) {

		super(shell);

		this.targetText = targetText;
		this.connectionDO = connectionDO;
		this.connection = connection;

		// Make the dialog resizable.
		setShellStyle(this.getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Create contents of the dialog
	 * 
	 * @param parent
	 */
	protected Control createDialogArea(final Composite parent) {
		final Composite area = (Composite) super.createDialogArea(parent);

		final GridLayout baseDNLayout = new GridLayout();
		baseDNLayout.marginWidth = 0;
		area.setLayout(baseDNLayout);
		final Composite container = new Composite(area, SWT.NONE);
		container
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		{
			final GridLayout gridLayout = new GridLayout();
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			container.setLayout(gridLayout);
		}

		final Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		{
			final GridLayout layout = new GridLayout();
			layout.marginHeight = 0;
			layout.numColumns = 2;
			composite.setLayout(layout);
		}

		final Label pleaseSelectAnLabel = new Label(composite, SWT.NONE);
		pleaseSelectAnLabel.setText("Please select an entry:");

		final ToolBar toolBar = new ToolBar(composite, SWT.FLAT | SWT.WRAP
				| SWT.RIGHT);
		toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));

		final ToolItem newItem = new ToolItem(toolBar, SWT.PUSH);

		newItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Refresh discards every item and rebuilds the tree from the base DN.
				tree.removeAll();
				try {
					initializeTree(tree, false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		newItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Referesh_16x16.gif"));

		final ToolItem newItem1 = new ToolItem(toolBar, SWT.PUSH);
		newItem1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Collapsing uses the same steps as refresh: all items are thrown away and the top
				// level is loaded again.
				tree.removeAll();
				try {
					initializeTree(tree, false);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		newItem1.setToolTipText("Collapse All");
		newItem1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/ColpseAll_16x16.gif"));

		final ToolItem deleteItem = new ToolItem(toolBar, SWT.PUSH);
		deleteItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Up moves the selection to the parent of the first selected item; a top-level
				// item has no parent item, so nothing changes.
				if (tree.getSelection() != null
						&& tree.getSelection() != null) {
					TreeItem[] selectedTreeItem = tree.getSelection();
					if (selectedTreeItem != null
							&& selectedTreeItem.length > 0) {
						if (selectedTreeItem[0].getParentItem() != null) {
							tree.setSelection(selectedTreeItem[0]
									.getParentItem());
							// No selection event is sent, so textData is updated here too.
							Object parentDn = selectedTreeItem[0].getParentItem().getData("childDn");
							if (parentDn != null) {
								textData = parentDn.toString();
							}
						}
					}

				}
			}
		});

		deleteItem.setToolTipText("Up");
		deleteItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Upl_16x16.gif"));
		final Composite treeComposite = new Composite(container, SWT.NONE);
		final GridLayout baseDnTreeLayout = new GridLayout();
		baseDnTreeLayout.marginHeight = 0;
		baseDnTreeLayout.marginRight = 5;
		baseDnTreeLayout.marginLeft = 5;
		baseDnTreeLayout.marginWidth = 0;
		treeComposite.setLayout(baseDnTreeLayout);
		final GridData gd_treeComposite = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		treeComposite.setLayoutData(gd_treeComposite);

		// The tree must exist before initializeTree is called below, since that call fills this
		// widget.
		tree = new Tree(treeComposite, SWT.BORDER);
		final GridData gd_tree = new GridData(SWT.FILL, SWT.FILL, true, true);
		tree.setLayoutData(gd_tree);

		try {
			initializeTree(tree, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tree.addTreeListener(new TreeAdapter() {

			public void treeCollapsed(TreeEvent event) {

			}

			public void treeExpanded(TreeEvent event) {
				TreeItem treeItem = (TreeItem) event.item;
				Image rootImage = null;
				// Every item must carry an Integer under "TreeItem.imageExpanded"; it indexes the
				// cache's stock images, and the icon is swapped only when that slot is non-null.
				int imageExpanded = ((Integer) treeItem
						.getData("TreeItem.imageExpanded"))
						.intValue();
				if ((rootImage = iconCache.stockImages[imageExpanded]) != null)
					treeItem.setImage(rootImage);
				try {
					treeExpandItem(treeItem);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		tree.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				try {
					TreeItem selectedTreeItem = (TreeItem) e.item;
					// Items must carry a "childDn"; if reading it throws, the exception is printed
					// and textData keeps its previous value.
					textData = selectedTreeItem.getData("childDn").toString();

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		{
			final GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true,
					true);
			gridData.widthHint = 280;

		}

		setTitleImage(SWTResourceManager.getImage(ConnectionSearchBase.class,
				"/com/britefen/images/addsrcloc_wiz.png"));
		setTitle("Select a Bind DN");
		setMessage(
				"The entries are populated using anonymous authentication, if the ldap server you are connecting to does not allow anonymous users to view directory entries you may not see any entries here.");

		return area;
	}

	public void treeExpandItem(TreeItem treeItem) {

		// Children are fetched only while "AlreadyExpanded" equals the false marker, so an item is
		// searched at most once unless a failure resets the flag.
		if (treeItem.getData("AlreadyExpanded").equals(StaticText.falseBoolean)) {
			try {
					// Runs a search one level below the item's DN with the filter
					// "(objectclass=*)", using the shared connection and connection settings.
					new AnonymousSearchEntryProgress(Display.getCurrent()
							.getActiveShell(), treeItem,
							treeItem.getData("childDn").toString(),
							1, "(objectclass=*)", AdvLdapBrowser.subAttr,
							false, connection, connectionDO);
			} catch (Exception ex) {
				// On failure the flag is set back to false so the next expand retries, and the
				// item is marked as having empty children.
				treeItem.setData("AlreadyExpanded", Boolean.valueOf(
						StaticText.falseBoolean));
				treeItem.setData("HasEmptyChilds", Boolean.valueOf(
						StaticText.trueBoolean));
				// A blank child keeps the expand arrow visible so the user can try again; the item
				// is then collapsed and the active shell's cursor is reset to the first stock
				// cursor.
				new TreeItem(treeItem, SWT.NULL);
				treeItem.setExpanded(false);
				Shell shell = Display.getCurrent().getActiveShell();
				shell.setCursor(iconCache.stockCursors[0]);
			}
		}
	}

	public void initializeTree(Tree tree, boolean fromHistory) {
		final Shell shell = Display.getCurrent().getActiveShell();
		// A base DN that is null or empty both leave the search rooted at "".
		String nodeDN = "";
		if (connectionDO.getBaseDn() != null
				&& !connectionDO.getBaseDn().equals("")) {
			nodeDN = connectionDO.getBaseDn();
		}

		// Starts at the base DN with a one-level search using the filter "(objectclass=*)" and the
		// browser's base search attributes.
		new InitializeTreeForAnonymous(
				shell, tree, nodeDN, 1, "(objectclass=*)",
				AdvLdapBrowser.baseSearchAttributes, connectionDO, connection);
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, "OK",
				false);
		createButton(parent, IDialogConstants.CANCEL_ID,
				"Cancel", false);
	}

	protected Point getInitialSize() {
		// Width 498 and height 540 pixels.
		return new Point(498, 540);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Please Select a Bind DN");
	}


	/**
	 * Drops a single trailing comma, so "ou=a," gives "ou=a" and "ou=a,," gives "ou=a,"; a lone
	 * "," is returned unchanged because its length is 1, and a null argument throws.
	 */
	public String getLastContainer(String name1) {
		String lastContainer = name1;
		if (name1.length() > 1 && name1.charAt(name1.length() - 1) == ',') {
			lastContainer = name1.substring(0, name1.length() - 1);
		}
		return lastContainer;
	}

	protected void buttonPressed(int buttonId) {
		// The target field is left alone if nothing was selected.
		if (buttonId == IDialogConstants.OK_ID && textData != null) {

			targetText.setText(textData);
		}
		// The base class still has to run so that OK and Cancel set the return code and close the
		// dialog.
		super.buttonPressed(buttonId);

	}

	public boolean close() {

		// A failure to disconnect is printed and does not stop the dialog from closing.
		if (connection != null) {
			try {
				connection.disconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return super.close();
	}
}
