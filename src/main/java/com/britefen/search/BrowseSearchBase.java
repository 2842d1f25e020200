/*
 * Shows the current connection's directory tree in a resizable JFace dialog and lets the user pick
 * a search base DN. A quick-search row (attribute, operator, value) builds an LDAP filter and
 * reloads the tree with the results. Tree selection listeners, or the Up button, store the chosen
 * DN in textData, and in multi-select mode every chosen DN goes into dnList. On OK, textData is
 * written into the caller's search base combo and saved for the connection. searchOperation and
 * searchFilter are static, so every instance shares them, and each createDialogArea call resets
 * the operator to '='.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This Class defines SearchBase Dn Browser panel.
 * 
 */
public class BrowseSearchBase extends Dialog {

	/**
	 * Assigned late in createDialogArea, after the Find Now, refresh and Up listeners that use it
	 * are registered; those listeners read the field only when clicked, by which time it is set.
	 */
	Tree tree;
	/**
	 * Reference to child Dialog Box.
	 */
	public Shell childShell;
	
	/**
	 * Reference to textData
	 */
	public String textData;
	
	/**
	 * Reference to current Ldap Browser.
	 */
	public AdvLdapBrowser currentAdvLdapBrowser;	

	/**
	 * IconCache object.
	 */
	IconCache iconCache = AdvLdapMainApp.iconCache;
	
	/**
	 * Hold combo instance SearchBase
	 */
	private Combo searchBaseCombo;
	
	/**
	 * Holds combo instace to select search criteria
	 */
	Combo quickSearchCombo;
	
	/**
	 * Reference to EqualTo symbol
	 */
	public static final String EQUALTO	= "=";
	
	/**
	 * Reference to Not Equal to symbol.
	 */
	public static final String NOT_EQUALTO	= "!=";
	
	/**
	 * Reference to GreaterThan Equalto symbol.
	 */
	public static final String GREATER_THAN_EQUAL_TO	= ">=";
	
	/**
	 * Reference to Lessthan Equal To symbol.
	 */
	public static final String LESS_THAN_EQUAL_TO	= "<=";
	
	/**
	 * Reference to similarTo symbol.
	 */
	public static final String SIMILAR_TO	= "~=";
	
	/**
	 * Reference to current operator.
	 */
	public static String searchOperation	= EQUALTO;
	
	/**
	 * Reference to search value.
	 */
	Text searchValueText;
	
	/**
	 * Reference to search filter .
	 */
	public static String searchFilter	= "(objectclass=*)";
	
	/**
	 * Must be set before the dialog opens, through the four-argument constructor, because
	 * createDialogArea reads it to choose the tree style and the selection listener.
	 */
	public boolean multiSelection = false;
	
	/**
	 * Stays null until a selection is made in multi-select mode; each selection event replaces it
	 * with a new array sized to the current selection, and an entry whose item has no "childDn"
	 * data stays null.
	 */
	public String[] dnList = null;

	/**
	 * Class Constructer with All the arguments of Parent Shell.
	 * 
	 * @param pSearchBaseCombo -
	 *            Combo object for SearchBase Dn.
	 * @param pParentShell -
	 *            Object of Parent Dialog.
	 * @param pCurrentAdvLdapBrowser -
	 *            Reference to Current AdvLdapBrowser.
	 */
	public BrowseSearchBase(Combo pSearchBaseCombo, Shell pParentShell, AdvLdapBrowser pCurrentAdvLdapBrowser) {
		// The parent shell becomes the dialog's owner; the combo and browser are only stored here,
		// and nothing is built until createDialogArea runs.
		super(pParentShell);

		this.searchBaseCombo = pSearchBaseCombo;
		this.currentAdvLdapBrowser = pCurrentAdvLdapBrowser;
		// Adding SWT.RESIZE before the shell is created lets the user resize the dialog beyond its
		// fixed initial size.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/**
	 * Same as the three-argument constructor, but multiSelect lets the tree accept several entries
	 * and fills dnList.
	 */
	public BrowseSearchBase(Combo pSearchBaseCombo, Shell pParentShell, AdvLdapBrowser pCurrentAdvLdapBrowser, boolean multiSelect) {
		super(pParentShell);
		this.searchBaseCombo = pSearchBaseCombo;
		this.currentAdvLdapBrowser = pCurrentAdvLdapBrowser;
		this.multiSelection = multiSelect;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * The filter of a quick search, e.g. "(cn>=a)"; not-equal is written as a negated equality,
	 * "(!(cn=a))". The main window's quick search builds its filter here too.
	 */
	public static String quickFilter(String attribute, String operation, String value) {
		// LDAP filter syntax has no not-equal operator, so "!=" is turned into '=' wrapped in a
		// negation.
		if (NOT_EQUALTO.equals(operation)) {
			return "(!(" + attribute + EQUALTO + value + "))";
		}
		// Every other operator is inserted verbatim; for example ("sn", "~=", "smith") gives
		// "(sn~=smith)". The value is not escaped, so a value such as "a)" passes its parenthesis
		// straight into the filter.
		return "(" + attribute + operation + value + ")";
	}

	/**
	 * Overridden Method. Create contents of the dialog.
	 * 
	 * @param parent -
	 *            Composite.
	 * @return Control.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// The operator button starts with the '=' icon, so the operator starts as '=' too.
		searchOperation = EQUALTO;
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 0;
		container.setLayout(gridLayout_1);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 0;
		gridLayout_2.marginHeight = 0;
		composite.setLayout(gridLayout_2);

		Composite composite_8 = new Composite(composite, SWT.NONE);
		GridData gd_composite_8 = new GridData(SWT.FILL, SWT.FILL, true, false);
		// The fixed height of 38 keeps the search row from growing when the dialog is resized; the
		// tree below takes the extra space.
		gd_composite_8.heightHint = 38;
		composite_8.setLayoutData(gd_composite_8);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.horizontalSpacing = 0;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		composite_8.setLayout(gridLayout_3);

		Composite composite_9 = new Composite(composite_8, SWT.NONE);
		composite_9.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginRight = 5;
		gridLayout_4.marginLeft = 5;
		gridLayout_4.verticalSpacing = 0;
		gridLayout_4.horizontalSpacing = 3;
		gridLayout_4.marginHeight = 1;
		// Five columns hold, in order, the label, the attribute combo, the operator toolbar, the
		// value text and the Find Now toolbar.
		gridLayout_4.numColumns = 5;
		composite_9.setLayout(gridLayout_4);

		Label lblSearch = new Label(composite_9, SWT.NONE);
		GridData gd_lblSearch = new GridData(45, SWT.DEFAULT);
		gd_lblSearch.grabExcessVerticalSpace = true;
		gd_lblSearch.verticalAlignment = SWT.CENTER;
		gd_lblSearch.horizontalAlignment = SWT.FILL;
		lblSearch.setLayoutData(gd_lblSearch);
		lblSearch.setText("Search:");

		quickSearchCombo = new Combo(composite_9, SWT.NONE);
		quickSearchCombo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The connection's Active Directory flag chooses which attribute list the quick-search
		// combo offers.
		if (currentAdvLdapBrowser.activeDirectoryFlag) {
			quickSearchCombo.setItems(AdvLdapMainApp.quickSearchAD);
		} else {
			quickSearchCombo.setItems(AdvLdapMainApp.quickSearch);
		}

		// The first attribute is preselected so that Find Now always has an attribute, even if the
		// user types nothing.
		quickSearchCombo.select(0);

		final ToolBar toolBar_1 = new ToolBar(composite_9, SWT.FLAT);

		final ToolItem tltmEqual = new ToolItem(toolBar_1, SWT.DROP_DOWN);
		tltmEqual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

			}
		});
		tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Equal_9x9.gif"));

		// The drop-down menu belongs to the toolbar but is never shown by right-click logic here;
		// only the arrow listener below opens it.
		final Menu menu = new Menu(toolBar_1);
		toolBar_1.setMenu(menu);

		MenuItem mntmEqual = new MenuItem(menu, SWT.NONE);
		mntmEqual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Each menu item sets the icon and the static operator together, so the icon
				// always shows the operator that Find Now will use.
				tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Equal_9x9.gif"));
				searchOperation = EQUALTO;
			}
		});
		mntmEqual.setText(EQUALTO);

		MenuItem mntmNotEqual = new MenuItem(menu, SWT.NONE);
		mntmNotEqual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Not_Equal_9x9.gif"));
				searchOperation = NOT_EQUALTO;
			}
		});
		mntmNotEqual.setText(NOT_EQUALTO);

		MenuItem mntmGreaterEqual = new MenuItem(menu, SWT.NONE);
		mntmGreaterEqual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Greater_Equal_9x9.gif"));
				searchOperation = GREATER_THAN_EQUAL_TO;
			}
		});
		mntmGreaterEqual.setText(GREATER_THAN_EQUAL_TO);

		MenuItem mntmLessEqual = new MenuItem(menu, SWT.NONE);
		mntmLessEqual.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Less_Equal_9x9.gif"));
				searchOperation = LESS_THAN_EQUAL_TO;
			}
		});
		mntmLessEqual.setText(LESS_THAN_EQUAL_TO);

		MenuItem mntmSimilarTo = new MenuItem(menu, SWT.NONE);
		mntmSimilarTo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tltmEqual.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Sum_Equal_9x9.gif"));
				searchOperation = SIMILAR_TO;
			}
		});
		mntmSimilarTo.setText(SIMILAR_TO);

		// Shows the operator menu below the drop-down arrow.
		tltmEqual.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				// Only a click on the arrow opens the menu; a click on the button body reaches the
				// empty listener and leaves the operator unchanged.
				if (event.detail == SWT.ARROW) {
					Rectangle rect = tltmEqual.getBounds();

					// The item's bottom-left corner is converted from toolbar coordinates to
					// display coordinates, because Menu.setLocation expects display coordinates.
					Point pt = new Point(rect.x, rect.y + rect.height);
					pt = tltmEqual.getParent().toDisplay(pt);
					menu.setLocation(pt.x, pt.y);
					menu.setVisible(true);
				}
			}
		});

		searchValueText = new Text(composite_9, SWT.BORDER | SWT.FLAT);
		// With the default '=' operator, "*" makes a presence filter; for example, attribute "cn"
		// gives "(cn=*)", which matches every entry that has a cn.
		searchValueText.setText("*");
		searchValueText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		ToolBar toolBar_2 = new ToolBar(composite_9, SWT.FLAT | SWT.WRAP);
		toolBar_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

		ToolItem tltmFindNow = new ToolItem(toolBar_2, SWT.PUSH);
		tltmFindNow.setWidth(-1);
		tltmFindNow.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// quickFilter builds the filter, with the value inserted as typed. The result is
				// stored in a static field shared by all instances.
				searchFilter = quickFilter(quickSearchCombo.getText(), searchOperation, searchValueText.getText());

				// An empty string stands for "no base" when the connection has no base DN, or an
				// empty one.
				String searchBase = "";
				if (currentAdvLdapBrowser.connectionDO.getBaseDn() != null && !currentAdvLdapBrowser.connectionDO.getBaseDn().equals("")) {
					searchBase = currentAdvLdapBrowser.connectionDO.getBaseDn();
				}

				try {

					// The search results replace the tree contents, using the user attribute list
					// saved for this connection name.
					currentAdvLdapBrowser.initializeTree(null, tree, searchBase, 2, searchFilter, ReadWriteFileSingleton
							.getAllUserAttr(currentAdvLdapBrowser.connectionName), true, null, false, null);

					// The browser's searchRootItemForBrowse is read after the search; when it is
					// null, nothing is selected or expanded.
					if (currentAdvLdapBrowser.searchRootItemForBrowse == null) {
						return;
					}

					// Programmatic selection sends no selection event, so textData keeps its
					// previous value until the user clicks an item.
					tree.setSelection(currentAdvLdapBrowser.searchRootItemForBrowse);
					tree.showSelection();
					currentAdvLdapBrowser.searchRootItemForBrowse.setExpanded(true);
					
				} catch (Exception e1) {
					// Failures are only printed; the dialog stays open with whatever the tree
					// holds.
					e1.printStackTrace();
				}
			}
		});
		tltmFindNow.setText("Find Now");

		Label label_2 = new Label(composite_8, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_label_2.heightHint = 7;
		gd_label_2.widthHint = 409;
		label_2.setLayoutData(gd_label_2);

		Composite composite_10 = new Composite(composite, SWT.NONE);
		composite_10.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.marginHeight = 0;
		gridLayout_5.numColumns = 2;
		composite_10.setLayout(gridLayout_5);

		Label lblPleaseSelectEntry = new Label(composite_10, SWT.NONE);
		lblPleaseSelectEntry.setText("Please select entry:");

		ToolBar toolBar = new ToolBar(composite_10, SWT.FLAT | SWT.RIGHT | SWT.WRAP);
		toolBar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));

		ToolItem toolItem_1 = new ToolItem(toolBar, SWT.PUSH);
		toolItem_1.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Refresh clears every item and reloads the tree from the start, which drops any
				// search results and expansion state.
				tree.removeAll();
				try {
					currentAdvLdapBrowser.initializeTree(null, tree, null, false, null);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		toolItem_1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Referesh_16x16.gif"));

		ToolItem toolItem = new ToolItem(toolBar, SWT.PUSH);
		toolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Collapse All works like refresh: it rebuilds the tree, so every branch comes
				// back collapsed instead of being collapsed item by item.
				tree.removeAll();
				try {
					currentAdvLdapBrowser.initializeTree(null, tree, null, false, null);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		toolItem.setToolTipText("Collapse All");
		toolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ColpseAll_16x16.gif"));

		ToolItem toolItem_2 = new ToolItem(toolBar, SWT.PUSH);
		toolItem_2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				TreeItem[] t = tree.getSelection();

				if (t != null) {
					// An empty selection does nothing; otherwise only the first selected item is
					// moved up, even in multi-select mode.
					if (t == null || t.length <= 0) {
						return;
					} else if (t[0].getParentItem() != null) {
						// No selection event is sent, so textData is updated here to the parent's
						// DN.
						tree.setSelection(t[0].getParentItem());
						// The parent's DN is read from the same "childDn" key the selection
						// listeners use; if the parent has none, textData is left as it was.
						Object parentDn = t[0].getParentItem().getData("childDn");
						if (parentDn != null) {
							textData = parentDn.toString();
						}
					}
				}
			}
		});
		toolItem_2.setToolTipText("Up");
		toolItem_2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Upl_16x16.gif"));

		Composite composite_11 = new Composite(composite, SWT.NONE);
		GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.marginHeight = 0;
		gridLayout_6.marginRight = 5;
		gridLayout_6.marginLeft = 5;
		gridLayout_6.marginWidth = 0;
		composite_11.setLayout(gridLayout_6);
		composite_11.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		// The SWT.MULTI style cannot be changed after creation, so multiSelection decides it here
		// once.
		if(multiSelection) {
			tree = new Tree(composite_11, SWT.BORDER | SWT.MULTI);
		} else {
			tree = new Tree(composite_11, SWT.BORDER);
		}
		
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		try {
			// The initial tree is loaded from the start of the directory, the same way as the
			// refresh button; failures are printed and leave the tree empty.
			currentAdvLdapBrowser.initializeTree(null, tree, null, false , null);
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		tree.addTreeListener(new TreeAdapter() {
			public void treeExpanded(TreeEvent event) {
				TreeItem item = (TreeItem) event.item;
				Image expandedImage;
				// Each expanded item must carry an Integer under "TreeItem.imageExpanded" that
				// indexes iconCache.stockImages; a null slot leaves the item's current image.
				if ((expandedImage = iconCache.stockImages[((Integer) item.getData("TreeItem.imageExpanded")).intValue()]) != null) {
					item.setImage(expandedImage);
				}

				try {
					// Once the icon is swapped, the expanded item is passed to the browser's
					// treeExpandItem; exceptions are printed and the expansion stays visible.
					currentAdvLdapBrowser.treeExpandItem(item, null);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			public void treeCollapsed(TreeEvent event) {

			}
		});

		if(!multiSelection) {
			tree.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					TreeItem item = (TreeItem) event.item;
					try {
						// An item without "childDn" data throws inside the try, so the error is
						// printed and textData keeps its earlier DN.
						textData = item.getData("childDn").toString();
					} catch (Exception e5) {
						e5.printStackTrace();
					}
				}
			});
		} else {			
			tree.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// This local tree is the widget that fired the event, the same one as the
					// field, so the full current selection is read.
					Tree tree = (Tree)event.widget;
					TreeItem[] items = tree.getSelection();
					dnList = new String[items.length];
					for(int i = 0; i < items.length; i++) {
						try {
							dnList[i]= items[i].getData("childDn").toString();
							// textData is overwritten on every pass, so it ends as the DN of the
							// last selected item, and that single DN is the one OK writes into the
							// combo.
							textData = items[i].getData("childDn").toString();
						} catch (Exception e5) {
							e5.printStackTrace();
						}
					}
				}
			});
		}
		GridData gd_tree = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_tree.widthHint = 280;
		return container;
	}

	/**
	 * Overridden Method. 
	 * Create contents of the button bar.
	 * 
	 * @param parent -
	 *            Object of Composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Neither button is the default button, so pressing Enter in the value field does not
		// close the dialog.
		createButton(parent, IDialogConstants.OK_ID, "OK", false);
		createButton(parent, IDialogConstants.CANCEL_ID, "Cancel", false);
	}

	/**
	 * Overridden Method.
	 * 
	 * @return Size of Dialog Box.
	 */
	protected Point getInitialSize() {
		// The starting size is 459 by 473 pixels; the RESIZE style set in the constructors lets
		// the user change it.
		return new Point(459, 473);
	}

	/**
	 * Overridden Method.
	 * 
	 * Configure the shell.
	 * @param newShell - Shell
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Browse Directory Tree");
	}
	
	/**
	 * getLastContainer.
	 * @param dn - String 
	 * @return String (DN)
	 */
	public String getLastContainer(String dn) {
		// Removes one trailing comma, e.g. "ou=a," becomes "ou=a" and "a,," becomes "a,"; a
		// one-character string such as "," is returned unchanged, and a null dn throws.
		String retDn = dn;

		if(dn.length() > 1) {
			if(retDn.charAt(retDn.length()-1) == ',') {
				retDn = retDn.substring(0, retDn.length()-1);
			}
		}
		return retDn;
	}
	
	/**
	 * Overridden Method.
	 * @param buttonId - Integer 
	 */
	protected void buttonPressed(int buttonId) {

		// Only OK changes the combo or the saved search bases; Cancel skips straight to the
		// superclass.
		if (buttonId == IDialogConstants.OK_ID) {

			// The combo's items are reloaded from the saved search bases before the new text is
			// set. textData is set by a tree selection or by the Up button.
			if (ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName) != null) {
				searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));
			}

			if (textData != null) {
				// textData is null only if nothing was selected and Up never found a parent DN; in
				// that case the combo text and the saved list stay untouched.
				searchBaseCombo.setText(textData);
				ReadWriteFileSingleton.saveSearchBase(currentAdvLdapBrowser.connectionName, textData);
			}
		}
		// The JFace superclass turns OK or Cancel into the dialog's return code and closes it, so
		// this call has to come after the combo update.
		super.buttonPressed(buttonId);

	}
}
