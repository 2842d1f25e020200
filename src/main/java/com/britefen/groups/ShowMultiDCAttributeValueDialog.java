/*
 * Shows, in a resizable dialog, the value that one attribute of the current entry has on each
 * domain controller known to the shared browser. Building the dialog area creates one tab with the
 * entry DN, the attribute name, a progress bar, a Stop button and a two-column table, then queues
 * ShowMultiDCAttributeValueDialogLoadValuesRunnable on the display. createListForMultiDCNullParent
 * points the shared browser's connection settings at each listed host in turn, reads the entry
 * through ChildListForReports and turns failures into error rows, then puts back the saved
 * connection. The stopped flag, set by Stop, ends both loops early. Two static helpers copy the
 * selected row, or only its value, to the clipboard.
 */
package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.maintable.MainContentProvider;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * A JFace Dialog whose table rows are AdvLdapAttribute objects, one per domain controller result
 * or per failed controller.
 */
public class ShowMultiDCAttributeValueDialog extends Dialog {

    private TabFolder tabFolder;
    private Text entryDnText;
    private Label attributeLabel;
    /**
     * Replaced on each ChildListForReports call with the results of that call's search.
     */
    private LDAPSearchResults searchResults;
    /**
     * Read from the application once, when the dialog is constructed, and passed into the
     * constraints of every search.
     */
    private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();

	/**
	 * Set only by the Stop button; checked before and after each controller and on every pass of
	 * the result loop.
	 */
	boolean stopped = false;
	/**
	 * Its maximum is the controller count plus one, and its selection follows the controller index
	 * in the loop.
	 */
	ProgressBar progressBar;
	
	/**
	 * Looked up in every returned entry; an entry without this attribute produces no row.
	 */
	String attributeName;
	
	/**
	 * Recreated on every createListForMultiDCNullParent call; holds each host in loop order,
	 * including hosts already marked as not responding.
	 */
	private ArrayList queriedDcs = null;
	
	/**
	 * Kept so that createTabItem can reach the Display and queue the loading runnable.
	 */
	private Shell shell;
	
	public ShowMultiDCAttributeValueDialog(Shell parentShell, String attributeName) {
        super(parentShell);
        this.shell = parentShell;
		this.attributeName = attributeName;
        // Adds resize and maximize to the dialog's default shell style.
        setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
    }    
    
	@Override
    protected Control createDialogArea(Composite parent) {

		// The FillLayout with 5-pixel margins makes the single tab folder fill the whole dialog
		// area.
		final Composite container = (Composite) super.createDialogArea(parent);
		final FillLayout fl_composite = new FillLayout();
		fl_composite.marginWidth = 5;
		fl_composite.marginHeight = 5;
		container.setLayout(fl_composite);
		tabFolder = new TabFolder(container, SWT.NONE);
		createTabItem(tabFolder);
		return container;
		
    }
	
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // The only button maps to CANCEL, so Close dismisses the dialog with the cancel return
        // code.
        createButton(parent, CANCEL, "Close", false);
    }
    
    @Override
    protected Point getInitialSize() {
    	// The initial size depends on the platform flag: 531x591 on Windows and 631x691 elsewhere.
    	if(AdvLdapMainApp.windowsPlatform)
    	return new Point(531, 591);
    	else
    	return new Point(631, 691);
    }

    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("All Domain Controller Values");
		Image img = SWTResourceManager.getImage(AdvLdapMainApp.class, "images/AllDCList_16x16.gif");
		newShell.setImage(img);
    }

    @Override
    public boolean close(){
		// The tab folder is disposed and cleared before the base class closes the shell.
		tabFolder.dispose();
		tabFolder = null;
		return super.close();
     }
    
	
	/**
	 * Builds the single tab, wires the table to its providers and listeners, and queues the load
	 * as its last step, after all widgets exist.
	 */
	public void createTabItem(TabFolder tabFolder) {

		final TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		final String tabTitle = "Values from all DC's";
		tabItem.setText(tabTitle);

		final Composite tabContainer = new Composite(tabFolder, SWT.NONE);
		final FillLayout fillLayout = new FillLayout();
		tabContainer.setLayout(fillLayout);
		tabItem.setControl(tabContainer);

		final Composite mainSchemaComposite = new Composite(tabContainer, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		// Four columns fit each row. The DN label is followed by a text field spanning 3 columns.
		// The separator spans all 4. The attribute row holds the label, the name, the progress bar
		// and the Stop button.
		gridLayout.numColumns = 4;
		gridLayout.marginTop = 4;
		gridLayout.marginWidth = 4;
		gridLayout.marginHeight=0;
		mainSchemaComposite.setLayout(gridLayout);

		final Label entryDnLabel = new Label(mainSchemaComposite, SWT.NONE);
		entryDnLabel.setText("Entry DN: ");
		entryDnText = new Text(mainSchemaComposite, SWT.BORDER);
		final GridData gd_entryDnText = new GridData(SWT.FILL, SWT.CENTER, true,
			false, 3, 1);
		entryDnText.setLayoutData(gd_entryDnText);
		// Shows the DN that is current when the dialog opens; the search later reads the same
		// static value.
		entryDnText.setText(AdvLdapMainApp.currentDn);
		
		final Label horizontalLine = new Label(mainSchemaComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		final GridData gd_horizontalLine = new GridData(SWT.FILL, SWT.CENTER, true,
			false, 4, 1);
		horizontalLine.setLayoutData(gd_horizontalLine);

		final Label attributeNameLabel = new Label(mainSchemaComposite, SWT.NONE);
		attributeNameLabel.setText("Attribute:");

		attributeLabel = new Label(mainSchemaComposite, SWT.NONE);
		attributeLabel.setText(attributeName);
		attributeLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
			false));
		
		progressBar = new ProgressBar(mainSchemaComposite, SWT.NONE);
		
		// With 4 controllers the maximum is 5. The loop sets the selection to 1, 2 and 3, because
		// index 0 is skipped.
		progressBar.setMaximum(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length + 1);
		
		final GridData gd_progressBarSearch = new GridData(SWT.END, SWT.CENTER, true,
			false);
		gd_progressBarSearch.heightHint = 18;
		gd_progressBarSearch.widthHint = 82;
		progressBar.setLayoutData(gd_progressBarSearch);
		
		final Button btnNewButton = new Button(mainSchemaComposite, SWT.NONE);
		btnNewButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Cancels the browser's group worker and raises stopped, which the running loops
				// check. The bar and the button are then hidden.
				AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
				stopped = true;
				progressBar.setVisible(false);
				btnNewButton.setVisible(false);
			}
		});
		btnNewButton.setText("Stop");

		
		composite_8 = new Composite(mainSchemaComposite, SWT.NONE);
		final GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.verticalSpacing = 0;
		gridLayout_3.marginWidth = 0;
		gridLayout_3.marginHeight = 0;
		gridLayout_3.horizontalSpacing = 0;
		composite_8.setLayout(gridLayout_3);
		// The table's container spans all four grid columns and grabs the extra space in both
		// directions, so the table takes whatever room is left.
		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1);
		composite_8.setLayoutData(gd);
		
		mainTableViewer = new TableViewer(composite_8, SWT.FULL_SELECTION | SWT.BORDER);

		final Table mainEntryTable = mainTableViewer.getTable();
		final GridData gd_mainEntryTable = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		mainEntryTable.setLayoutData(gd_mainEntryTable);
		// setTableViewer creates both columns and their providers. setTableColumnWidth then adds
		// the key listener, the context menu and the resize listener to the same table.
		setTableViewer(mainTableViewer);
		setTableColumnWidth(composite_8, mainTableViewer.getTable(), mainTableViewer);
		
		progressBar.setVisible(true);
		btnNewButton.setVisible(true);
		// asyncExec runs the runnable later on the display's UI thread, once the current event has
		// finished. The dialog and its Stop button are handed to it.
		shell.getDisplay().asyncExec(new ShowMultiDCAttributeValueDialogLoadValuesRunnable(this, btnNewButton));
		
	}
   
	/**
	 * Public so that the helper listener classes, which receive this dialog, can reach the table's
	 * container.
	 */
	public Composite composite_8;

	/**
	 * Read by the copy helpers below to find the selected row.
	 */
	public TableViewer mainTableViewer;

	/**
	 * Returns a flat AdvLdapAttribute array with one or more rows per queried controller. The
	 * search itself always uses currentDn, scope 0 (a base search in the Novell API) and
	 * "(objectclass=*)". It returns an empty array when there are one or no controllers.
	 */
	public Object[] createListForMultiDCNullParent(String ldapUrl, int scope,
            String filtWord, String[] retAtts, boolean attrsOnly) {
        ArrayList parentList = new ArrayList();
        ArrayList finalList = new ArrayList();
        
        queriedDcs = new ArrayList();
        try {
            LDAPConnection conn1 = null;
            // A clone of the browser's open connection, which is put back in place once the
            // per-host connections are finished.
            conn1 = (LDAPConnection) AdvLdapMainApp.currentAdvLdapBrowser.conn.clone();

            AdvLdapConnection aldc = new AdvLdapConnection();
            ConnectionDO connectionDOTemp = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
            
            // The browser works on a clone of its settings, so setHostName below leaves the saved
            // ConnectionDO untouched for the restore.
            AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDOTemp.clone();
            
            // Index 0 is never queried. With a list of 3 hosts, only indexes 1 and 2 are read.
            if(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD != null && AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length > 1)
            {
	            // Connect to each domain controller after the first one in turn; the original connection is restored afterwards
	            for (int k = 1; k < AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD.length; k ++)
	            {
	            	// On a stop the saved settings and connection are put back right away, before
	            	// the loop is left.
	            	if(stopped)
	            	{
	            		AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDOTemp;
	            		AdvLdapMainApp.currentAdvLdapBrowser.conn = conn1;
	            		break;
	            	}
	            	progressBar.setSelection(k);
	            	queriedDcs.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]);
	            	// A host already known as unreachable is not contacted. It gets one error row
	            	// whose flag is false and whose binary value is the error text. A failed
	            	// connect below instead uses true and null.
	            	if(AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]))
	            	{
                        AdvLdapAttribute[] currentEntry = {new AdvLdapAttribute(
            					AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k], "Connect Error!!", false, "", new String("Connect Error!!").getBytes(), 7,
            					false, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k])};
                        parentList.add(currentEntry);
	            	}
	            	else
	            	{
		            	// Changes only the host on the cloned settings; all other connection
		            	// options stay as they were.
		            	AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.setHostName(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]);
		            	try {							
							// The new connection is put on the shared browser because
							// ChildListForReports always searches through
							// AdvLdapMainApp.currentAdvLdapBrowser.conn.
							AdvLdapMainApp.currentAdvLdapBrowser.conn = aldc.CreateLdapConnection(
									AdvLdapMainApp.currentAdvLdapBrowser.connectionDO, false,
									null, false, false);
							Object[] ret = ChildListForReports(AdvLdapMainApp.currentDn, 0,
									"(objectclass=*)", retAtts,
									attrsOnly, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]);
							
							parentList.add(ret);
							
			            	// The per-host connection is closed as soon as its rows are read, so
			            	// only one extra connection is open at a time.
			            	if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							}
		            	}
		            	catch (LDAPException ldapExp) {
		            		
		            		if (AdvLdapMainApp.currentAdvLdapBrowser.conn != null) {
								AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
								AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
							}
		            		
		            		// A connect failure puts the host on the shared not-responding list,
		            		// at most once, so later runs skip it without retrying. Any other LDAP
		            		// error gives a row with the server's message followed by "!!".
		            		if (ldapExp.getResultCode() == LDAPException.CONNECT_ERROR)
		            		{
		            			if(!AdvLdapMainApp.dcsNotRespondingList.contains(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]))
		            			{
		            				AdvLdapMainApp.dcsNotRespondingList.add(AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k]);
		            			}
		            			
		            			 AdvLdapAttribute[] currentEntry = {new AdvLdapAttribute(
		            					 AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k], "Connect Error!!", true, "", null, 7,
		            					false, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k])};
		            			 parentList.add(currentEntry);
		            		}
		            		else
		            		{
		            			AdvLdapAttribute[] currentEntry = {new AdvLdapAttribute(
		            					 AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k], (ldapExp.getLDAPErrorMessage() + "!!"), true, "", null, 7,
		            					false, AdvLdapMainApp.currentAdvLdapBrowser.dcListForAD[k])};
		            			 parentList.add(currentEntry);
		            		}
		            		ldapExp.printStackTrace();
		                } 
		        		finally
		        		{
		        			// Closes the per-host connection even when something other than an
		        			// LDAPException leaves the try, before the outer catch handles it.
		        			if(AdvLdapMainApp.currentAdvLdapBrowser.conn != null)
		        			{
		        				AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		        				AdvLdapMainApp.currentAdvLdapBrowser.conn = null;
		        			}
		        		}
		            	// A stop raised during the search ends the loop after this host's partial
		            	// rows have already been added.
		            	if(stopped)
		            	{
		            		break;
		            	}
	            	}
	            }
	            
	            AdvLdapMainApp.currentAdvLdapBrowser.connectionDO = connectionDOTemp;
	            AdvLdapMainApp.currentAdvLdapBrowser.conn = conn1;
            }
        } catch (Exception e) {
        	// Any other failure is printed, and the rows gathered so far are still flattened and
        	// returned.
        	e.printStackTrace();
        }

        Iterator it = parentList.iterator();
        while(it.hasNext()) {
        	// Every element was built as AdvLdapAttribute[]. ChildListForReports returns that
        	// runtime type too, so the cast holds. Two hosts, one with a value row and one with an
        	// error row, give 2 results.
        	AdvLdapAttribute[] currentchildren = (AdvLdapAttribute[]) it.next();
            for (int i = 0; i < currentchildren.length; i++) {
            	finalList.add(currentchildren[i]);
            }
        }
        Object myCollection[] = new AdvLdapAttribute[finalList.size()];
        finalList.toArray(myCollection);
        return myCollection;
}
	
	/**
	 * Runs the search through the browser's current connection. It makes one row per entry that
	 * holds attributeName, with several values joined by "|" and the row tagged with dcName. LDAP
	 * errors from the search call go to the caller.
	 */
	public Object[] ChildListForReports(String ldapUrl, int scope,
            String filtWord, String[] retAtts, boolean attrsOnly, String dcName) throws LDAPException {
        ArrayList childListAttList = new ArrayList();
        searchResults = null;
        searchResults = AdvLdapMainApp.currentAdvLdapBrowser.conn.search(ldapUrl, scope, filtWord, retAtts,
                attrsOnly, AdvLdapBrowser.setConnectionConstraint(0, null, pagedResultsControl));

        // Also stops once the progress bar is disposed, which happens when the dialog's widgets
        // are gone.
        while (searchResults.hasMore() && !stopped && !progressBar.isDisposed()) {
            try {
                LDAPEntry nextEntry = searchResults.next();
                
					// The attribute is always attributeName, whatever retAtts asked the server
					// for.
					LDAPAttribute attr = nextEntry.getAttribute(attributeName);
			        if(attr == null)
						{
							continue;
						}
					// The editor type set up for this attribute on this connection decides how
					// each raw value is turned into display text.
					String attributeEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
					
					boolean ismultivalued = false;
					Enumeration en = attr.getByteValues();
					
					String attributeValue = "";
					String binAttributeValue = null;
					String syntaxOID = null;
					int iCounter = 0;
					if ( en != null ) 
					{
						while ( en.hasMoreElements() ) {
							String value = null;
							byte[] binValue = null;
							byte[] binVal = (byte[]) en.nextElement();
							// Becomes true as soon as a second value exists, and then stays true.
							if(!ismultivalued)
								ismultivalued = en.hasMoreElements();
							// Binary-style editors produce a display string, and the raw bytes are
							// kept as binValue.
							if (attributeEditorType.equals("Password Editor") || attributeEditorType.equals("AD GUID Editor") || attributeEditorType.equals("AD SID Editor") || attributeEditorType.equals("Certificate Editor") || attributeEditorType.equals("File/Hex Dialog") || attributeEditorType.equals("Image Editor")) {
								
								if(attributeEditorType.equals("Password Editor"))
								{
									try {
										// Password values are shown as their bytes decoded as
										// UTF-8.
										value = new String( binVal, "UTF-8");
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								else if(attributeEditorType.equals("AD SID Editor") || attributeEditorType.equals("AD GUID Editor"))
									{
										try
										{
											// Null or empty bytes leave value null for SID and
											// GUID attributes.
											if((binVal != null && binVal.length >0) && (attributeEditorType.equals("AD SID Editor")))
											{
												value = SidGuidConverter.getSIDasStringOfBytes(binVal);
											}
											else if((binVal != null && binVal.length >0) && (attributeEditorType.equals("AD GUID Editor")))
											{
												value = SidGuidConverter.guidToString(binVal, true);
											}
										}
										catch(Exception ex)
										{
											ex.printStackTrace();
										}
									}
								else
								{
									// Images and certificates are summarized by CommonUtil, and
									// any failure falls back to "{Binary Data}". Every other
									// binary editor always shows that placeholder.
									if(attributeEditorType.equals("Image Editor"))
									{
										try {
											value = CommonUtil.getImageInfo(binVal);
										} catch (Exception e) {
											value = "{Binary Data}";
										}
									}
									else if(attributeEditorType.equals("Certificate Editor"))
									{
										try {
											value = CommonUtil.getCertificateInfo(binVal);
										} catch (Exception e) {
											value = "{Binary Data}";						
										}
									}
									else
									{
										value = "{Binary Data}";
									}
								}
								binValue = binVal;
							}
							
							else {
								// Boolean values are upper-cased only when they match: "true"
								// becomes "TRUE", while other text is kept as it is.
								if (attributeEditorType.equals("Boolean Editor")) {
									try {
										value = new String(binVal, "UTF-8");
									} catch (Exception e) {
										e.printStackTrace();
									}
									// A failed decode leaves value null, which becomes "" so that
									// the case checks below can run.
									if (value == null || value.equals(""))
										value = "";
									if (value.equalsIgnoreCase("TRUE"))
										value = "TRUE";
									if (value.equalsIgnoreCase("FALSE"))
										value = "FALSE";
									binValue = binVal;
								} else {
									try {
										// The displayed value stays as the decoded UTF-8 text.
										// When DateConverter returns a converted form, that form
										// is stored as binValue, which the copy helpers later use
										// for time attributes.
										value = new String(binVal, "UTF-8");
										String convertedDateValue = DateConverter.convertDates(attributeName, value, false, false, null, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
										if(convertedDateValue != null)
										{
											try {
												binValue = convertedDateValue.getBytes();
											}
											catch(Exception e) {
												binValue = convertedDateValue.getBytes();
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							

							// The schema gives the attribute's SYNTAX, and the file singleton maps
							// it to a description. A description that contains "string" in any
							// case, or an empty one, is replaced by the description for
							// "unknownType".
							String baseSchemaEntryDN = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.
							getAttributeValue(attributeName, "SYNTAX");
							ReadWriteFileSingleton rwfs1 = AdvLdapMainApp.currentAdvLdapBrowser.readWriteFileSingleton;
							String syntaxOIDTemp = rwfs1.getAttributeDescription(baseSchemaEntryDN, attributeName, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);							    
							
							if (syntaxOIDTemp.toLowerCase().contains("string")) {
								ReadWriteFileSingleton rwfsTemp = AdvLdapMainApp.currentAdvLdapBrowser.readWriteFileSingleton;
								syntaxOIDTemp = rwfsTemp.getAttributeDescription(baseSchemaEntryDN, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);							    
							}
							else if (syntaxOIDTemp.equals("")) {
								ReadWriteFileSingleton rwfsTemp = AdvLdapMainApp.currentAdvLdapBrowser.readWriteFileSingleton;
								syntaxOIDTemp = rwfsTemp.getAttributeDescription(baseSchemaEntryDN, "unknownType", AdvLdapMainApp.currentAdvLdapBrowser.connectionName);							    
							}
							
							// The first value sets the fields, and later ones are appended after
							// "|". For example, the values "a" and "b" give "a|b", and their
							// syntax texts are joined the same way.
							if(iCounter == 0)
							{
								attributeValue = value;
								syntaxOID = syntaxOIDTemp;
								// Only non-null binValues are decoded as UTF-8 and added to the
								// binary text.
								if(binValue != null)
									binAttributeValue = new String(binValue, "utf-8");
							}
							else
							{
								attributeValue = attributeValue + "|" + value;
								syntaxOID = syntaxOID + "|" + syntaxOIDTemp;
								if(binValue != null)
									binAttributeValue = binAttributeValue + "|" + new String(binValue, "utf-8");
							}
							iCounter++;
						}
					}

					AdvLdapAttribute currentAttbToAdd = null;
					// The joined binary text, if there is any, becomes the row's byte value. Value
					// rows pass 1 here, whereas the error rows built earlier pass 7.
					if(binAttributeValue != null)
					{
						currentAttbToAdd = new AdvLdapAttribute(attr.getName(), attributeValue, true,
							syntaxOID, binAttributeValue.getBytes(), 1, ismultivalued, dcName);
					}
					else
					{
						currentAttbToAdd = new AdvLdapAttribute(attr.getName(), attributeValue, true,
								syntaxOID, null, 1, ismultivalued, dcName);
					}
					childListAttList.add(currentAttbToAdd);
				} catch (Exception e) {
					e.printStackTrace();
				}
        }

        // The array is created as AdvLdapAttribute[] even though it is typed Object[], which the
        // cast in createListForMultiDCNullParent relies on.
        Object returnValue[] = new AdvLdapAttribute[childListAttList.size()];
        childListAttList.toArray(returnValue);
        return returnValue;
	}
	
	/**
	 * Splits the client width, minus the table trim, into one third for the controller column and
	 * two thirds for the value column. A width of 600 gives 200 and 400. The table needs at least
	 * two columns.
	 */
	public void controlResized2(Composite composite, Table table) {
		  Rectangle area = composite.getClientArea();
		  table.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		  int width = area.width - table.computeTrim(0, 0, 0, 0).width;
		  table.getHeaderHeight();
		  table.getSize();
		  
		  table.getColumn(0).setWidth(width*1/3);
		  table.getColumn(1).setWidth(width*2/3);
		  table.setSize(area.width, area.height);
		  
		}
	
	
	/**
	 * Adds a key listener, a context menu with Copy Value and Copy Row Text, the shared focus
	 * strategy, and a resize listener on the container.
	 */
	public void setTableColumnWidth(Composite composite, final Table mainEntryTable, final TableViewer v) {
		
		mainEntryTable.addKeyListener(new ShowMultiDCAttributeValueDialogCopyKeyListener(this));
		
		final Menu menu = new Menu(mainEntryTable);
		mainEntryTable.setMenu(menu);
		
		MenuItem copyValueItem = new MenuItem(menu, SWT.NONE);
		copyValueItem.addSelectionListener(new ShowMultiDCAttributeValueDialogCopyValueListener(this));
		copyValueItem.setText(StaticVersion.copyValue);
		
	    new MenuItem(menu, SWT.SEPARATOR);
	    
		MenuItem deleteRowItem = new MenuItem(menu, SWT.NONE);
		deleteRowItem.addSelectionListener(new ShowMultiDCAttributeValueDialogCopyRowTextListener(this));
		deleteRowItem.setText("Copy Row Text\tCtrl+C");
		
		
		AdvLdapBrowser.setTableViewerFocusStrategy(v);
		composite.addControlListener(new ShowMultiDCAttributeValueDialogTableResizeListener(this, composite, mainEntryTable));
	}
	
    /**
     * Both columns follow the same pattern: a title, being movable, a label provider, editing
     * support and a sorter object, each given this dialog.
     */
    private void setTableViewer(final TableViewer viewer) {

		viewer.getTable().addListener(SWT.MeasureItem, new ShowMultiDCAttributeValueDialogTableMeasureItemListener(this));		

		// MainContentProvider supplies the rows from whatever array is set as the viewer's input.
		viewer.setContentProvider(new MainContentProvider());
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);

		TableViewerColumn col;
		
		col = new TableViewerColumn(viewer, SWT.NONE);
		col.getColumn().setText("Domain Controller");
		col.getColumn().setMoveable(true);
		
		col.setLabelProvider(new ShowMultiDCAttributeValueDialogDomainControllerLabelProvider(this));
		col.setEditingSupport(new ShowMultiDCAttributeValueDialogDomainControllerEditingSupport(this, viewer));
		new ShowMultiDCAttributeValueDialogDomainControllerSorter(this, viewer, col);
		
		col = new TableViewerColumn(viewer, SWT.NONE);
		col.getColumn().setText("Value");
		col.getColumn().setMoveable(true);
		col.setLabelProvider(new ShowMultiDCAttributeValueDialogValueLabelProvider(this));
		col.setEditingSupport(new ShowMultiDCAttributeValueDialogValueEditingSupport(this, viewer));
		new ShowMultiDCAttributeValueDialogValueSorter(this, viewer, col);

	}

	// Copies the selected row as "<domain controller>\t<value>"
	static void access$000(ShowMultiDCAttributeValueDialog dialog) {
		// Needs a selected row; with none, getFirstElement returns null.
		IStructuredSelection selection = (IStructuredSelection) dialog.mainTableViewer.getSelection();
		AdvLdapAttribute selectedAttb = (AdvLdapAttribute) selection.getFirstElement();
		String attributeEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(selectedAttb.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		String valueToCopy;
		// For time editors and for createTimeStamp or modifyTimeStamp, the copy uses the converted
		// date that ChildListForReports stored as bytes. Every other row copies the displayed
		// value.
		if (selectedAttb.binaryValue != null && (attributeEditorType.equals("Generalized Time Editor")
				|| attributeEditorType.equals("AD Time Editor") || attributeEditorType.equals("Unix Time Editor")
				|| attributeEditorType.equals("Nano 100 Editor") || selectedAttb.attribute.equalsIgnoreCase("createTimeStamp")
				|| selectedAttb.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
			try {
				valueToCopy = new String((byte[]) selectedAttb.binaryValue, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
				// A failed decode copies an empty string rather than nothing.
				valueToCopy = "";
			}
		} else {
			valueToCopy = selectedAttb.value;
		}
		AdvLdapMainApp.copyToClipBoard(selectedAttb.reportingAttribute + "\t" + valueToCopy);
	}

	// Copies only the value of the selected row
	static void access$100(ShowMultiDCAttributeValueDialog dialog) {
		// Uses the same selection rule and time-value handling as access$000, but without the
		// leading column text.
		IStructuredSelection selection = (IStructuredSelection) dialog.mainTableViewer.getSelection();
		AdvLdapAttribute selectedAttb = (AdvLdapAttribute) selection.getFirstElement();
		String attributeEditorType = AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(selectedAttb.attribute, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		String valueToCopy;
		if (selectedAttb.binaryValue != null && (attributeEditorType.equals("Generalized Time Editor")
				|| attributeEditorType.equals("AD Time Editor") || attributeEditorType.equals("Unix Time Editor")
				|| attributeEditorType.equals("Nano 100 Editor") || selectedAttb.attribute.equalsIgnoreCase("createTimeStamp")
				|| selectedAttb.attribute.equalsIgnoreCase("modifyTimeStamp"))) {
			try {
				valueToCopy = new String((byte[]) selectedAttb.binaryValue, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
				valueToCopy = "";
			}
		} else {
			valueToCopy = selectedAttb.value;
		}
		// Only the value is copied, with no tab or controller name in front.
		AdvLdapMainApp.copyToClipBoard(valueToCopy);
	}
  
}
