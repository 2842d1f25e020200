/*
 * Builds and runs an SWT search window for an LDAP browser. The window has a header, a search base
 * combo, groups for scope, alias dereferencing, referrals and limits, and tabs that hold a filter
 * editor. On the Build Filter tab, each filter is a ten-column table row whose cells are controls
 * placed with TableEditors. Each table item carries an "Empty" tag: "Yes" for a spacer, "No" for a
 * filter row and "Join" for a join row. updateFilterText walks those tags to rebuild the read-only
 * filter text. Rows belong to join groups keyed by Integer; joinRowButtons and joinRowCombos map
 * each group to its delete buttons and operator combos. createSaveAsString writes the table as
 * "#42"-separated lines, and buildTableFromString and access$400 read that format back after
 * clearTable empties the table.
 */
package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.util.FilterStrings;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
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
 * Each instance owns its own shell, widgets and join bookkeeping; the constructor builds all of it
 * at once.
 */
public class SearchDialog {

	/**
	 * Control of the Text Filter tab, a plain editable text next to the built table.
	 */
	Text textFilter;
	/**
	 * Read-only box below the table that updateFilterText rewrites; it must exist before the first
	 * filter row is added.
	 */
	Text filterText;
	/**
	 * Search limit fields, preset in createContents to "1000" and "0"; their values are kept as
	 * text here.
	 */
	Text timeLimitText;
	Text countLimitText;
	/**
	 * Scope radio buttons; their selection is turned into searchScope only once, at the end of
	 * createContents.
	 */
	Button baseButton;
	Button subtreeButton;
	Button oneLevelButton;
	/**
	 * Referral handler radios, with Default preselected.
	 */
	Button authButton;
	Button bindButton;
	Button rebindButton;
	Button defaultReferralButton;
	/**
	 * Alias dereferencing radios, with Never preselected.
	 */
	Button alwaysButton;
	Button findingButton;
	Button searchingButton;
	Button neverButton;
	
	
	/**
	 * Key into the JFace image registry; its descriptor becomes the background image of the
	 * header's right corner.
	 */
	public static final String DEFAULT_IMAGE = "org.eclipse.jface.wizard.Wizard.pageImage";
	private ImageDescriptor pageImage = JFaceResources.getImageRegistry()
	.getDescriptor(DEFAULT_IMAGE);

	/**
	 * Top-level window of the dialog, created as a child of the caller's shell; the Cancel button
	 * closes it.
	 */
	public Shell childShell;
	public TabFolder tabFolder;
	/**
	 * Operator combos of join rows. addJoinRow adds to this list and removeJoinRow takes from it;
	 * clearTable disposes whatever is left.
	 */
	public ArrayList joinComboList = new ArrayList();
	public String comboText;
	/**
	 * Negates the whole filter. updateFilterText wraps a single row in "(!" and ")" or passes this
	 * state to buildFilter.
	 */
	public Button notButton;
	/**
	 * Number of live joins, raised by addJoinRow and lowered by removeJoinRow; updateFilterText
	 * sizes its group array as joinCount + 1.
	 */
	int joinCount = 0;
	/** Number given to the next join row; it only grows until clearTable, so a live join's number is never reused. */
	int joinRowNumber = 0;
	/**
	 * Maps a join group number to the delete buttons of that group's filter rows, so removeJoinRow
	 * can drop a whole group through one list.
	 */
	HashMap joinRowButtons = new HashMap();
	/**
	 * Maps a join group number to the operator combos of that group; a new combo copies the first
	 * one's text, so a group keeps one operator.
	 */
	HashMap joinRowCombos = new HashMap();
	public ArrayList joinComboList1 = new ArrayList();
	/**
	 * Minus buttons of join rows; each one carries its three items, its combo and its group number
	 * as widget data.
	 */
	public ArrayList joinButtonList = new ArrayList();
	/**
	 * Operator used for newly built join combos and for combining the groups in updateFilterText;
	 * the loaders set it from each "AndJoin" or "OrJoin" line.
	 */
	String joinOperator = "And";
	/**
	 * 0 for Base, 1 for One Level, 2 for Subtree, matching the radio checks at the end of
	 * createContents.
	 */
	int searchScope = 2;

	String savedFilter = "";

	private SchemaSingleton schemaSingleton;
	
	Composite tableComposite;
	boolean ready = false;
	/**
	 * Read by access$000. When false, columns 0 and 9 get zero width and their share goes to the
	 * attribute, type and value columns.
	 */
	boolean showDetailColumns = false;
	int unusedCounter = 0;
	/**
	 * Create the dialog
	 * @param parent
	 */
	public SearchDialog(Shell parent, SchemaSingleton schemaSingleton, AdvLdapBrowser ldapBrowser) {
		
		// BorderLayout lets createContents place the header NORTH, the buttons SOUTH and the form
		// CENTER.
		this.childShell = new Shell(parent, SWT.MAX | SWT.MIN | SWT.RESIZE);
		childShell.setLayout(new BorderLayout(0, 0));
		// Assigned before createContents because buildTableFromString, reached at its end, reads
		// this field rather than the parameter.
		this.schemaSingleton = schemaSingleton;
		createContents(childShell, childShell.getDisplay(), schemaSingleton, ldapBrowser);
	}

	/**
	 * Create contents of the dialog
	 */
	protected void createContents(final Shell cShell, final Display shell, final SchemaSingleton schemaSingleton, final AdvLdapBrowser ldapBrowser) {
		// Starting size only; the shell is resizable.
		cShell.setText("Search");
		cShell.setSize(677, 629);

		final Composite composite_1 = new Composite(cShell, SWT.NONE);
		composite_1.setBackground(shell.getSystemColor(SWT.COLOR_WHITE));
		composite_1.setLayoutData(BorderLayout.NORTH);
		composite_1.setLayout(new FormLayout());

		// Anchored by offsets from the 100% edge so the page image stays at the right end of the
		// header when the window widens.
		final Composite composite_22 = new Composite(composite_1, SWT.NONE);
		composite_22.setBackgroundImage(JFaceResources.getResources().createImageWithDefault(pageImage));
		final FormData formData_31 = new FormData();
		formData_31.bottom = new FormAttachment(0, 45);
		formData_31.top = new FormAttachment(0, -10);
		formData_31.right = new FormAttachment(100, 2);
		formData_31.left = new FormAttachment(100, -62);
		composite_22.setLayoutData(formData_31);
		composite_22.setLayout(new FormLayout());

		final Label label_35 = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_36 = new FormData();
		formData_36.bottom = new FormAttachment(composite_22, 0, SWT.BOTTOM);
		formData_36.right = new FormAttachment(composite_22, 0, SWT.RIGHT);
		formData_36.top = new FormAttachment(0, 60);
		formData_36.left = new FormAttachment(0, 5);
		label_35.setLayoutData(formData_36);
		final Label label_29 = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_37 = new FormData();
		formData_37.bottom = new FormAttachment(0, 52);
		formData_37.top = new FormAttachment(0, 45);
		formData_37.right = new FormAttachment(100, 19);
		formData_37.left = new FormAttachment(0, 0);
		label_29.setLayoutData(formData_37);
		label_29.setText("Label");

		final Label titleLabel = new Label(composite_1, SWT.NONE);
		titleLabel.setFont(SWTResourceManager.getFont("", 10, SWT.BOLD));
		titleLabel.setBackground(shell.getSystemColor(SWT.COLOR_WHITE));
		final FormData formData_30 = new FormData();
		formData_30.top = new FormAttachment(0, 5);
		formData_30.right = new FormAttachment(label_35, 165, SWT.LEFT);
		formData_30.left = new FormAttachment(label_35, 0, SWT.LEFT);
		titleLabel.setLayoutData(formData_30);
		titleLabel.setText("Search");

		final Label searchInstructionLabel = new Label(composite_1, SWT.NONE);
		// The title's bottom is attached to the instruction label, so this attachment can only be
		// set after that label exists.
		formData_30.bottom = new FormAttachment(searchInstructionLabel, -5, SWT.TOP);
		final FormData formData_32 = new FormData();
		formData_32.left = new FormAttachment(0, 20);
		formData_32.bottom = new FormAttachment(0, 38);
		formData_32.top = new FormAttachment(0, 25);
		formData_32.right = new FormAttachment(titleLabel, 285, SWT.LEFT);
		searchInstructionLabel.setLayoutData(formData_32);
		searchInstructionLabel.setText("Please define search parameters to search");
		searchInstructionLabel.setBackground(shell.getSystemColor(SWT.COLOR_WHITE));

		final Composite buttonBackgroundComposite = new Composite(cShell, SWT.NONE);
		final FormLayout formLayout_1 = new FormLayout();
		formLayout_1.marginWidth = 1;
		formLayout_1.marginHeight = 1;
		buttonBackgroundComposite.setLayout(formLayout_1);
		buttonBackgroundComposite.setLayoutData(BorderLayout.SOUTH);

		final Composite buttonComposite = new Composite(buttonBackgroundComposite, SWT.NONE);
		buttonComposite.setLayout(new FormLayout());
		final FormData formData_33 = new FormData();
		formData_33.top = new FormAttachment(100, -44);
		formData_33.bottom = new FormAttachment(100, -14);
		formData_33.right = new FormAttachment(100, -7);
		formData_33.left = new FormAttachment(0, 7);
		buttonComposite.setLayoutData(formData_33);

		// Cancel and Search use absolute offsets from the left of buttonComposite, so they keep
		// their place when the window widens.
		final Button cancelButton = new Button(buttonComposite, SWT.NONE);
		final FormData formData_34 = new FormData();
		formData_34.top = new FormAttachment(0, 5);
		formData_34.bottom = new FormAttachment(0, 29);
		formData_34.left = new FormAttachment(0, 572);
		formData_34.right = new FormAttachment(0, 645);
		cancelButton.setLayoutData(formData_34);
		cancelButton.setText("Cancel");
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				childShell.close();
			}
		});

		// Its listener is added near the end of this method, once every option field of this
		// dialog has been assigned.
		final Button searchButton = new Button(buttonComposite, SWT.NONE);
		final FormData formData_45 = new FormData();
		formData_45.top = new FormAttachment(cancelButton, -24, SWT.BOTTOM);
		formData_45.bottom = new FormAttachment(cancelButton, 0, SWT.BOTTOM);
		formData_45.right = new FormAttachment(0, 568);
		formData_45.left = new FormAttachment(0, 495);
		searchButton.setLayoutData(formData_45);
		searchButton.setText("Search");

		final Button button = new Button(buttonComposite, SWT.NONE);
		button.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Help_16x16.gif"));
		final FormData formData_44 = new FormData();
		formData_44.right = new FormAttachment(0, 40);
		formData_44.bottom = new FormAttachment(100, -4);
		formData_44.top = new FormAttachment(100, -28);
		formData_44.left = new FormAttachment(0, 10);
		button.setLayoutData(formData_44);

		final Button resoreDefaultsButton = new Button(buttonComposite, SWT.NONE);
		final FormData formData_38 = new FormData();
		formData_38.left = new FormAttachment(button, 5, SWT.RIGHT);
		formData_38.top = new FormAttachment(button, -24, SWT.BOTTOM);
		formData_38.bottom = new FormAttachment(button, 0, SWT.BOTTOM);
		formData_38.right = new FormAttachment(button, 103, SWT.RIGHT);
		resoreDefaultsButton.setLayoutData(formData_38);
		resoreDefaultsButton.setText("Restore Defaults");

		final Composite browserBackgroundComposite = new Composite(cShell, SWT.NONE);
		browserBackgroundComposite.setLayout(new FormLayout());
		browserBackgroundComposite.setLayoutData(BorderLayout.CENTER);

		final Label searchBaseLabel = new Label(browserBackgroundComposite, SWT.NONE);
		final FormData formData_1 = new FormData();
		formData_1.left = new FormAttachment(0, 14);
		formData_1.top = new FormAttachment(0, 9);
		formData_1.bottom = new FormAttachment(0, 21);
		formData_1.right = new FormAttachment(0, 79);
		searchBaseLabel.setLayoutData(formData_1);
		searchBaseLabel.setText("Search Base:");

		final Combo searchBaseCombo = new Combo(browserBackgroundComposite, SWT.BORDER);
		// Fills the combo with the search bases saved under this connection name; getSearchBase is
		// called once for the null check and again for the items.
		if(ReadWriteFileSingleton.getSearchBase(ldapBrowser.connectionName) != null) {
			searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(ldapBrowser.connectionName));
		}
		final FormData formData_2 = new FormData();
		formData_2.top = new FormAttachment(0, 5);
		formData_2.bottom = new FormAttachment(0, 25);
		formData_2.right = new FormAttachment(100, -65);
		formData_2.left = new FormAttachment(0, 84);
		searchBaseCombo.setLayoutData(formData_2);

		final Button browseButton = new Button(browserBackgroundComposite, SWT.FLAT);
		browseButton.addSelectionListener(new SearchDialogBrowseSearchBaseListener(this, searchBaseCombo, ldapBrowser));
		browseButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));
		final FormData formData_4 = new FormData();
		formData_4.bottom = new FormAttachment(0, 25);
		formData_4.top = new FormAttachment(0, 5);
		formData_4.right =new FormAttachment(100, -16);
		formData_4.left = new FormAttachment(100, -60);
		browseButton.setLayoutData(formData_4);

		final Label label = new Label(browserBackgroundComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		final FormData formData_5 = new FormData();
		formData_5.bottom = new FormAttachment(100, -2);
		formData_5.top = new FormAttachment(100, -13);
		formData_5.right = new FormAttachment(100, 24);
		formData_5.left = new FormAttachment(0, 0);
		label.setLayoutData(formData_5);

		// Starts 125 pixels down so the option groups fit above it, and stretches to the right and
		// bottom edges.
		tabFolder = new TabFolder(browserBackgroundComposite,SWT.NONE);
		final FormData formData_6 = new FormData();
		formData_6.bottom = new FormAttachment(100, -24);
		formData_6.top = new FormAttachment(0, 125);
		formData_6.right = new FormAttachment(100, -15);
		formData_6.left = new FormAttachment(0, 14);
		tabFolder.setLayoutData(formData_6);

		final TabItem buildFilterTabItem = new TabItem(tabFolder,SWT.NONE);
		buildFilterTabItem.setText("Build Filter");
		
		final Composite buildFilterComposite = new Composite(tabFolder, SWT.NONE);
		buildFilterComposite.setLayout(new BorderLayout(0, 0));
		buildFilterTabItem.setControl(buildFilterComposite);

		final SashForm sashForm = new SashForm(buildFilterComposite, SWT.HORIZONTAL);

		tableComposite = new Composite(sashForm, SWT.BORDER);
		tableComposite.setLayout(new BorderLayout(0, 0));
		// Every cell of this table is covered by a control; the item texts mirror the control
		// values, and updateFilterText and createSaveAsString read only those texts.
		final Table table = new Table(tableComposite, SWT.HIDE_SELECTION);
		tableComposite.setBackground(table.getBackground());
		table.setFont(SWTResourceManager.getFont("", 11, SWT.NORMAL));

		System.out.println("Table Listener is called");

		final Composite composite = new Composite(sashForm, SWT.NONE);
		composite.setLayout(new FillLayout());

		// Created before populateTable because adding the first row calls updateFilterText, which
		// writes into this box.
		filterText = new Text(composite, SWT.BORDER | SWT.WRAP);
		filterText.setEditable(false);

		// Runs before notButton exists, which is why the two-item branch of updateFilterText
		// checks notButton for null.
		populateTable(table, schemaSingleton);

		// Registered on the bordered composite that holds the table, so it fires when that area
		// changes size rather than when the table does.
		tableComposite.addControlListener(new SearchDialogTableResizeListener(this, table));

		// Switched to vertical only after both children exist. Weights 311:38 give the table about
		// 89% of the height and the filter text the rest.
		sashForm.setOrientation(SWT.VERTICAL);
		sashForm.setWeights(new int[] {311, 38});

		final Composite andOrcomposite = new Composite(buildFilterComposite, SWT.NONE);
		andOrcomposite.setLayout(new FormLayout());
		andOrcomposite.setLayoutData(BorderLayout.NORTH);

		// The not listener gets the table so the filter text can be rebuilt from it.
		notButton = new Button(andOrcomposite, SWT.CHECK);
		notButton.addSelectionListener(new SearchDialogNotListener(this, table));
		final FormData formData_17 = new FormData();
		formData_17.bottom = new FormAttachment(0, 20);
		formData_17.top = new FormAttachment(0, 4);
		formData_17.left = new FormAttachment(0, 5);
		notButton.setLayoutData(formData_17);
		notButton.setText("Not");

		final ToolBar toolBar = new ToolBar(andOrcomposite, SWT.FLAT | SWT.RIGHT);
		final FormData formData_18 = new FormData();
		formData_18.bottom = new FormAttachment(100, -5);
		formData_18.left = new FormAttachment(0, 455);
		formData_18.top = new FormAttachment(0, 3);
		formData_18.right = new FormAttachment(0, 626);
		toolBar.setLayoutData(formData_18);
		toolBar.setFont(SWTResourceManager.getFont("", 7, SWT.NORMAL));
		toolBar.setVisible(true);

		// Each tool item's listener gets this dialog and the table; Add Join and Open also get the
		// schema that fills the combos of new rows.
		final ToolItem joinToolItem = new ToolItem(toolBar, SWT.PUSH);
		joinToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Join_16x16.gif"));
		joinToolItem.addSelectionListener(new SearchDialogAddJoinListener(this, schemaSingleton, table));
		joinToolItem.setText("Add Join");

		new ToolItem(toolBar, SWT.SEPARATOR);

		final ToolItem divdeToolItem = new ToolItem(toolBar, SWT.PUSH);
		divdeToolItem.addSelectionListener(new SearchDialogOpenFilterListener(this, schemaSingleton, table));
		divdeToolItem.setToolTipText("Filter History");
		divdeToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/OpenFolder_12x11.gif"));
		divdeToolItem.setText("Open");

		final ToolItem saveToolItem = new ToolItem(toolBar, SWT.PUSH);
		saveToolItem.addSelectionListener(new SearchDialogSaveFilterListener(this, table));
		saveToolItem.setText("Save");
		saveToolItem.setToolTipText("Save");
		saveToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Saveas_11x10LB.gif"));

		final TabItem textFilterItem = new TabItem(tabFolder,SWT.NONE);
		textFilterItem.setText("Text Filter");
		
		// The Text Filter tab holds a plain text; tab 0, Build Filter, is selected just below.
		textFilter = new Text(tabFolder, SWT.BORDER | SWT.V_SCROLL);
		textFilterItem.setControl(textFilter);

		tabFolder.setSelection(0);
		final Group searchScopeGroup = new Group(browserBackgroundComposite, SWT.NONE);
		final FormData formData_7 = new FormData();
		formData_7.right = new FormAttachment(0, 170);
		formData_7.left = new FormAttachment(0, 14);
		formData_7.bottom = new FormAttachment(0, 110);
		formData_7.top = new FormAttachment(0, 50);
		searchScopeGroup.setLayoutData(formData_7);
		searchScopeGroup.setText("Search Scope");

		baseButton = new Button(searchScopeGroup, SWT.RADIO);
		baseButton.setBounds(11, 15, 58, 16);
		baseButton.setText("Base");

		oneLevelButton = new Button(searchScopeGroup, SWT.RADIO);
		oneLevelButton.setBounds(80, 15, 68, 16);
		oneLevelButton.setText("One Level");

		subtreeButton = new Button(searchScopeGroup, SWT.RADIO);
		// Subtree is preselected, which matches searchScope's starting value of 2.
		subtreeButton.setSelection(true);
		subtreeButton.setBounds(11, 37, 58, 16);
		subtreeButton.setText("Subtree");

		final Group dereferenceAliasesGroup = new Group(browserBackgroundComposite, SWT.NONE);
		final FormData formData_8 = new FormData();
		formData_8.bottom = new FormAttachment(0, 110);
		formData_8.top = new FormAttachment(0, 50);
		formData_8.right = new FormAttachment(0, 492);
		formData_8.left = new FormAttachment(0, 336);
		dereferenceAliasesGroup.setLayoutData(formData_8);
		dereferenceAliasesGroup.setText("Dereference Aliases");

		neverButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		neverButton.setSelection(true);
		neverButton.setBounds(8, 15, 60, 16);
		neverButton.setText("Never");

		searchingButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		searchingButton.setBounds(74, 15, 82, 16);
		searchingButton.setText("Searching");

		findingButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		findingButton.setBounds(8, 37, 60, 16);
		findingButton.setText("Finding");

		alwaysButton = new Button(dereferenceAliasesGroup, SWT.RADIO);
		alwaysButton.setBounds(74, 37, 82, 16);
		alwaysButton.setText("Always");

		final Group referralHandlerGroup = new Group(browserBackgroundComposite, SWT.NONE);
		final FormData formData_9 = new FormData();
		formData_9.top = new FormAttachment(dereferenceAliasesGroup, -60, SWT.BOTTOM);
		formData_9.bottom = new FormAttachment(dereferenceAliasesGroup, 0, SWT.BOTTOM);
		formData_9.right = new FormAttachment(dereferenceAliasesGroup, 161, SWT.RIGHT);
		formData_9.left = new FormAttachment(dereferenceAliasesGroup, 5, SWT.RIGHT);
		referralHandlerGroup.setLayoutData(formData_9);
		referralHandlerGroup.setText("Referral Handler");

		defaultReferralButton = new Button(referralHandlerGroup, SWT.RADIO);
		defaultReferralButton.addSelectionListener(new SearchDialogDefaultReferralListener(this));

		defaultReferralButton.setSelection(true);
		defaultReferralButton.setBounds(10, 15, 77, 16);
		defaultReferralButton.setText("Default");

		bindButton = new Button(referralHandlerGroup, SWT.RADIO);
		bindButton.setBounds(97, 15, 54, 16);
		bindButton.setText("Bind");

		authButton = new Button(referralHandlerGroup, SWT.RADIO);
		authButton.setBounds(10, 37, 77, 16);
		authButton.setText("Auth");

		rebindButton = new Button(referralHandlerGroup, SWT.RADIO);
		rebindButton.setBounds(97, 37, 54, 16);
		rebindButton.setText("Rebind");

		final Group searchLimitsGroup = new Group(browserBackgroundComposite, SWT.NONE);
		final FormData formData_10 = new FormData();
		formData_10.top = new FormAttachment(dereferenceAliasesGroup, -60, SWT.BOTTOM);
		formData_10.bottom = new FormAttachment(dereferenceAliasesGroup, 0, SWT.BOTTOM);
		formData_10.right = new FormAttachment(searchScopeGroup, 161, SWT.RIGHT);
		formData_10.left = new FormAttachment(searchScopeGroup, 5, SWT.RIGHT);
		searchLimitsGroup.setLayoutData(formData_10);
		searchLimitsGroup.setText("Search Limits");

		final Label label_7 = new Label(searchLimitsGroup, SWT.NONE);
		label_7.setBounds(10, 16, 65, 15);
		label_7.setText("Count Limit:");

		countLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		countLimitText.setText("1000");
		countLimitText.setBounds(81, 14, 65, 18);

		final Label label_8 = new Label(searchLimitsGroup, SWT.NONE);
		label_8.setBounds(10, 39, 55, 12);
		label_8.setText("Time Limit:");

		timeLimitText = new Text(searchLimitsGroup, SWT.BORDER);
		timeLimitText.setText("0");
		timeLimitText.setBounds(81, 36, 65, 18);

		final Button enableReferralsButton = new Button(browserBackgroundComposite, SWT.CHECK);
		enableReferralsButton.addSelectionListener(new SearchDialogEnableReferralsListener(this));
		// Referrals start enabled; the Restore Defaults listener is given this button too.
		enableReferralsButton.setSelection(true);
		final FormData formData_46 = new FormData();
		formData_46.top = new FormAttachment(searchScopeGroup, -21, SWT.TOP);
		formData_46.bottom = new FormAttachment(searchScopeGroup, -5, SWT.TOP);
		formData_46.left = new FormAttachment(searchBaseCombo, 0, SWT.LEFT);
		enableReferralsButton.setLayoutData(formData_46);
		enableReferralsButton.setText("Enable Referrals");

		// Reads the radios once at build time. Subtree gives 2, Base 0 and One Level 1; as built
		// here only Subtree is selected, so searchScope stays 2.
		if (subtreeButton.getSelection()) {
			searchScope = 2;
		}

		// Tested after Subtree, so Base or One Level would override its value.
		if (baseButton.getSelection()) {

			searchScope = 0;

		} else if (oneLevelButton.getSelection()) {
			searchScope = 1;
		}

		searchButton.addSelectionListener(new SearchDialogSearchListener(this, searchBaseCombo, ldapBrowser, table));
		// Restore Defaults gets the table, schema, referral checkbox, search base combo and
		// browser, so it can reset the widgets built above.
		resoreDefaultsButton.addSelectionListener(new SearchDialogRestoreDefaultsListener(this, table, schemaSingleton, enableReferralsButton, searchBaseCombo, ldapBrowser));

		// Filters saved for this connection. Only the first entry is loaded, and only when it is
		// non-empty; otherwise the default two-item table from populateTable stays.
		final String[] filterData = ReadWriteFileSingleton.getRawFilter(ldapBrowser.connectionName);

		if(filterData != null) {
			if(filterData.length > 0 && filterData[0] != null && !filterData[0].equals("")) {
				// Runs last, after every listener and the not button exist, because it clears and
				// refills the table and then rebuilds the filter text.
				buildTableFromString(filterData[0], table);
			}
		}

	
	}

	/**
	 * Lays out the default table. It has ten columns (operator, gap, attribute, gap, search type,
	 * gap, value, gap, add, delete) and two items: a spacer tagged "Yes" and one filter row in
	 * join group 0.
	 */
	private void populateTable(final Table table, final SchemaSingleton schemaSingleton) {

		// All ten columns get their widths later from access$000.
		for (int i = 0; i < 10; i++) {
			new TableColumn(table, SWT.RIGHT);
		}
		for (int i = 0; i < 2; i++) {
			new TableItem(table, SWT.NULL);
		}
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++) {
			TableEditor editor = new TableEditor(table);
			if (i == 0) {
				items[i].setData("Empty", "Yes");
			} else if (i == 1) {
				items[i].setData("Empty", "No");
				// The first row is built with addRow false, so it has no operator combo and a
				// hidden delete button and cannot be removed on its own.
				addFilterRow(table, schemaSingleton, items[i], false, new Integer(0), null, null, null, null, true);
			} else {
				items[i].setData("Empty", "No");
				addFilterRow(table, schemaSingleton, items[i], true, new Integer(0), null, null, null, null, true);
			}

		}

	}

	/**
	 * Appends a join: a spacer, the item tagged "Join" and another spacer. It places an operator
	 * combo in column 4 and a minus button in column 6, and can start the new group with one
	 * filter row.
	 */
	private void addJoinRow(final SchemaSingleton schemaSingleton, final Table table, boolean addRow) {

		// joinCount counts the joins; joinRowNumber, never lowered by a removal, becomes this
		// join's group number, which is then used as the key for the rows that follow it.
		joinCount++;
		joinRowNumber++;
		TableItem childItem1 = new TableItem(table, SWT.NULL);
		childItem1.setData("Empty", "Yes");
		TableItem childItem = new TableItem(table, SWT.NULL);
		childItem.setData("Empty", "Join");

		TableEditor editor = new TableEditor(table);
		final Combo combo = new Combo(table, SWT.BORDER | SWT.READ_ONLY);
		combo.setItems(schemaSingleton.filterOperationsArray);
		combo.setBackground(combo.getParent().getBackground());
		combo.setData("item",childItem);
		childItem.setText(0, combo.getText());
		// With joinOperator null the combo shows the first operation; otherwise it shows
		// joinOperator, which the loaders set for each join line.
		if(joinOperator == null) {
			combo.select(0);
		} else {
			combo.setText(joinOperator);
		}
		combo.pack();
		// The combo keeps its packed width, right-aligned, instead of being stretched across
		// column 4.
		editor.minimumWidth = combo.getSize().x;
		editor.horizontalAlignment = SWT.RIGHT;

		editor.setEditor(combo, childItem, 4);
		joinComboList.add(combo);
		combo.addSelectionListener(new SearchDialogJoinOperatorListener(this, table));

		TableItem childItem2 = new TableItem(table, SWT.NULL);
		childItem2.setData("Empty", "Yes");
		// Column 4 mirrors the join operator; updateFilterText reads it from this item when it
		// closes the group of rows before the join.
		childItem.setText(4, joinOperator);
		TableEditor editor1 = new TableEditor(table);

		final Button button = new Button(table, SWT.PUSH | SWT.FLAT);

		button.getBorderWidth();
		// The minus button carries everything removeJoinRow needs: the three items, the combo and
		// the group number that keys joinRowButtons.
		button.setData("item1", childItem1);
		button.setData("combo", combo);
		button.setData("item2", childItem2);
		button.setData("item", childItem);
		button.setData("joinRow", new Integer(joinRowNumber));
		joinButtonList.add(button);
		button.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Minus_8x8.gif"));
		button.addSelectionListener(new SearchDialogRemoveJoinListener(this, table));

		button.pack();

		editor1.minimumWidth = button.getSize().x;
		editor1.horizontalAlignment = SWT.LEFT;

		editor1.setEditor(button, childItem, 6);
		if (addRow) {
			// The starter row gets addRow false, like the first table row: no operator combo and a
			// hidden delete button. With joinRowNumber 3 it goes into group 3 and is removed only
			// with that join.
			addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), false, new Integer(joinRowNumber), null, null, null, null, addRow);
		}
	}

	/**
	 * Remove Filter Row from Table
	 * @param table
	 * @param b
	 */
	private void removeFilterRow(final Table table, final Button b, boolean update) {
		// Operator combo; it is null for rows built without one.
		Combo combo = (Combo)b.getData("index1");
		// Takes the combo out of its group's list and drops the key once the list is empty. If an
		// empty list stayed, addFilterRow would find the key, see size 0 and never record the next
		// combo of that group.
		if (combo != null && !combo.isDisposed() && combo.getData("joinRow") != null) {
			ArrayList combos = (ArrayList)joinRowCombos.get(combo.getData("joinRow"));
			combos.remove(combo);
			if (combos.size() == 0){
				joinRowCombos.remove(combo.getData("joinRow"));
			}
		}
		if (combo != null)
			combo.dispose();
		// Removes the item from the table by index, then disposes the row's controls, each found
		// under the data keys that addFilterRow set on this button.
		table.remove(table.indexOf((TableItem)b.getData("item")));
		((Combo)b.getData("index2")).dispose();
		((Combo)b.getData("index3")).dispose();
		((org.eclipse.swt.widgets.Label)b.getData("index4")).dispose();
		((org.eclipse.swt.widgets.Label)b.getData("index8")).dispose();
		((org.eclipse.swt.widgets.Label)b.getData("index9")).dispose();
		((Text)b.getData("index5")).dispose();
		((org.eclipse.swt.widgets.Label)b.getData("index6")).dispose();
		((Button)b.getData("index7")).dispose();
		((TableItem)b.getData("item")).dispose();
		b.dispose();
		table.redraw();
		// clearTable passes false; the loaders that call it rebuild the text once after refilling
		// the table.
		if (update)
			updateFilterText(table, filterText);

	}

	/**
	 * Add Filter Row to Table
	 * @param table 
	 * @param schemaSingleton 
	 * @param childItem1 
	 * @param addRow whether the row gets its own operator combo and a visible delete button
	 * @param i join row
	 * @param andString 
	 * @param attributeString 
	 * @param searchTypeString 
	 * @param valueString 
	 * @param updateTextFilter whether the filter text is rebuilt afterwards
	 */
	final void addFilterRow(final Table table, final SchemaSingleton schemaSingleton, final TableItem childItem1, boolean addRow, final Integer i, String andString, String attributeString, String searchTypeString, String valueString, boolean updateTextFilter) {

		TableEditor editor;
		Combo combo;
		final TableItem childItem = childItem1;
		// Tags the item as a filter row, so updateFilterText and createSaveAsString treat it as
		// one.
		childItem.setData("Empty", "No");
		editor = new TableEditor(table);
		// Only rows built with addRow get an operator combo in column 0. Without one, column 0
		// stays empty, and a saved line starting with neither And nor Or is read back as such a
		// row.
		if(addRow) {
			combo = new Combo(table, SWT.BORDER | SWT.READ_ONLY);
		} else {
			combo = null;
		}
		if (addRow) {
			combo.setItems(schemaSingleton.filterOperationsArray);
			combo.setBackground(combo.getParent().getBackground());
			// Add the item to the combo data so we know which row to delete
			combo.setData("item", childItem);
			combo.setData("item", childItem);

			// A given andString, as from a saved line, sets the operator; otherwise the first
			// entry is used.
			if(andString == null) {
				combo.select(0);
				childItem.setText(combo.getText());
			} else {
				combo.setText(andString);
				childItem.setText(combo.getText());
			}

			combo.setData("joinRow", i);
			editor.grabHorizontal = true;
			editor.setEditor(combo, childItem, 0);
			ArrayList comboArray;
			// All operator combos of one join row share the operator of the first one
			if (joinRowCombos.containsKey(i)){
				// Example: if group 2 already holds a combo showing Or, a new row in group 2 is
				// switched to Or and appended to that list.
				if (!combo.isDisposed() && (comboArray = (ArrayList)joinRowCombos.get(i)).size() > 0){
					combo.setText(((Combo)comboArray.get(0)).getText());
					childItem.setText(combo.getText());
					comboArray.add(combo);
				}
			} else {
				ArrayList arrayList = new ArrayList();
				arrayList.add(combo);
				joinRowCombos.put(i, arrayList);
			}
			combo.addSelectionListener(new SearchDialogRowOperatorListener(this, table));
		}

		TableEditor editor1 = new TableEditor(table);
		// Labels in the odd columns 1, 3, 5 and 7 only fill the gaps with the table background.
		Label label = new Label(table, SWT.NONE);
		label.setBackground(label.getParent().getBackground());
		editor1.grabHorizontal = true;
		editor1.setEditor(label, childItem, 1);

		TableEditor editor2 = new TableEditor(table);
		final Combo combo_1 = new Combo(table, SWT.BORDER | SWT.READ_ONLY);
		combo_1.setBackground(combo_1.getParent().getBackground());
		// Attribute choices come from the schema. A given attributeString is used first, then the
		// schema's dnString, then the first attribute.
		combo_1.setItems(schemaSingleton.getAttributeList());
		editor2.grabHorizontal = true;
		editor2.setEditor(combo_1, childItem, 2);
		combo_1.setData("item", childItem);
		if (attributeString != null) {
			combo_1.setText(attributeString);
		} else if (schemaSingleton.dnString != null) {
			combo_1.setText(schemaSingleton.dnString);
		} else {
			combo_1.select(0);
		}
		// Columns 2, 4 and 6 of the item mirror attribute, search type and value; these texts are
		// what the filter and save code read.
		childItem.setText(2, combo_1.getText());

		combo_1.addSelectionListener(new SearchDialogRowAttributeListener(this, table));

		if (attributeString != null) {
			combo_1.setText(attributeString);
		}

		TableEditor editor3 = new TableEditor(table);
		Label label_1 = new Label(table, SWT.NONE);
		label_1.setBackground(label_1.getParent().getBackground());
		editor3.grabHorizontal = true;
		editor3.setEditor(label_1, childItem, 3);

		TableEditor editor4 = new TableEditor(table);
		final Combo combo_2 = new Combo(table, SWT.BORDER | SWT.READ_ONLY);
		combo_2.setBackground(combo_2.getParent().getBackground());

		combo_2.setItems(schemaSingleton.filterSearchTypeArray);
		editor4.grabHorizontal = true;
		editor4.setEditor(combo_2, childItem, 4);
		combo_2.select(0);
		combo_2.setData("item", childItem);

		combo_2.addSelectionListener(new SearchDialogRowSearchTypeListener(this, table));

		if (searchTypeString != null) {
			combo_2.setText(searchTypeString);

		}
		// The search type defaults to the first entry unless searchTypeString names another.
		childItem.setText(4, combo_2.getText());

		TableEditor editor5 = new TableEditor(table);
		Label label_2 = new Label(table, SWT.NONE);
		label_2.setBackground(label_2.getParent().getBackground());
		editor5.grabHorizontal = true;
		editor5.setEditor(label_2, childItem, 5);

		TableEditor editor6 = new TableEditor(table);
		final Text text = new Text(table, SWT.BORDER);
		text.setData("item", childItem);
		editor6.grabHorizontal = true;
		editor6.setEditor(text, childItem, 6);

		// The modify listener is added before valueString is applied, so a loaded value also
		// raises a modify event.
		text.addModifyListener(new SearchDialogRowValueListener(this, table));
		if (valueString != null) {
			text.setText(valueString);
		}

		TableEditor editor7 = new TableEditor(table);
		Label label_3 = new Label(table, SWT.NONE);
		label_3.setBackground(label_3.getParent().getBackground());
		editor7.grabHorizontal = true;
		editor7.setEditor(label_3, childItem, 7);

		TableEditor editor8 = new TableEditor(table);
		final Button addButton = new Button(table, SWT.PUSH | SWT.FLAT);
		// The add button carries its item and group number as data for its listener.
		addButton.setData("item", childItem);
		addButton.setData("joinRow", i);
		addButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Add_8x8.gif"));

		addButton.addSelectionListener(new SearchDialogAddRowListener(this, table, schemaSingleton));
		addButton.pack();
		editor8.minimumWidth = addButton.getSize().x;
		editor8.horizontalAlignment = SWT.RIGHT;

		editor8.setEditor(addButton, childItem, 8);

		TableEditor editor9 = new TableEditor(table);
		final Button deleteButton = new Button(table, SWT.PUSH | SWT.FLAT);
		deleteButton.getBorderWidth();
		// The delete button keeps every control of its row so they can be disposed together
		deleteButton.setData("index1", combo);
		deleteButton.setData("index2", combo_1);
		deleteButton.setData("index3", combo_2);
		deleteButton.setData("index4", label_2);
		deleteButton.setData("index5", text);
		deleteButton.setData("index6", label_3);
		deleteButton.setData("index7", addButton);
		deleteButton.setData("index8", label_1);
		deleteButton.setData("index9", label);
		deleteButton.setData("item", childItem);
		deleteButton.setData("joinRow", i);
		deleteButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Minus_8x8.gif"));

		// Registers the delete button under its group. removeJoinRow and clearTable find rows only
		// through this map, so a row missing here would survive them.
		if (joinRowButtons.containsKey(i)) {
			ArrayList rows = (ArrayList)joinRowButtons.get(i);
			rows.add(deleteButton);

		} else {
			ArrayList rows = new ArrayList();
			rows.add(deleteButton);
			joinRowButtons.put(i, rows);
		}
		deleteButton.addSelectionListener(new SearchDialogRemoveRowListener(this, table));
		deleteButton.pack();
		editor9.minimumWidth = deleteButton.getSize().x;
		editor9.horizontalAlignment = SWT.LEFT;

		editor9.setEditor(deleteButton, childItem, 9);
		// Rows without an operator combo keep a hidden delete button and can only be removed with
		// their join or by clearTable.
		if(!addRow) {
			deleteButton.setVisible(false);
			childItem.setText(9, "");
		}

		text.getText();

		// The loaders pass false and rebuild the text once after the last row.
		if(updateTextFilter) { 
			updateFilterText(table, filterText);
		}

	}

	/**
	 * Skips spacer rows and turns each filter row into a filter string from its columns 4, 2 and
	 * 6. Each join item closes the group of rows gathered since the previous join.
	 */
	private void updateFilterText(final Table table, final Text filterText) {
		int itemCount = table.getItems().length;
		String operator = null;
		String string[] = new String[itemCount];
		// One slot for each join's closed group, plus one for the rows after the last join.
		String string2[] = new String[joinCount + 1];
		int count = 0;
		boolean brokenTree = false;
		int top = 0;
		// Exactly two items is the default layout from populateTable: a spacer plus one filter
		// row.
		if(itemCount == 2) {
			// A single filter row needs no operator
			filterText.setText(table.getItem(1).getText(4));
			if (notButton != null && notButton.getSelection()) {
				filterText.setText("(!" + FilterStrings.createFilterString(table.getItem(1).getText(4),
						table.getItem(1).getText(2),table.getItem(1).getText(6)) + ")");
			} else {
				filterText.setText(FilterStrings.createFilterString(table.getItem(1).getText(4),
						table.getItem(1).getText(2),table.getItem(1).getText(6)));
			}
		} else {
			// Example: rows A and B, a join item showing Or, then row C. string2[0] is A and B
			// combined with Or, string2[1] is C with C's operator, and both are then combined with
			// joinOperator.
			for (int i = 0; i <	table.getItems().length; i++) {
				if(table.getItem(i).getData("Empty").equals("Join")) {
					string2[count] = FilterStrings.buildFilter(string, table.getItem(i).getText(4), false);
					count++;
					string = new String[itemCount];
					brokenTree = true;
				} else {
					if(table.getItem(i) != null) {
						if(table.getItem(i).getData("Empty").equals("No")) {
							string[top] = FilterStrings.createFilterString(table.getItem(i).getText(4),
									table.getItem(i).getText(2),table.getItem(i).getText(6));
							// operator ends up as column 0 of the last filter row seen; it is
							// empty for a row built without a combo.
							operator = table.getItem(i).getText(0);
							top++;
						}
					}
				}
			}
			// Without any join, the rows are combined directly with that operator and the not
			// state.
			if (brokenTree) {
				string2[count] = FilterStrings.buildFilter(string, operator, false);
				filterText.setText(FilterStrings.buildFilter(string2, joinOperator, notButton.getSelection()));
			} else {
				filterText.setText(FilterStrings.buildFilter(string, operator, notButton.getSelection()));
			}
		}
	} 

	

	/**
	 * Writes one line per item: "AndJoin" or "OrJoin" for join items, the ten column texts joined
	 * by "#42" for filter rows, and "Empty" for the first spacer only.
	 */
	public String createSaveAsString(final Table table) {
		boolean emptyRow = false;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i <	table.getItems().length; i++) {
			if(table.getItem(i).getData("Empty").equals("Join")) {
				// Every join line uses the dialog-wide joinOperator rather than the text of that
				// join's own combo.
				buffer.append(joinOperator + "Join");
				buffer.append("\n");
			} else {
				if(!table.getItem(i).getData("Empty").equals("Yes")) {
					// Example: operator And, attribute cn, search type T and value bob give
					// "And#42#42cn#42#42T#42#42bob#42#42add#42sub", since the gap columns and
					// column 8 have empty text.
					for (int j = 0; j < table.getColumnCount(); j++) {
						buffer.append(table.getItem(i).getText(j));
						// "add" and "sub" make the line end in text, so String.split keeps every
						// empty field, and parts 2, 4 and 6 exist even when the value is empty.
						if(j == table.getColumnCount() - 2) {
							buffer.append("add");
						}
						if(j == table.getColumnCount() - 1){
							buffer.append("sub");
						}
						if(j != table.getColumnCount()-1) {
							buffer.append("#42");
						}
					}
					buffer.append("\n");
				} else {
					// Only the first spacer is written; the loaders recreate the spacers around
					// joins through addJoinRow.
					if(!emptyRow){
						buffer.append("Empty");
						buffer.append("\n");
						emptyRow = true;
					}
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * Add an Empty Row to the Table
	 * @param table
	 */
	static void addEmptyRow(final Table table) {
		// Adds a bare spacer tagged "Yes", with no controls and no group.
		TableItem childItem1 = new TableItem(table, SWT.NULL);
		childItem1.setData("Empty", "Yes");
	}

	/**
	 * Remove a Join Row from the Table
	 * @param table
	 * @param button
	 */
	private void removeJoinRow(final Table table, final Button button) {
		// Does nothing for a button that is already disposed.
		if (!button.isDisposed()) {
			// Removes the group's filter rows first, each one rebuilding the filter text, then the
			// join's own three items, combo and button.
			ArrayList rows = (ArrayList)joinRowButtons.get(button.getData("joinRow"));
			if (rows != null) {
				for (int i = 0; i < rows.size(); i++) {
					removeFilterRow(table, (Button)rows.get(i), true);
				}
			}
			// Drops the group key; joinRowNumber never hands this number out again before
			// clearTable.
			joinRowButtons.remove(button.getData("joinRow"));
			table.remove(table.indexOf((TableItem)button.getData("item")));
			table.remove(table.indexOf((TableItem)button.getData("item1")));
			table.remove(table.indexOf((TableItem)button.getData("item2")));
			joinComboList.remove((Combo)button.getData("combo"));
			((Combo)button.getData("combo")).dispose();
			((TableItem)button.getData("item")).dispose();
			((TableItem)button.getData("item1")).dispose();
			((TableItem)button.getData("item2")).dispose();
			button.dispose();
			joinCount--;
		}
	}

	/**
	 * Build the Table from the String passed in
	 * @param rawFilter
	 * @param table
	 */
	public void buildTableFromString(String rawFilter, Table table) {
		// Clearing also resets joinRowNumber to 0, so tableCount and joinRowNumber rise together.
		// Rows after the second join line get group 2, the same number addJoinRow stored on that
		// join's button.
		clearTable(table);
		int tableCount= 0;
		try {	
			String string = "";

			// One saved item per line, in the format of createSaveAsString.
			String string2[] = rawFilter.split("\n");

			for (int i = 0; i < string2.length; i++) {
				string = string2[i];

				if (string.startsWith("Empty")) {

					addEmptyRow(table);
				} else if (string.startsWith("AndJoin")) {
					joinOperator = "And";
					tableCount++;
					addJoinRow(schemaSingleton, table, false);
				} else if (string.startsWith("OrJoin")) {
					joinOperator = "Or";
					tableCount++;
					addJoinRow(schemaSingleton, table, false);

				} else if (string.startsWith("And")) {
					String stringParts[] = string.split("\\#42");
					// Parts 2, 4 and 6 are attribute, search type and value, as createSaveAsString
					// writes them.
					addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), true, new Integer(tableCount), "And", stringParts[2], stringParts[4], stringParts[6], false);

				} else if (string.startsWith("Or")) {
					String stringParts[] = string.split("\\#42");
					addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), true, new Integer(tableCount), "Or", stringParts[2], stringParts[4], stringParts[6], false);

				} else {
					String stringParts[] = string.split("\\#42");
					addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), false, new Integer(tableCount), null, stringParts[2], stringParts[4], stringParts[6], false);
				}
			}
			updateFilterText(table, filterText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delete everything from the table 
	 * @param table 
	 */
	final void clearTable(final Table table) {
		// Removes every filter row through the delete buttons listed per group, with no text
		// update per row.
		Iterator keyset = joinRowButtons.keySet().iterator();
		while (keyset.hasNext()) {
			Object key = keyset.next();
			ArrayList buttons = (ArrayList)joinRowButtons.get(key);
			for (Iterator iterator = buttons.iterator(); iterator.hasNext();) {
				Button button = (Button)iterator.next();
				removeFilterRow(table, button, false);
			}
		}
		// The map is replaced before the join buttons are handled, so removeJoinRow finds no rows
		// for any group and removes only the join items.
		joinRowButtons.clear();
		joinRowButtons = null;
		joinRowButtons = new HashMap();
		// Group numbers start over, so the next join built is group 1, matching the loaders'
		// tableCount.
		joinRowNumber = 0;
		
		for (int i = 0; i < joinButtonList.size(); i++) {
			removeJoinRow(table, (Button)joinButtonList.get(i));
		}
		joinButtonList = null;
		joinButtonList = new ArrayList();
		
		// Disposes combos still listed; removeJoinRow has already taken out those of the joins it
		// removed.
		for (int i = 0; i < joinComboList.size(); i++) {
			Combo combo = (Combo)joinComboList.get(i);
			combo.dispose();
		}
		joinComboList = null;
		joinComboList = new ArrayList();
		// Removes the remaining items, such as spacers, that no button tracked.
		table.removeAll();
	}

	/**
	 * Spread the filter table columns over the client area of the composite
	 */
	static void access$000(SearchDialog dialog, Composite composite, Table table) {
		// Splits the width of the table's composite among the ten columns by fixed percentages,
		// then sizes the table to the composite's client area.
		Rectangle clientArea = composite.getClientArea();
		table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Usable width is the client width minus the table's trim.
		int width = clientArea.width - table.computeTrim(0, 0, 0, 0).width;
		table.getHeaderHeight();
		Point size = table.getSize();
		// Both paths apply the same percentages and size the table to the client area; this one
		// just returns early.
		if (size.x > clientArea.width) {
			if (dialog.showDetailColumns) {
				// Example with width 600 and detail columns shown: columns 0 to 8 get 66, 6, 150,
				// 6, 156, 6, 156, 6 and 24, totalling 576, so column 9 gets the remaining 24.
				table.getColumn(0).setWidth(width * 11 / 100);
			} else {
				table.getColumn(0).setWidth(0);
			}
			table.getColumn(1).setWidth(width / 100);
			if (dialog.showDetailColumns) {
				table.getColumn(2).setWidth(width * 25 / 100);
			} else {
				table.getColumn(2).setWidth(width * 28 / 100);
			}
			table.getColumn(3).setWidth(width / 100);
			if (dialog.showDetailColumns) {
				table.getColumn(4).setWidth(width * 26 / 100);
			} else {
				table.getColumn(4).setWidth(width * 33 / 100);
			}
			table.getColumn(5).setWidth(width / 100);
			if (dialog.showDetailColumns) {
				table.getColumn(6).setWidth(width * 26 / 100);
			} else {
				table.getColumn(6).setWidth(width * 32 / 100);
			}
			table.getColumn(7).setWidth(width / 100);
			table.getColumn(8).setWidth(width * 4 / 100);
			if (dialog.showDetailColumns) {
				// Column 9 takes whatever the other columns leave, which also absorbs the rounding
				// of the integer percentages.
				table.getColumn(9).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth()
						- table.getColumn(2).getWidth() - table.getColumn(3).getWidth()
						- table.getColumn(4).getWidth() - table.getColumn(5).getWidth()
						- table.getColumn(6).getWidth() - table.getColumn(7).getWidth()
						- table.getColumn(8).getWidth());
			} else {
				table.getColumn(9).setWidth(0);
			}
			// Sizing the table to the full client area keeps it filling the composite after the
			// columns change.
			table.setSize(clientArea.width, clientArea.height);
			return;
		}
		if (dialog.showDetailColumns) {
			table.getColumn(0).setWidth(width * 11 / 100);
		} else {
			table.getColumn(0).setWidth(0);
		}
		table.getColumn(1).setWidth(width / 100);
		if (dialog.showDetailColumns) {
			table.getColumn(2).setWidth(width * 25 / 100);
		} else {
			table.getColumn(2).setWidth(width * 28 / 100);
		}
		table.getColumn(3).setWidth(width / 100);
		if (dialog.showDetailColumns) {
			table.getColumn(4).setWidth(width * 26 / 100);
		} else {
			table.getColumn(4).setWidth(width * 33 / 100);
		}
		table.getColumn(5).setWidth(width / 100);
		if (dialog.showDetailColumns) {
			table.getColumn(6).setWidth(width * 26 / 100);
		} else {
			table.getColumn(6).setWidth(width * 32 / 100);
		}
		table.getColumn(7).setWidth(width / 100);
		table.getColumn(8).setWidth(width * 4 / 100);
		if (dialog.showDetailColumns) {
			table.getColumn(9).setWidth(width - table.getColumn(0).getWidth() - table.getColumn(1).getWidth()
					- table.getColumn(2).getWidth() - table.getColumn(3).getWidth() - table.getColumn(4).getWidth()
					- table.getColumn(5).getWidth() - table.getColumn(6).getWidth() - table.getColumn(7).getWidth()
					- table.getColumn(8).getWidth());
		} else {
			table.getColumn(9).setWidth(0);
		}
		table.setSize(clientArea.width, clientArea.height);
	}

	static void access$200(SearchDialog dialog, Table table, Text text) {
		// Rebuilds the filter text for the given table and text box.
		dialog.updateFilterText(table, text);
	}

	static void access$300(SearchDialog dialog, SchemaSingleton schemaSingleton, Table table, boolean addRow) {
		// Always builds the join with a starter row, whatever addRow is passed.
		dialog.addJoinRow(schemaSingleton, table, true);
	}

	/**
	 * Build the Table from a saved filter file
	 */
	static void access$400(SearchDialog dialog, SchemaSingleton schemaSingleton, Table table, File file) {
		// Uses the same line format and group numbering as buildTableFromString, read from a file
		// line by line.
		dialog.clearTable(table);
		int tableCount = 0;
		try {
			// Lines come from the file one at a time, so a file written by createSaveAsString
			// yields one item per line.
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String string;
			while ((string = reader.readLine()) != null) {
				if (string.startsWith("Empty")) {
					addEmptyRow(table);
				} else if (string.startsWith("AndJoin")) {
					dialog.joinOperator = "And";
					tableCount++;
					dialog.addJoinRow(schemaSingleton, table, false);
				} else if (string.startsWith("OrJoin")) {
					dialog.joinOperator = "Or";
					tableCount++;
					dialog.addJoinRow(schemaSingleton, table, false);
				} else if (string.startsWith("And")) {
					String stringParts[] = string.split("\\#42");
					dialog.addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), true, Integer.valueOf(tableCount), "And", stringParts[2], stringParts[4], stringParts[6], false);
				} else if (string.startsWith("Or")) {
					String stringParts[] = string.split("\\#42");
					dialog.addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), true, Integer.valueOf(tableCount), "Or", stringParts[2], stringParts[4], stringParts[6], false);
				} else {
					String stringParts[] = string.split("\\#42");
					dialog.addFilterRow(table, schemaSingleton, new TableItem(table, SWT.NULL), false, Integer.valueOf(tableCount), null, stringParts[2], stringParts[4], stringParts[6], false);
				}
			}
			// The filter text is rebuilt once, after the last line.
			dialog.updateFilterText(table, dialog.filterText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void access$600(SearchDialog dialog, Table table, SchemaSingleton schemaSingleton) {
		// Adds the default ten columns and two items to the table.
		dialog.populateTable(table, schemaSingleton);
	}

	static void access$2200(SearchDialog dialog, Table table, Button button, boolean update) {
		// Always rebuilds the filter text after the row is removed, whatever update is passed.
		dialog.removeFilterRow(table, button, true);
	}

	static void access$2600(SearchDialog dialog, Table table, SchemaSingleton schemaSingleton, TableItem childItem, boolean addRow,
			Integer i, String andString, String attributeString, String searchTypeString, String valueString, boolean updateTextFilter) {
		// Always builds a row with an operator combo and default values and rebuilds the filter
		// text, using only the table, schema, item and group number passed in.
		dialog.addFilterRow(table, schemaSingleton, childItem, true, i, null, null, null, null, true);
	}
}
