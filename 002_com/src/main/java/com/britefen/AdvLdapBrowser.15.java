package com.britefen;
import com.britefen.parser.PersistentDocument;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.sql.ui.SQLExportWizard;
import com.britefen.sql.ui.SqlHistoryDialog;
import com.britefen.util.KeyWords;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.SWTResourceManager;

import org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration;
import org.dworks.bbcdt.internal.ui.text.CTextTools;
import org.eclipse.jface.text.TextViewerUndoManager;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

import swing2swt.layout.BorderLayout;

public class AdvLdapBrowser {
	Shell shell;
    private Button firstButton;
    private Button baseOnlyButton;
	MenuItem menuItem;
	boolean sqlTabFlag;


	public CTabFolder tabFolder;
	public String connectionName;
	public ConnectionDO connectionDO;
	public boolean activeDirectoryFlag = false;
	public Text maxLimitText;
	public CTabItem sqlTabItem;
	public SourceViewer viewer;
	public StyledText styledText_1;
	public PersistentDocument sqlDocument;
	private ToolItem clearToolItem;
	private ToolItem firstToolItem;
	public TextViewerUndoManager sqlUndoManager;
	ToolItem redoToolItem;
public void closeAllSQLTabs(){
		
		// Walk from the last tab down to index 0, because disposing a tab shifts the indices of
		// every tab after it.
		for(int i=tabFolder.getItemCount()-1; i>=0; i--){
			AdvLdapMainApp.resetLabels();
			CTabItem tabItem = tabFolder.getItem(i);
			// Only tabs whose title has both "(" and ")" are closed. All other tabs, including the
			// SQL tab, stay open.
			if (tabItem.getText().contains("(")
					&& tabItem.getText().contains(")")) {
						AdvLdapMainApp.removeFromBackwardList(tabItem);
						AdvLdapMainApp.removeFromForwardList(tabItem);
						tabItem.dispose();
			}		



		}


	}

	public void closeCurrentTab() {

		CTabItem item = tabFolder.getSelection();
		// This title must match exactly, three spaces on each side, the text that showSQLTab gives
		// the SQL tab. If checkOverwrite returns false, the tab is kept and nothing is removed
		// from the history lists.
		if (item.getText().equals("   SQL   "))
			if(!checkOverwrite()) return;
		// The tab is removed from both navigation lists before it is disposed, so back and forward
		// never land on a disposed item.
		AdvLdapMainApp.removeFromBackwardList(item);
		AdvLdapMainApp.removeFromForwardList(item);
		item.dispose();

	}	
	public void openSQLExportDialog(String exportName) {
		String pasteText="";
		String toSaveText="";
		// A non-empty selection is exported on its own. Otherwise the whole pane is exported and
		// is also selected, so the user sees what was taken.
		if (styledText_1.getSelectionText().length() > 0){
			toSaveText = styledText_1.getSelectionText();
		}
		else{
			toSaveText = styledText_1.getText();
			styledText_1.selectAll();
		}
		
		// Append the chosen search scope unless the query already names one
		if(!toSaveText.equals("")){
			// The check is a case-sensitive substring match, so any occurrence of a scope word
			// anywhere in the text stops the radio choice from being appended.
			if(!toSaveText.contains("onelevelscope")&& !toSaveText.contains("subtreescope")&&!toSaveText.contains("basescope")) {
				// firstButton is the "One Level" radio. When neither it nor "Base Only" is
				// selected, the default "Sub Tree (All)" gives subtreescope.
				if(firstButton.getSelection()) toSaveText+="\nonelevelscope";
				else if(baseOnlyButton.getSelection()) toSaveText+="\nbasescope";
				else toSaveText+="\nsubtreescope";
			}
		}
		
		
		// The max results value is parsed here, so a non-numeric AdvLdapMainApp.maxResultsText
		// throws NumberFormatException before the wizard opens.
		SQLExportWizard wizard = new SQLExportWizard(shell, exportName, toSaveText, pasteText, Integer.parseInt(AdvLdapMainApp.maxResultsText));
		WizardDialog wzdialog = new AdvLdapBrowserClosure223(this, Display.getCurrent()
				.getActiveShell(), wizard);
		
		wizard.setWindowTitle("SQL Export");
		wzdialog.open();
	}
	public void openSQLHistory()  {

	// History is read from file only once. After that the in-memory list is used.
	if(!ReadWriteFileSingleton.historySqlProcessed){
		ReadWriteFileSingleton.loadHistoryFromFile();
	}
		
	// The array is sized to the list, so toArray fills it in place, and an empty history gives an
	// empty array.
	HistoryDO [] history = new HistoryDO[ReadWriteFileSingleton.sqlHistoryList.size()];
	ReadWriteFileSingleton.sqlHistoryList.toArray(history);
	SqlHistoryDialog historyDialog =new SqlHistoryDialog(shell,history,viewer);
	historyDialog.open();
	}
	/**
	 * Despite its name, this does not undo anything. It syncs the enabled state of the undo, redo
	 * and clear controls with the undo manager and with the pane contents.
	 */
	public void sqlUndo() {

	if(sqlUndoManager.undoable()){
		// The toolbar items can be null or already disposed when their toolbar is not shown, so
		// each one is checked before use. The shared AdvLdapMainApp actions are always updated.
		if(firstToolItem!=null&&!firstToolItem.isDisposed())firstToolItem.setEnabled(true);
		AdvLdapMainApp.undoTypingAction.setEnabled(true);

	}else{
		if(firstToolItem!=null&&!firstToolItem.isDisposed())firstToolItem.setEnabled(false);
		AdvLdapMainApp.undoTypingAction.setEnabled(false);

	}
	if(sqlUndoManager.redoable()){
		if(redoToolItem!=null&&!redoToolItem.isDisposed())redoToolItem.setEnabled(true);
		AdvLdapMainApp.redoTypingAction.setEnabled(true);

	}else{
		if(redoToolItem!=null&&!redoToolItem.isDisposed())redoToolItem.setEnabled(false);
		AdvLdapMainApp.redoTypingAction.setEnabled(false);

	}
		// Clear is enabled only while the pane holds some text.
		if(viewer.getTextWidget().getText().equals("")){
			if(clearToolItem!=null&&!clearToolItem.isDisposed())clearToolItem.setEnabled(false);
		}
else{
	if(clearToolItem!=null&&!clearToolItem.isDisposed())clearToolItem.setEnabled(true);
}

	}
	/**
	 * Builds the SQL tab on first use, or again after it has been disposed. Otherwise it only
	 * brings the existing tab to the front.
	 */
	public void showSQLTab(){
		if(sqlTabItem==null||sqlTabItem.isDisposed()){
		sqlTabItem = new CTabItem(tabFolder, SWT.NONE);
		sqlTabItem.setText("   SQL   ");
		setTabFont(sqlTabItem);
		// The tab is added to navigation history before its dispose listener and its content
		// exist.
		addTabItemToHistory(sqlTabItem);
		sqlTabItem.addDisposeListener(new AdvLdapBrowserClosure199(this));
		Composite sqlComposite0 = new Composite(tabFolder, SWT.NONE);
		sqlComposite0.setLayout(new BorderLayout(0, 0));
		sqlTabItem.setControl(sqlComposite0);
		SashForm sashForm = new SashForm(sqlComposite0, SWT.VERTICAL);
		Composite sqlCodePaneComposite = new Composite(sashForm, SWT.NONE);
		sqlCodePaneComposite.setLayout(new FillLayout());
		// styledText_1 and viewer are fields that other methods use, such as export and undo, so
		// they must be set before those methods run.
		viewer=new SourceViewer(sqlCodePaneComposite,null,SWT.BORDER|SWT.V_SCROLL|SWT.WRAP);
		styledText_1 = viewer.getTextWidget();
		
		
		styledText_1.addKeyListener(new AdvLdapBrowserClosure200(this));
		// Init the font
		{
			if (AdvLdapMainApp.font != null)
				styledText_1.setFont(AdvLdapMainApp.font);			
		}
		setDropTargetOnStyledText();

		// The partitioner is set and the document prepared before the viewer is configured and
		// given the document, so highlighting applies from the first character.
		sqlDocument=new PersistentDocument();
		CTextTools tools = new CTextTools();
		sqlDocument.setDocumentPartitioner(tools.createDocumentPartitioner());
		tools.setupCDocument(sqlDocument);
		viewer.configure(new CSourceViewerConfiguration(tools));
		viewer.setDocument(sqlDocument); 
		// Keeps up to 100 undo steps. It is connected only after the document is attached, so it
		// tracks edits to this document.
		sqlUndoManager=new TextViewerUndoManager(100);
		sqlUndoManager.connect(viewer);
		viewer.getTextWidget().setFocus();
		final Menu textEditorMenu = new Menu(styledText_1);
		styledText_1.setMenu(textEditorMenu);
		textEditorMenu.addListener(SWT.Show, new AdvLdapBrowserClosure249(this, textEditorMenu));
		MenuItem runSQL = new MenuItem(textEditorMenu, SWT.NONE);
		runSQL.addSelectionListener(new AdvLdapBrowserClosure250(this));
		runSQL.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Run16x16.gif"));
		runSQL.setText("Run SQL");

		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem font = new MenuItem(textEditorMenu, SWT.NONE);
		font.addSelectionListener(new AdvLdapBrowserClosure251(this));
		font.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Font_16x16.gif"));
		font.setText("Font");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem prefix = new MenuItem(textEditorMenu, SWT.NONE);
		prefix.addSelectionListener(new AdvLdapBrowserClosure252(this));
		prefix.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Undo_16x16.gif"));
		prefix.setText("Undo");
		MenuItem restore = new MenuItem(textEditorMenu, SWT.NONE);
		restore.addSelectionListener(new AdvLdapBrowserClosure253(this));
		restore.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Redo_16x16.gif"));
		restore.setText("Redo");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem cut = new MenuItem(textEditorMenu, SWT.NONE);
		cut.addSelectionListener(new AdvLdapBrowserClosure254(this));
		cut.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		cut.setText("Cut");
		MenuItem copy = new MenuItem(textEditorMenu, SWT.NONE);
		copy.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copy.addSelectionListener(new AdvLdapBrowserClosure255(this));
		copy.setText("Copy");
		MenuItem paste = new MenuItem(textEditorMenu, SWT.NONE);
		paste.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		paste.addSelectionListener(new AdvLdapBrowserClosure256(this));
		paste.setText("Paste");
		new MenuItem(textEditorMenu, SWT.SEPARATOR);
		MenuItem find = new MenuItem(textEditorMenu, SWT.NONE);
		find.addSelectionListener(new AdvLdapBrowserClosure257(this));
		find.setText("Find/Replace");
		MenuItem selectAll = new MenuItem(textEditorMenu, SWT.NONE);
		selectAll.addSelectionListener(new AdvLdapBrowserClosure258(this));
		selectAll.setText("Select All");
		
		
		// BorderLayout takes a string position; "Center" lets the sash fill the tab.
		sashForm.setLayoutData("Center");		
		Composite sqlValueComposite = new Composite(sashForm, SWT.NONE);
		GridLayout gl_sqlValueComposite = new GridLayout();
		gl_sqlValueComposite.numColumns = 6;
		sqlValueComposite.setLayout(gl_sqlValueComposite);
		Composite optionsContainer = new Composite(sqlValueComposite, SWT.NONE);
		optionsContainer.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 6, 1));
		GridLayout gl_optionsContainer = new GridLayout();
		gl_optionsContainer.verticalSpacing = 0;
		gl_optionsContainer.marginHeight = 0;
		gl_optionsContainer.numColumns = 3;
		optionsContainer.setLayout(gl_optionsContainer);
		Composite composite = new Composite(optionsContainer, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite = new GridLayout();
		gl_composite.marginHeight = 0;
		composite.setLayout(gl_composite);
		Label label;
			label = new Label(composite, SWT.NONE);
			label.setFont(SWTResourceManager.getFont("", 8, SWT.NORMAL));
			label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
			label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			label.setText("Double Click, Right Click or Drag to add to the SQL Pane");
		Composite composite_9 = new Composite(optionsContainer, SWT.NONE);
		GridLayout gl_composite_9 = new GridLayout();
		gl_composite_9.marginHeight = 0;
		gl_composite_9.numColumns = 4;
		composite_9.setLayout(gl_composite_9);
		label = new Label(composite_9, SWT.NONE);
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		label.setText("SQL Search Level: ");
		baseOnlyButton= new Button(composite_9, SWT.RADIO);
		baseOnlyButton.setText("Base Only");
		firstButton = new Button(composite_9, SWT.RADIO);
		firstButton.setText("One Level");
		Button subTreeButton = new Button(composite_9, SWT.RADIO);
		subTreeButton.setText("Sub Tree (All)");
		subTreeButton.setSelection(true);
		Composite composite_6 = new Composite(optionsContainer, SWT.NONE);
		composite_6.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_6 = new GridLayout();
		gl_composite_6.verticalSpacing = 0;
		gl_composite_6.numColumns = 4;
		gl_composite_6.marginHeight = 0;
		composite_6.setLayout(gl_composite_6);
		label = new Label(composite_6, SWT.NONE);
		label.setText("Max Results:");
		label.setLayoutData(new GridData());
		maxLimitText = new Text(composite_6, SWT.BORDER);
		// The limit starts from the connection's entry count limit. For Active Directory it is
		// then forced to "0" and locked, and the integer-only listener is added only when the
		// field can be edited.
		maxLimitText.setText(connectionDO.getEntryCountLimit());
		maxLimitText.setLayoutData(new GridData(66, SWT.DEFAULT));
		
		if(activeDirectoryFlag){ 
			maxLimitText.setText("0");
			maxLimitText.setEnabled(false);
			}
		else{
			AdvLdapMainApp.addIntegerFieldListenerSql(maxLimitText,0);
		}
		label = new Label(composite_6, SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		label.setText("");
		Composite composite_10 = new Composite(composite_6, SWT.NONE);
		composite_10.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_composite_10 = new GridLayout();
		gl_composite_10.marginWidth = 0;
		gl_composite_10.marginHeight = 0;
		gl_composite_10.numColumns = 3;
		composite_10.setLayout(gl_composite_10);
		Label showResultsInLabel = new Label(composite_10, SWT.NONE);
		showResultsInLabel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		showResultsInLabel.setText("Show Results in: ");
		final Button spreadSheetButton = new Button(composite_10, SWT.RADIO);
		spreadSheetButton.setText("Spreadsheet Layout");
		spreadSheetButton.setToolTipText("This option will display the results in Spreadsheet format,\nFor Select * queries this may not be a suitable option due to\nlarge number of attributes/columns.");
		final Button traditionalLdapButton = new Button(composite_10, SWT.RADIO);
		spreadSheetButton.addSelectionListener(new AdvLdapBrowserClosure201(this, spreadSheetButton, traditionalLdapButton));
		traditionalLdapButton.addSelectionListener(new AdvLdapBrowserClosure202(this, traditionalLdapButton, spreadSheetButton));
		traditionalLdapButton.setText("Traditional Ldap Layout");
		traditionalLdapButton.setToolTipText("This option will display the results in TreeTable layout,\nThis layout is the best for Select * queries.");
			// Layout choice is stored per connection name. True means spreadsheet, and the two
			// radios are always set to opposite values.
			spreadSheetButton.setSelection(ReadWriteFileSingleton.getReportLayOutForSQL(connectionName));
			traditionalLdapButton.setSelection(!ReadWriteFileSingleton.getReportLayOutForSQL(connectionName));
		
		// In browser mode the stored preference is overridden: only the traditional layout is
		// shown and the user cannot change it.
		if(AdvLdapMainApp.browserFlag){
			spreadSheetButton.setEnabled(false);
			traditionalLdapButton.setEnabled(false);
			spreadSheetButton.setSelection(false);
			traditionalLdapButton.setSelection(true);
		}

		List stringWordList = new List(sqlValueComposite, SWT.BORDER | SWT.V_SCROLL);
		stringWordList.setItems(KeyWords.sqlStringWords);
		List list2 = new List(sqlValueComposite, SWT.BORDER | SWT.V_SCROLL);
		list2.setItems(KeyWords.sqlOperators);
		Tree attributeTree = new Tree(sqlValueComposite, SWT.BORDER | SWT.MULTI);
		final GridData gd_attributeTree = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_attributeTree.widthHint = 300;
		attributeTree.setLayoutData(gd_attributeTree);
		// Failure to fill the attribute tree is only printed. The tab is still built with an empty
		// tree.
		try {
			initializeTree(sqlTabItem,attributeTree,null,false,null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		attributeTree.addTreeListener(new AdvLdapBrowserClosure203(this));
		attributeTree.addMouseListener(new AdvLdapBrowserClosure204(this));
		addMenuToTree(attributeTree,null);
		final List attributeList = new List(sqlValueComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		attributeList.addMouseListener(new AdvLdapBrowserClosure205(this));
		attributeList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		final Menu attributeListMenu = new Menu(attributeList);
		attributeList.setMenu(attributeListMenu);
		// The menu keeps a reference to its list under the key "List", so shared menu code can
		// find which list it belongs to.
		attributeListMenu.setData("List", attributeList);
		addMenuToList(attributeList,false);
		

		stringWordList.addMouseListener(new AdvLdapBrowserClosure206(this));
		stringWordList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		addMenuToList(stringWordList,false);

		
		list2.addMouseListener(new AdvLdapBrowserClosure207(this));
		list2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		addMenuToList(list2,false);
		final List attributeSubList = new List(sqlValueComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
		attributeSubList.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final Menu attributeSubListMenu = new Menu(attributeSubList);
		attributeSubList.setMenu(attributeSubListMenu);
		attributeSubListMenu.setData("List", attributeSubList);
		addMenuToList(attributeSubList,true);

		attributeSubList.addMouseListener(new AdvLdapBrowserClosure208(this));
		attributeList.addSelectionListener(new AdvLdapBrowserClosure209(this, attributeSubList));
		// Drag and drop is wired only when the preference allows it and not in browser mode. The
		// lists get the same check further down.
		if(ReadWriteFileSingleton.preferences.enableDragNDrop&&!AdvLdapMainApp.browserFlag){
			dragAndDropFromTreeToPane(attributeTree);
		}
		

		attributeTree.addSelectionListener(new AdvLdapBrowserClosure210(this, attributeList, attributeSubList));
		
		// The Windows branch uses a wider grid with explicit size hints for the buttons. Other
		// platforms stack the buttons in one column.
		if(AdvLdapMainApp.windowsPlatform){
			Composite composite_7 = new Composite(sqlValueComposite, SWT.NONE);
			GridData gd_composite_7 = new GridData(SWT.FILL, SWT.FILL, true, true);
			gd_composite_7.widthHint = 160;
			composite_7.setLayoutData(gd_composite_7);
			GridLayout gl_composite_7 = new GridLayout();
			gl_composite_7.numColumns = 4;
			composite_7.setLayout(gl_composite_7);
			Composite composite_4 = new Composite(composite_7, SWT.NONE);
			GridData gd_composite_4 = new GridData(SWT.RIGHT, SWT.FILL, false, true,1,2);
			gd_composite_4.widthHint = 15;
			composite_4.setLayoutData(gd_composite_4);
			composite_4.setLayout(new GridLayout());
			label = new Label(composite_7, SWT.NONE);
			label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			GridData gd_runButton = new GridData(SWT.FILL, SWT.BOTTOM, true, true);
			gd_runButton.heightHint = 42;
			Button runButton = new Button(composite_7, SWT.NONE);
			runButton.setLayoutData(gd_runButton);
			runButton.setText("Run");
			new Label(composite_7, SWT.NONE);
			new Label(composite_7, SWT.NONE);
			Composite composite_3 = new Composite(composite_7, SWT.NONE);
			composite_3.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

			GridLayout gl_composite_3 = new GridLayout();
			
			gl_composite_3.numColumns = 2;
			gl_composite_3.marginWidth = 0;
			gl_composite_3.horizontalSpacing = 0;
			composite_3.setLayout(gl_composite_3);
			Button exportSQLButton = new Button(composite_3, SWT.NONE);
			exportSQLButton.addSelectionListener(new AdvLdapBrowserClosure211(this));
			GridData gd_exportSQLButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_exportSQLButton.widthHint = 232;
			gd_exportSQLButton.heightHint = 42;
			exportSQLButton.setLayoutData(gd_exportSQLButton);
			exportSQLButton.setText("Export");
			new Label(composite_3, SWT.NONE);

			if(AdvLdapMainApp.browserFlag){				
				exportSQLButton.setEnabled(false);
			}
			
			Composite composite_5 = new Composite(composite_3, 67108864);
			composite_5.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			GridLayout gl_composite_5 = new GridLayout();
			
			gl_composite_5.marginWidth = 0;
			gl_composite_5.horizontalSpacing = 0;
			composite_5.setLayout(gl_composite_5);
			
			Button showHistoryButton = new Button(composite_5, SWT.NONE);
			gd_exportSQLButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
			gd_exportSQLButton.heightHint = 42;
			gd_exportSQLButton.widthHint = 232;
			showHistoryButton.setLayoutData(gd_exportSQLButton);
			showHistoryButton.setText("Show History");
			new Label(composite_3, SWT.NONE);
			showHistoryButton.addSelectionListener(new AdvLdapBrowserClosure212(this));
			
			Composite composite_4_1 = new Composite(composite_3, 67108864);
			composite_4_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			composite_4_1.setLayout(new GridLayout());
			Link addSelectedTextToSQLPane = new Link(composite_4_1, SWT.NONE);
			addSelectedTextToSQLPane.addSelectionListener(new AdvLdapBrowserClosure213(this));
			addSelectedTextToSQLPane.setLayoutData(new GridData());
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			
			Link loadSQLExamples = new Link(composite_4_1, SWT.NONE);
			loadSQLExamples.setText("<a href=\"\">Show SQL Examples</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserClosure214(this));
			new Label(composite_3, SWT.NONE);
			new Label(composite_7, SWT.NONE);
			// Weights 12:9 give the code pane about 57% of the height (12 / 21) and the value area
			// about 43%.
			sashForm.setWeights(new int[] {12, 9});
			// The new tab is selected only after all of its controls exist.
			sqlTabItem.getParent().setSelection(sqlTabItem);
			runButton.addSelectionListener(new AdvLdapBrowserClosure215(this));
			
		}else{
			Composite composite_7 = new Composite(sqlValueComposite, SWT.NONE);
			composite_7.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, true));
			GridLayout gl_composite_7 = new GridLayout();
			gl_composite_7.verticalSpacing = 10;
			composite_7.setLayout(gl_composite_7);
			Button runButton = new Button(composite_7, SWT.NONE);
			GridData gd_runButton = new GridData(SWT.FILL, SWT.BOTTOM, true,true);
			gd_runButton.heightHint = 40;
			runButton.setLayoutData(gd_runButton);
			runButton.setText("Run");
			Button exportSQLButton = new Button(composite_7, SWT.NONE);
			exportSQLButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true));
			exportSQLButton.setText("Export");
			if(AdvLdapMainApp.browserFlag){
				exportSQLButton.setEnabled(false);
			}
			Button showHistoryButton = new Button(composite_7, SWT.NONE);
			showHistoryButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));
			showHistoryButton.setText("Show History");
			
			exportSQLButton.addSelectionListener(new AdvLdapBrowserClosure216(this));
			if(AdvLdapMainApp.browserFlag){
				exportSQLButton.setEnabled(false);
			}
			
			showHistoryButton.addSelectionListener(new AdvLdapBrowserClosure217(this));		

			
			Composite composite_4_1 = new Composite(composite_7, 67108864);
			composite_4_1.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, true, true));
			composite_4_1.setLayout(new GridLayout());
			Link addSelectedTextToSQLPane = new Link(composite_4_1, SWT.NONE);
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			
			Link loadSQLExamples = new Link(composite_4_1, SWT.NONE);
			loadSQLExamples.setText("<a href=\"\">Show SQL Examples</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserClosure218(this));
			
			addSelectedTextToSQLPane.addSelectionListener(new AdvLdapBrowserClosure219(this));
			addSelectedTextToSQLPane.setLayoutData(new GridData());
			addSelectedTextToSQLPane.setText("<a href=\"\">Add To SQL From Attribute List</a>");
			loadSQLExamples.addSelectionListener(new AdvLdapBrowserClosure220(this));
			sashForm.setWeights(new int[] {12, 9});
			sqlTabItem.getParent().setSelection(sqlTabItem);
			runButton.addSelectionListener(new AdvLdapBrowserClosure221(this));
		}

		if(ReadWriteFileSingleton.preferences.enableDragNDrop&&!AdvLdapMainApp.browserFlag){
			dragAndDropFromListToPane(attributeList);
			dragAndDropFromListToPane(attributeSubList);
			dragAndDropFromListToPane(stringWordList);
			dragAndDropFromListToPane(list2);
			}
		
		// The modify listener is added last, so building the tab does not trigger it.
		styledText_1.addExtendedModifyListener(new AdvLdapBrowserClosure222(this));
	}
	else{
		// The SQL tab already exists: bring it to the front
		sqlTabItem.getParent().setSelection(sqlTabItem);
		setTabFont(sqlTabItem);
		CTabItem selection = tabFolder.getSelection();
		setTopToolBar(tabFolder.getSelection(), (Composite) selection.getData("Composite_8"));
	}
	// Recorded in both branches, so the previous tab name always reads as the SQL tab after this
	// call.
	AdvLdapMainApp.previousTabName=sqlTabItem.getText();
	}
}
