package com.britefen;
import com.britefen.history.ItemHistory;
import com.britefen.progressmonitor.RefereshConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.controls.LDAPPagedResultsControl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolItem;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {

	private static Action closeAction;

	private Action menuAction;
	
	public static LDAPPagedResultsControl prc;
	
	public static CTabFolder tabFolder_2;

	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	
	public static Label middleLeft = null;
	public static Label label = null;

	public static ItemHistory currentHistory;
	private static String latestOperation;

	static boolean busy = false;
	
	public static void forceRefreshConnection(){
		// Close failures are only printed, so the reconnect below still runs on a broken handle.
		try{
			if (currentAdvLdapBrowser.connectionHandle != null){
				currentAdvLdapBrowser.connectionHandle.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		// Display.getCurrent() is non-null only on the UI thread, so these methods must be called
		// from it; currentAdvLdapBrowser must also be set.
		new RefereshConnection(Display.getCurrent().getActiveShell(),currentAdvLdapBrowser);

		// The handle is cleared only after the reconnect is started.
		currentAdvLdapBrowser.connectionHandle = null;					
	}
	
	public static void forceRefreshConnection(boolean connectionDoExists){
		try{
			if (currentAdvLdapBrowser.connectionHandle != null){
				currentAdvLdapBrowser.connectionHandle.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser, connectionDoExists);

		currentAdvLdapBrowser.connectionHandle = null;					
	}
	
	public static void connectToDifferentDomainController(String newHostname, ToolItem pb) {
		try{
			if (currentAdvLdapBrowser.connectionHandle != null){
				currentAdvLdapBrowser.connectionHandle.close();
			}
		}
		catch (Exception e1){
			e1.printStackTrace();
		}

		// Works on a clone so the browser's current connection settings keep the old hostname.
		ConnectionDO connectionDONew  = (ConnectionDO)currentAdvLdapBrowser.connectionDO.clone();
		
		connectionDONew.setHostName(newHostname);
		
		new RefereshConnection(Display.getCurrent().getActiveShell(), currentAdvLdapBrowser, true, connectionDONew, pb);

		currentAdvLdapBrowser.connectionHandle = null;
	}

	public static LDAPPagedResultsControl getPrc() {
		// eDirectory connections get no paged results control
		if (!(
			(currentAdvLdapBrowser != null && 
			currentAdvLdapBrowser.conn != null && 
			currentAdvLdapBrowser.schemaSingleton != null && 
			currentAdvLdapBrowser.checkIfEDirectory())
			)
		){
			LDAPPagedResultsControl ldapPagedResultsControl = null;
			// Clears the old control's cookie before it is replaced, so a stale page position
			// cannot carry into the next search.
			if (prc != null){
				prc.setCookie(null);
			}
			prc = ldapPagedResultsControl;
			// With paging switched off in settings, the method returns null just as it does for
			// eDirectory.
			if (!ReadWriteFileSingleton.getLdapPagedResultControlFlag()){
				return prc;
			}
			// Page size comes from settings on each call, so a changed limit takes effect on the
			// next search; the control is sent as non-critical.
			ldapPagedResultsControl = new LDAPPagedResultsControl(ReadWriteFileSingleton.getPageSizeLimit(), false);
			prc = ldapPagedResultsControl;
			return prc;
		}
		return null;
	}

	public static String getLatestOperation() {
		return latestOperation;
	}

	public static void setLatestOperation(String latestOperation) {
		AdvLdapMainApp.latestOperation = latestOperation;
	}
	
	public static String getSystemMemory(){

		final Runtime runtime = Runtime.getRuntime();
		final long maxMemory = runtime.maxMemory();
		final long allocatedMemory = runtime.totalMemory();
		final long freeMemory = runtime.freeMemory();
		// Counts heap not yet allocated as free. Example: max 1024 MB, allocated 256 MB, free 56
		// MB gives total free 56 + 768 = 824 MB and used 200 MB.
		final long totalFreeMemory = freeMemory + (maxMemory - allocatedMemory);
		final long usedMemory = maxMemory - totalFreeMemory;
		
		final StringBuilder memoryString = new StringBuilder();
		
		memoryString.append("Maximum Memory: ");
		memoryString.append(maxMemory);
		memoryString.append("\n");
		
		memoryString.append("Allocated Memory: ");
		memoryString.append(allocatedMemory);
		memoryString.append("\n");
		
		memoryString.append("Free Memory: ");
		memoryString.append(freeMemory);
		memoryString.append("\n");
		
		memoryString.append("Total Free Memory: ");
		memoryString.append(totalFreeMemory);
		memoryString.append("\n");
		
		memoryString.append("Used Memory: ");
		memoryString.append(usedMemory);
		memoryString.append("\n");
		
		return memoryString.toString();
	}

	// Closes the selected tab and disposes its browser
	static void closeSelectedTab(AdvLdapMainApp app) {
		CTabItem selection = tabFolder_2.getSelection();
		if (selection != null) {
			AdvLdapBrowser browser = app.removeBrowser(selection.getText());
			browser.certGuiShowed = false;
			removeFromBackwardList(selection);
			removeFromForwardList(selection);
			currentHistory = null;
			label.setImage(null);
			middleLeft.setText("");
			resetLabels();
			// Disposed only after its text was used to find and remove the browser.
			selection.dispose();
			if (browser != null) {
				browser.disposeAll();
			}
		}
	}

	// Closes every tab, last to first, and disposes their browsers
	static void closeAllTabs(AdvLdapMainApp app) {
		// Walks from the last index down because disposing an item shifts the indices of every
		// item after it.
		for (int i = tabFolder_2.getItemCount() - 1; i >= 0; i--) {
			CTabItem item = tabFolder_2.getItem(i);
			if (item != null) {
				AdvLdapBrowser browser = app.removeBrowser(item.getText());
				browser.certGuiShowed = false;
				removeFromBackwardList(item);
				removeFromForwardList(item);
				currentHistory = null;
				label.setImage(null);
				middleLeft.setText("");
				resetLabels();
				item.dispose();
				if (browser != null) {
					browser.disposeAll();
				}
			}
		}
	}

}
