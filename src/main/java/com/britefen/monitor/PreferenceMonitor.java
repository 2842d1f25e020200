/*
 * Builds a resizable dialog that reads an LDAP server's monitor entries and shows them as
 * name/value rows in a two-column table. createDialogArea lays out a Monitor DN field, a Refresh
 * button, the table and a progress bar, then starts a background search thread with the DN. Worker
 * code hands rows and messages back through setTableInput and showErrorOrMessage, which queue the
 * widget updates on the UI thread. searchMonitorOpenLdap fills the shared attributes list. The
 * Monitor DN is stored per connection through ReadWriteFileSingleton: it is read when the dialog
 * opens and saved when Close is pressed.
 */
package com.britefen.monitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.table.AttributeContentProvider;
import com.britefen.sql.table.AttributeDO;
import com.britefen.util.GTTimestamp;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * The Class PreferenceMonitor
 * The dialog that shows the 
 * monitor information if the server supports it.
 */
public class PreferenceMonitor extends TitleAreaDialog {
	/**
	 * Assigned from tableViewer.getTable() in createDialogArea, so it is the same widget the
	 * viewer owns.
	 */
	private Table table;
	/**
	 * Holds the Monitor DN; it is seeded from the saved per-connection value, reset by the restore
	 * button and saved on Close.
	 */
	Text filterText;
	/** The progress bar. */
	ProgressBar progressBar;

	/** The main table viewer. */
	TableViewer tableViewer;
	/**
	 * Create the dialog.
	 * 
	 * @param parent
	 *            the parent
	 */
	public PreferenceMonitor(Shell parent) {
		super(parent);
		// Resizing is allowed because the table's column widths are recomputed from the container
		// size whenever it changes.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}


	/** The attributes. */
	ArrayList attributes = new ArrayList();
	/**
	 * Single-element arrays passed as the returned-attribute list, so each base search asks for
	 * just one attribute.
	 */
	public static final String[] monitorTimestamp = new String[]{"monitorTimestamp"};
	public static final String[] monitorCounter = new String[]{"monitorCounter"};
	public static final String[] monitorOpCompleted = new String[]{"monitorOpCompleted"};

	/**
	 * Creates the dialog area.
	 * 
	 * @param parent
	 *            the parent
	 * @return the control
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		Composite top = new Composite(container, SWT.NONE);

		// Zero margins and spacing let the filter composite fill the whole dialog area.
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.horizontalSpacing = 0;
		top.setLayout(gridLayout);
		GridData gd_top = new GridData(SWT.FILL, SWT.FILL, true, true);
		top.setLayoutData(gd_top);

		Composite filterComp = new Composite(top, SWT.NONE);
		GridData gd_filterComp = new GridData(SWT.FILL, SWT.FILL, true, true);
		filterComp.setLayoutData(gd_filterComp);
		GridLayout fgl = new GridLayout();
		// Three columns hold the label, the DN field and the Refresh button; the table and
		// progress bar below span all three.
		fgl.numColumns = 3;
		filterComp.setLayout(fgl);

		Label stLabel = new Label(filterComp, SWT.NONE);
		stLabel.setText("Monitor DN:");
		// An empty saved filter is replaced with the default. If getMonitorFilter returns null,
		// equals throws and the empty catch skips the save, so the fallback below supplies the
		// default instead.
		try{
			if(ReadWriteFileSingleton.getMonitorFilter(AdvLdapMainApp.currentAdvLdapBrowser.connectionName).equals(""))		
				ReadWriteFileSingleton.saveMonitorFilter(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, "cn=monitor");
		}catch(Exception e){}
		filterText = new Text(filterComp, SWT.BORDER);
		// A null stored value shows the default DN rather than failing on setText.
		if(ReadWriteFileSingleton.getMonitorFilter(AdvLdapMainApp.currentAdvLdapBrowser.connectionName)!=null)
			filterText.setText(ReadWriteFileSingleton.getMonitorFilter(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		else
			filterText.setText("cn=monitor");

		filterText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));

		final Button searchButton = new Button(filterComp, SWT.NONE);
		searchButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// The listener gets the dialog itself so it can reach filterText and start a new search.
		searchButton.addSelectionListener(new PreferenceMonitorRefreshListener(this));

		searchButton.setImage(com.swtdesigner.SWTResourceManager.getImage(PreferenceMonitor.class, "/com/britefen/images/Referesh_16x16.gif"));
		searchButton.setText("Refresh");


		tableViewer = new TableViewer(filterComp, SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION); 
		table = tableViewer.getTable();
		// Spans all three grid columns and takes the spare vertical space.
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1);
		table.setLayoutData(gd_table);



		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// Columns must exist before the resize listener is added, because the resize code sets the
		// width of columns 0 and 1.
		setTable(tableViewer);
		setTableColumnWidth(filterComp,tableViewer.getTable());
		String searchFilter;
		// An empty DN field still searches the default monitor DN.
		if(filterText.getText().equals(""))
			searchFilter = "cn=monitor";
		else
			searchFilter = filterText.getText();
		progressBar = new ProgressBar(filterComp, SWT.NONE);
		// With a maximum of 2 and a selection of 1, the bar starts half full.
		progressBar.setMaximum(2);
		final GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		progressBar.setLayoutData(gd_progressBar);
		progressBar.setSelection(1);
		// The search runs on its own thread, so building the dialog does not wait for the LDAP
		// server.
		startSearch(searchFilter);
		setTitle(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getHostName()+ " Monitor");
		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/methrefact_wiz.png"));
		return container;
	}

	/**
	 * Sets the table input.
	 *
	 * @param results the new table input
	 */
	final void setTableInput(final AttributeDO[] results){
		// Callers may be on the search thread, and SWT widgets may only be touched on the UI
		// thread, so the update is queued and this returns at once.
		Display.getDefault().asyncExec(new PreferenceMonitorShowResultsRunnable(this, results));
	}

	/**
	 * Start search.
	 *
	 * @param searchFilter the monitor DN to search
	 */
	final void startSearch(final String searchFilter){
		// Each call starts a new thread, and no reference to it is kept.
		Runnable runnable = new PreferenceMonitorSearchRunnable(this, searchFilter);
		Thread searchThread = new Thread(runnable);
		searchThread.start();	

	}
	
	/**
	 * Creates the open ldap monitor search.
	 */
	public void createOpenLdapMonitorSearch(){
		// Reads 19 fixed entries under cn=Monitor in order, so rows are appended in this order.
		// Only the start and current times are converted for display.
		searchMonitorOpenLdap("cn=Start,cn=Time,cn=Monitor", "startTime", monitorTimestamp,true);
		searchMonitorOpenLdap("cn=Current,cn=Time,cn=Monitor", "currentTime", monitorTimestamp,true);
		searchMonitorOpenLdap("cn=Bytes,cn=Statistics,cn=Monitor", "bytessent", monitorCounter,false); 
		searchMonitorOpenLdap("cn=Entries,cn=Statistics,cn=Monitor", "entriessent", monitorCounter,false); 
		searchMonitorOpenLdap("cn=PDU,cn=Statistics,cn=Monitor", "pdus", monitorCounter,false); 
		searchMonitorOpenLdap("cn=Referrals,cn=Statistics,cn=Monitor", "referrals", monitorCounter,false); 
		searchMonitorOpenLdap("cn=Read,cn=Waiters,cn=Monitor", "readWaiters", monitorCounter,false); 
		searchMonitorOpenLdap("cn=Write,cn=Waiters,cn=Monitor", "writeWaiters", monitorCounter,false); 
		searchMonitorOpenLdap("cn=Total,cn=Connections,cn=Monitor", "totalConnections", monitorCounter,false);
		searchMonitorOpenLdap("cn=Current,cn=Connections,cn=Monitor", "currentConnections", monitorCounter,false);
		searchMonitorOpenLdap("cn=Operations,cn=Monitor", "operations", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Bind,cn=Operations,cn=Monitor", "binds", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Unbind,cn=Operations,cn=Monitor", "unBinds", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Add,cn=Operations,cn=Monitor", "adds", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Delete,cn=Operations,cn=Monitor", "deletes", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Modify,cn=Operations,cn=Monitor", "mods", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Modrdn,cn=Operations,cn=Monitor", "modrdns", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Search,cn=Operations,cn=Monitor", "searches", monitorOpCompleted,false);
		searchMonitorOpenLdap("cn=Abandon,cn=Operations,cn=Monitor", "abandon", monitorOpCompleted,false);

	}
	
	/**
	 * Search monitor open ldap.
	 *
	 * @param dnName the dn name
	 * @param name the name
	 * @param returnedAttributes the returned attributes
	 * @param convertTime the convert time
	 */
	public void searchMonitorOpenLdap(String dnName, String name, String[] returnedAttributes, boolean convertTime){
		// Base scope reads only the named entry, and the attribute array limits it to one
		// attribute; typesOnly is false, so values come back.
		try {
			LDAPSearchResults results = AdvLdapMainApp.getCurrentConnection().search(dnName,LDAPConnection.SCOPE_BASE,"(objectclass=*)",returnedAttributes, false);

			while(results.hasMore()){	

				LDAPEntry entry = results.next();
				LDAPAttributeSet attributeSet = entry.getAttributeSet();
				Iterator allAttributes = attributeSet.iterator(); 
				while(allAttributes.hasNext()) {
					LDAPAttribute attribute = (LDAPAttribute) allAttributes.next();

					Enumeration allValues = attribute.getStringValues();
					// Attributes with no string values are skipped.
					if(allValues!=null)
						while(allValues.hasMoreElements())
						{

							String attributeValue = (String) allValues.nextElement(); 
							// For time entries a raw value V becomes "V (d)", where d is
							// GTTimestamp.getDisplayDate(V).
							if(convertTime){
								String convertedTime = GTTimestamp.getDisplayDate(attributeValue);
								attributeValue = attributeValue + " ("+convertedTime +")";
							}
							// The row is labelled with the name passed in, not the LDAP attribute
							// name. Each value adds its own row, so a multi-valued attribute gives
							// several rows with the same name.
							attributes.add(new AttributeDO(name,attributeValue));
						}						
				}	


			}

		} catch (LDAPException e) {
			// The exception is printed and swallowed, and rows added before the failure stay in
			// the list.
			e.printStackTrace();
		}

	}

	/**
	 * Show error or message.
	 *
	 * @param message the message
	 * @param isError the is error
	 */
	public void showErrorOrMessage(final String message,boolean isError){
		Display.getDefault().asyncExec(new PreferenceMonitorShowMessageRunnable(this, isError, message));


	}
	
	/**
	 * Sets the table.
	 *
	 * @param tableViewer the new table
	 */
	protected void setTable(TableViewer tableViewer) {

		// This local table hides the field of the same name.
		final Table table = tableViewer.getTable();
		// Row height is adjusted for each item measured; see PreferenceMonitorMeasureItemListener.
		table.addListener(SWT.MeasureItem, new PreferenceMonitorMeasureItemListener(this));

		// First column
		tableViewer.setContentProvider(new AttributeContentProvider());
		// Column 0 shows the attribute name. Its label provider, sorter and editing support each
		// get a reference to this dialog.
		TableViewerColumn tableViewerColumn = new TableViewerColumn(tableViewer,SWT.NONE);
		tableViewerColumn.getColumn().setText("Attribute Name");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new PreferenceMonitorAttributeNameLabelProvider(this));

		// The sorter is created with the viewer and column, and no reference to it is kept here.
		new PreferenceMonitorAttributeNameSorter(this, tableViewer, tableViewerColumn);
		tableViewerColumn.setEditingSupport(new PreferenceMonitorAttributeNameEditingSupport(this, tableViewer));

		// Second column
		tableViewer.setContentProvider(new AttributeContentProvider());
		// Column 1 shows the value, wired the same way as column 0.
		tableViewerColumn = new TableViewerColumn(tableViewer,SWT.NONE);
		tableViewerColumn.getColumn().setText("Value");
		tableViewerColumn.getColumn().setMoveable(true);
		tableViewerColumn.setLabelProvider(new PreferenceMonitorValueLabelProvider(this));

		new PreferenceMonitorValueSorter(this, tableViewer, tableViewerColumn);
		tableViewerColumn.setEditingSupport(new PreferenceMonitorValueEditingSupport(this, tableViewer));

	}
	public void setTableColumnWidth(Composite composite, final Table table){
		final Composite resizeComposite = composite;
		final Table resizeTable = table;
		// The listener is given this dialog, the composite and the table, and is notified of
		// resize and move events on the composite.
		resizeComposite.addControlListener(new PreferenceMonitorTableResizeListener(this, resizeComposite, resizeTable));
	}
	public void controlResized2(Composite resizeComposite, Table resizeTable){
		// Splits the usable width 40/60 between the two columns. Example: client width 700, trim
		// 4, scrollbar 17 gives 679, then 271 for name and 408 for value.
		Rectangle area = resizeComposite.getClientArea();
		Point preferredSize = resizeTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		ScrollBar vert = resizeTable.getVerticalBar();
		int width = area.width - resizeTable.computeTrim(0, 0, 0, 0).width - vert.getSize().x;
		// When the rows need more height than the area, the scrollbar width is subtracted a second
		// time. In the example this gives 662, split as 264 and 398.
		if (preferredSize.y > area.height + resizeTable.getHeaderHeight()) {
			width -= vert.getSize().x; 
		}
		Point oldSize = resizeTable.getSize();
		// Integer arithmetic truncates, and the value column takes the remainder, so the two
		// widths always add up to width.
		resizeTable.getColumn(0).setWidth(4 * width / 10);//40% for the name column
		resizeTable.getColumn(1).setWidth(width - resizeTable.getColumn(0).getWidth());
		// The table is stretched to the composite's full client area after the columns are set.
		resizeTable.setSize(area.width, area.height);
	}

	/**
	 * Create contents of the button bar.
	 * 
	 * @param parent
	 *            the parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// BACK_ID is used as the id for the restore button; buttonPressed resets the DN instead of
		// navigating.
		createButton(parent, IDialogConstants.BACK_ID, "Restore Monitor DN",
				false);
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
	}

	/**
	 * Return the initial size of the dialog.
	 * 
	 * @return the initial size
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels; the user can still resize because SWT.RESIZE is set.
		return new Point (755,640);
	}
	/**
	 * Configure shell.
	 * 
	 * @param newShell
	 *            the new shell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// Sets the window caption. The title area text is set separately in createDialogArea.
		newShell.setText("Server Monitor");
	}
	/**
	 * Button pressed.
	 *
	 * @param buttonId the button id
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		// On Close, the DN field text is saved for the current connection as it stands, even if it
		// is empty.
		if(buttonId==IDialogConstants.CANCEL_ID)
			ReadWriteFileSingleton.saveMonitorFilter(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, filterText.getText());
		// Restore only resets the field: it does not close the dialog or start a search. Any other
		// button, including Close, goes to the default handling.
		if(buttonId==IDialogConstants.BACK_ID)
			filterText.setText("cn=monitor");
		else
			super.buttonPressed(buttonId);
	}
}
