/*
 * Builds a resizable search window for an LDAP browser: a search base combo, a scope choice, and
 * two tabs where the user either assembles a filter row by row in a table or types a raw filter.
 * Every widget in the table writes its value into the matching TableItem column and then calls
 * createBottomFilter, which rebuilds the filter preview from those item texts alone.
 * createSaveAsString and buildTable turn the same item texts into and out of a line-based format,
 * used for filter files and for the filter stored per connection. Filter rows are grouped under an
 * Integer join key kept in joinMap and joinComboMap, with join rows separating the groups.
 * Pressing Search hands the base, scope and filter to the browser, which opens a result tab, and
 * then disposes the window.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.util.FilterStrings;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.naming.directory.SearchControls;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import swing2swt.layout.BorderLayout;

/**
 * Creating an instance builds every widget inside childShell but does not open it, so childShell
 * has to be opened by the code that constructs the dialog. The listeners below share state through
 * instance fields, and the widgets of one table row find each other through setData keys rather
 * than through fields.
 */
public class QuickSearchDialog {

	private Label separatorLabel;
	private Composite bottomComposite;
	private Composite mainComposite;
	private Button restoreDefaultsButton;
	private Link eclipseorgLink;
	private Button searchButton;
	private Button browseButton;
	private Combo searchBase;
	private Text textFilterText;
	private Text bottomText;

	private Button subtreeButton;
	private Button oneLevelButton;


	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage"; //$NON-NLS-1$
	
	private ImageDescriptor defaultImageDescriptor = JFaceResources
	.getImageRegistry().getDescriptor(DEFAULT_IMAGE);
	

	public Shell childShell;
	public TabFolder tabFolder;
	/**
	 * Join operator combos, one per join row. The selection listener in createJoinRows copies a
	 * choice to all of them, and clearTable disposes them.
	 */
	public ArrayList joinComboList = new ArrayList();
	public String comboText;
	public Button notButton;
	/**
	 * Number of live join rows. createBottomFilter sizes its group array as joinInt+1, so this has
	 * to drop by one whenever a join row goes away, as the remove-join handler and
	 * disposeJoinButton do.
	 */
	private int joinInt=0;
	/** Number given to the next join row; it only grows until clearTable, so a live join's number is never reused. */
	private int joinRowNumber=0;
	/**
	 * Maps a join group key (0 for the rows before any join) to the remove buttons of that group's
	 * filter rows. Removing a join walks this list to delete the whole group.
	 */
	private HashMap joinMap = new HashMap();
	/**
	 * Maps a join group key to the operator combos of that group, so choosing an operator in one
	 * row can set it on every row of the group; rows without an operator combo are not listed.
	 */
	private HashMap joinComboMap = new HashMap();
	public ArrayList joinComboList1 = new ArrayList();
	/**
	 * Remove buttons of all join rows created since the last clearTable, including ones already
	 * disposed by the user; clearTable passes those through disposeJoinButton's isDisposed check.
	 */
	public ArrayList joinButtonList = new ArrayList();

	/**
	 * Operator placed between groups. Every join combo shows this value, new join rows start with
	 * it, and createSaveAsString writes it for each join line instead of reading the row.
	 */
	private String joinOperation = "And";
	/**
	 * JNDI search scope passed to createTabItem. 1 is SearchControls.ONELEVEL_SCOPE;
	 * createContents switches it to SUBTREE_SCOPE because the Subtree radio starts selected.
	 */
	int ldapScope = 1;
	String baseDN = "";

	SchemaSingleton schemaSingleton;

	Composite filterTableComposite;
	/**
	 * True once the table has been switched to the wide column layout, so the add button performs
	 * the switch only once until a removal drops back to narrow.
	 */
	boolean tableResized = false;
	/**
	 * Selects the column layout in resizeTable: true shows operator column 0 and remove column 9,
	 * false gives them zero width so a single-row table hides them.
	 */
	boolean resizeTable1 = false;

	/**
	 * Item count sampled by the add and remove handlers; the remove handler reads it before the
	 * row is taken out.
	 */
	int noOfTableItems = 0;

	boolean fromCurrentDN = false;
	/**
	 * Cleared by buildTable after the first loaded filter row and never set back, so an And or Or
	 * line gets an operator combo unless it is the first filter row loaded in this dialog's
	 * lifetime.
	 */
	boolean createTableFirstRow = true;

	/**
	 * The values "True" and "False" pick the starting tab in createContents; any other value,
	 * including null, defers to the browser's textSearch flag.
	 */
	String textSearch;

	/**
	 * The schema, the from-current-DN flag and the tab hint are stored before createContents runs,
	 * because createContents and buildTableFromString read these fields while building the
	 * widgets.
	 */
	public QuickSearchDialog(final Shell parent, final SchemaSingleton schemaSingleton, final AdvLdapBrowser currentAdvLdapBrowser,boolean fromCurrentDN,String textSearch){

		final Shell child = new Shell(parent, SWT.MIN | SWT.MAX | SWT.RESIZE);
		childShell = child;

		if(!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));

		this.schemaSingleton = schemaSingleton;
		this.fromCurrentDN = fromCurrentDN;
		this.textSearch = textSearch;

		createContents(child, child.getDisplay(), schemaSingleton, currentAdvLdapBrowser);
		childShell.setTabList(new Control[] {mainComposite, bottomComposite, separatorLabel});
	}
	

	protected void createContents(final Shell child, Display display, final SchemaSingleton schemaSingleton, final AdvLdapBrowser currentAdvLdapBrowser) {

		GridLayout childLayout = new GridLayout();
		childLayout.marginWidth = 0;
		child.setLayout(childLayout);
		child.setText("Search");
		child.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));

		if(AdvLdapMainApp.windowsPlatform)
			child.setSize(705, 576);
		else 
			child.setSize(805, 676);
		
		mainComposite = new Composite(child, SWT.NONE);
		mainComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 3;
		mainComposite.setLayout(mainLayout);

		Label searchBaseLabel = new Label(mainComposite, SWT.NONE);
		searchBaseLabel.setText("Search Base:");

		searchBase = new Combo(mainComposite, SWT.BORDER);
		searchBase.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// Search bases stored for this connection fill the drop-down.
		searchBase.setItems(ReadWriteFileSingleton.getSearchBase(currentAdvLdapBrowser.connectionName));
		if(searchBase.getItemCount()>0){
			// With stored bases, the first is selected unless the dialog was opened from the
			// current DN and one exists. With none, the current DN is typed in if present.
			if(!fromCurrentDN || currentAdvLdapBrowser.currentDn==null){
				searchBase.select(0);
			}
		}else{
			if(currentAdvLdapBrowser.currentDn!=null)
				searchBase.setText(currentAdvLdapBrowser.currentDn);
		}

		// This overrides the selection made above, including select(0) for a stored base, when
		// currentDn is set.
		if(currentAdvLdapBrowser.currentDn!=null)
			searchBase.setText(currentAdvLdapBrowser.currentDn);

		browseButton = new Button(mainComposite, SWT.FLAT);
		browseButton.setLayoutData(new GridData(-1,-1));
		browseButton.setToolTipText("Select Search Base");
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				BrowseSearchBase browseSearchBase = new BrowseSearchBase(searchBase, childShell, currentAdvLdapBrowser);
				browseSearchBase.open();
			}
		});
		browseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		Composite scopeComposite = new Composite(mainComposite, SWT.NONE);
		scopeComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		GridLayout scopeLayout = new GridLayout();
		scopeLayout.numColumns = 4;
		scopeComposite.setLayout(scopeLayout);

		Composite scopeLeftComposite = new Composite(scopeComposite, SWT.NONE);
		scopeLeftComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		scopeLeftComposite.setLayout(new GridLayout());

		oneLevelButton = new Button(scopeComposite, SWT.RADIO);
		oneLevelButton.setToolTipText("Search parent and immediate entries only");
		// The radio handlers only update ldapScope; the value is read when Search is pressed.
		oneLevelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ldapScope = SearchControls.ONELEVEL_SCOPE;
			}
		});
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(scopeComposite, SWT.RADIO);
		subtreeButton.setToolTipText("Search Parent and its subentries");
		subtreeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ldapScope = SearchControls.SUBTREE_SCOPE;
			}
		});
		subtreeButton.setSelection(true);
		subtreeButton.setText("Subtree");

		// setSelection does not send a selection event, so ldapScope is set here by hand to match
		// the preselected Subtree radio.
		if(subtreeButton.getSelection())
			ldapScope=SearchControls.SUBTREE_SCOPE;

		Composite scopeRightComposite = new Composite(scopeComposite, SWT.NONE);
		scopeRightComposite.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		scopeRightComposite.setLayout(new GridLayout());

		tabFolder = new TabFolder(mainComposite, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));

		final TabItem buildFilterTabItem = new TabItem(tabFolder, SWT.NONE);
		buildFilterTabItem.setText("Build Filter");

		final Composite buildFilterComposite = new Composite(tabFolder, SWT.NONE);
		buildFilterComposite.setLayout(new BorderLayout(0, 0));
		buildFilterTabItem.setControl(buildFilterComposite);

		SashForm sashForm = new SashForm(buildFilterComposite, SWT.HORIZONTAL);


		sashForm.setOrientation(SWT.VERTICAL);

		Composite buildFilterButtonComposite = new Composite(buildFilterComposite, SWT.NONE);
		GridLayout buildFilterButtonLayout = new GridLayout();
		buildFilterButtonLayout.numColumns = 2;
		buildFilterButtonComposite.setLayout(buildFilterButtonLayout);
		// BorderLayout places this button bar at the top of the Build Filter tab, above the sash
		// that holds the table and the preview.
		buildFilterButtonComposite.setLayoutData("North");
		
		filterTableComposite = new Composite(sashForm, SWT.BORDER);
		filterTableComposite.setLayout(new GridLayout());
		
		// The filter table sits in a bordered composite whose resize listener recomputes column
		// widths. Each cell's widget is laid over the table by its own TableEditor.
		final Table table = new Table(filterTableComposite, SWT.HIDE_SELECTION);
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		filterTableComposite.setBackground(table.getBackground());

		if(AdvLdapMainApp.windowsPlatform)
			table.setFont(SWTResourceManager.getFont("", 11, SWT.NONE));
		
		Composite filterPreviewComposite = new Composite(sashForm, SWT.NONE);
		GridLayout  filterPreviewLayout = new GridLayout();
		filterPreviewLayout.numColumns = 2;			
		filterPreviewComposite.setLayout(filterPreviewLayout);
		
		Label filterPreviewLabel = new Label(filterPreviewComposite, SWT.NONE);
		filterPreviewLabel.setText("Filter Preview:  ");
		
		bottomText = new Text(filterPreviewComposite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		bottomText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		bottomText.setEditable(false);
		
		// createTable builds the columns and the default row. It has to run before
		// buildTableFromString below, which clears and refills the rows but reuses these columns.
		createTable(table,schemaSingleton);

		// Every resize of the composite redistributes the ten column widths according to
		// resizeTable1.
		filterTableComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				resizeTable(filterTableComposite,table);
			}
		});

		notButton = new Button(buildFilterButtonComposite, SWT.CHECK);
		notButton.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				// Toggling Not only rebuilds the preview; createBottomFilter reads the checkbox to
				// wrap the whole filter in a negation.
				createBottomFilter(table, bottomText);
			}
		});

		notButton.setText("Not");

		final ToolBar toolBar = new ToolBar(buildFilterButtonComposite, SWT.FLAT | SWT.RIGHT | SWT.LEFT_TO_RIGHT);        
		toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		toolBar.setFont(SWTResourceManager.getFont("", 7, SWT.NONE));
		toolBar.setVisible(true);

		final ToolItem addJoinToolItem = new ToolItem(toolBar, SWT.PUSH);
		addJoinToolItem.setToolTipText("Add Join Filter");
		addJoinToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Join_11x11.gif"));
		addJoinToolItem.addSelectionListener(new SelectionAdapter() { 

			public void widgetSelected(SelectionEvent e) {
				// Adds a join row, plus a first filter row for the new group, at the end of the
				// table.
				createJoinRows(schemaSingleton,table,true);
			}
		});

		addJoinToolItem.setText("Add Join");

		//	####### begin ###### Open Filter
		new ToolItem(toolBar, SWT.SEPARATOR);

		final ToolItem openFilterToolItem = new ToolItem(toolBar, SWT.PUSH);
		openFilterToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(childShell, SWT.OPEN);
				fd.setText("   Open File   "); 
				// The last save location also serves as the starting folder for opening.
				fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
				String[] filterExt = {"*.txt","*.*"};
				fd.setFilterExtensions(filterExt);
				String selected = fd.open();
				if(selected!=null){
					// buildTable clears the current rows before reading, so opening a file
					// replaces the whole filter.
					buildTable(schemaSingleton, table, new File(selected));
				}
			}
		});

		openFilterToolItem.setToolTipText("Open Filter");
		openFilterToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/OpenFolder_12x11.gif"));
		openFilterToolItem.setText("Open Filter");
		//	####### end ###### Open Filter

		//	####### begin ###### Save Filter
		final ToolItem saveFilterToolItem = new ToolItem(toolBar, SWT.PUSH);
		saveFilterToolItem.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(childShell, SWT.SAVE);
				fd.setText("Save");
				String[] filterExt = {"*.txt","*.*"};
				fd.setFilterExtensions(filterExt);
				fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
				// The search base text is proposed as the file name, with searchFilter.txt used
				// when the base is empty.
				if(searchBase.getText().equals(""))
					fd.setFileName("searchFilter.txt");
				else
					fd.setFileName(searchBase.getText());
				String selected = fd.open();
				// The chosen path, or null on cancel, becomes the folder hint for the next open or
				// save dialog.
				ReadWriteFileSingleton.preferences.saveDialog = selected;
				if(selected!=null){
					createSaveAsString(table);
					BufferedWriter out = null;
					try {
						// Writes the line format that buildTable reads back. out is set to null
						// after the normal close, so the finally block closes the writer only when
						// the write threw first.
						out = new BufferedWriter(new FileWriter(selected));
						out.write(createSaveAsString(table));
						out.close();
						out=null;
					} catch (IOException io) {
						io.printStackTrace();
					}
					finally{
						try{
							if(out!=null)
								out.close();
						}
						catch (Exception ee){
							ee.printStackTrace();
						}
					}
				}
			}
		});

		saveFilterToolItem.setText("Save");
		saveFilterToolItem.setToolTipText("Save Filter");
		saveFilterToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Saveas_11x10LB.gif"));
		//	####### end ###### Save Filter
		
		final TabItem textFilterTabItem = new TabItem(tabFolder, SWT.NONE);
		textFilterTabItem.setText("Text Filter");

		final Composite textFilterComposite = new Composite(tabFolder, SWT.NONE);
		textFilterComposite.setLayout(new FillLayout());
		textFilterTabItem.setControl(textFilterComposite);
		textFilterText = new Text(textFilterComposite, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		// Default text filter, replaced below if a text filter was saved for this connection.
		textFilterText.setText("(objectclass=*)");

		// The weights give the table about 86 percent of the sash height and the preview the rest.
		sashForm.setWeights(new int[] {196, 31});

		separatorLabel = new Label(childShell, SWT.SEPARATOR | SWT.HORIZONTAL);
		separatorLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		
		bottomComposite = new Composite(child, SWT.NONE);
		bottomComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.marginHeight = 0;
		bottomComposite.setLayout(bottomLayout);

		Composite buttonComposite = new Composite(bottomComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.horizontalSpacing = 8;
		buttonLayout.numColumns = 4;
		buttonComposite.setLayout(buttonLayout);

		eclipseorgLink = new Link(buttonComposite, SWT.NONE);
		eclipseorgLink.setToolTipText("Online Help");
		eclipseorgLink.setText("<a href=\"\">Help</a>"); //$NON-NLS-1$
		eclipseorgLink.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				AdvLdapMainApp.openHelpUrl("complexsearch.html");
			}
		});

		restoreDefaultsButton = new Button(buttonComposite, SWT.NONE);
		restoreDefaultsButton.setToolTipText("Restore Defaults");
		restoreDefaultsButton.setText("Restore Defaults");
		restoreDefaultsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Restore Defaults rebuilds the single default row, empties the search base list,
				// resets the scope to subtree and clears the connection's stored data through
				// clearCsvData.
				clearTable(table);
				createTable(table,schemaSingleton);
				searchBase.removeAll();
				oneLevelButton.setSelection(false);
				subtreeButton.setSelection(true);
				ldapScope = SearchControls.SUBTREE_SCOPE;
				ReadWriteFileSingleton.clearCsvData(currentAdvLdapBrowser.connectionName);
			}
		});
		
		searchButton = new Button(buttonComposite, SWT.NONE);
		searchButton.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
		searchButton.setToolTipText("Search");
		searchButton.setText("   Search   ");

		searchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				baseDN = searchBase.getText();
				// Tab 0 searches with the preview built from the table and tab 1 with the typed
				// text. The browser's textSearch flag records which one was used, for the next
				// dialog.
				if(tabFolder.getSelectionIndex()==0){
					currentAdvLdapBrowser.textSearch=false;
					// Both the preview filter and the serialized table are saved, so reopening the
					// dialog can rebuild the rows through getRawFilter and buildTableFromString.
					ReadWriteFileSingleton.saveConnectionFilter(currentAdvLdapBrowser.connectionName,bottomText.getText(),createSaveAsString(table));
					// An empty preview still saves state but opens no result tab; the window
					// closes either way.
					if(!bottomText.getText().equals("")){
						currentAdvLdapBrowser.tabFolder.setSelection(currentAdvLdapBrowser.createTabItem(baseDN,"Search Results",ldapScope,
								bottomText.getText(),ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName),0,true, null));
					}
				}else if(tabFolder.getSelectionIndex()==1){
					currentAdvLdapBrowser.textSearch=true;
					// The text filter is trimmed both for storage and for the search, and unlike
					// tab 0 it is searched even when empty.
					ReadWriteFileSingleton.saveTextConnectionFilter(currentAdvLdapBrowser.connectionName,textFilterText.getText().trim());
					currentAdvLdapBrowser.tabFolder.setSelection(currentAdvLdapBrowser.createTabItem(baseDN,"Search Results",ldapScope,
							textFilterText.getText().trim(),ReadWriteFileSingleton.getAllUserAttr(currentAdvLdapBrowser.connectionName),0,true, null));
				}
				childShell.close();
				childShell.dispose();
			}
		});
		
		Button cancelButton = new Button(buttonComposite, SWT.NONE);
		
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				childShell.close();
				childShell.dispose();
			}
		});

		cancelButton.setText("  Cancel  ");
		
		// Records the current DN as a search base for this connection, so it appears in the list
		// next time.
		if(currentAdvLdapBrowser.currentDn!=null)
			ReadWriteFileSingleton.saveSearchBase(currentAdvLdapBrowser.connectionName,currentAdvLdapBrowser.currentDn);
		
		if(ReadWriteFileSingleton.getTextConnectionFilter(currentAdvLdapBrowser.connectionName)!=null)
			textFilterText.setText(ReadWriteFileSingleton.getTextConnectionFilter(currentAdvLdapBrowser.connectionName));

		// A table stored by an earlier Search is rebuilt here. The wide layout flags are set first
		// so the restored rows show their operator and remove columns.
		String[] temp = ReadWriteFileSingleton.getRawFilter(currentAdvLdapBrowser.connectionName);
		if(temp!=null &&  temp.length>0 && temp[0]!=null && !temp.equals("")){
			resizeTable1 = true;
			tableResized=true;
			buildTableFromString(temp[0], table);
		}

		// Tab choice: an explicit textSearch hint wins; otherwise the tab last used for a search
		// on this browser.
		if(textSearch!=null && textSearch.equals("True"))
			tabFolder.setSelection(1);
		else if(textSearch!=null && textSearch.equals("False"))
			tabFolder.setSelection(0);
		else if(currentAdvLdapBrowser.textSearch)
			tabFolder.setSelection(1);
		else
			tabFolder.setSelection(0);
		
		// With no stored base and no current DN the base field is empty, so RootDSE is shown
		// instead.
		if(searchBase != null && searchBase.getText().equals("")){
			searchBase.setText("RootDSE");
		}
	}

	/**
	 * Splits the client width of filterTableComposite among the ten columns by fixed percentages,
	 * then sizes the table to the whole client area. In the wide layout column 0 gets 11 percent
	 * and column 9 takes whatever is left. In the narrow layout both get zero width, which hides
	 * the operator combo and the remove button.
	 */
	private void resizeTable(Composite filterTableComposite, Table table){

		Rectangle area = filterTableComposite.getClientArea();
		Point size = table.computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// The table trim is subtracted so the columns fit inside the table's borders.
		int width = area.width - table.computeTrim(0, 0, 0, 0).width;

		int y = size.y;
		int height = area.height;
		int headerHeight = table.getHeaderHeight();

		Point oldSize = table.getSize();

		if (oldSize.x > area.width) { 

			// Example, width 600 in the wide layout: columns 0 to 8 get 66, 6, 150, 6, 156, 6,
			// 156, 6 and 24, which total 576, so column 9 receives the remaining 24.
			if(resizeTable1)
				table.getColumn(0).setWidth(width*11/100);
			else
				table.getColumn(0).setWidth(0);

			table.getColumn(1).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(2).setWidth(width*25/100);
			else
				table.getColumn(2).setWidth(width*28/100);

			table.getColumn(3).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(4).setWidth(width*26/100);
			else
				table.getColumn(4).setWidth(width*33/100);

			table.getColumn(5).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(6).setWidth(width*26/100);
			else
				table.getColumn(6).setWidth(width*33/100);

			table.getColumn(7).setWidth(width*1/100);
			table.getColumn(8).setWidth(width*4/100);

			// Column 9 takes the remainder rather than a percentage, so integer rounding losses in
			// the other columns land here and the columns fill the width.
			if(resizeTable1)
				table.getColumn(9).setWidth(width-table.getColumn(0).getWidth()-
						table.getColumn(1).getWidth()-table.getColumn(2).getWidth()-
						table.getColumn(3).getWidth()-table.getColumn(4).getWidth()-
						table.getColumn(5).getWidth()-table.getColumn(6).getWidth()-
						table.getColumn(7).getWidth()-table.getColumn(8).getWidth());
			else
				table.getColumn(9).setWidth(0);
			table.setSize(area.width, area.height);
		} else {
			if(resizeTable1)
				table.getColumn(0).setWidth(width*11/100);
			else
				table.getColumn(0).setWidth(0);	

			table.getColumn(1).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(2).setWidth(width*25/100);
			else
				table.getColumn(2).setWidth(width*28/100);

			table.getColumn(3).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(4).setWidth(width*26/100);
			else
				table.getColumn(4).setWidth(width*33/100);

			table.getColumn(5).setWidth(width*1/100);

			if(resizeTable1)
				table.getColumn(6).setWidth(width*26/100);
			else
				table.getColumn(6).setWidth(width*33/100);

			table.getColumn(7).setWidth(width*1/100);
			table.getColumn(8).setWidth(width*4/100);

			if(resizeTable1)
				table.getColumn(9).setWidth(width-table.getColumn(0).getWidth()-
						table.getColumn(1).getWidth()-table.getColumn(2).getWidth()-
						table.getColumn(3).getWidth()-table.getColumn(4).getWidth()-
						table.getColumn(5).getWidth()-table.getColumn(6).getWidth()-
						table.getColumn(7).getWidth()-table.getColumn(8).getWidth());
			else
				table.getColumn(9).setWidth(0);			

			table.setSize(area.width, area.height);
		}
	}


	/**
	 * Sets up a fresh table: a row-height listener, ten columns and two rows, with a blank spacer
	 * row at index 0 and the group-0 base row at index 1. The base row has no operator combo and a
	 * hidden remove button, so it cannot be deleted on its own; createBottomFilter relies on this
	 * two-row shape for its single-row shortcut.
	 */
	private void createTable(final Table table,final  SchemaSingleton schemaSingleton){

		CCombo combo=null;

		table.addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// Row height is the parent's font height plus 6 pixels, leaving room for the
				// editor widgets laid over the cells. A GC is created and disposed on each event
				// just to read the metrics.
				GC gc = new GC(table.getParent());
				FontMetrics fontMetrics = gc.getFontMetrics();
				gc.dispose();
				int fontHeight = fontMetrics.getHeight();
				event.height = fontHeight + 6;
			}
		});

		// Column roles: 0 operator, 2 attribute, 4 search type (or join operator on join rows), 6
		// value, 8 add button, 9 remove button. Odd columns 1, 3, 5 and 7 hold spacer labels.
		for (int i = 0; i < 10; i++) {
			new TableColumn(table, SWT.RIGHT);
		}

		for (int i = 0; i < 2; i++) {
			new TableItem(table, SWT.NONE);
		}

		TableItem[] items = table.getItems();
		int i = 0;
		for (i = 0; i < items.length; i++) {			


			TableEditor editor = new TableEditor(table);

			// The "Empty" data key tags each row: Yes for blank spacer rows, No for filter rows
			// and Join for join rows. createBottomFilter and createSaveAsString branch on it.
			if(i==0){
				items[i].setData("Empty","Yes");
			}else if(i==1){
				items[i].setData("Empty", "No");
				createTableRow(table, schemaSingleton, items[i],false,0,null,null,null,null,true);
			}else{
				items[i].setData("Empty", "No");
				createTableRow(table, schemaSingleton, items[i],true,0,null,null,null,null,true);
			}
		}
	}

	/**
	 * Appends a join block at the end of the table: a blank row, the join row with the shared join
	 * combo in column 4 and a remove button in column 6, another blank row, and, when bottomFlag
	 * is true, the first filter row of the new group. buildTable passes false because the saved
	 * lines that follow supply the group's rows.
	 */
	private void createJoinRows(final SchemaSingleton schemaSingleton,final Table table,final boolean bottomFlag){

		// joinInt counts the joins; joinRowNumber, never lowered by a removal, is the group key
		// used by the new rows and by the remove button.
		joinInt++;
		joinRowNumber++;
		final TableItem empty1 = new TableItem(table, SWT.NONE);
		empty1.setData("Empty", "Yes");

		final TableItem item = new TableItem(table, SWT.NONE);
		item.setData("Empty", "Join");		
		TableEditor editor = new TableEditor(table);
		final CCombo joinCombo = new CCombo(table, SWT.BORDER | SWT.READ_ONLY);

		joinCombo.setItems(schemaSingleton.filterOperationsArray);
		joinCombo.setBackground(joinCombo.getParent().getBackground());

		joinCombo.setData("item", item);
		item.setText(0, joinCombo.getText());

		// New join combos start with the current shared joinOperation, so every join row shows the
		// same value.
		if(joinOperation==null)
			joinCombo.select(0);
		else
			joinCombo.setText(joinOperation);

		joinCombo.pack();
		editor.minimumWidth = joinCombo.getSize().x;
		editor.horizontalAlignment = SWT.RIGHT;
		editor.setEditor(joinCombo, item, 4);			
		joinComboList.add(joinCombo);


		// Choosing a join operator updates the shared joinOperation, rebuilds the preview and
		// copies the choice to every other join combo. Disposed combos met in the list are dropped
		// from it.
		joinCombo.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem) c.getData("item");
				joinOperation = c.getText();
				item.setText(4, joinOperation);
				createBottomFilter(table,bottomText);

				for(int i=0;i<joinComboList.size();i++){
					if(!((CCombo)joinComboList.get(i)).isDisposed()){
						CCombo cc = (CCombo) joinComboList.get(i);
						cc.setText(c.getText());
					}else{
						joinComboList.remove((CCombo)joinComboList.get(i));
					}
				}
			}
		});

		// Keeps column 4 of the join row in step with the combo text, which createBottomFilter
		// reads as the operator between groups.
		joinCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem) c.getData("item");
				joinOperation = c.getText();
				item.setText(4, joinOperation);
				createBottomFilter(table,bottomText);
			}
		});

		final TableItem empty2 = new TableItem(table, SWT.NONE);
		empty2.setData("Empty", "Yes");

		item.setText(4, joinOperation);
		editor = new TableEditor(table);

		final Button removeJoinButton = new Button(table, SWT.FLAT | SWT.PUSH);
		int buttonbor = removeJoinButton.getBorderWidth();
		// The remove-join button carries every object it has to delete: both blank rows, the join
		// row, its combo, and the group key that finds the group's filter rows in joinMap.
		removeJoinButton.setData("item1", empty1);
		removeJoinButton.setData("combo", joinCombo);
		removeJoinButton.setData("item2", empty2);
		removeJoinButton.setData("item", item);
		removeJoinButton.setData("joinRow", new Integer(joinRowNumber));
		joinButtonList.add(removeJoinButton);
		removeJoinButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Minus_8x8.gif"));
		// Deletes the whole group: each filter row listed under this group key is torn down first,
		// then the three join rows and the combo. joinInt drops by one before the preview is
		// rebuilt, so joinArray is sized for the remaining joins.
		removeJoinButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.widget;
				ArrayList buttonList = (ArrayList) joinMap.get((Integer)button.getData("joinRow"));
				if(buttonList!=null){
					for(int i=0;i<buttonList.size();i++){
						Button removeItem = (Button) buttonList.get(i);
						removeControls(table, removeItem, true);
					}
				}
				joinMap.remove((Integer)button.getData("joinRow"));
				table.remove(table.indexOf((TableItem)button.getData("item")));
				table.remove(table.indexOf((TableItem)button.getData("item1")));
				table.remove(table.indexOf((TableItem)button.getData("item2")));
				joinComboList.remove((CCombo)button.getData("combo"));
				((CCombo)button.getData("combo")).dispose();
				((TableItem)button.getData("item")).dispose();
				((TableItem)button.getData("item1")).dispose();
				((TableItem)button.getData("item2")).dispose();

				button.dispose();
				joinInt--;
				createBottomFilter(table, bottomText);
			}
		});

		removeJoinButton.pack();
		editor.minimumWidth = removeJoinButton.getSize().x;
		editor.horizontalAlignment = SWT.LEFT;
		editor.setEditor(removeJoinButton, item, 6);

		// The first row of a new group gets no operator combo, like the base row of group 0, and
		// its remove button is hidden.
		if(bottomFlag)
			createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),false,new Integer(joinRowNumber),null,null,null,null,bottomFlag);

	}

	/**
	 * Tears down one filter row using its remove button's data: the operator combo (taken out of
	 * its group in joinComboMap, whose key is dropped once the group is empty), the table item and
	 * every editor widget. bottomFlag false, as used by clearTable, skips rebuilding the preview
	 * while many rows are removed in a row. joinMap is not touched, so callers remove the button
	 * from the group list themselves.
	 */
	private void removeControls(Table table, Button button, boolean bottomFlag){
		CCombo cccombo = (CCombo) button.getData("index1");
		// index1 is null for rows created without an operator combo, so the group bookkeeping is
		// skipped for them.
		if(cccombo!=null && !cccombo.isDisposed() && cccombo.getData("joinRow")!=null){
			ArrayList comboList =  (ArrayList) joinComboMap.get((Integer) cccombo.getData("joinRow"));
			comboList.remove(cccombo);
			if(comboList.size()==0)
				joinComboMap.remove((Integer) cccombo.getData("joinRow"));
		}
		if(cccombo!=null)
			cccombo.dispose();
		// The item is removed from the table before its widgets and the item itself are disposed.
		table.remove(table.indexOf((TableItem)button.getData("item")));
		((CCombo) button.getData("index2")).dispose();
		((CCombo) button.getData("index3")).dispose();
		((Label) button.getData("index4")).dispose();
		((Label) button.getData("index8")).dispose();
		((Label) button.getData("index9")).dispose();
		((Text) button.getData("index5")).dispose();
		((Label) button.getData("index6")).dispose();
		((Button) button.getData("index7")).dispose();
		((TableItem) button.getData("item")).dispose();
		button.dispose();
		table.redraw();
		if(bottomFlag)
			createBottomFilter(table, bottomText);		
	}

	/**
	 * Fills an existing TableItem with the editor widgets of one filter row and registers the row
	 * under joinRow. firstColumn decides whether the row gets an operator combo in column 0 and a
	 * visible remove button; the base row of each group is created without both. The four value
	 * parameters preset operator, attribute, search type and value when a saved filter is loaded,
	 * and each null falls back to a default.
	 */
	private void createTableRow(final Table table, SchemaSingleton schemaSingleton,final TableItem item,boolean firstColumn,Integer joinRow, String comboValue,String attributeComboValue,String filterSearchTypeValue,String filterValue,final boolean bottomFlag){
		item.setData("Empty", "No");
		TableEditor editor = new TableEditor(table);
		CCombo operatorCombo =null;

		if(firstColumn){
			operatorCombo = new CCombo(table, SWT.BORDER | SWT.READ_ONLY);
			operatorCombo.setItems(schemaSingleton.filterOperationsArray);
			operatorCombo.setBackground(operatorCombo.getParent().getBackground());

			operatorCombo.setData("item", item);

			// Without a preset, the first entry of filterOperationsArray is chosen, and comboValue
			// is set to it so it can be pushed to the group below.
			if(comboValue==null){
				operatorCombo.select(0);
				comboValue = operatorCombo.getText();
			}else{
				operatorCombo.setText(comboValue);
			}

			item.setText(0, operatorCombo.getText());
			operatorCombo.setData("joinRow",joinRow);
			editor.grabHorizontal = true;
			editor.setEditor(operatorCombo, item, 0);

			// rows of the same join group share one operator
			if(joinComboMap.containsKey(joinRow)){
				// The new row's operator overwrites the text of every existing combo in the group
				// and their column 0, so a newly added row without a preset resets the group to
				// the first operator.
				ArrayList comboList = (ArrayList) joinComboMap.get(joinRow);
				if(!operatorCombo.isDisposed() && comboList!=null){
					for(int i=0;i<comboList.size();i++){
						CCombo tCombo = (CCombo) comboList.get(i);
						tCombo.setText(comboValue);
						TableItem item1 = (TableItem) tCombo.getData("item");
						item1.setText(0, comboValue);
					}
					comboList.add(operatorCombo);
				}
			}else{
				// The first operator combo of a group creates the group's list.
				ArrayList comboList = new ArrayList();
				comboList.add(operatorCombo);
				joinComboMap.put(joinRow, comboList);
			}

			operatorCombo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					CCombo c = (CCombo) e.widget;
					TableItem item = (TableItem) c.getData("item");
					item.setText(0, c.getText());

					// Choosing an operator sets the same text on every combo of the group.
					ArrayList comboList = (ArrayList) joinComboMap.get((Integer)c.getData("joinRow"));
					for(int j=0;j<comboList.size();j++){
						((CCombo)comboList.get(j)).setText(c.getText().toString());
						TableItem item1 = (TableItem) c.getData("item");
						item1.setText(0, c.getText());
					}

					createBottomFilter(table,bottomText);
				}
			});

			// Keeps column 0 in step with the combo text; createBottomFilter takes a group's
			// operator from column 0 of the last filter row scanned before a join or the end.
			operatorCombo.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					CCombo c = (CCombo) e.widget;
					TableItem item = (TableItem) c.getData("item");
					item.setText(0, c.getText());
					createBottomFilter(table,bottomText);
				}
			});
		}

		editor = new TableEditor(table);
		Label spacerLabel1 = new Label(table, SWT.NONE);
		spacerLabel1.setBackground(spacerLabel1.getParent().getBackground());
		editor.grabHorizontal = true;
		editor.setEditor(spacerLabel1, item, 1);

		editor = new TableEditor(table);
		CCombo attributeCombo = new CCombo(table, SWT.BORDER);
		attributeCombo.setBackground(attributeCombo.getParent().getBackground());
		attributeCombo.setItems(schemaSingleton.getAttributeList());
		editor.grabHorizontal = true;
		editor.setEditor(attributeCombo, item, 2);

		attributeCombo.setData("item", item);

		// Attribute default order: the preset, then the schema's dnString, then the first
		// attribute in the list. The combo is not read-only, so a typed attribute name is accepted
		// too.
		if(attributeComboValue!=null)
			attributeCombo.setText(attributeComboValue);
		else if(schemaSingleton.dnString!=null)
			attributeCombo.setText(schemaSingleton.dnString);
		else
			attributeCombo.select(0);

		attributeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem) c.getData("item");
				item.setText(2, c.getText());
				createBottomFilter(table,bottomText);
			}
		});

		if(attributeComboValue!=null)
			attributeCombo.setText(attributeComboValue);

		// The item text mirrors the widget because the preview and the saved format read item
		// texts, never the widgets.
		item.setText(2, attributeCombo.getText());

		attributeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem) c.getData("item");
				item.setText(2, c.getText());
				createBottomFilter(table,bottomText);
			}
		});

		editor = new TableEditor(table);
		Label spacerLabel3 = new Label(table, SWT.NONE);
		spacerLabel3.setBackground(table.getBackground());
		editor.grabHorizontal = true;
		editor.setEditor(spacerLabel3, item, 3);

		editor = new TableEditor(table);
		final CCombo filterSearchTypeCombo = new CCombo(table, SWT.BORDER | SWT.READ_ONLY);
		filterSearchTypeCombo.setBackground(filterSearchTypeCombo.getParent().getBackground());
		filterSearchTypeCombo.setItems(schemaSingleton.filterSearchTypeArray);

		editor.grabHorizontal = true;
		editor.setEditor(filterSearchTypeCombo, item, 4);

		// The first search type is preselected; a preset from a loaded filter replaces it below.
		filterSearchTypeCombo.select(0);
		filterSearchTypeCombo.setData("item", item);

		filterSearchTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				CCombo c = (CCombo) e.widget;
				TableItem item = (TableItem) c.getData("item");
				item.setText(4, c.getText());
				createBottomFilter(table,bottomText);
			}
		});

		if(filterSearchTypeValue!=null)
			filterSearchTypeCombo.setText(filterSearchTypeValue);

		item.setText(4, filterSearchTypeCombo.getText());

		editor = new TableEditor(table);
		Label spacerLabel5 = new Label(table, SWT.NONE);
		spacerLabel5.setBackground(spacerLabel5.getParent().getBackground());
		editor.grabHorizontal = true;
		editor.setEditor(spacerLabel5, item, 5);

		editor = new TableEditor(table);
		final Text filterValueText = new Text(table, SWT.BORDER);
		filterValueText.setData("item", item);
		editor.grabHorizontal = true;
		editor.setEditor(filterValueText, item, 6);
		// Every keystroke in the value field rewrites column 6 and rebuilds the preview.
		filterValueText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				Text c = (Text) e.widget;
				TableItem item = (TableItem) c.getData("item");
				item.setText(6, c.getText());			
				createBottomFilter(table,bottomText);
			}
		});	

		// Column 6 is set directly here as well as through the modify listener.
		if(filterValue!=null){
			filterValueText.setText(filterValue);
			item.setText(6, filterValue);
		}

		editor = new TableEditor(table);
		Label spacerLabel7 = new Label(table, SWT.NONE);
		spacerLabel7.setBackground(spacerLabel7.getParent().getBackground());
		editor.grabHorizontal = true;
		editor.setEditor(spacerLabel7, item, 7);

		editor = new TableEditor(table);
		final Button addButton = new Button(table, SWT.FLAT | SWT.PUSH);
		addButton.setData("item", item);
		addButton.setData("joinRow", joinRow);
		addButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Add_8x8.gif"));

		// Inserts a new filter row directly below this one, with an operator combo and the same
		// group key, so the new row joins this row's group.
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button buttonA = (Button) e.widget;
				int newIndex = table.indexOf((TableItem)buttonA.getData("item"));
				createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE,newIndex+1),true,(Integer)buttonA.getData("joinRow"),null,null,null,null,true);
				noOfTableItems = table.getItemCount();

				// The first add switches the table to the wide layout so the operator column and
				// remove buttons become visible; tableResized keeps later adds from repeating the
				// switch.
				if (noOfTableItems>0 && !tableResized){
					resizeTable1 = true;
					tableResized = true;
					resizeTable(filterTableComposite,table);
					table.getParent().layout();
				}
				createBottomFilter(table,bottomText);	
			}
		});

		addButton.pack();
		editor.minimumWidth = addButton.getSize().x;
		editor.horizontalAlignment = SWT.RIGHT;
		editor.setEditor(addButton, item, 8);

		editor = new TableEditor(table);
		final Button removeButton = new Button(table, SWT.FLAT | SWT.PUSH);
		int test = removeButton.getBorderWidth();
		// Each widget of the row is stored on the remove button under the keys index1 to index9,
		// which is how removeControls finds what to dispose.
		removeButton.setData("index1", operatorCombo);
		removeButton.setData("index2", attributeCombo);
		removeButton.setData("index3", filterSearchTypeCombo);
		removeButton.setData("index4", spacerLabel5);
		removeButton.setData("index5", filterValueText);
		removeButton.setData("index6", spacerLabel7);
		removeButton.setData("index7", addButton);
		removeButton.setData("index8", spacerLabel3);
		removeButton.setData("index9", spacerLabel1);
		removeButton.setData("item", item);
		removeButton.setData("joinRow", joinRow);
		removeButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Minus_8x8.gif"));

		// The remove button is listed under its group so that deleting the join also removes this
		// row.
		if(joinMap.containsKey(joinRow)){
			ArrayList buttonList = (ArrayList) joinMap.get(joinRow);
			buttonList.add(removeButton);
		}else{
			ArrayList buttonList = new ArrayList();
			buttonList.add(removeButton);
			joinMap.put(joinRow, buttonList);
		}

		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.widget;
				ArrayList buttonList = (ArrayList) joinMap.get((Integer)button.getData("joinRow"));
				noOfTableItems = table.getItemCount();

				buttonList.remove(button);
				removeControls(table, button , true);

				// The count is read before removal, so 3 means the table is about to shrink to the
				// blank row and one filter row, and the layout returns to narrow. Example: the
				// default two rows plus one added row give 3, and removing the added row hides
				// columns 0 and 9 again.
				if (noOfTableItems==3){
					resizeTable1 = false;
					resizeTable(filterTableComposite,table);
					table.getParent().layout();
					tableResized=false;
				}
			}
		});

		removeButton.pack();
		editor.minimumWidth = removeButton.getSize().x;
		editor.horizontalAlignment = SWT.LEFT;
		editor.setEditor(removeButton, item, 9);

		// Base rows keep their remove button hidden and column 9 blank, so they only disappear
		// with their join or through clearTable.
		if(!firstColumn){
			removeButton.setVisible(false);
			item.setText(9,"");
		}

		String filterText=null;
		if(filterValueText==null)
			filterText = "";
		else
			filterText = filterValueText.getText();

	}

	/**
	 * Rebuilds the preview text from the item texts alone. Each filter row becomes one condition
	 * through FilterStrings.createFilterString from columns 4, 2 and 6. Conditions between join
	 * rows form a group combined with that group's operator, the groups are combined with the join
	 * operator, and the Not checkbox applies only at the outermost level.
	 */
	private void createBottomFilter(Table table, Text bottomText){

		int noOfItems = table.getItems().length;

		String operator=null;
		String[] filterString = new String[noOfItems];
		String[] joinArray = new String[joinInt+1];// one group per join plus the leading group
		String joinOperator ="Or";
		int ja =0;
		boolean join=false;
		int fs=0;

		// Two items means the default shape, a blank row and one filter row, so the preview is
		// that single condition, wrapped in (! ) when Not is checked.
		if(noOfItems == 2){
			bottomText.setText(table.getItem(1).getText(4));	
			if(notButton!=null && notButton.getSelection())
				bottomText.setText("(!"+FilterStrings.createFilterString(table.getItem(1).getText(4),table.getItem(1).getText(2),table.getItem(1).getText(6))+")");
			else
				bottomText.setText(FilterStrings.createFilterString(table.getItem(1).getText(4),table.getItem(1).getText(2),table.getItem(1).getText(6)));				

			return;
		}

		// Example: blank, row A, blank, join Or, blank, row B gives joinArray[0] from A and
		// joinArray[1] from B, and the preview combines both with Or. joinInt is 1 here, so
		// joinArray has exactly the two slots it needs.
		for(int i=0;i<table.getItems().length;i++){

			// A join row closes the group collected so far and starts a new condition array. fs
			// keeps counting across groups, which stays in bounds because each filter row advances
			// it once and every array has one slot per table item.
			if(table.getItem(i).getData("Empty").equals("Join")){	
				joinArray[ja]=FilterStrings.buildFilter(filterString,operator,false);
				joinOperator =table.getItem(i).getText(4);
				filterString = new String[noOfItems];
				ja++;
				join=true;
			}else if(table.getItem(i)!=null && table.getItem(i).getData("Empty").equals("No")){
				filterString[fs]= FilterStrings.createFilterString(table.getItem(i).getText(4),table.getItem(i).getText(2),table.getItem(i).getText(6));
				// A group's operator is column 0 of its last filter row. Base rows have no
				// operator combo, so a group holding only its base row has an empty operator.
				operator = table.getItem(i).getText(0);
				fs++;
			}		
		}
		// The last group has no join row after it, so it is closed here.
		if(join){
			joinArray[ja]=FilterStrings.buildFilter(filterString,operator,false);
			bottomText.setText(FilterStrings.buildFilter(joinArray,joinOperator,notButton.getSelection()));	
		}else{
			bottomText.setText(FilterStrings.buildFilter(filterString,operator,notButton.getSelection()));	
		}
	}

	/**
	 * Serializes the table one line per row. A join row becomes the shared joinOperation followed
	 * by Join, and a filter row becomes its ten column texts separated by #42. Only the first
	 * blank row is written as Empty, because createJoinRows recreates the blank rows around each
	 * join when the filter is loaded.
	 */
	public String createSaveAsString(Table table){
		StringBuffer buff = new StringBuffer();
		boolean empty = false;
		for(int i=0;i<table.getItems().length;i++){
			if(table.getItem(i).getData("Empty").equals("Join")){
				buff.append(joinOperation + "Join");
				buff.append("\n");
			}else if(!table.getItem(i).getData("Empty").equals("Yes")){
				for(int j=0;j<table.getColumnCount();j++){
					buff.append(table.getItem(i).getText(j));
					// Example: operator And, attribute cn, search type T and value bob yield
					// And#42#42cn#42#42T#42#42bob#42#42add#42sub. The add and sub markers keep the
					// last fields non-empty, so split in buildTable does not drop trailing empty
					// fields and indices 2, 4 and 6 still hold attribute, type and value when the
					// value is empty.
					if(j==table.getColumnCount()-2)
						buff.append("add");
					if(j==table.getColumnCount()-1)
						buff.append("sub");
					if(j!=table.getColumnCount()-1)
						buff.append("#42");
				}
				buff.append("\n");
			}
			else if(!empty){
				buff.append("Empty");
				buff.append("\n");
				empty=true;
			}
		}
		return buff.toString();
	}

	/**
	 * Replaces the table with the rows described by a saved filter file in the format written by
	 * createSaveAsString, then rebuilds the preview. A read or parse failure, such as a line with
	 * fewer than seven fields, is printed and stops the loading, which leaves the rows built so
	 * far in place.
	 */
	private void buildTable(SchemaSingleton schemaSingleton, Table table, File file){
		clearTable(table);
		String thisLine=null;
		// joinRow counts joins as they are read and matches the key createJoinRows gives each
		// join, because clearTable has reset joinRowNumber to 0; rows read after a join therefore
		// land in that join's group.
		int joinRow=0;
		try { 				
			BufferedReader br = new BufferedReader(new FileReader(file));
			String[] result;
			String temp=null;
			while ((thisLine = br.readLine()) != null) {
				if(thisLine.startsWith("Empty")){
					createEmptyTableItem(table);
				}else if(thisLine.startsWith("AndJoin")){
					joinOperation="And";
					joinRow++;
					// bottomFlag is false because the group's rows come from the lines that
					// follow.
					createJoinRows(schemaSingleton,table, false);
				}else if(thisLine.startsWith("OrJoin")){
					joinOperation="Or";
					joinRow++;
					createJoinRows(schemaSingleton,table, false);
				}
				else if(thisLine.startsWith("And")){
					result = thisLine.split("\\#42");
					// An operator line gets an operator combo preset from the line, unless it is
					// the first filter row ever loaded. Fields 2, 4 and 6 are attribute, search
					// type and value.
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),!createTableFirstRow,joinRow,"And",result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}else if(thisLine.startsWith("Or")){
					result = thisLine.split("\\#42");
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),!createTableFirstRow,joinRow,"Or",result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}else{
					result = thisLine.split("\\#42");
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),false,joinRow,null,result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}
			}
			createBottomFilter(table,bottomText);
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Public entry point for rebuilding the table from a stored string, using the schema kept by
	 * the constructor.
	 */
	public void buildTableFromString(String string, Table table){
		buildTable(schemaSingleton, table, string);
	}

	/**
	 * Same parsing as the file version, reading lines from a newline-separated string such as the
	 * one createSaveAsString produces.
	 */
	private void buildTable(SchemaSingleton schemaSingleton,Table table, String string){
		clearTable(table);
		String thisLine=null;
		int joinRow=0;
		int totalRows=0;
		try { 				
			String[] lineArray = string.split("\n");
			totalRows=lineArray.length;
			for(int i=0;i<lineArray.length;i++){
				String[] result;
				String temp=null;
				thisLine=lineArray[i];

				if(thisLine.startsWith("Empty")){
					createEmptyTableItem(table);
				}else if(thisLine.startsWith("AndJoin")){
					joinOperation="And";
					joinRow++;
					createJoinRows(schemaSingleton,table,false);
				}else if(thisLine.startsWith("OrJoin")){
					joinOperation="Or";
					joinRow++;
					createJoinRows(schemaSingleton,table, false);
				}
				else if(thisLine.startsWith("And")){
					result = thisLine.split("\\#42");
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),!createTableFirstRow,joinRow,"And",result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}else if(thisLine.startsWith("Or")){
					result = thisLine.split("\\#42");
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),!createTableFirstRow,joinRow,"Or",result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}else{
					result = thisLine.split("\\#42");
					createTableRow(table, schemaSingleton, new TableItem(table, SWT.NONE),false,joinRow,null,result[2],result[4],result[6],false);
					createTableFirstRow = false;
				}
			}
			createBottomFilter(table,bottomText);
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 
	}


	/**
	 * Adds a blank spacer row, as described by an Empty line.
	 */
	private void createEmptyTableItem(Table table){
		TableItem item = new TableItem(table, SWT.NONE);
		item.setData("Empty", "Yes");
	}

	/**
	 * Removes a join block the same way its remove button does, but without rebuilding the
	 * preview. Buttons whose join the user already removed are skipped.
	 */
	private void disposeJoinButton(Table table, Button button){
		if(!button.isDisposed()){
			// When called from clearTable, joinMap has already been emptied, so no group rows are
			// found here and only the join rows and the combo are removed.
			ArrayList buttonList = (ArrayList) joinMap.get((Integer)button.getData("joinRow"));
			if(buttonList!=null){
				for(int i=0;i<buttonList.size();i++){
					Button removeItem = (Button) buttonList.get(i);
					removeControls(table, removeItem , true);
				}
			}
			joinMap.remove((Integer)button.getData("joinRow"));
			table.remove(table.indexOf((TableItem)button.getData("item")));
			table.remove(table.indexOf((TableItem)button.getData("item1")));
			table.remove(table.indexOf((TableItem)button.getData("item2")));
			joinComboList.remove((CCombo)button.getData("combo"));
			((CCombo)button.getData("combo")).dispose();
			((TableItem)button.getData("item")).dispose();
			((TableItem)button.getData("item1")).dispose();
			((TableItem)button.getData("item2")).dispose();												
			button.dispose();
			joinInt--;
		}
	}

	/**
	 * Removes every row and editor widget and resets the join bookkeeping, leaving the columns in
	 * place, so callers add rows again through createTable, buildTable or createJoinRows. Filter
	 * rows go first through joinMap, then the join blocks through joinButtonList, each one
	 * decrementing joinInt, and finally any remaining join combos and all items.
	 */
	private void clearTable(Table table){

		Iterator it = joinMap.keySet().iterator();
		while(it.hasNext()){
			ArrayList buttonList = (ArrayList) joinMap.get(it.next());
			Iterator buttonListIt = buttonList.iterator();
			while(buttonListIt.hasNext())
				removeControls(table, (Button) buttonListIt.next(), false);
		}
		it=null;
		joinMap.clear();

		joinMap=null;
		joinMap = new HashMap();

		for(int i=0;i<joinButtonList.size();i++)
			disposeJoinButton(table,(Button)joinButtonList.get(i));		
		// Resetting the group counter lets buildTable's own join count match the keys of the rows
		// it recreates.
		joinRowNumber=0;

		joinButtonList=null;
		joinButtonList = new ArrayList();
		for(int i=0;i<joinComboList.size();i++){
			CCombo c = (CCombo) joinComboList.get(i);
			c.dispose();
		}

		joinComboList=null;
		joinComboList = new ArrayList();

		// Removes the blank rows, which no control list tracks.
		table.removeAll();	
	}
}
