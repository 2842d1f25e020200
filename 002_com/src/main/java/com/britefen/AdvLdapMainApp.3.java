package com.britefen;
import com.britefen.actionMenus.BackwardDropDownActionMenu;
import com.britefen.actionMenus.ForwardDropDownActionMenu;
import com.britefen.connection.ConnectionDialog;
import com.britefen.history.ItemHistory;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.TimeKiller;
import com.novell.ldap.LDAPConnection;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapMainApp extends ApplicationWindow implements
		IPropertyChangeListener {

	private static Action newConnectionAction2;

	private static Action closeAction;

	private static Action closeAction2;

	private static Action closeCurrentConnectionAction;

	private static Action closeAllConnectionsAction;

	private Action exitAction2;

	private Action helpAction;

	private static Action exportAction;

	private static Action importAction;

	private static Action findAction;

	private static Action newOrganizationalUnitAction;

	private static Action newOrganizationAction;

	private static Action newAddressBookEntryAction;

	private static Action bookmarkAction;

	private static Action newFolderAction;

	public static ArrayList browserList = new ArrayList();

	public static boolean browserFlag = false;

	private static Action cutAction;

	private static Action copyAction2;

	private static Action modifyAction;

	private static Action addAction;

	private static Action copyEntryAsLdifAction;

	private static Action propertiesAction;

	private static Action cutAction2;

	private static Action deleteObjectAction;

	private static Action collapseAllAction;

	private static Action groupAction;

	private static Action addMemberAction;

	private static Action nestedMemberAction;

	private static Action editPasswordAction;

	private static Action passwordAction;

	private static Action closeConnectionAction;

	private static Action aboutAction;

	public static Action refreshAction;

	private static Action printPreviewAction;

	private static Action pageSetupAction;

	private static Action pdfPageSetupAction;

	private static Action gotoAction;

	private static Action filterAction;

	private static Action newEntryFromScratchAction;

	private static Action layoutAction;

	private static Action newGroupAction;

	private static Action newUserAction;

	private static Action advancedSearchAction;

	private static Action backAction;

	private static Action forwardHistoryAction;

	private static Action executeSqlAction;

	public static Action redoTypingAction;

	public static Action undoTypingAction;

	private static Action sqlHistoryAction;

	private static Action disconnectAction;

	private static Action advancedSearchAction2;

	public static Action printAction;

	private static Action csvExportAction;

	private static Action exportLdifAction;

	private static Action attributeAction;

	private static Action ldifExportAction;

	private static Action consoleAction;

	private static Action exportDsmlAction;

	private static Action exportPdfAction;

	private static Action fullSearchAction;

	private static Action preferencesBindAction;

	private static Action adOnlyAction;
	private static Action adOnlyAltAction;

	private static Action fontFamilyAction;

	public static Action fontAction;

	private static Action runAction;

	public static Shell shell;

	public static AdvLdapBrowser currentAdvLdapBrowser = null;

	public static Label middleLeft = null;

	public static Label label = null;

	public static ToolItem showBottomPaneToolItem;
	
	public static IconCache iconCache = null;

	public static ArrayList forwardList = new ArrayList(40);

	public static ArrayList backwardList = new ArrayList(40);

	public static ForwardDropDownActionMenu forwardAction;

	public static BackwardDropDownActionMenu backwardAction;

	public static CoolBarManager coolBarManager;

	private static Action aboutAction3;

	public static ToolBarContributionItem sqlToolBarManagerItem;

	public static ToolBarContributionItem fullSearchToolBarItem;

	public static ToolBarContributionItem maxResultToolBarItem;

	public static ToolBarContributionItem domainControllerToolItem;

	public static ToolBarContributionItem printHelToolBarItem;

	public static MenuItem configureOperationalAttributes;

	public static MenuItem refreshConnectionMenuItem;

	public static MenuItem closeAllTabsMenuItem;

	public static MenuItem closeThisTabMenuItem;

	public static MenuItem configureConnectionSettingsMenuItem;

	public static boolean connectionDialogOpenFlag = false;
	
	public static Composite composite_1;

	public static CTabFolder tabFolder_2;
		
	static ToolItem certToolItem;
	
	static boolean busy = false;
	/**
	 * Restores the view recorded in a history item, first selecting the top-level tab and then the
	 * inner tab. Returns true whenever either branch applies and false when the item cannot be
	 * shown, for example when a tree item or tab has been disposed.
	 */
	public static boolean showHistoryItem(ItemHistory its) {

		resetLabels();

		// Tree entries need the folder, the tab and the tree item to be alive, because each of
		// them is selected again below.
		if (its.treeFlag && !tabFolder_2.isDisposed()
				&& !its.cTabItem.isDisposed() && !its.treeItem.isDisposed()
				&& (its.advLdapBrowser != null)) {

			tabFolder_2.setSelection(its.topCtabItem);
			// cTabItemSelection runs before the inner tab is selected, so the browser for the top
			// tab is current when the inner tab is handled.
			cTabItemSelection(tabFolder_2.getItem(its.topCtabItem));
			
			its.cTabItem.getParent().setSelection(its.cTabItem);

			// Only inner folders mark their selected tab in bold. Every tab is first reset to the
			// folder font, so exactly one tab shows bold afterwards.
			if (its.cTabItem.getParent().getData("InnerFolder") != null) {

				for (int i = 0; i < its.cTabItem.getParent().getItemCount(); i++) {
					its.cTabItem.getParent().getItem(i).setFont(its.cTabItem.getParent().getFont());
				}
				its.cTabItem.setFont(SWTResourceManager.getFont("",its.cTabItem.getParent().getFont().getFontData()[0].getHeight(), SWT.BOLD));
				// The toolbar composite is read from the selected tab of currentAdvLdapBrowser,
				// which the cTabItemSelection call above is expected to have set.
				its.advLdapBrowser.setTopToolBar(its.cTabItem,(Composite) currentAdvLdapBrowser.tabFolder
								.getSelection().getData("Composite_8"));

			}
			its.treeItem.getParent().setSelection(its.treeItem);
			its.treeItem.getParent().getItems();
			// Refills the table from the restored tree selection. The last argument is false.
			its.advLdapBrowser.setTableViewerInput(its.tableViewer,
					its.treeItem, its.treeItem.getParent().getSelectionCount(),
					false);

			return true;
		} else if ((its.cTabItem != null) && !its.treeFlag
				&& (its.advLdapBrowser != null) && (its.cTabItem != null)) {

			tabFolder_2.setSelection(its.topCtabItem);
			cTabItemSelection(tabFolder_2.getItem(its.topCtabItem));
			its.cTabItem.getParent().setSelection(its.cTabItem);
			its.cTabItem.getParent().showItem(its.cTabItem);
			if (its.cTabItem.getParent().getData("InnerFolder") != null) {

				for (int i = 0; i < its.cTabItem.getParent().getItemCount(); i++) {
					its.cTabItem.getParent().getItem(i).setFont(its.cTabItem.getParent().getFont());
				}

				its.cTabItem.setFont(SWTResourceManager.getFont("",
						its.cTabItem.getParent().getFont().getFontData()[0]
								.getHeight(), SWT.BOLD));

				its.advLdapBrowser.setTopToolBar(its.cTabItem,
						(Composite) currentAdvLdapBrowser.tabFolder
								.getSelection().getData("Composite_8"));

				return true;

			}
			return true;

		}
		return false;
	}
	
	/**
	 * connectionDialogOpenFlag guards against a second dialog; this method only sets it and never
	 * clears it.
	 */
	static  void openConnectionDialog ()
	{
		if(!connectionDialogOpenFlag)
		{
			new ConnectionDialog(shell);
		
			// centre the dialog on the primary monitor
			Monitor primary = shell.getDisplay().getPrimaryMonitor();
	        Rectangle bounds = primary.getBounds();
	        Rectangle rect = ConnectionDialog.childShell.getBounds ();
	        // The dialog is centred on the primary monitor. For example, with a monitor at x=0 and
	        // width 1920 and a dialog width of 600, x = 0 + (1920-600)/2 = 660.
	        int x = bounds.x + (bounds.width - rect.width) / 2;
	        int y = bounds.y + (bounds.height - rect.height) / 2;
	        
	        ConnectionDialog.childShell.setLocation (x, y);
	        
			ConnectionDialog.childShell.open();
			ConnectionDialog.childShell.setFocus();
			connectionDialogOpenFlag = true;
		}
	}

	/**
	 * Runs the disconnect on a separate thread and waits for it, so a stalled server cannot block
	 * the caller forever; TimeKiller is given the thread and a limit of 5000 ms, and done() is
	 * called only after join returns.
	 */
	public void closeConnection(LDAPConnection conn)
	{
		Runnable aRunnable = new AdvLdapMainAppClosure21(this, conn);

		Thread t = new Thread(aRunnable);
		t.start();

		// gives the disconnecting thread at most five seconds
		TimeKiller timeKiller = new TimeKiller(t, 5000L);

		try
		{
			t.join();
			timeKiller.done();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Finds the browser whose connectionName matches, closes its log file and both LDAP
	 * connections, drops its history entries, and removes it from browserList. If no name matches,
	 * advLdapBrowser still holds the last element scanned, so that browser is the one closed and
	 * removed; with an empty list it stays null and remove(null) changes nothing.
	 */
	public  AdvLdapBrowser removeBrowser(String currentConnection) {

		AdvLdapBrowser advLdapBrowser = null;


		if (browserList!=null) {

			for (int i = 0; i < browserList.size(); i++) {

				advLdapBrowser = (AdvLdapBrowser) browserList.get(i);

				if (advLdapBrowser.connectionName.equals(currentConnection)) {
					
					// A browser holding a certificate owns the certificate tool item's state, so
					// closing it clears the image and disables the item.
					if(advLdapBrowser.cert!=null){
						if(certToolItem!=null && !certToolItem.isDisposed())
							certToolItem.setEnabled(false);
						if(certToolItem!=null && !certToolItem.isDisposed())
							certToolItem.setImage(null);
					}

					break;
				}
			}

		}


		if(advLdapBrowser!=null)
		{
			if(advLdapBrowser.logListener!=null)
				advLdapBrowser.logListener.closeLogFile();

			LDAPConnection ldapConn1 = advLdapBrowser.conn;

			if(ldapConn1!=null)
			{
				try
				{
					JndiLdapConnection jndiConn = advLdapBrowser.jndiLdapConnection;

					if (ldapConn1!=null)
					{
						closeConnection (ldapConn1); 
					}

					// The JNDI connection is closed in its own try block so that a failure there
					// still lets the history lists be purged below.
					try {
						if ((jndiConn!=null)&&( jndiConn.getConnection()!= null))
						{
							closeConnection(jndiConn.getConnection());
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					removeFromForwardList(currentConnection);
					removeFromBackwardList(currentConnection);

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

		}

		browserList.remove(advLdapBrowser);

		// When the last browser goes, the window returns to its empty state: the tab folder is
		// hidden, the actions are disabled, the background is set to grey and the SQL toolbar is
		// taken off the cool bar.
		if (browserList.size() == 0)
		{

			tabFolder_2.setVisible(false);
			enablePrintAndOthers(false);
			composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
			resetLabels();
			label.setImage(null);
			middleLeft.setText("");

			coolBarManager.remove(sqlToolBarManagerItem);

			coolBarManager.update(true);

	}


		return advLdapBrowser;


}

	/**
	 * Removes every history entry that belongs to the named connection. The iterator's remove is
	 * used so the list can change during the loop without a ConcurrentModificationException.
	 * forward is disabled once the list is empty.
	 */
	public static  void removeFromForwardList(String currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		for (Iterator iterator = forwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.advLdapBrowser.connectionName.equals(currentConnection)) {
				iterator.remove();
			}

		}

		if(forwardList.size()==0)
		{
			forwardAction.setEnabled(false);
		}
	}

	/**
	 * This overload matches entries by their inner tab instead of by connection name, so closing a
	 * single tab prunes only that tab's history.
	 */
	public static void removeFromForwardList(CTabItem currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		for (Iterator iterator = forwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.cTabItem.equals(currentConnection)) {
				iterator.remove();
			}

		}

		if(forwardList.size()==0)
		{
			forwardAction.setEnabled(false);
		}
	}



	public static void removeFromBackwardList(CTabItem currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		for (Iterator iterator = backwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.cTabItem.equals(currentConnection)) {
				iterator.remove();
			}

		}

		// Unlike the other removers, this one checks backwardAction and iconCache for null, so it
		// can be called before the toolbar actions exist.
		if(backwardList.size()==0 && backwardAction!=null&& iconCache!=null)
		{

			backwardAction.setEnabled(false);
		}

	}


	/**
	 * Turns every connection-dependent action and menu item on or off together. All the referenced
	 * actions and items must already exist, or this throws NullPointerException.
	 */
	public static void  enablePrintAndOthers(boolean enable)
	{

		printAction.setEnabled(enable);
		ldifExportAction.setEnabled(enable);
		adOnlyAction.setEnabled(enable);
		adOnlyAltAction.setEnabled(enable);
		attributeAction.setEnabled(enable);
		csvExportAction.setEnabled(enable);
		exportLdifAction.setEnabled(enable);
		consoleAction.setEnabled(enable);
		exportPdfAction.setEnabled(enable);
		exportDsmlAction.setEnabled(enable);
		preferencesBindAction.setEnabled(enable);
		fullSearchAction.setEnabled(enable);
		
		forwardAction.setEnabled(enable);
		backwardAction.setEnabled(enable);
		gotoAction.setEnabled(enable);
		filterAction.setEnabled(enable);

		newUserAction.setEnabled(enable);
		newFolderAction.setEnabled(enable);
		bookmarkAction.setEnabled(enable);
		newAddressBookEntryAction.setEnabled(enable);
		newOrganizationAction.setEnabled(enable);
		newOrganizationalUnitAction.setEnabled(enable);
		findAction.setEnabled(enable);
		importAction.setEnabled(enable);
		exportAction.setEnabled(enable);
		newGroupAction.setEnabled(enable);
		newEntryFromScratchAction.setEnabled(enable);
		layoutAction.setEnabled(enable);

		pageSetupAction.setEnabled(enable);
		pdfPageSetupAction.setEnabled(enable);
		printPreviewAction.setEnabled(enable);
		printAction.setEnabled(enable);
		backAction.setEnabled(enable);
		copyAction2.setEnabled(enable);
		propertiesAction.setEnabled(enable);
		cutAction2.setEnabled(enable);
		deleteObjectAction.setEnabled(enable);
		aboutAction.setEnabled(enable);
		closeConnectionAction.setEnabled(enable);
		collapseAllAction.setEnabled(enable);
		groupAction.setEnabled(enable);
		addMemberAction.setEnabled(enable);
		nestedMemberAction.setEnabled(enable);

		editPasswordAction.setEnabled(enable);
		passwordAction.setEnabled(enable);
		cutAction.setEnabled(enable);
		modifyAction.setEnabled(enable);
		forwardHistoryAction.setEnabled(enable);
		closeAction2.setEnabled(enable);
		closeCurrentConnectionAction.setEnabled(enable);
		closeAllConnectionsAction.setEnabled(enable);
		closeAction.setEnabled(enable);
		adOnlyAction.setEnabled(enable);
		adOnlyAltAction.setEnabled(enable);
		advancedSearchAction.setEnabled(enable);
		
		newConnectionAction2.setEnabled(enable);

		advancedSearchAction2.setEnabled(enable);

		showBottomPaneToolItem.setEnabled(enable);

		configureOperationalAttributes.setEnabled(enable);

		refreshConnectionMenuItem.setEnabled(enable);

		closeAllTabsMenuItem.setEnabled(enable);

		closeThisTabMenuItem.setEnabled(enable);

		configureConnectionSettingsMenuItem.setEnabled(enable);

		// When enable is true these two calls do not turn the SQL and refresh actions on, and
		// enableSQLMenu disables the edit actions instead; they only switch things off.
		enableSQLMenu(enable);
		enableRefreshAction(enable);

		if (enable) {
			// The print/help item is taken off and added back last, so it stays at the end of the
			// cool bar after the optional bars are inserted.
			coolBarManager.remove(printHelToolBarItem);

			if (ReadWriteFileSingleton.preferences.showSearchToolBar)
				coolBarManager.add(fullSearchToolBarItem);

			// The max-results bar is shown only for directories other than Active Directory; the
			// domain-controller bar is shown only for Active Directory.
			if (ReadWriteFileSingleton.preferences.showMaxResultsToolBar && currentAdvLdapBrowser!=null && !currentAdvLdapBrowser.activeDirectoryFlag)
				coolBarManager.add(maxResultToolBarItem);
			
			if (!browserFlag && currentAdvLdapBrowser!=null && currentAdvLdapBrowser.activeDirectoryFlag == true)
				coolBarManager.add(domainControllerToolItem);

			coolBarManager.add(printHelToolBarItem);

			coolBarManager.update(true);
		} else {

			coolBarManager.remove(fullSearchToolBarItem);
			coolBarManager.remove(maxResultToolBarItem);

			if (!browserFlag ) {
				coolBarManager.remove(domainControllerToolItem);
			}
				
			coolBarManager.update(true);

		}

	}

	public static void enableEditMenu(boolean enable)
	{

		copyAction2.setEnabled(enable);
		cutAction.setEnabled(enable);
		modifyAction.setEnabled(enable);
		addAction.setEnabled(enable);
		copyEntryAsLdifAction.setEnabled(enable);
		propertiesAction.setEnabled(enable);
		cutAction2.setEnabled(enable);

		deleteObjectAction.setEnabled(enable);

		collapseAllAction.setEnabled(enable);

		groupAction.setEnabled(enable);

		addMemberAction.setEnabled(enable);

		nestedMemberAction.setEnabled(enable);

		editPasswordAction.setEnabled(enable);

		passwordAction.setEnabled(enable);

	}

	/**
	 * Refines the edit actions from the first selected tree node of the table view tab. This
	 * requires currentAdvLdapBrowser and a selected tab, and it compares against the exact tab
	 * title, including its padding spaces.
	 */
	public static void enableEditForGroup()
	{

		CTabItem  ti=currentAdvLdapBrowser.tabFolder.getSelection();



		if (ti.getText().equals("    Table View   "))
		{
			setLatestOperation("");
			Tree tree  = (Tree)((Composite) ti.getData("Composite_8")).getData("tree");



			TreeItem[] treeItems = tree.getSelection();

			// ItemType must be set on every tree item, or equals throws NullPointerException.
			if (treeItems != null && treeItems.length > 0 &&  treeItems[0]!=null && treeItems[0].getData("ItemType").equals("group"))
			{
				groupAction.setEnabled(true);
				nestedMemberAction.setEnabled(true);
			}
			else
			{
				groupAction.setEnabled(false);
				nestedMemberAction.setEnabled(false);
			}

			if (treeItems != null && treeItems.length > 0 &&  treeItems[0]!=null
					&& (treeItems[0].getData("ItemType").equals("user")
							||treeItems[0].getData("ItemType").equals("userDisabled")
							||treeItems[0].getData("ItemType").equals("userLockedOut")))
			{
				editPasswordAction.setEnabled(true);
			}
			else
			{
				editPasswordAction.setEnabled(false);
			}

			// Cut is disabled for Active Directory and ADAM connections when windowsPlatform is
			// false; windowsPlatform is initialised to true.
			if((currentAdvLdapBrowser.activeDirectoryFlag || currentAdvLdapBrowser.adamDirectoryFlag) && !windowsPlatform)
				cutAction.setEnabled(false);
			else
				cutAction.setEnabled(true);
		}
	}

	public static void enableSQLMenu(boolean enable)
	{
		if (enable)
		{
			enableEditMenu(!enable);
		}
		else
		{
			runAction.setEnabled(enable);
			fontAction.setEnabled(enable);
			fontFamilyAction.setEnabled(enable);
			aboutAction3.setEnabled(enable);

			sqlHistoryAction.setEnabled(enable);
			undoTypingAction.setEnabled(enable);
			redoTypingAction.setEnabled(enable);
			executeSqlAction.setEnabled(enable);
			disconnectAction.setEnabled(enable);
		}
	}

	/**
	 * This only ever disables the refresh action; a call with true does nothing.
	 */
	public static void enableRefreshAction (boolean enable)
	{
		if (enable)
		{
			return;
		}
		else
		{
			refreshAction.setEnabled(enable);
		}
	}

	/**
	 * Unlike enableSQLMenu, this sets the SQL actions to the given state in both directions, and
	 * then lets the current browser recompute its undo and redo state.
	 */
	public static void forceEnableSQLMenu(boolean enable)
	{
		runAction.setEnabled(enable);
		fontAction.setEnabled(enable);
		fontFamilyAction.setEnabled(enable);
		aboutAction3.setEnabled(enable);

		sqlHistoryAction.setEnabled(enable);
		undoTypingAction.setEnabled(enable);
		redoTypingAction.setEnabled(enable);
		executeSqlAction.setEnabled(enable);
		disconnectAction.setEnabled(enable);
		enableDisableRedoUndo();
	}

	public static void enableDisableRedoUndo()
	{
		if (currentAdvLdapBrowser != null)
		{
			currentAdvLdapBrowser.sqlUndo();
		}
	}

	public static void removeFromBackwardList(String currentConnection) {

		ItemHistory itemHistoryToBeRemoved = null;

		for (Iterator iterator = backwardList.iterator(); iterator.hasNext();) {


			itemHistoryToBeRemoved = (ItemHistory) iterator.next();

			if (itemHistoryToBeRemoved.advLdapBrowser.connectionName.equals(currentConnection)) {
				iterator.remove();
			}

		}


		if(backwardList.size()==0)
		{
			backwardAction.setEnabled(false);
		}

	}
	
	/**
	 * Toggles the console tab. If the console is showing, the log listener is detached from its
	 * text widget and every tab in tabFolder_1 is disposed. Otherwise all tabs there are replaced
	 * by a new console tab.
	 */
	public static void createErrorLogTab()
	{	
		if (currentAdvLdapBrowser.errorLogsTabItem != null
				&& !currentAdvLdapBrowser.errorLogsTabItem.isDisposed()) {
			// The listener is detached before the widget is disposed, so log output is not written
			// to a disposed StyledText.
			currentAdvLdapBrowser.logListener
					.removeFromTheListnerList(currentAdvLdapBrowser.errorLogViewer
							.getTextWidget());

			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for (int i = 0; i < items.length; i++)
				items[i].dispose();
			// Disposing all items in the loop above has usually disposed this tab already, so its
			// state is checked before it is disposed again.
			if (!currentAdvLdapBrowser.errorLogsTabItem.isDisposed())
				currentAdvLdapBrowser.errorLogsTabItem.dispose();
			currentAdvLdapBrowser.errorLogsTabItem = null;
			currentAdvLdapBrowser.errorConsoleShown = false;

		} else {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for (int i = 0; i < items.length; i++)
				items[i].dispose();
			currentAdvLdapBrowser.errorLogsTabItem = new CTabItem(
					currentAdvLdapBrowser.tabFolder_1, SWT.NONE);
			currentAdvLdapBrowser.errorConsoleShown = true;
			currentAdvLdapBrowser.errorLogsTabItem.setImage(SWTResourceManager
					.getImage(AdvLdapMainApp.class, "images/Console_14x14.gif"));
			currentAdvLdapBrowser.errorLogsTabItem.setText(" Console  ");
			currentAdvLdapBrowser.errorLogsTab = currentAdvLdapBrowser.tabFolder_1
					.indexOf(currentAdvLdapBrowser.errorLogsTabItem);
			currentAdvLdapBrowser.errorLogViewer = new SourceViewer(
					currentAdvLdapBrowser.tabFolder_1, null, SWT.BORDER
							| SWT.V_SCROLL | SWT.H_SCROLL);
			StyledText text2 = currentAdvLdapBrowser.errorLogViewer.getTextWidget();
			currentAdvLdapBrowser.errorLogsTabItem.setControl(text2);
			currentAdvLdapBrowser.setTextViewer(currentAdvLdapBrowser.errorLogViewer);
			// The listener is attached only once the viewer's text widget is the tab's control, so
			// log lines go to the visible console.
			currentAdvLdapBrowser.logListener.addToTheListenerList(text2);
			currentAdvLdapBrowser.tabFolder_1
					.setSelection(currentAdvLdapBrowser.errorLogsTabItem);

		}
	}
	public static boolean windowsPlatform = true;
}
