package com.britefen;
import com.britefen.search.SearchDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {

	private Action action;
	/**
	 * Holds a list of AdvLdapBrowser objects.  Each browser represents an existing tab.
	 */
	public static ArrayList browserList = new ArrayList<>();
	/**
	 * All AdvLdapBrowser tabs share the same main application window
	 */
	public static Shell  shell;
	/** 
	 * Holds reference to the current/active browser tab
	 */
	public static AdvLdapBrowser currentAdvLdapBrowser = null;

	public static ToolItem showBottomPaneToolItem;
	
	
	/**
	 * Shows or hides the log window
	 */
	public static void showHideConsoleWindow() {
		// The first test requires a null reference, so an item that is disposed but still
		// referenced takes the else branch, which also calls createErrorLogTab.
		if ((currentAdvLdapBrowser.errorLogsTabItem == null)&&(currentAdvLdapBrowser.errorLogsTabItem == null || currentAdvLdapBrowser.errorLogsTabItem.isDisposed())) {
			// Clearing the maximized control before creating the tab lets the bottom pane of
			// sashForm_2 show again.
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			createErrorLogTab();		

			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Hide log window " + currentAdvLdapBrowser.connectionName);
			}
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
			}
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			}
		}
		else 
		{
			Composite data = null;
			// The composite stored under the "Composite" key is maximized again so the bottom pane
			// collapses; when none is stored, the layout is left unchanged.
			if((data = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null) {
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(data); // Maximize the stored composite
			}
			createErrorLogTab();
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Show log window " + currentAdvLdapBrowser.connectionName);
			}
			if(AdvLdapBrowser.showHideConsoleToolItem != null && AdvLdapBrowser.showHideConsoleToolItem.isDisposed() == false) { 
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			}
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
			}
			showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));

		}

		// The log and connections tabs exclude each other: showing or hiding the log always drops
		// the connections tab and clears its reference.
		if(currentAdvLdapBrowser.connectionsTabItem != null) {
			if(currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.connectionsTabItem.dispose();				
			}
		}
		currentAdvLdapBrowser.connectionsTabItem = null;
	}

	/**
	 * Creates the connections tab, or removes it when it is already shown
	 * @param keepOtherTabs - when false, the other tabs of the folder are disposed first
	 */
	public static void createConnectionsTab(boolean keepOtherTabs) {
		// Toggle behaviour: when the connections tab is live, every tab in tabFolder_1 is disposed
		// and the method returns, so a second call hides what the first call showed.
		if(currentAdvLdapBrowser.connectionsTabItem != null && currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for(int i = 0;i<items.length;i++) {
				items[i].dispose();
			}
			if(currentAdvLdapBrowser.connectionsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.connectionsTabItem.dispose();
			}
			currentAdvLdapBrowser.connectionsTabItem = null;
			currentAdvLdapBrowser.connectionsConsoleShown = false;
			return;
		}
		if(!keepOtherTabs) {
			CTabItem[] items = currentAdvLdapBrowser.tabFolder_1.getItems();
			for(int i = 0;i<items.length;i++) {
				items[i].dispose();
			}
		}
		currentAdvLdapBrowser.connectionsTabItem = new CTabItem(currentAdvLdapBrowser.tabFolder_1, 0);
		currentAdvLdapBrowser.connectionsTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_14x14.gif"));
		currentAdvLdapBrowser.connectionsTabItem.setText(" Connections  ");
		// The index is read after the item is added, so it reflects the position of the new tab;
		// with keepOtherTabs false it is always 0.
		currentAdvLdapBrowser.connectionsTab = currentAdvLdapBrowser.tabFolder_1.indexOf(currentAdvLdapBrowser.connectionsTabItem);
		Composite composite = new Composite(currentAdvLdapBrowser.tabFolder_1, 0);
		composite.setLayout(new FillLayout());
		currentAdvLdapBrowser.connectionsTabItem.setControl(composite);
		TableViewer viewer = new TableViewer(composite, 2048);
		setTableViewer(viewer);
		setTableColumnWidth(composite, viewer.getTable());
		createTableMenu(viewer);
		viewer.setInput(ReadWriteFileSingleton.getConnectionList());
		// A connection is reselected only when a connection name is set; the first getConnectionDO
		// call's result is discarded and the lookup is repeated for the selection.
		if(!ReadWriteFileSingleton.getConnectionName().equals("")) {
			ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName());
			viewer.setSelection(new StructuredSelection(ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName())), true);
		}
		// Bringing the new tab to the front, then setting connectionsConsoleShown, keeps the flag
		// in step with the visible tab, matching the reset in the hide path.
		currentAdvLdapBrowser.tabFolder_1.setSelection(currentAdvLdapBrowser.connectionsTabItem);
		currentAdvLdapBrowser.connectionsConsoleShown = true;
	}

	/**
	 * Shows or hides the connections list
	 */
	public static void showHideConnectionsWindow() {
		// Because the first test requires a null reference, a tab item that is disposed but still
		// referenced falls to the else branch, which rebuilds the tab through createConnectionsTab
		// and clears the disposed reference.
		if ((currentAdvLdapBrowser.connectionsTabItem == null)&&(currentAdvLdapBrowser.connectionsTabItem == null || currentAdvLdapBrowser.connectionsTabItem.isDisposed())) {
			currentAdvLdapBrowser.sashForm_2.setMaximizedControl(null);
			createConnectionsTab(false);
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Hide Connections List");
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
				// showHideConsoleToolItem is used here without its own null or disposed check, so
				// it must exist whenever the connections item does.
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
			}
		}
		else 
		{
			Composite data = null;
			if((data = (Composite)currentAdvLdapBrowser.sashForm_2.getData("Composite")) != null) {
				currentAdvLdapBrowser.sashForm_2.setMaximizedControl(data); // Maximize the stored composite
			}
			createConnectionsTab(false);
			if(AdvLdapBrowser.showHideConnectionsToolItem != null && AdvLdapBrowser.showHideConnectionsToolItem.isDisposed() == false) {
				AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Show Connections List");
				AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
				AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			}
		}

		// The reverse of the rule in showHideConsoleWindow: any change to the connections list
		// drops the log tab.
		if(currentAdvLdapBrowser.errorLogsTabItem != null) {
			if(currentAdvLdapBrowser.errorLogsTabItem.isDisposed() == false) {
				currentAdvLdapBrowser.errorLogsTabItem.dispose();				
			}
		}
		currentAdvLdapBrowser.errorLogsTabItem = null;
	}

	/**
	 * Opens Search Dialog
	 */
	public void openSearchDialog() {
		SearchDialog dlg = new SearchDialog(shell,currentAdvLdapBrowser.schemaSingleton, currentAdvLdapBrowser);		
		Monitor primary = shell.getDisplay().getPrimaryMonitor ();
		Rectangle bounds = primary.getBounds ();
		// The dialog shell's size must be known before it opens, so it can be placed at the centre
		// of the primary monitor. For example, a 1920x1080 monitor at (0,0) and a 600x400 dialog
		// give x = 660 and y = 340.
		Rectangle rect = dlg.childShell.getBounds ();
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;
		
		dlg.childShell.setLocation (x, y);
		dlg.childShell.open();	
	}

	/**
	 * Rearrange table columns based on user specified view options
	 */
	public static void rearrangeBrowserTable() {
		// Preferences are shared, so each open browser tab gets the same menu selections before
		// its table is resized and its grid lines are redrawn.
		for(int i = 0;i<browserList.size();i++) {
			AdvLdapBrowser mszBrowser1 = ((AdvLdapBrowser)browserList.get(i));
			mszBrowser1.showRequiredColumnMenuItem.setSelection(ReadWriteFileSingleton.preferences.showRequiredColumn);
			mszBrowser1.showSizeColumnMenuItem.setSelection(ReadWriteFileSingleton.preferences.showSizeColumn);
			mszBrowser1.showTypeColumnMenuItem.setSelection(ReadWriteFileSingleton.preferences.showTypeColumn);
			mszBrowser1.showTableGrids.setSelection(ReadWriteFileSingleton.preferences.showAttributeTableGridLines);
			((MenuItem) null).setSelection(ReadWriteFileSingleton.preferences.showRawValues);
			mszBrowser1.resizeTable();
			mszBrowser1.showGridLines();
		}
	}
}
