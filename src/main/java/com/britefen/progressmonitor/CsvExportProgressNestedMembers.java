/*
 * Exports LDAP entries to a CSV file while a modal SWT dialog shows progress, and adds to each
 * entry the nested group members or the nested memberOf groups found by recursive lookups. The
 * constructor builds the dialog and calls createContents, which starts one worker thread. The
 * worker opens the output writer, collects entries with ChildListForNestedGroupMembers (backed by
 * ChildListForReports or ChildListForNullParent and the recursive member walk), writes one quoted
 * row per entry with processForAllAtributes, and then calls doAfter, whose processFile rewrites
 * the file with a header row and padded columns. The worker and the UI share fields such as
 * attributesList, selection, prc, searchResults and the workerCancelled flag. The worker changes
 * widgets only through Display runnables, and the search loops read the cancel flag.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.SortedStringsAndNumbers;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.groups.ShowNestedMemberOfListDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.groups.util.MemberOfDONested;
import com.britefen.groups.util.MembersDO;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.misc.LdapItem;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.britefen.util.DateConverter;
import com.britefen.util.SidGuidConverter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.jndi.PageObject;
import com.swtdesigner.SWTResourceManager;

import lombok.SneakyThrows;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * Each instance builds its own dialog and starts one worker thread, so its fields are read and
 * written by both the UI thread and that worker.
 */
public class CsvExportProgressNestedMembers {

	private ProgressBar progressBar_2;
	private Button cancelButton;
	private ProgressBar progressBar=null;
	public ProgressBar parentProgressBar=null;
	public Label mainLabel=null;
	public Composite parentComposite=null;
	public ConnectionDO connectionDO;
	public LDAPConnection connection=null;
	public JndiLdapConnection jndiLdapConnection=null;
	BufferedWriter out;
	public AdvLdapBrowser advLdapBrowser;
	/**
	 * Progress bar maximum, starting at the entry count limit plus 10. It grows by the number of
	 * naming contexts when the whole tree is searched. doAfter moves the bar to max-2 while the
	 * file is finalized.
	 */
	int max=10;
	Shell childShell;
	Shell parent;
	String labelText=null;
	/**
	 * Number of rows written so far. processForAllAtributes increments it, the final label reports
	 * it, and a size-limit error is recorded only while it is below the entry count limit.
	 */
	int selection=0;
	ProgressBar progressBar_1;
	String[] connectionArray=null;
	/**
	 * cancel and processClose set workerCancelled inside this lock and then null the lock, so a
	 * second call skips the block. The worker's loops read the flag without taking the lock.
	 */
	transient Object workerLock = new Object();
	transient boolean workerCancelled = false;
	boolean allUserAttributesFlag=false;
	/**
	 * Lowercase attribute names in first-seen order. This list fixes the column order of every row
	 * and of the header that processFile writes. A name first seen in a later entry adds a column
	 * that earlier rows lack, and processFile pads those rows.
	 */
	ArrayList attributesList=new ArrayList();
	CLabel label_2 ;
    boolean exportDNFlag=false;
  ReadWriteFileSingleton readWriteFileSingleton=ReadWriteFileSingleton.instance();
  BufferedReader br=null;
  BufferedWriter wr=null;
  String message=null;
  /**
   * Values of the current row keyed by lowercase attribute name. It is cleared at the start of
   * each row.
   */
  HashMap map=new HashMap();
  boolean sqlExport=false;
  Button cancelButton_1;
  public Button openFileButton;
	public Button openFolderButton;
	public LDAPMessage msg;
	int columnCount=0;
	/**
	 * Row number given to each ReportsDO. It keeps counting across every search the export runs.
	 */
	int rowNumber=1;
	boolean errorOccured=false;
	CLabel label;
	int count=0;
	  PageObject pageObject;
	    /**
	     * Kept in a field so that the cancel path in the worker can abandon the search still in
	     * progress.
	     */
	    LDAPSearchResults searchResults = null;
	    String errorString=null;
	    /**
	     * Paged-results control. Its cookie drives the do-while paging loops, and it is reset to
	     * null after each search and on close or cancel.
	     */
	    LDAPPagedResultsControl  prc=AdvLdapMainApp.getPrc();
	  private boolean formatDates=false;
	  /**
	   * Static, like delimitCharacterWithQuotes below, so the value the constructor assigns
	   * applies to every instance of this class.
	   */
	  private static String seperator=",";
	  private static boolean delimitCharacterWithQuotes=true;
	  public String[] additionalControls;
	  /**
	   * Chooses whether ifElementExistCompareAndAddToList keeps the higher or the lower of two
	   * values of the same attribute.
	   */
	  boolean showHighest=false;
	  public String searchBase;
	  int sizeLimit=1000;
	  GC gc;
	  /**
	   * Result list of the nested walk for one entry. ChildListForNestedGroupMembers replaces it
	   * for each entry, so duplicate marking never crosses entries.
	   */
	  ArrayList memberListRecursive=new ArrayList();
	  /**
	   * DNs already expanded for the current entry. recursiveMemberList skips any DN in this list,
	   * which ends membership cycles.
	   */
	  ArrayList toCheckAgainstList=new ArrayList();
	  /**
	   * Joins the DNs of an inheritance path in inheritedFrom. generateInheritedText splits on the
	   * same text.
	   */
	  final static String seperatorMulti = "#45#";
	  /**
	   * inheritedFrom value for a direct member or group, which generateInheritedText turns into
	   * an empty string.
	   */
	  final static String self = "Self";
	  private Object[] childList=null;
	  boolean showGroupNestedMembers=false;
	  boolean showUserMemberOf=false;
	  boolean exportOperationalAttributes;
	/**
	 * pageObject must be a PageObject, because it is cast without a check. The constructor has to
	 * run on the UI thread, since it uses Display.getCurrent for the GC. It returns after the
	 * dialog has opened and the export worker has started.
	 */
	public CsvExportProgressNestedMembers( Object pageObject, ConnectionDO connectionDO, Shell parent,AdvLdapBrowser advLdapBrowser,boolean formatDates,String seperator,boolean delimitCharacterWithQuotes,String[] additionalControls,boolean showHighest,int sizeLimit,boolean showGroupNestedMembers,boolean showUserMemberOf,boolean exportOperationalAttributes)
	{
         Shell child = new Shell(parent, SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL|SWT.RESIZE);
         childShell=child;
         GridLayout gridLayout = new GridLayout();
	     gridLayout.marginWidth = 0;
	     gridLayout.marginHeight = 0;
	     gridLayout.horizontalSpacing = 0;
	     
		childShell.setLayout(gridLayout);
		this.showUserMemberOf=showUserMemberOf;
		this.showGroupNestedMembers=showGroupNestedMembers;
		// browserFlag picks between the two window icons.
		if(!AdvLdapMainApp.browserFlag)
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		else
			childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		childShell.setSize(508, 189);
		this.connectionDO=connectionDO;
		this.exportOperationalAttributes=exportOperationalAttributes;
		this.formatDates=formatDates;
		this.parent=parent;
		this.advLdapBrowser=advLdapBrowser;
		this.connectionDO=connectionDO;
		this.parent=parent;
		sqlExport=true;
		this.showHighest=showHighest;
		this.additionalControls=additionalControls;
		// A pageObject of any other type throws ClassCastException here, before any widget is
		// built.
		this.pageObject=(PageObject)pageObject;
		this.searchBase=this.pageObject.getSearchBase();
		// Assigns the static separator through this, so later processFile and row writing in any
		// instance use it.
		this.seperator=seperator;
		this.sizeLimit=sizeLimit;
		// Display.getCurrent returns a display only on the UI thread. The GC is handed to
		// ChildAttributeListForReport for every entry read.
		gc= new GC(Display.getCurrent());
		this.delimitCharacterWithQuotes=delimitCharacterWithQuotes;
		// A non-numeric entry count limit throws NumberFormatException and ends construction. For
		// example, a limit of "1000" gives max 1010.
		max=Integer.parseInt(connectionDO.getEntryCountLimit())+10;
        exportDNFlag=connectionDO.isExportDN();
        createContents();
	}
	
	/**
	 * Builds the dialog widgets and the worker Runnable. Inside it, the search results, the row
	 * writes and doAfter run off the UI thread.
	 */
	protected void createContents() {
		childShell.setText("CSV Export");
	    Runnable r=  new Runnable() {
            	public void run() {
        		    // The writer has to exist before processForAllAtributes writes the first row.
        		    beforeOperations();
        			// Runs on the UI thread. When the export starts at the root, because no base
        			// DN is configured or the search base is empty or RootDSE, one progress step
        			// per naming context is added to max.
        			childShell.getDisplay().asyncExec(new Runnable() {
        			    @SneakyThrows // the naming contexts are read here when the tree has not cached them
        			    public void run(){
							if(connectionDO.getBaseDn()!=null &&!connectionDO.getBaseDn().equals("RootDSE") && !connectionDO.getBaseDn().equals(""))
							{
								
									if(sqlExport)
									{
										if(pageObject.getSearchBase()==null||pageObject.getSearchBase().equals("RootDSE")|| pageObject.getSearchBase().equals(""))
										{
											max=max+ChildListForRootDSE().length;
											progressBar_1.setMaximum(max);
										}
									}
									
							}
							else{
								max=max+ChildListForRootDSE().length;
								progressBar_1.setMaximum(max);
							}
        			    	// Moves the bar to 2 so that progress is visible before the search
        			    	// returns anything.
        			    	try{
	        					if (!progressBar_1.isDisposed())
	        					{
	                                 progressBar_1.setSelection(2);
	        					}
        			    	}
        			    	catch(Exception e)
        			    	{
                             e.printStackTrace();
        			    	}
        			    }
        			});
        			
                	try {        		
                 		// Kept so that the cancel path can abandon searchResults on this
                 		// connection.
                 		connection = AdvLdapMainApp.getCurrentConnection();
               		  
                    // An empty, null or RootDSE search base takes the nullParent path, which
                    // searches the configured base DN or every naming context.
                    if (pageObject.getSearchBase() == null
										|| pageObject.getSearchBase().equals("RootDSE")
										|| pageObject.getSearchBase().equals(""))
										{							
                   	// The three flags are attrYes=false, nullParent and memberOf.
                   	// showGroupNestedMembers is tested first, so with both options set the export
                   	// expands group members.
                   	if(showGroupNestedMembers)
					  childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false,true,false);
                	else if(showUserMemberOf)				
                  	  childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false,true,true);
									}else {
				   	if(showGroupNestedMembers)
					  childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false,false,false);
                	else if(showUserMemberOf)				
                  	  childList=ChildListForNestedGroupMembers(pageObject.getSearchBase(), pageObject.getSearchScope(), pageObject.getFilter(), pageObject.getSearchAttribs(),false,false,true);
									}                	  		  
                  		 
					// Rows are written only after the whole list has been searched and expanded. A
					// cancel during the search therefore writes no rows.
					if (!workerCancelled) {
						for(int m=0;m<childList.length;m++)
						{
                           processForAllAtributes((ReportsDO)childList[m]);   
						}
						
					}
					
                 	} 
                	catch(  LDAPException e){		    
                		// A size-limit result becomes the shown error only while selection is
                		// below the entry count limit, and it opens no dialog. With a limit of
                		// 1000 and selection 1000, nothing is recorded.
                		if (e.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						    if(selection < Integer.parseInt(connectionDO.getEntryCountLimit())){
	    						errorString=e.getLocalizedMessage();
						    }
							
						}
                		else{
                			errorString=e.getLocalizedMessage();
                			displayErrorNoClose(e,"Error Occured");
                		}
						
					}
                	catch (Exception e) {
                		errorString=e.getLocalizedMessage();
             		   displayErrorNoClose(e,"Error Occured");
        		    }
                	// On normal completion doAfter finishes the file. On cancel, the open search
                	// is abandoned and closeForCancelled closes the dialog on the UI thread.
                	if(!workerCancelled)
                      	doAfter();
                    else
                    { 	
                 	   try{
                	      connection.abandon(searchResults);
                 	   }
                	   catch(Exception e)
                	   {
                		   e.printStackTrace();
                	   }
						closeForCancelled();
                	   
                    }
                	// Both paths clear paging state and restore the browser's connection
                	// constraints.
                	searchResults=null;
			    	if(prc!=null)
	        			prc.setCookie(null);
	        		prc =null;
	        		advLdapBrowser.setConnectionConstraint();
            	}
            };
		    // The worker is started once the widgets below exist: its loops read progressBar_1.
		    Thread t2=new Thread(r);
		Composite composite = new Composite(childShell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 0;
		gridLayout_1.marginWidth = 0;
		gridLayout_1.marginHeight = 0;
		gridLayout_1.horizontalSpacing = 0;
		composite.setLayout(gridLayout_1);
		
		Composite composite_2 = new Composite(composite, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 8;
		gridLayout_2.marginHeight = 8;
		composite_2.setLayout(gridLayout_2);
		
		// Main status line, later replaced by "File Created" or by the recorded error in red.
		label = new CLabel(composite_2, SWT.NONE);
	    GridData gd_label = new GridData(SWT.LEFT, SWT.CENTER, false, true);
	    gd_label.widthHint = 456;
	    label.setLayoutData(gd_label);
		label.setText("Exporting, Please wait ..................");
		
		// The worker's asyncExec blocks adjust this maximum and selection as the export goes on.
		progressBar_1 = new ProgressBar(composite_2, SWT.NONE);
	    GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
	    gd_progressBar_1.widthHint = 456;
	    progressBar_1.setLayoutData(gd_progressBar_1);
		progressBar_1.setMaximum(max);
		
		 // Per-entry detail line, such as the DN being read or expanded and the final record
		 // count.
		 label_2 = new CLabel(composite_2, SWT.NONE);
	    GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
	    gd_label_2.widthHint = 456;
	    label_2.setLayoutData(gd_label_2);
		
		Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		
		Composite composite_1 = new Composite(composite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		composite_1.setLayout(gridLayout);
		
       // Opens the folder that contains the export file, then stops the worker, closes the writer
       // and disposes of the dialog.
       openFolderButton = new Button(composite_1, SWT.NONE);
      openFolderButton.addSelectionListener(new  SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
                
			 Display.getDefault().asyncExec(new Runnable() {

				public void run() {
					try{
						String fileName=new File(connectionDO.getExportFileName()).getParent();
						Program.launch(fileName);
						processClose();
						close();
						}
						catch(Exception lde){
							lde.printStackTrace();
							displayError(lde,"Folder Open Error");
						}
					
				}
			});
				}});
		GridData gd_openFolderButton = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		openFolderButton.setLayoutData(gd_openFolderButton);
		openFolderButton.setText("Open Folder");
		
		openFileButton = new Button(composite_1, SWT.NONE);
		openFileButton.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		openFileButton.addSelectionListener(new  SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
		// Acts only while the button keeps the label set below, and stays disabled until doAfter
		// enables it.
		if(openFileButton.getText().endsWith("   Open File   "))
		{
        Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				try{
               String fileName=connectionDO.getExportFileName();
				Program.launch(fileName);
                processClose();
                close();
                
				}
				catch(Exception lde){
					lde.printStackTrace();
					displayError(lde,"Folder Open Error");
				}
			}
		});

		}
			}});
		
		openFileButton.setText("   Open File   ");
		
		// doAfter enables both buttons once the file has been rewritten.
		openFolderButton.setEnabled(false);
		openFileButton.setEnabled(false);
		
		cancelButton_1 = new Button(composite_1, SWT.NONE);
		cancelButton_1.addSelectionListener(new  SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// doAfter relabels this button "Close". Before that, a press disables it and sets
				// the cancel flag, and the worker then runs closeForCancelled.
				if(cancelButton_1.getText().equals("Close"))
				{
					processClose();
					close();
				}
				else{
				cancelButton_1.setEnabled(false);
				cancel();
				}
			}});
		cancelButton_1.setText("   Cancel   ");
		
	    // Centers the dialog on the primary monitor. On a 1920x1080 monitor at 0,0 with the
	    // 508x189 shell, x = (1920-508)/2 = 706 and y = (1080-189)/2 = 445.
	    Monitor primary = Display.getCurrent().getPrimaryMonitor();
	    Rectangle bounds = primary.getBounds();
	    Rectangle rect = childShell.getBounds();

	    int x = bounds.x + (bounds.width - rect.width) / 2;
	    int y = bounds.y + (bounds.height - rect.height) / 2;

	    childShell.setLocation(x, y);
		childShell.open();
		t2.start(); // started once the widgets its search loop reads exist

	}
	/**
	 * Opens the output file for writing, which truncates an existing file, and passes
	 * attributesList to CommonUtil.setAttributeList with the export options. Any failure shows an
	 * error dialog that closes the shell.
	 */
	public void beforeOperations()
    {
    	try{
			// FileWriter throws FileNotFoundException when the path cannot be opened, for example
			// a missing directory.
			out = new BufferedWriter(new FileWriter(connectionDO.getExportFileName()));
			CommonUtil.setAttributeList(exportDNFlag,attributesList,sqlExport,pageObject,exportOperationalAttributes,connectionDO);

    	}
    	catch(FileNotFoundException fe){
    		
             displayError(fe,"Error Occured");
    	}
    	catch( Exception e){
			 displayError(e,"Error Occured");
		}

    }
	
	/**
	 * syncExec makes the calling thread wait until the modal error dialog is dismissed. The export
	 * dialog is then closed.
	 */
	public void displayError(final Exception e,final String heading)
   	{
		e.printStackTrace();
   	 Display.getDefault().syncExec(new Runnable() {
 		public void run() {
 		 final Status status= new Status(IStatus.ERROR, "Plug12", 0,e.getLocalizedMessage(),new Exception(e.toString()));
 		 ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),status);
        childShell.close();
 		} });
		
	}
/**
 * asyncExec lets the worker continue to doAfter while the dialog is shown. The export dialog stays
 * open.
 */
public void displayErrorNoClose(final Exception e,final String heading)
{
	e.printStackTrace();
 Display.getDefault().asyncExec(new Runnable() {
		public void run() {
		final Status status= new Status(IStatus.ERROR, "Plug12", 0,e.getLocalizedMessage(),new Exception(e.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), heading, e.getLocalizedMessage(),status);
 		} });
		
	}
    /**
     * Finishes the export: it closes the first-pass file, lets processFile rewrite it, and then
     * reports the result on the UI thread. Any exception leads to an error dialog and closes the
     * export dialog.
     */
    public void doAfter()
    {
       try
       {
        // The writer must be flushed and closed before processFile reads the same file back.
        out.close();
        out=null;
  	    childShell.getDisplay().asyncExec(new Runnable() {

			public void run() {
                label.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
                progressBar_1.setSelection(max-2);
			}
		});
  	    // processFile returns the result of renaming the temp file. False means the rewritten file
  	    // could not replace the original.
  	    if(!processFile())
  	    {
  	        childShell.getDisplay().asyncExec(new Runnable() {
    			public void run() {
                    progressBar_1.setSelection(progressBar_1.getMaximum());
    			}
    		});
  	    	throw new Exception("Error Occurred while creating file");
  	    }
		childShell.getDisplay().asyncExec(new Runnable() {

			public void run() {
                // errorString holds a search error recorded by the worker. The file is still
                // reported, but the message is shown in red instead of "File Created".
                if(errorString==null)
				 label.setText("File Created");
				else{
					label.setText(errorString);
					label.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
				}
                // selection counts the rows processForAllAtributes wrote.
                label_2.setText("Done... No of records exported : "+selection);
				
				openFileButton.setEnabled(true);
				openFolderButton.setEnabled(true);
                cancelButton_1.setText("Close");
                progressBar_1.setSelection(progressBar_1.getMaximum());
			}
		});
       }
	   catch( Exception e){
			e.printStackTrace();
 	   final Exception t=e;	        	 
    	  childShell.getDisplay().asyncExec(new Runnable() {

				public void run() {
                 
                 final Status status= new Status(IStatus.ERROR, "Plug12", 0,t.getLocalizedMessage(),new Exception(t.toString()));
           		 ErrorDialog.openError(parent, "CSV Export Error", "Error Occured while exporting records in CSV Format",status);
                 close();
				}
			});			 

		}   
	   finally{
	      try{
             if(out!=null)
           	  out.close();
             out=null;
	      }
	      catch(Exception e)
	      {
	    	  
	      }
		  
	   }
    }
    /**
     * Closes the first-pass writer and the reader and writer left by processFile, ignoring close
     * errors, and drops the column list and row map. closeForCancelled calls it on the UI thread.
     */
    public void closeAll()
  	{
  	try{
        if(out!=null)
      	  out.close();
        out=null;
    }
  	catch(Exception ex)
  	{
  	}
  	  if(br!=null)
  		try{
  		 br.close();
  		}
  	  catch(Exception ex){
  	  }
  	  if(wr!=null)
  		try{
  	     wr.close();
  		}
  	  catch(Exception ex){
	  }
  	  attributesList=null;
  	  connectionArray=null;
  	  map=null;
  	}

    /**
     * Writes one CSV row for reportsDO. Values of time-typed attributes are converted to dates,
     * names are lowercased into columns, and cells appear in attributesList order. A name not seen
     * before appends a new column. A second value with the same lowercase name in this entry is
     * joined to the first with "|", so "memberOf"="x" and "memberof"="y" give x|y.
     */
    public String processForAllAtributes(ReportsDO reportsDO) throws LDAPException, IOException
    {
			map.clear();
			String attributeValue="";
			String attributes="";
         AdvLdapAttribute [] attributeSet=reportsDO.getAdvLdapAttributeArray();
        
   		 for ( int i=0;i< attributeSet.length;i++)
   		 {
   			// The dn attribute is left out unless the connection is set to export DNs.
   			if(!(exportDNFlag)&& attributeSet[i].attribute!=null&&attributeSet[i].attribute.equalsIgnoreCase("dn"))
				   continue;
   			String valueEditor=AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(attributeSet[i].attribute, connectionDO.connectionName);
   			// Date conversion is tried only for values that carry non-empty bytes.
   			// ChildAttributeListForReport stores converted date bytes there, and other values are
   			// written as text.
   			if(attributeSet[i].binaryValue!=null&&((byte[])attributeSet[i].binaryValue).length>0)
       		{
   			  
       			
       			if(valueEditor.equals("Generalized Time Editor")||valueEditor.equals("AD Time Editor")
       					||valueEditor.equals("Unix Time Editor")||valueEditor.equals("Nano 100 Editor")||attributeSet[i].attribute.equalsIgnoreCase("createTimeStamp")||attributeSet[i].attribute.equalsIgnoreCase("modifyTimeStamp"))
       			{
       			   try{
       			   // A value that fails to convert is written as an empty cell rather than
       			   // stopping the export.
       			   attributes=DateConverter.convertDates(attributeSet[i].attribute,attributeSet[i].value, true, false, null, connectionDO.connectionName);
       			   }
      	        catch(Exception e) {
      	        	e.printStackTrace();
      	        	attributes="";
      	        }
       			}
       			else
       			   attributes=attributeSet[i].value;
       		}
       		else
       			attributes=attributeSet[i].value;
				// Lowercasing puts names that differ only in case into one column.
				if(!attributesList.contains(attributeSet[i].attribute.toLowerCase())){
				attributesList.add(attributeSet[i].attribute.toLowerCase());            	
				}
				else {
					// repeated attribute: join the values with "|"
					String attributeTemp=(String)map.get(attributeSet[i].attribute.toLowerCase());
					// Only a non-empty earlier value of this row is joined, so an empty first
					// value is replaced by the next one.
					if(attributeTemp!=null&&!attributeTemp.equals(""))
					attributes=attributeTemp+"|"+attributes;
				}
	            map.put(attributeSet[i].attribute.toLowerCase(), attributes);
	            attributes="";
   		 }
   		
  	 	for(int i=0;i< attributesList.size();i++)
			{
  	 		// Every cell is wrapped in double quotes with inner quotes doubled, so a"b becomes
  	 		// "a""b". processFile relies on this form when it splits the row.
  	 		if(map.get(attributesList.get(i))!=null&&!map.get(attributesList.get(i)).equals(""))
  	 			attributeValue=attributeValue+"\""+map.get(attributesList.get(i)).toString().replace("\"","\"\"")+"\"";
			else
				attributeValue=attributeValue+"\"\"";
				// Separators go between cells only. With columns [dn, cn, mail] and no mail value,
				// the row is "x","y","".
				if(i!= (attributesList.size()-1))
				  attributeValue=attributeValue+seperator;
			}
  	 	if(!(attributeValue==null))
   	 	 out.write(attributeValue);
   	 	 out.newLine();
  	 	attributeValue=null;
  	 	attributes=null;
   	  // The return text counts rows from 1: the first call returns "Processed 1 : " followed by
   	  // the entry DN.
   	  if(reportsDO!=null )
   	  {
   		  String nextEntryDN=reportsDO.getDn();
         return "Processed "+(++selection)+" : "+ nextEntryDN;
      }
         return "";
    }
    /**
     * Used by the Open File, Open Folder and Close buttons before close(). It stops the worker
     * through the cancel flag, closes the writer and drops connectionDO. The lock is nulled so
     * later calls skip the synchronized block.
     */
    public void processClose()
	{
   	 if (workerLock != null) {
			synchronized (workerLock) {
				workerCancelled = true;
			}
			workerLock=null;
		}
		if (out != null) {
    		try {
    			out.close();
    		} 
    		catch (Exception ex){
    		}
    		out = null;
    	}
   	 connectionDO=null;
   	 connectionArray=null;
   	 workerLock =null;
	}
   // rewrites the export file with a header row and padded, quoted columns
   public boolean  processFile() throws IOException
   {
	   // Reads the first-pass file and writes <path>temp.csv. The first line is the header of
	   // lowercase attribute names, unquoted. Each row is re-emitted and padded to the final
	   // column count. The original is then deleted and the temp file renamed over it, and the
	   // rename result is returned.
	   File file = null;
    	File tempFile = null;
        boolean fileCreated=false;
		 
		try {
			file=new File(connectionDO.getExportFileName());
			tempFile=new File(file.getPath()+"temp.csv");
			br = new BufferedReader(new FileReader(file));
			wr= new BufferedWriter(new FileWriter(tempFile));
						String str = null;
                        int index=0;
						String attributeList="";
						// The final column count. Rows written before a column was added have
						// fewer cells than this.
						int length=attributesList.size();
						for(int i=0;i<length;i++)
						{
								attributeList=attributeList+attributesList.get(i);
								if(i< (length-1))
									attributeList=attributeList+seperator;
						}
						wr.write(attributeList);
					    wr.newLine();
						StringBuffer result = null;
						while((str=br.readLine())!=null){
							// A value holding a line break leaves an odd number of quotes (inner
							// quotes are doubled), so the following lines belong to the same row.
							String nextLine;
							while((str.length()-str.replace("\"","").length())%2!=0&&(nextLine=br.readLine())!=null)
								str+="\n"+nextLine;
							   result= new StringBuffer();
							// The first pass writes every cell wrapped in double quotes, its inner
							// quotes doubled, so this split gives the cell texts without them; each
							// cell after the first marks one column boundary.
							String [] stringArray=CsvExportProgress.splitRawRow(str, seperator);
							// Counts the separators written, which is the number of cells minus
							// one.
							int count=0;
                            for(int i=0;i<stringArray.length;i++)
                            {
                            	if(i>0){
                            		result.append(seperator);
                            		count++;
                            	}
                            	// A cell that contains the separator, a quote or a line break is
                            	// quoted again, its quotes doubled, only when
                            	// delimitCharacterWithQuotes is set; otherwise the quotes removed
                            	// by the split stay off.
                            	if(delimitCharacterWithQuotes&&(stringArray[i].contains(seperator)||stringArray[i].contains("\"")||stringArray[i].contains("\n"))){
                            		result.append("\"");
                             		result.append(stringArray[i].replace("\"","\"\""));
                             		result.append("\"");
                            	}
                            	else
                            	 result.append(stringArray[i]);
                            }
                            // Pads short rows with separators. With 5 columns and a row of 3
                            // cells, count is 2, so i runs over 2 and 3 and adds two separators,
                            // giving 5 cells.
                            for(int i=count;i<(length-1);i++)
                            {
                               result.append(seperator);
                            }
                           
							 wr.write(result.toString());
			                 wr.newLine();
                             
						}
						br.close();
						wr.close();
                        // The original is removed before the rename. The rename result reaches
                        // doAfter, which treats false as an error.
                        file.delete();
                      fileCreated= tempFile.renameTo(file);
                      
		}
		catch(IOException e)
		{
	        // On a read or write failure, both the first-pass file and the temp file are deleted
	        // and the exception is passed on to doAfter.
	        file.delete();
	        tempFile.delete();
			throw e;
			
		}
		finally{
			   if(br!=null)
				try{
					 br.close();
				}
				catch(Exception e){}
					if(wr!=null)
					try{
				  wr.close();
				
					}
					catch(Exception e){}
		}
		return fileCreated;
   }
   
   /**
    * Must run on the UI thread. It clears the paging cookie and disposes of the dialog.
    */
   public void close()
   {
	   if(prc!=null)
       	prc.setCookie(null);
       	 prc=null;
   	childShell.close();
   	childShell.dispose();
   }
   /**
    * Runs on the UI thread from the Cancel button. The flag is seen by the paging and entry loops
    * and by the nested walk. Clearing prc ends the paging do-while after the current page. The
    * worker then calls closeForCancelled.
    */
   public void cancel()
   {
   	if (workerLock != null) {
						synchronized (workerLock) {
							workerCancelled = true;
						}
						workerLock=null;
						if(prc!=null)
					       	prc.setCookie(null);
					       	 prc=null;
       }
   		label.setText("Canceling Operation, please wait .....");
   		label_2.setText("");

   }
   /**
    * Same paged search as ChildListForReports, returning the ReportsDO list as an ArrayList. Here
    * only an empty attribute array, not a null one, counts as requesting all attributes, and
    * NO_SUCH_OBJECT errors are not printed.
    */
   public ArrayList ChildListForReportsArrayList(String parentDn,int searchScope,String searchFilter,String  []attributes,boolean attrYes) throws LDAPException
   {
       boolean objectClassFlag=false;
       // objectClassFlag is true when the request already covers objectclass, either as an empty
       // list or through "*" or objectclass. Otherwise objectclass is appended below, and
       // ChildAttributeListForReport is told to leave it out of the exported attributes.
       if(attributes!=null && attributes.length==0)
       {
 	       objectClassFlag=true;
       }
       else
     if(attributes!=null )
        for(int i=0;i<attributes.length;i++)
     {
     	if(attributes[i].equals("*")||attributes[i].equalsIgnoreCase("objectclass"))
     	{
     		objectClassFlag=true;
			break;
     	}
     }
     if(!objectClassFlag)
	 {
  	   ArrayList attributeListWithObjectClass=new ArrayList();
     	// For example, ["cn","mail"] becomes ["cn","mail","objectclass"].
     	for(int i=0;i<attributes.length;i++)
     	{
     		attributeListWithObjectClass.add(attributes[i]);
     	}
  	   attributeListWithObjectClass.add("objectclass");
  	   attributes = new String[attributeListWithObjectClass.size()];
  	   attributes=(String[]) attributeListWithObjectClass.toArray(attributes); 
	 }
        ArrayList dnList = new ArrayList();
        searchResults = null;
        
        int countItems = 0;
        int count=0;
        boolean firstTime=true;		
		  // A null control means no paging, so the do-while runs once.
		  prc=AdvLdapMainApp.getPrc();
    	 int maxLimit=0;
    	 try{
    	 // An unparsable limit leaves maxLimit at 0.
    	 maxLimit=Integer.parseInt(connectionDO.getEntryCountLimit());
    	 }
    	 catch(Exception ex){}
        // Each pass sends one page request built from the limit, the additional controls and prc.
        // It reads entries until the page ends, the user cancels or the dialog is disposed. It
        // then stores the server's paging cookie and repeats while that cookie is non-null.
        do{
            searchResults =AdvLdapMainApp.getCurrentConnection().search(
        		parentDn,searchScope,
        searchFilter, attributes,
        attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc) );
      
        
        while (searchResults.hasMore()&&(!workerCancelled)&&!progressBar_1.isDisposed()) {
			LDAPEntry nextEntry = null;
            try {
              nextEntry= searchResults.next();
              // The label is updated for the first entry (count 0) and then whenever count%50==1.
              // That means the 1st, 2nd, 52nd and 102nd entries, and so on.
              if(firstTime||count%50==1){
            	  updateProgressBar(selection,nextEntry.getDN(),count);
            	  firstTime=false;
              }
              count++;
              AdvLdapAttribute [] tempArray=ChildAttributeListForReport(nextEntry, gc, objectClassFlag);
              // columnCount keeps the widest entry seen so far.
              if(tempArray.length>columnCount)
           	   columnCount=tempArray.length;
              dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),(rowNumber++)));
              
              }
              catch(LDAPException le){
              	// A failed entry is skipped and reading continues. Errors other than
              	// NO_SUCH_OBJECT are flagged, except on Active Directory connections.
              	if(le.getResultCode()!=LDAPException.NO_SUCH_OBJECT&&!advLdapBrowser.activeDirectoryFlag)
              	{
              		le.printStackTrace();
              	  errorOccured=true;
              	}
              	// A size-limit result shows, in red on the main window's status label, how many
              	// entries were read.
              	if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						updateErrorLabel(count);
    						
    						
    					}
              }
        }
        LDAPControl [] responseControls=searchResults.getResponseControls();
  	     // The cookie is cleared first, so a response without a paging control ends the loop.
  	     if(prc!=null)
  	    	 prc.setCookie(null);
  		if (responseControls != null)
  		{
  		    for (int i = 0; i < responseControls.length; i++)
  		    {
  		        if (responseControls[i] instanceof LDAPPagedResultsResponse)
  		        {
  		            LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
  		            prc.setCookie(response.getCookie());
  		        }
  		    }
  		}
        }while(prc!=null && prc.getCookie()!=null&&!progressBar_1.isDisposed()&&!workerCancelled);
       
    	// Resets paging and restores the browser's default connection constraints for later
    	// operations.
    	searchResults=null;
    	if(prc!=null)
		prc.setCookie(null);
	    prc =null;
		advLdapBrowser.setConnectionConstraint();
        return dnList;
   }
   
   /**
    * Adds the attribute unless one with the same case-sensitive name is already in the list. In
    * that case the two values are merged into the existing element by
    * ifElementExistCompareAndAddToList.
    */
   public void addElementToList(ArrayList list,AdvLdapAttribute advLdapAttribute2)
   {
	     Iterator it =  list.iterator();
	     boolean found=false;
	     while(it.hasNext()) {
	    	AdvLdapAttribute advLdapAttribute=(AdvLdapAttribute) it.next();
	    	if(advLdapAttribute.attribute.equals(advLdapAttribute2.attribute))
	    	{
	    		ifElementExistCompareAndAddToList(list,advLdapAttribute2);
	    	    found=true;
				break;
	    	}
	    }
	     if(!found)
	    	list.add(advLdapAttribute2);
	     it =  list.iterator();
   }
   /**
    * Merges into the first element with the same name. Values that both parse as long keep the
    * larger when showHighest is set and the smaller otherwise, and time-typed values with bytes
    * get those bytes regenerated from the kept number. Otherwise the values are compared as
    * strings. For "5" vs "12", the numeric path keeps 12 for highest, whereas for "abc" vs "abd"
    * the string path keeps "abd".
    */
   public void ifElementExistCompareAndAddToList(ArrayList list,AdvLdapAttribute advLdapAttribute2)
   {
       Iterator it =  list.iterator();
       long a1=0,a2=0,a3=0;
   	     while(it.hasNext()) {
   	    	AdvLdapAttribute advLdapAttribute=(AdvLdapAttribute) it.next();
   	    	if(!advLdapAttribute.attribute.equals(advLdapAttribute2.attribute))
   	    		continue;
   	    	try{
   	    	 a1=Long.parseLong(advLdapAttribute.value);
   	    	 a2=Long.parseLong(advLdapAttribute2.value);
   	    	
   	    	if(showHighest){
   	           if(a1>a2)
   	    		a3= a1;
   	           else 
   	    	  a3= a2;
   	    	}
   	     else if (!showHighest)
   	     {
   	    	 if(a1<a2)
    	    		a3= a1;
    	           else 
    	    	  a3= a2;
   	     }
   	    	advLdapAttribute.value=Long.toString(a3);
   	    	String valueEditor=AdvLdapMainApp.currentAdvLdapBrowser.getValueEditors(advLdapAttribute.attribute, connectionDO.connectionName);
   	    	if(advLdapAttribute.binaryValue!=null&&((byte[])advLdapAttribute.binaryValue).length>0 &&(valueEditor.equals("Generalized Time Editor")||valueEditor.equals("AD Time Editor")
   	    			||valueEditor.equals("Unix Time Editor")||valueEditor.equals("Nano 100 Editor")
   	    			||advLdapAttribute.attribute.equalsIgnoreCase("createTimeStamp")||advLdapAttribute.attribute.equalsIgnoreCase("modifyTimeStamp")))
   	          {
   	    		 
   	    		 advLdapAttribute.binaryValue=DateConverter.convertDates(advLdapAttribute.attribute,Long.toString(a3), false, false, null,connectionDO.connectionName).getBytes("UTF-8");
   	    	  }
   	    	}
   	    	catch(Exception e)
   	    	{
   	    		// values are not numeric: compare them as strings
   	    		String a4= advLdapAttribute.value;
   		    	String a5=advLdapAttribute2.value;
   		    	String a6=null;
   	    		if(showHighest){
   	    	           if(a4.compareTo(a5)>0)
   	    	    		a6= a4;
   	    	           else 
   	    	    	  a6= a5;
   	    	    	}
   	    	     else if (!showHighest)
   	    	     {
   	    	    	 if(a4.compareTo(a5)<0)
   	     	    		a6= a4;
   	     	           else 
   	     	    	  a6= a5;
   	    	     }
   	    		advLdapAttribute.value=a6;
   	    	}
   	    	 // Only the first matching element is changed.
   	    	 break;	
     
   	     }
   }
   /**
    * Builds the export list. It fetches the entries, either under the base or across the naming
    * contexts when nullParent is set, and then replaces each entry's member or memberOf values
    * with the full nested list. Each non-duplicate result becomes its own reporting column,
    * labelled with its inheritance path when not direct. A primaryGroupID also adds its group as
    * one more column.
    */
   public Object[] ChildListForNestedGroupMembers(String parentDn,int searchScope,String searchFilter,String  []attributes,boolean attrYes,boolean nullParent,boolean memberOf) throws LDAPException
   {
	   ReportsDO[] retArray=null;
	   if(nullParent)
	   retArray= (ReportsDO[])ChildListForNullParent( parentDn, searchScope, searchFilter, attributes, attrYes);
	   else
	   retArray= (ReportsDO[])ChildListForReports( parentDn, searchScope, searchFilter, attributes, attrYes);
	   Iterator it =AdvLdapMainApp.currentAdvLdapBrowser.reportingList.iterator();
    	// drop earlier reporting columns of the nested attribute, e.g. memberOf_$%$_1
   	String whichAttribute="member";
   	if(memberOf)
   		whichAttribute="memberOf";
   	while (it.hasNext() )
   	{
   		String value=(String)it.next();
   		if(value.startsWith(whichAttribute))
   		{
   			it.remove();
   		}
   	}
   	// The bar now measures entries: the maximum becomes entries+2 and the selection starts at 1.
   	updateProgressBarMax(retArray.length);
   	updateProgressBarSelection(1);
   	AdvLdapAttribute primaryGroupAttribute=null;
   	for(int i=0;i<retArray.length;i++)
   	{
   		primaryGroupAttribute=null;
		ReportsDO reportsDO=retArray[i];
   		updateProgressBarNested((i+1),reportsDO.getDn());
   		AdvLdapAttribute[] advLdapAttributeArray=reportsDO.getAdvLdapAttributeArray();
   		ArrayList membersDOList=new ArrayList();
   		ArrayList advLdapAttributeList=new ArrayList();
   		// Both lists are rebuilt per entry, so the cycle guard and duplicate detection apply
   		// within one entry only.
   		memberListRecursive=null;
   		memberListRecursive=new ArrayList();
   		toCheckAgainstList=null;
   		toCheckAgainstList=new ArrayList();
   		for(int k=0;k<advLdapAttributeArray.length;k++)
   		{
   			AdvLdapAttribute advLdapAttribute=advLdapAttributeArray[k];
   			
   			// The exact-case name picks the values to expand, and they are removed from the kept
   			// attributes.
   			if(advLdapAttribute.attribute.equals(whichAttribute)){
          	  membersDOList.add(new MembersDO(AdvLdapBrowser.subStringDn(advLdapAttribute.value),advLdapAttribute.value));
            }				
			else if (advLdapAttribute.attribute.equals("primaryGroupID"))
			{
				// A clone carries the converted primary group value, while the original
				// primaryGroupID stays as an ordinary attribute.
				primaryGroupAttribute = (AdvLdapAttribute) advLdapAttribute.clone();
				primaryGroupAttribute.value = ShowNestedMemberOfListDialog.getAccountFlags(advLdapAttribute.value);
				primaryGroupAttribute.reportingAttribute=  "primaryGroup";
				primaryGroupAttribute.attribute=  "primaryGroup";
				advLdapAttributeList.add(advLdapAttribute);
			}
   			else
   			advLdapAttributeList.add(advLdapAttribute);
   		}
   		MembersDO [] list= new MembersDO[membersDOList.size()];
	   	membersDOList.toArray(list);
	   	membersDOList=null;
           MemberOfDO[] returnList=null;
           returnList = createNestedList(list,reportsDO.getDn(),memberOf);
          int j=0;
          for(int l=0;l<returnList.length;l++)
          {
        	  MemberOfDO memberOfDO=returnList[l];
     		  if(!memberOfDO.duplicate)
     		  {
     			String value=memberOfDO.dn;
     			// Direct results keep just the DN. Nested ones get " (Inherited From: A --> B)",
     			// built by generateInheritedText from the stored path.
     			if(!memberOfDO.inheritedFrom.equals("Self"))
       			{
     				value=value+"  (Inherited From: "+generateInheritedText(memberOfDO.inheritedFrom)+")";
       			}
     		// j advances only for written results, so the column numbers stay dense after
     		// duplicates are skipped.
     		String attributeNameForReporting=whichAttribute+"_$%$_"+SortedStringsAndNumbers.getString(j++);
            if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting))
              	AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
     	   	AdvLdapAttribute advLdapAttribute = new AdvLdapAttribute(whichAttribute,value,true,attributeNameForReporting);
     		   advLdapAttributeList.add(advLdapAttribute);
     		}
          
          }

				// The primary group takes the next number after the last nested result.
				if (primaryGroupAttribute != null) {
        			String attributeNameForReporting=whichAttribute+"_$%$_"+SortedStringsAndNumbers.getString(j++);
        	        if(!AdvLdapMainApp.currentAdvLdapBrowser.reportingList.contains(attributeNameForReporting))
        	        	AdvLdapMainApp.currentAdvLdapBrowser.reportingList.add(attributeNameForReporting);
        	        AdvLdapAttribute padvLdapAttribute = new AdvLdapAttribute(
								whichAttribute,
								primaryGroupAttribute.value,
        				true,attributeNameForReporting);
        	   	 advLdapAttributeList.add(padvLdapAttribute);
					}
        		
            AdvLdapAttribute[] list2= new AdvLdapAttribute[advLdapAttributeList.size()];
                // list2 already has the list's size, so toArray fills and returns list2 itself,
                // and this sort orders the array stored below.
                Arrays.sort(advLdapAttributeList.toArray(list2));
        	   advLdapAttributeList=null;
        	reportsDO.setAdvLdapAttributeArray(list2);
   	}
	// Sets columnCount from the shared reporting column list.
	columnCount=AdvLdapMainApp.currentAdvLdapBrowser.reportingList.size()-2;
   	
    // entries+2 equals the maximum set above, so the bar shows full before the rows are written.
    updateProgressBarSelection(retArray.length+2);
	return (Object[])retArray;
   }
	/**
	 * Adds the main DN to the cycle guard. A first pass records each direct value as Self, marked
	 * duplicate if its DN is already listed. A second pass expands each direct value except the
	 * main DN itself, stopping on cancel. Everything found is returned sorted.
	 */
	public MemberOfDO[] createNestedList(MembersDO[] allMembersList,String mainGroupDN,boolean memberOf) {
		     if(!toCheckAgainstList.contains(mainGroupDN))
			  toCheckAgainstList.add(mainGroupDN);
		     String memberOfValue = null;
		           for (int i = 0; i < allMembersList.length; i++) {
		        	   MembersDO membersDO=allMembersList[i];
		        	   memberOfValue = membersDO.dn;
		                 if (memberOfValue != null && !memberOfValue.equals("")) {
		                	 MemberOfDONested mo=new MemberOfDONested(
									AdvLdapBrowser
											.subStringDn(memberOfValue),
									memberOfValue, self);
		                     if(checkIfExistInRecursiveList(memberListRecursive,mo))
		                    	 mo.setDuplicate(true);
		                     memberListRecursive.add(mo);
		                 }
		             }
             for (int i = 0; i < allMembersList.length; i++) {
            	 if(workerCancelled)
            		 break;
                 MembersDO membersDO=allMembersList[i]; 
            	 memberOfValue = membersDO.dn;
                 if (!memberOfValue.equals(mainGroupDN) && memberOfValue != null && !memberOfValue.equals("")) {
                     recursiveMemberList(memberListRecursive,memberOfValue,memberOfValue,memberOf);
                 }
             }
             MemberOfDO [] retMemberArray=new MemberOfDO[memberListRecursive.size()];
             Arrays.sort(memberListRecursive.toArray(retMemberArray));
             return retMemberArray;

		}
	/**
	 * Expands groupDN depth-first. It adds groupDN to the guard before the lookup, so a cycle
	 * A→B→A stops at A. Each unseen result is expanded before it is added, with the path to its
	 * parent as inheritedFrom. Example: if direct member A contains B and B contains C, the walk
	 * adds C (from A --> B) before B (from A). Lookup errors are printed, and the results found so
	 * far are kept.
	 */
	public void recursiveMemberList(ArrayList memberListRecursive,String groupDN,String inheritedDn,boolean memberOf)
    {
	  toCheckAgainstList.add(groupDN);	
	  if(workerCancelled)
		  return;
    try{
    	 Object [] allMembersList=null;
	     // memberOf mode asks for the groups that groupDN belongs to. Otherwise it asks for
	     // groupDN's members. Both use the same group objectClass filter.
	     if(memberOf)
	    	 allMembersList=AdvLdapMainApp.currentAdvLdapBrowser.MemberOfListForGroups(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))", null);
	     else
    	 allMembersList=AdvLdapMainApp.currentAdvLdapBrowser.MemberListForGroupsNoPrc(groupDN,"(|(objectClass=groupofnames)(objectClass=groupofuniquenames)(objectClass=posixGroup)(objectClass=group)(objectClass=groupOfURLs))", null);
         if(allMembersList!=null&&allMembersList.length>0)
		 {
			 for(int i=0;i<allMembersList.length;i++)
			 {
				 MembersDO md=(MembersDO) allMembersList[i]; 
				 // A DN reached by a second path is already in the guard and is skipped entirely.
				 // A direct member also found nested, such as B inside direct A, is added again
				 // but marked duplicate.
				 if(!toCheckAgainstList.contains(md.dn))
				 {
					 recursiveMemberList(memberListRecursive,md.dn,inheritedDn+seperatorMulti+md.dn,memberOf);
					 MemberOfDONested mo=new MemberOfDONested(AdvLdapBrowser.subStringDn(md.dn),md.dn,inheritedDn);
					 if(checkIfExistInRecursiveList(memberListRecursive,mo))
                    	 mo.setDuplicate(true);
					 memberListRecursive.add(mo);
				 }
			 }
		 }
       }
    catch(Exception e){
    	e.printStackTrace();
    }
	    return;
    }
    /**
     * Linear scan comparing DNs as exact, case-sensitive strings.
     */
    public boolean checkIfExistInRecursiveList(ArrayList memberListRecursive,MemberOfDONested mo)
    {
       Iterator mrIt=memberListRecursive.iterator();
      while(mrIt.hasNext())
      {
    	  MemberOfDONested memberOfDONested=(MemberOfDONested)mrIt.next();
    	  if(mo.dn.equals(memberOfDONested.dn))
    		  return true;
      }
      return false;
    }
    /**
     * Turns a stored path into readable text. Self gives an empty string. Otherwise each DN
     * segment goes through subStringDn, and the results are joined with " --> ".
     */
    private String generateInheritedText(String inheritedString)
 		{
 			 String returnString="";
 			 if(inheritedString!=null&& !inheritedString.equals(""))
 			 {
 				if(inheritedString.equals(self))
 				     return "";
 				String[] splitArray=inheritedString.split(seperatorMulti);
 				for(int i=0;i<splitArray.length;i++)
 				{
 					if(i>0)
 					returnString=returnString+" --> "+AdvLdapBrowser.subStringDn(splitArray[i]);
 					else
 		           	returnString=AdvLdapBrowser.subStringDn(splitArray[i]);
 				}
 			 return returnString;
 			 }
 			 return returnString;
		}
	private void updateProgressBarSelection(final int selection) {

		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				progressBar_1.setSelection(selection);
			}
		});
	}
	/**
	 * The maximum becomes the value plus 2, leaving room for the start and end steps.
	 */
	private void updateProgressBarMax(final int selection) {

	     childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				progressBar_1.setMaximum(selection + 2);
			}
		});
	}
    /**
     * Searches every naming context when no base DN is configured. If the configured base DN is
     * set, that base DN is searched.
     */
    public Object[] ChildListForNullParent(String parentDn,int searchScope,String searchFilter,String  []attributes,boolean attrYes) throws LDAPException
    {
    	   ArrayList allList=new ArrayList();
    	   // The test uses the searchBase field taken from pageObject. When that base is set and
    	   // parentDn is not null, nothing is searched and an empty array is returned.
    	   if (parentDn == null || searchBase.equals("")
					|| searchBase.equals("RootDSE")) {
    		  
    		   // Takes the base DN from the browser's connection settings, not from the parameter.
    		   parentDn=advLdapBrowser.connectionDO.baseDn;
    		   if (parentDn == null || parentDn.equals(""))
    		   {
    		   // Each naming context is searched with the same scope and filter, and the results
    		   // are appended in naming-context order.
    		   Object[] childList=ChildListForRootDSE();
        	   for(int i=0;i<childList.length;i++)
        	   {
                   LdapItem ldapItem=(LdapItem)childList[i];
                  	Object [] childListArray=ChildListForReports(ldapItem.getDn() ,searchScope,searchFilter,attributes,attrYes);
                  	for(int j=0;j<childListArray.length;j++)
                  	allList.add(childListArray[j]);
        	   }
    		   }
    		   else
    		   {
    		   	Object [] childListArray=ChildListForReports(parentDn,searchScope,searchFilter,attributes,attrYes);
    		   	for(int j=0;j<childListArray.length;j++)
    		   	allList.add(childListArray[j]);
    		   }
    	   }
        ReportsDO[] retArray = new ReportsDO[allList.size()];
        allList.toArray(retArray);
        allList=null;
        return retArray;
	  }
    /**
     * ArrayList form of ChildListForNullParent. It fills the list only when no base DN is
     * configured, searching each naming context in turn, and otherwise returns it empty.
     */
    public ArrayList ChildListForNullParentArrayList(String parentDn,int searchScope,String searchFilter,String  []attributes,boolean attrYes) throws LDAPException
	  {
    	ArrayList allList=new ArrayList();
   if (parentDn == null || searchBase.equals("")
			   || searchBase.equals("RootDSE")) {
		  
		   parentDn=advLdapBrowser.connectionDO.baseDn;
		   if (parentDn == null || parentDn.equals(""))
		   {
		   Object[] childList=ChildListForRootDSE();
    	   for(int i=0;i<childList.length;i++)
    	   {
             LdapItem ldapItem=(LdapItem)childList[i];
            	Object [] childListArray=ChildListForReports(ldapItem.getDn() ,searchScope,searchFilter,attributes,attrYes);
            	for(int j=0;j<childListArray.length;j++)
            	allList.add(childListArray[j]);
    	   }
    	   return allList;
		   }
   }
    return allList;
  }
   /**
    * Only the label changes here; the progress value is not applied.
    */
   public void updateProgressBarDisconnectForMultiDCConnection(int progress,final String hostName)
   {
		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {
					if (!progressBar_1.isDisposed() && hostName != null) {
                        label_2.setText("Disconnecting From: " + hostName
								+ "....");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	} 
   /**
    * Runs a paged search under parentDn and turns each entry into a ReportsDO through
    * ChildAttributeListForReport. A null or empty attribute array counts as requesting every
    * attribute. Entries that fail are skipped, and the loop stops on cancel or once the dialog is
    * disposed.
    */
   public Object[] ChildListForReports(String parentDn,int searchScope,String searchFilter,String  []attributes,boolean attrYes) throws LDAPException       
   {
     boolean objectClassFlag=false;
     if(attributes==null || attributes.length==0)
     {
 	    objectClassFlag=true;
      }
  else
     if(attributes!=null )
        for(int i=0;i<attributes.length;i++)
     {
     	if(attributes[i].equals("*")||attributes[i].equalsIgnoreCase("objectclass"))
     	{
     		objectClassFlag=true;
			break;
     	}
     }
     if(!objectClassFlag)
	 {
  	   ArrayList attributeListWithObjectClass=new ArrayList();
     	for(int i=0;i<attributes.length;i++)
     	{
     		attributeListWithObjectClass.add(attributes[i]);
     	}
  	   attributeListWithObjectClass.add("objectclass");
  	   attributes = new String[attributeListWithObjectClass.size()];
  	   attributes=(String[]) attributeListWithObjectClass.toArray(attributes); 
	 }
        ArrayList dnList = new ArrayList();
        searchResults = null;
        
        int countItems = 0;
        int count=0;
        boolean firstTime=true;		
		  prc=AdvLdapMainApp.getPrc();
     	 int maxLimit=0;
     	 try{
         	 maxLimit=Integer.parseInt(connectionDO.getEntryCountLimit());
         	 }
         	 catch(Exception ex){}
   do{
    searchResults =AdvLdapMainApp.getCurrentConnection().search(
		parentDn,searchScope,
searchFilter, attributes,
attrYes,AdvLdapBrowser.setConnectionConstraint(maxLimit, additionalControls, prc) );
    while (searchResults.hasMore()&&(!workerCancelled)&&!progressBar_1.isDisposed()) {
			LDAPEntry nextEntry = null;
        try {
          nextEntry= searchResults.next();
          // Same progress schedule as the ArrayList variant: the 1st, 2nd, 52nd and 102nd entries
          // update the label.
          if(firstTime||count%50==1){
        	  updateProgressBar(selection,nextEntry.getDN(),count);
        	  firstTime=false;
          }
          count++;
          AdvLdapAttribute [] tempArray=ChildAttributeListForReport(nextEntry, gc, objectClassFlag);
          if(tempArray.length>columnCount)
           	   columnCount=tempArray.length;
          dnList.add(new ReportsDO(nextEntry.getDN(),tempArray,advLdapBrowser.getEntryType(nextEntry),(rowNumber++)));
          }
          catch(LDAPException le){
              le.printStackTrace();
              if(le.getResultCode()!=LDAPException.NO_SUCH_OBJECT&&!advLdapBrowser.activeDirectoryFlag)
              	{
              		le.printStackTrace();
              	  errorOccured=true;
              	}
              
              	if (le.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
						updateErrorLabel(count);
						
					}
          }
    }
    // Reads the cookie for the next page. A response without a paging control leaves the cookie
    // null and ends the loop.
    LDAPControl [] responseControls=searchResults.getResponseControls();
	     if(prc!=null)
	    	 prc.setCookie(null);
		if (responseControls != null)
		{
		    for (int i = 0; i < responseControls.length; i++)
		    {
		        if (responseControls[i] instanceof LDAPPagedResultsResponse)
		        {
		            LDAPPagedResultsResponse response = (LDAPPagedResultsResponse) responseControls[i];
		            prc.setCookie(response.getCookie());
		        }
		    }
		}
    }while(prc!=null && prc.getCookie()!=null&&!progressBar_1.isDisposed()&&!workerCancelled);
   // Resets paging and restores the default connection constraints once all pages have been read.
   searchResults=null;
   if(prc!=null)
   prc.setCookie(null);
   prc =null;
   advLdapBrowser.setConnectionConstraint();
   ReportsDO[] retArray = new ReportsDO[dnList.size()];
   dnList.toArray(retArray);
   dnList=null;
   return retArray;
   }
   
   /**
    * Returns the naming contexts, using the browser's cached list when present. Otherwise it reads
    * the RootDSE with all user and operational attributes and collects every namingContexts value
    * as an LdapItem. The result is cached only if the export was not cancelled or closed, so a
    * partial list is never stored.
    */
   public Object[] ChildListForRootDSE() throws LDAPException
   {
if(advLdapBrowser.rootDSEList!=null)
return advLdapBrowser.rootDSEList;
     ArrayList dnList = new ArrayList();
        String[] returnedAttributes={"*","+"};
        // a search of its own: the dialog's UI thread reads the naming contexts while the worker's search holds the field
        LDAPSearchResults searchResults = AdvLdapMainApp.getCurrentConnection().search(
		"", LDAPConnection.SCOPE_BASE,
        "(objectclass=*)", returnedAttributes,
        false );
        
        while (searchResults.hasMore()&&(!progressBar_1.isDisposed()) &&(!workerCancelled)) {
			LDAPEntry nextEntry = null;
			Enumeration enum1;
            try {
              nextEntry= searchResults.next();
              // The two-argument overload increments the shared count field on the UI thread.
              updateProgressBar(selection,nextEntry.getDN());
              LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
        	  Iterator allAttributes = attributeSet.iterator() ;
              while(allAttributes.hasNext()) {
                  LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
                  String attrName = attribute.getName();
              if (attrName.equalsIgnoreCase("namingcontexts")) {
                   enum1 = attribute.getStringValues();
                  while(enum1.hasMoreElements())
                  {
                    String nextElementString = (String) enum1.nextElement();
                    LdapItem item = new LdapItem("", nextElementString);
    	
    	            dnList.add(item);
                  }
                  enum1=null;
              }
              }
              attributeSet = null;
        	  allAttributes = null;
              } 
              catch (LDAPException le) {
                  if (le.getResultCode() != LDAPException.NO_SUCH_OBJECT)
                  	errorOccured=true;
						le.printStackTrace();
					}

				}
      searchResults=null;
        // Sorting relies on LdapItem's natural ordering.
        Collections.sort(dnList);
        Object [] list=dnList.toArray();
        dnList=null;
        if(!progressBar_1.isDisposed()&&!workerCancelled)
          advLdapBrowser.rootDSEList=list;
        return list;
   }
   /**
    * Moves the bar to the entry's position among the found entries. The label text follows the
    * export mode.
    */
   public void updateProgressBarNested(final int progress,String dn)
   {

		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
			try
				{
				if(!progressBar_1.isDisposed())
				{
                    progressBar_1.setSelection(progress);
                    if(dn!=null)
                    {
                    	if(showUserMemberOf)
                    		 label_2.setText("Searching for Nested Groups of : "+dn);
                    	else
                    		label_2.setText("Searching for Nested Members of : "+dn);
                    }
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	  }
		 });
  } 
   /**
    * The entry number shown is the caller's count at the time of the call, so the second entry
    * reads "Reading Entry #: 1". The update is dropped once the export is cancelled.
    */
   public void updateProgressBar(final int progress,String dn,int count)
   {

		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
			try
				{
				if(!progressBar_1.isDisposed()&&!workerCancelled)
				{
                    progressBar_1.setSelection(progress);
                    if(dn!=null)
                     label_2.setText("Reading Entry #: "+count+" DN:"+dn);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	  }
		 });
  } 
   public void updateProgressBar(final int progress,String dn)
   {
	   
		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
			try
				{
				if(!progressBar_1.isDisposed())
				{
				progressBar_1.setSelection(progress);
				 if(dn!=null)
	                {
	                   count++;
				       label_2.setText("Reading Entry #: "+count+" DN:"+dn);
	                }
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	  }
		 });
  }
   /**
    * Writes to the main application's status label, not to this dialog.
    */
   public void updateErrorLabel(final int count) {

	   childShell.getDisplay().asyncExec(new Runnable() {

			public void run() {
				try {
					String labelText2="Displaying first "+count+" Items - Size Limit Exceeded";
					AdvLdapMainApp.leftLabel.setText(labelText2);
					AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(
									SWT.COLOR_RED));

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
   public void updateProgressBarForMultiDCConnection(int progress,final String hostName)
   {
	   final int selection=progress;
		childShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try
				{
				if(!progressBar_1.isDisposed())
				{
				progressBar_1.setSelection(selection);
				if(hostName!=null)
				label_2.setText("Connecting to: "+hostName+"....");
				 
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
	  }
		 });
  } 
    /**
     * Converts one entry into a sorted array of attributes, one item per value, starting with a
     * synthetic dn item. Text values are decoded as UTF-8, and the bytes of their date form are
     * kept when DateConverter returns one. Password, SID and GUID values become text. Other binary
     * editors give "{Binary Data}" with the raw bytes kept.
     */
    public AdvLdapAttribute [] ChildAttributeListForReport(LDAPEntry nextEntry,GC gc,boolean objectClassFlag) throws LDAPException
    {
   ArrayList attributeList=new ArrayList();
   LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
   Iterator allAttributes = attributeSet.iterator();
   AdvLdapAttribute item = null;
   String attributeNameForReporting="AAACdn";
   item = new AdvLdapAttribute("dn", nextEntry.getDN(),true,attributeNameForReporting);
   attributeList.add(item);
   while(allAttributes.hasNext()) {
   LDAPAttribute attribute = (LDAPAttribute)allAttributes.next();
   String attributeName = attribute.getName();

	// objectclass is skipped when it was only added to the request by the calling search.
	if (!objectClassFlag && attributeName.equalsIgnoreCase("objectclass"))
		continue;

	String valueEditor = AdvLdapMainApp.currentAdvLdapBrowser
			.getValueEditors(attributeName, connectionDO.connectionName);
	int valueCount = 0;
	boolean mulitpleValues = false;
	Enumeration allValues = attribute.getByteValues();
	if (allValues != null) {
		String dateConvertedValue = null, value = null;
		byte[] binaryValue = null;
		int size = 0;
		byte[] barray = null;
		while (allValues.hasMoreElements()) {
			value = null;
			dateConvertedValue = null;
			binaryValue = null;
			barray = (byte[]) allValues.nextElement();
			size = 0;
			// The flag turns true while the first value is read if more values follow. With values
			// x and y, both items are created with the flag set.
			if (!mulitpleValues)
				mulitpleValues = allValues.hasMoreElements();
			if (barray != null)
				size = barray.length;
			 if (!valueEditor.equals("Password Editor")&&!valueEditor.equals("AD GUID Editor")&&!valueEditor.equals("AD SID Editor")
					&&!valueEditor.equals("Certificate Editor")&&!valueEditor.equals("File/Hex Dialog")
					&&!valueEditor.equals("Image Editor")) {
				if (valueEditor.equals("Boolean Editor")) {
					try {
						value = new String(barray, "UTF-8");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
						// A failed decode leaves value null, which becomes "". A value of "true"
						// in any case is written as TRUE.
						if (value == null || value.equals(""))
							value = "";

						if (value.equalsIgnoreCase("TRUE"))
							value = "TRUE";
						if (value.equalsIgnoreCase("FALSE"))
							value = "FALSE";
						binaryValue = barray;
					} else {
						try {
							value = new String(barray, "UTF-8");
							// Every text value goes through DateConverter. A non-null result is
							// kept as bytes, and processForAllAtributes later checks those bytes
							// to decide on date conversion.
							dateConvertedValue = DateConverter.convertDates(
									attributeName, value, false, false, null,
									connectionDO.connectionName);
							if (dateConvertedValue != null) {
								try {
									binaryValue = dateConvertedValue.getBytes();
								} catch (Exception ex) {
									binaryValue = dateConvertedValue.getBytes();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					if (valueEditor.equals("Password Editor")) {
						try {
							value = new String(barray, "UTF-8");
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (valueEditor.equals("AD SID Editor")||valueEditor.equals("AD GUID Editor")) {
						try
						{
						if (barray != null && barray.length > 0&&valueEditor.equals("AD SID Editor"))
							value = SidGuidConverter.getSIDasStringOfBytes(barray);
						else if (barray != null && barray.length > 0&&valueEditor.equals("AD GUID Editor"))
							value = SidGuidConverter.guidToString(barray,true);
				 	}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					} else
						value = "{Binary Data}";
					binaryValue = barray;

			}
			String oid = AdvLdapMainApp.currentAdvLdapBrowser.schemaSingleton.getAttributeValue(attributeName,"SYNTAX");
			String description=ReadWriteFileSingleton.getAttributeDescription(oid, attributeName, connectionDO.connectionName);
			// Descriptions that mention "string", or that are empty, are looked up again under
			// "unknownType".
			if (description.toLowerCase().contains("string"))
				description = ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", connectionDO.connectionName);
			else if (description.equals(""))
				description =ReadWriteFileSingleton.getAttributeDescription(oid, "unknownType", connectionDO.connectionName);
			attributeNameForReporting = attributeName;
			// further values of a multi-valued attribute get their own reporting column
			if (valueCount > 0)
				attributeNameForReporting = attributeName + "_$%$_"
						+ SortedStringsAndNumbers.getString(valueCount);
			item = new AdvLdapAttribute(attributeName, value, false,
					description, binaryValue, size, mulitpleValues,
					attributeNameForReporting);
			attributeList.add(item);
			 valueCount++;
		}
	}
	allValues = null;

}
	attributeSet = null;
	allAttributes = null;
	int arrayListLength=attributeList.size();
	AdvLdapAttribute[] attributeArray2 = new AdvLdapAttribute[arrayListLength];
	for (int i = 0; i < attributeList.size(); i++) {
		attributeArray2[i] = (AdvLdapAttribute)attributeList.get(i);
	}
	// Ordering comes from AdvLdapAttribute's natural ordering.
	Arrays.sort(attributeArray2);
	attributeList=null;
	return attributeArray2;
}
/**
 * Runs on the UI thread through syncExec, so the worker waits until cleanup ends. It resets paging
 * and constraints, closes all files, refreshes the connection after the abandoned search and
 * disposes of the dialog.
 */
public void closeForCancelled(){
	childShell.getDisplay().syncExec(new Runnable() {
	public void run() {
      
	         searchResults=null;
	    	if(prc!=null)
       	prc.setCookie(null);
       	 prc=null;
         advLdapBrowser.setConnectionConstraint();
        closeAll();
         try{
       	  AdvLdapConnection.RefreshConnection();
         }
         catch(Exception e)
         {
       	  e.printStackTrace();
         
         }
         close();
		}
	});
}
}
