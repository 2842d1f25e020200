package com.britefen;
import com.britefen.connection.table.ConnectionContentProvider;
import com.britefen.print.dialog.PageSetupDialog;
import com.britefen.progressmonitor.RefereshConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;

import de.kupzog.ktools.kprint.boxes.PContainer;
import de.kupzog.ktools.kprint.boxes.PDocument;
import de.kupzog.ktools.kprint.boxes.PHLine;
import de.kupzog.ktools.kprint.boxes.PHSpace;
import de.kupzog.ktools.kprint.boxes.PPageNumber;
import de.kupzog.ktools.kprint.boxes.PTableBoxProvider;
import de.kupzog.ktools.kprint.boxes.PTextBox;
import de.kupzog.ktools.kprint.boxes.PVSpace;
import de.kupzog.ktools.kprint.boxes.SWTPTable;
import de.kupzog.ktools.kprint.gui.PrintPreview;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

/**
 * <p>
 * Ldap Administration Tool, Shell which holds the Application together
 * </p>
 * 
 */
public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {
	public static boolean browserFlag = false;
	public static Text maxResults;
	public static String maxResultsText = "1000";
	public static CTabFolder tabFolder_2;
	private Action exitAction2;
	public static Shell shell;
	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	public static Label middleLabel = null;
	public static Label rightLabel = null;
	public static Text leftLabel;
	public static ToolItem showBottomPaneToolItem;
	public static CoolBarManager coolBarManager;
	public static ToolBarContributionItem fullSearchToolBarItem;
	public static ToolBarContributionItem maxResultToolBarItem;
	public static ToolBarContributionItem domainControllerToolItem;
	public static ToolBarContributionItem ldifExcelCsvExportToolBarItem;
	public static ToolBarContributionItem printHelToolBarItem;
	public static ToolBarContributionItem connectionToolBarItem;
	public static ToolBarContributionItem forwardBackwardToolBarItem;
	public static ToolBarContributionItem sqlToolBarItem;
	public static ToolBarContributionItem preferencesBindToolBarItem;
	public static boolean windowsPlatform = true;
	
	
	
	/**
	 * The pane counts as closed only when both the connections tab and the error log tab fields
	 * are null; a disposed but non-null tab counts as open and leads to hiding.
	 */
	public static void showHideBottomWindow(){
		//if none of the tabs are opened
		if(currentAdvLdapBrowser.connectionsTabItem == null && (currentAdvLdapBrowser.connectionsTabItem == null || (currentAdvLdapBrowser.connectionsTabItem != null && currentAdvLdapBrowser.connectionsTabItem.isDisposed()))
				&&
				currentAdvLdapBrowser.errorLogsTabItem == null && (currentAdvLdapBrowser.errorLogsTabItem == null || (currentAdvLdapBrowser.errorLogsTabItem != null && currentAdvLdapBrowser.errorLogsTabItem.isDisposed()))

		){
			//then show the bottom pane
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			
			// Both tabs are created before the error log tab is selected, so the error log is the
			// one in front when the pane opens.
			createErrorLogTab();
			createConnectionsTab(true);
			  if(currentAdvLdapBrowser.errorLogsTabItem != null)
			  		currentAdvLdapBrowser.errorLogsTabItem.getParent().setSelection(currentAdvLdapBrowser.errorLogsTabItem);
			  
			  if(AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed())
				  AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
			  if(AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed())
				  AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
			  showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideBottomPane_14x14.gif"));
			  showBottomPaneToolItem.setToolTipText("Hide Bottom Tabs");
			  currentAdvLdapBrowser.errorConsoleShown = true;
			  currentAdvLdapBrowser.connectionsConsoleShown = true;
		}
		//if some of the tabs are opened
		else{
			//then hide the bottom pane
			Composite tabFolderComposite;
			// The sash stores its tab folder composite under the "Composite" key; maximizing it
			// hides the bottom pane, and nothing is maximized when that key is empty.
			if((tabFolderComposite = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null)
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(tabFolderComposite);
			createErrorLogTab();
			createConnectionsTab(true);
			
			// The connections tab is disposed and its field cleared, so the next call sees it as
			// closed and shows the pane again.
			if(currentAdvLdapBrowser.connectionsTabItem != null)
				currentAdvLdapBrowser.connectionsTabItem.dispose();
			currentAdvLdapBrowser.connectionsTabItem = null;
			if(AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed())
				  AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			  if(AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed())
				  AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			  showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			  currentAdvLdapBrowser.errorConsoleShown = false;
			  currentAdvLdapBrowser.connectionsConsoleShown = false;
			  showBottomPaneToolItem.setToolTipText("Show Bottom Tabs");
		}
	}
	
	 private static Action closeAction;

	private static Action copyAction2;
	
	private static void setTableViewer(final TableViewer viewer) {
		TableViewerColumn col;
		viewer.getTable().setHeaderVisible(false);
		viewer.getTable().setLinesVisible(false);
		viewer.setContentProvider(new ConnectionContentProvider());
		viewer.setContentProvider(new ConnectionContentProvider());
		col = new TableViewerColumn(viewer, SWT.NONE);
		col.getColumn().setText("Connection Name");
		col.getColumn().setMoveable(true);
		col.setLabelProvider(new AdvLdapMainAppClosure163());
		new AdvLdapMainAppClosure164(viewer, col);
		
	}
	
	
	public static void setTableColumnWidth(Composite c, final Table t){
		c.addControlListener(new AdvLdapMainAppClosure165(c, t));
	}
	
	/**
	 * The column is given the client width minus the table trim so it fills the table with no
	 * horizontal scrollbar.
	 */
	public static void controlResized2(Composite c, Table t){
		 Rectangle area = ((Composite)(c)).getClientArea();
		 t.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		 int width = area.width - t.computeTrim(0, 0, 0, 0).width;
		 t.getHeaderHeight();
		 t.getSize();
		 // size the column first, then fit the table to the client area
		 t.getColumn(0).setWidth(width);
		 t.setSize(area.width, area.height);
	}
	

	
	
	
	public static void showPrintPreview(boolean flag){
		CTabItem item = AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection();
        // Page size comes from the page size preference in centimetres; in landscape the width and
        // height are swapped so PDocument always gets the page as it will be printed.
        double pageWidth = PageSetupDialog.getPaperWidthInCm(ReadWriteFileSingleton.preferences.pageSize);
        double pageHeight = PageSetupDialog.getPaperHeightInCm(ReadWriteFileSingleton.preferences.pageSize);
        if(ReadWriteFileSingleton.preferences.print_landscape){
        	pageWidth = PageSetupDialog.getPaperHeightInCm(ReadWriteFileSingleton.preferences.pageSize);
			pageHeight = PageSetupDialog.getPaperWidthInCm(ReadWriteFileSingleton.preferences.pageSize);
        }
        		
        // Margin and scaling preferences are stored as whole hundredths, so they are divided by
        // 100.0, e.g. a top margin of 150 becomes 1.5 and a scaling of 100 becomes 1.0.
        PDocument doc = new PDocument(pageWidth, pageHeight,
                                      ReadWriteFileSingleton.preferences.print_margin_top/100.0,
                                      ReadWriteFileSingleton.preferences.print_margin_right/100.0,
                                      ReadWriteFileSingleton.preferences.print_margin_bottom/100.0,
        							  ReadWriteFileSingleton.preferences.print_margin_left/100.0,
        							  ReadWriteFileSingleton.preferences.print_scaling/100.0,currentAdvLdapBrowser.connectionName);
        // Header and footer are built before the early return for the Welcome tab, so they are
        // filled even when no preview is opened.
        generateHeader(doc);
        generateFooter(doc);
        
        // The tab texts are compared exactly, including their leading and padding spaces; renaming
        // a tab without changing these literals sends it to the table branch.
        if(item.getText().equals("  Welcome")){
        	return;
        }
        
        else if(item.getText().equals("   SQL   ")){
        	String sqlQuery = currentAdvLdapBrowser.viewer.getTextWidget().getText();
        	new PHSpace(doc, 1, 0.3);
        	PTextBox sqlQueryTextBox = new PTextBox(doc, 6);
        	sqlQueryTextBox.setText(sqlQuery);
        	sqlQueryTextBox.getTextStyle().fontSize = 10;
        	new PVSpace(doc, 0.2);
        }
        else{
        	// Every other tab is expected to carry its TableViewer under the "tableViewer" key; a
        	// tab without it fails here with a null viewer.
        	TableViewer viewTableViewer = (TableViewer)item.getData("tableViewer");
        	SWTPTable table = new SWTPTable(doc);
        	table.setTable(viewTableViewer.getTable());
        	table.setBoxProvider(new PTableBoxProvider());
        }
        PrintPreview myPreview = new PrintPreview(
    	        Display.getCurrent().getActiveShell(),// parent
    	        "Print",   // window title
    	        SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Print_16x16.gif"), // window icon
    	        doc);  // PDocument to preview
    	       
        // With flag set the document is sent straight to the printer and the preview window is
        // closed without being shown.
        if(flag){
            myPreview.onPrint(); // directly print and close window
        	myPreview.close();
        }
        else{
        	myPreview.open();
        }
	}
	
	public static void createTableMenu(TableViewer viewTableViewer){
		
		Table table = viewTableViewer.getTable();
		//add the menu
		org.eclipse.swt.widgets.Menu treeMenu = new Menu(table);
		table.setMenu(treeMenu);
		 
		MenuItem createConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		createConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/NewWindow_16x16.gif"));
		createConnectionItem.addSelectionListener(new AdvLdapMainAppClosure166(viewTableViewer));
		createConnectionItem.setText("New Connection");
		
		MenuItem openConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		openConnectionItem.addSelectionListener(new AdvLdapMainAppClosure167(viewTableViewer));
		viewTableViewer.addDoubleClickListener(new AdvLdapMainAppClosure168(viewTableViewer));
		
		openConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));
		openConnectionItem.setText("Open Connection");
		
		new MenuItem(treeMenu,SWT.SEPARATOR);
		MenuItem copyconnectionItem = new MenuItem(treeMenu,SWT.NONE);
		copyconnectionItem.addSelectionListener(new AdvLdapMainAppClosure169(viewTableViewer));
		copyconnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyconnectionItem.setText("Copy Connection");
		
		
		MenuItem pasteConnectionItem = new MenuItem(treeMenu,SWT.NONE);
		pasteConnectionItem.addSelectionListener(new AdvLdapMainAppClosure170(viewTableViewer));
		pasteConnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		pasteConnectionItem.setText("PasteConnection");
		
		
		
		
		MenuItem deleteconnectionItem = new MenuItem(treeMenu,SWT.NONE);
		deleteconnectionItem.addSelectionListener(new AdvLdapMainAppClosure171(viewTableViewer));
		deleteconnectionItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
		deleteconnectionItem.setText("Delete Connection");
		
		new MenuItem(treeMenu,SWT.SEPARATOR);
		
		MenuItem propertiesItem = new MenuItem(treeMenu,SWT.NONE);
		propertiesItem.addSelectionListener(new AdvLdapMainAppClosure172(viewTableViewer));
		propertiesItem.setText("Properties");

		// The listener gets the items that depend on the current selection, so their state can be
		// set each time the menu is shown.
		treeMenu.addMenuListener(new AdvLdapMainAppClosure173(viewTableViewer, openConnectionItem, copyconnectionItem,
				deleteconnectionItem, propertiesItem, pasteConnectionItem));
	}
	
	
	/**
	 * generate HEADER
	 * 
	 */
	
	public static void generateHeader(PDocument doc){
		PTextBox header_left = getBox(doc,ReadWriteFileSingleton.preferences.print_header_left,doc.getFirstHeader(),6);
		PTextBox header_middle = getBox(doc,ReadWriteFileSingleton.preferences.print_header_middle,doc.getFirstHeader(),6);
		((PTextBox)header_middle).getTextStyle().textAlign = 1;
		PTextBox header_right = getBox(doc,ReadWriteFileSingleton.preferences.print_header_right,doc.getFirstHeader(),2);
		new PVSpace(doc.getFirstHeader(), 0.1);
		new PHLine(doc.getFirstHeader(), 0.02, 2);
		new PVSpace(doc.getFirstHeader(), 0.5);
		if (ReadWriteFileSingleton.preferences.headerOnAllPages) {
              doc.setAllHeadersLikeFirst();
        }
	}
	
	/**
	 * generate FOOTER
	 * 
	 */
	
	public static void generateFooter(PDocument doc){
		new PVSpace(doc.getFirstFooter(), 0.4);
		new PHLine(doc.getFirstFooter());     
		new PVSpace(doc.getFirstFooter(), 0.4);
		PTextBox header_left = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_left,doc.getFirstFooter(),5);
		PTextBox header_middle = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_middle,doc.getFirstFooter(),6);
		((PTextBox)header_middle).getTextStyle().textAlign = 1;
		PTextBox header_right = getBox(doc,ReadWriteFileSingleton.preferences.print_footer_right,doc.getFirstFooter(),2);
		if (ReadWriteFileSingleton.preferences.footerOnAllPages) {
            doc.setAllFootersLikeFirst();
        }
	}
	/**
	 * Each header or footer slot holds either one of the placeholder strings in
	 * StaticText.header_footer_default or literal text; placeholders become the connection name,
	 * the selected tab title, today's date or the page number.
	 */
	public static PTextBox getBox(PDocument doc , String text, PContainer p, int alignment){
		PTextBox textBox = new PTextBox(p, alignment);
		// A null text fails here, so every header and footer preference must hold a string.
		if(text.equals(StaticText.header_footer_default[0])){
			textBox.setText(currentAdvLdapBrowser.connectionName);
		}
		else if(text.equals(StaticText.header_footer_default[1])){
			textBox.setText(currentAdvLdapBrowser.tabFolder.getSelection().getText());
		}
		else if(text.equals(StaticText.header_footer_default[2])){
			// Two single quotes in the pattern print one literal apostrophe, giving a date like
			// "Tue, Mar 5, '24".
			textBox.setText((new SimpleDateFormat("EEE, MMM d, ''yy")).format(new Date(System.currentTimeMillis())));
		}

		else if(text.equals(StaticText.header_footer_default[3])){
			// The page number needs its own box type, so the box made above is replaced and the
			// earlier one stays in the container unused.
			textBox = new PPageNumber(p, alignment);
		}
		else{
			textBox.setText(text);
		}
		return textBox;
	}
	
	
	public static void updateMaximumText(String s){
		if(maxResults != null && !maxResults.isDisposed())
			maxResults.setText(s);
		// The text is kept in a static field as well, so the value survives while the toolbar text
		// field is missing or disposed.
		maxResultsText = s;
	}
	
	public static void addMenuToEditMenu(Tree tree, MenuManager editMenu, boolean openFlag, boolean pasteFlag, boolean cutPasteFlag){
		try{
			editMenu.add(copyAction2);
			
			editMenu.addMenuListener(new AdvLdapMainAppClosure174(editMenu));

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	public static void addDefaultMenuToEditMenu(org.eclipse.swt.widgets.Menu mn, boolean openFlag){
		MenuItem copyAction2= new MenuItem(mn, 0);
		copyAction2.setText("Copy");
		copyAction2.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		copyAction2.setEnabled(false);
		if(!openFlag){
			MenuItem cutAction= new MenuItem(mn, 0);
			cutAction.setText("Cut");
			cutAction.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
			cutAction.setEnabled(false);

			MenuItem deleteAction= new MenuItem(mn, 0);
			deleteAction.setText("Delete");
			deleteAction.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Delete_16x16.gif"));
			deleteAction.setEnabled(false);
		}
	}
	
	/**
	 * The first tab whose title equals the connection name is selected and activated; true means
	 * no new tab should be opened for that name.
	 */
	public static boolean compareConnectionExists(String connName){
		for(int i = 0; i < tabFolder_2.getItemCount(); i++){
			if(tabFolder_2.getItem(i).getText().equals(connName)){
				CTabItem item = tabFolder_2.getItem(i);
				item.getParent().setSelection(item);
				AdvLdapMainApp.cTabItemSelection(item);
				return true;
			}
		}
		return false;
	}
	
	
	
	public static void resetLabels(){
		leftLabel.setText("");
		middleLabel.setText("");
		rightLabel.setText("");
	}
	
	
	/**
	 * Every optional toolbar is removed and then added back in a fixed order, so the cool bar
	 * order never depends on which toolbars were switched on earlier.
	 */
	public static void showNoShowCoolBars(boolean layoutFlag){
		
		coolBarManager.remove(connectionToolBarItem);
		coolBarManager.remove(forwardBackwardToolBarItem);
		coolBarManager.remove(sqlToolBarItem);
		coolBarManager.remove(preferencesBindToolBarItem);
		coolBarManager.remove(ldifExcelCsvExportToolBarItem);
		coolBarManager.remove(fullSearchToolBarItem);
		coolBarManager.remove(maxResultToolBarItem);
		coolBarManager.remove(printHelToolBarItem);
		// The domain controller toolbar is only handled when browserFlag is off.
		if(!browserFlag)
			coolBarManager.remove(domainControllerToolItem);
		if(ReadWriteFileSingleton.preferences.showConnectionToolBar)
			coolBarManager.add(connectionToolBarItem);
		if(ReadWriteFileSingleton.preferences.showNavigationToolBar)
			coolBarManager.add(forwardBackwardToolBarItem);
		if(ReadWriteFileSingleton.preferences.showSQLToolBar)
			coolBarManager.add(sqlToolBarItem);
		if(ReadWriteFileSingleton.preferences.showBindToolBar)
			coolBarManager.add(preferencesBindToolBarItem);
		if(ReadWriteFileSingleton.preferences.showExportToolBar)
			coolBarManager.add(ldifExcelCsvExportToolBarItem);
		if(ReadWriteFileSingleton.preferences.showSearchToolBar)
			coolBarManager.add(fullSearchToolBarItem);
		// The max results toolbar and the domain controller toolbar exclude each other: the first
		// is for non Active Directory connections, the second only for Active Directory ones.
		if(ReadWriteFileSingleton.preferences.showMaxResultsToolBar && AdvLdapMainApp.currentAdvLdapBrowser!= null && !AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			coolBarManager.add(maxResultToolBarItem);
		if(!browserFlag && AdvLdapMainApp.currentAdvLdapBrowser!= null && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			coolBarManager.add(domainControllerToolItem);
		// The print and help toolbar is always added back, whatever the preferences say.
		coolBarManager.add(printHelToolBarItem);
		// Without layoutFlag the cool bar is changed but not redrawn; the caller has to update it.
		if(layoutFlag)
			coolBarManager.update(true);
	}
	
	
	/**
	 * On Windows the help page is launched directly; on other platforms it falls back to the index
	 * page of the help.
	 */
	public static void onlineHelp(String helpfile){
		if(windowsPlatform){
			if(!browserFlag)Program.launch(StaticVersion.helpPrefix+"html/"+helpfile);
			else Program.launch("http://www.directory-tools.example/browserhelp/index.jsp?topic=/LdapAdminHelp/html/"+helpfile);
			return;
		}
		openHelpUrl("1hh.htm");
	}
	public static void openHelpUrl(String url)
	  {
		File chmFile;
		// The help file name is made lowercase and appended to the tool directory string, so that
		// string must already end with a separator.
		if(!browserFlag)chmFile = new File(StaticVersion.ldapAdminToolDirectoryString.toLowerCase()+"help.chm");
		else chmFile = new File("ldapbrowserhelp.chm");
		if(windowsPlatform){
		    // %WinDir% is only expanded by the Windows shell, which is why the command is run
		    // through "cmd /C".
		    String cmd = "%WinDir%" + File.separator + "hh.exe " + chmFile.getAbsolutePath() + "::/" + url;
		    try
		    {
		        Runtime.getRuntime().exec( "cmd /C " + cmd );
		    }
		    catch (Exception ex)
		    {
		        ex.printStackTrace();
		    }
		}
		else{
			if(url.equals("1hh.htm"))Program.launch(StaticVersion.helpPrefixDirect + "index.html");
			else Program.launch(StaticVersion.helpPrefixDirect + "helpsources/"+ url);
		}

	}
	
	public static void openUpdate(){
		ReadWriteFileSingleton.instance();
		// Trial installs only get a message and never reach the update dialog or the upgrade page.
		if(ReadWriteFileSingleton.preferences.trialVersion){
			MessageBox messageBox = new MessageBox(AdvLdapMainApp.shell, SWT.ICON_WORKING);
		    messageBox.setMessage("Updates and Upgrades are not available during Trial, \n" +
		    		"Please check for updates and upgrades after purchasing license");
		    messageBox.setText("Check for Updates");
		    messageBox.open();
		    return;
		}
		else{
			if(ReadWriteFileSingleton.checkForUpgradesDialog()){
				new CheckForUpgrades(Display.getCurrent().getActiveShell()).open();
			}
			else{
				// The upgrade page is opened with the license key and installed version number
				// added as query parameters.
				Program.launch(StaticVersion.upgradePrefix +ReadWriteFileSingleton.preferences.licensekey+"&installedVer="+StaticVersion.versionNumber);
				return;
			}
		}
	}
	
	
	
	public static void makeTableColumnBrowsable(TableViewer viewer, final int obj){
		final Table table = viewer.getTable();
		table.addSelectionListener(new AdvLdapMainAppClosure175(table, viewer));
		AdvLdapBrowser.setTableViewerFocusStrategy(viewer);
	}
	
	public static LDAPConnection getCurrentConnection(){
		// A missing connection is rebuilt before it is returned, but if currentAdvLdapBrowser is
		// null this method throws on the return line.
		if(currentAdvLdapBrowser != null && currentAdvLdapBrowser.conn == null){
			new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser);
		}
		return currentAdvLdapBrowser.conn;
	}
}
