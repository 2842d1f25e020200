/*
 * Shows a modal progress dialog while an LDAP search for a tree item's children runs on a
 * background thread, and passes progress, results and errors back to the SWT display thread. The
 * constructor stores the search parameters and builds the shell, and createContents lays out the
 * widgets, resets the tree item and starts a search thread and a dialog-opening thread. The
 * worker-side methods post runnables to the display, with asyncExec for progress, errors and
 * opening, and syncExec for tree updates and closing. The closeRequested, searchFinished and lock
 * fields are shared between threads, and setConnectionConstraint replaces the connection's search
 * constraints with or without a paged-results control.
 */
package com.britefen.search;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class AnonymousSearchEntryProgress{
    public ProgressBar parentProgressBar = null;
    
    public Label mainLabel = null;
    Shell progressShell;
    Shell parentShell;
    int progressStep = 0;
    ProgressBar progressBar;
    /**
     * Guards closeRequested; processClose and disposeAll set it to null, and after that
     * processClose no longer sets the flag.
     */
    private transient Object lock;
    /**
     * Checked by the close-box listener so that closing after a close request does not fire a
     * cancel a second time.
     */
    transient boolean closeRequested;
    CLabel statusLabel;
    String baseDn;
    int scope;
    String filter;
    String[] attributes;
    boolean typesOnly;
    private Label waitLabel;
    TreeItem treeItem;
    LDAPSearchResults searchResults;
    transient boolean searchFinished;
    transient boolean cancelled;
    ArrayList results;
    String itemText;
    /**
     * Taken from the application at construction; disposeAll resets its cookie before dropping the
     * reference.
     */
    LDAPPagedResultsControl pagedControl;
    public static final String TREEITEMDATA_IMAGEEXPANDED  = "TreeItem.imageExpanded";
    public static final String TREEITEMDATA_IMAGECOLLAPSED = "TreeItem.imageCollapsed";
    
    public static final String[] subAttr=new String[]{"hasSubordinates", "objectclass" , "entryFlags", "userAccountControl" ,"lockouttime","msDS-UserAccountDisabled","ms-DS-UserAccountAutoLocked"};
            
    LDAPConnection connection;
    private ConnectionDO connectionInfo; 
    public AnonymousSearchEntryProgress(Shell parentShell, TreeItem treeItem, String baseDn, int scope, String filter,
		    String[] attributes, boolean typesOnly, LDAPConnection connection,ConnectionDO connectionInfo) {
	   lock = new Object();   
	   closeRequested = false;
	   ReadWriteFileSingleton.instance(); 
	   
	   this.baseDn = null;
	   searchFinished = false;   
	   
	   pagedControl = AdvLdapMainApp.getPrc();	
	   
	   // Application-modal, so the user cannot use other windows of the application while this
	   // dialog is shown.
	   progressShell = new Shell(parentShell, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
	   GridLayout theLayout = new GridLayout();
        theLayout.verticalSpacing = 0;
        theLayout.marginWidth = 0;
        theLayout.marginHeight = 0;
        theLayout.horizontalSpacing = 0;
        progressShell.setLayout(theLayout);
        // The size must be set before createContents runs, because the centering code there reads
        // the shell's bounds.
        progressShell.setSize(480, 173);
        this.parentShell=parentShell;
	   
	   if (!AdvLdapMainApp.browserFlag)
		    progressShell.setImage(SWTResourceManager.getImage(com.britefen.AdvLdapMainApp.class,StaticVersion.BritefenAdminIcon_16x16));
	   else
		   progressShell.setImage(SWTResourceManager.getImage(com.britefen.AdvLdapMainApp.class,"images/BritefenIcon_16x16.ico"));
	   this.baseDn = baseDn;
	   this.scope = scope;
	   this.filter = filter;
	   this.attributes = attributes;
	   this.typesOnly = typesOnly;	
	   this.treeItem=treeItem;
	   this.connection=connection;
	   this.connectionInfo=connectionInfo;
	   // Label of the item, captured before createContents changes the item's children and starts
	   // the threads.
	   itemText=this.treeItem.getText();
	   
	   this.createContents(progressShell);
	   // Replaces the GridLayout used while building, so the single top composite simply fills the
	   // shell.
	   progressShell.setLayout(new FillLayout());
	  }

  

   protected void createContents(final Shell shell)
   {	   
	   shell.setText("Reading Entries..");
	   Composite caboose = new Composite(shell, SWT.NONE);
	   caboose.setLayoutData(new GridData(SWT.FILL, GridData.FILL, true, true));
	   GridLayout theLayout = new GridLayout();
	   theLayout.verticalSpacing = 0;
	   theLayout.marginWidth = 0;
	   theLayout.marginHeight = 0;
	   theLayout.horizontalSpacing = 0;
	   caboose.setLayout(theLayout);
        final Composite cabooseComp = new Composite(caboose, SWT.NONE);
	   cabooseComp.setLayoutData(new GridData(SWT.FILL, GridData.FILL, true, true));
        GridLayout cabooseLayout = new GridLayout();
        cabooseLayout.marginWidth = 8;
        cabooseLayout.marginHeight = 8;
        cabooseComp.setLayout(cabooseLayout);
        waitLabel = new Label(cabooseComp, SWT.WRAP);
        waitLabel.setText("Operation in progress, please wait.....");
        GridData pleaseWaitLabelLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, true);
        pleaseWaitLabelLayoutData.widthHint = 456;
        waitLabel.setLayoutData(pleaseWaitLabelLayoutData);
        progressBar = new ProgressBar(cabooseComp, SWT.NONE);
        GridData progressBarLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, false);
        progressBarLayoutData.widthHint = 456;
        progressBar.setLayoutData(progressBarLayoutData);
        // The bar's range is 0 to 5.
        progressBar.setMaximum(5);
        statusLabel = new CLabel(cabooseComp, SWT.NONE);
        GridData statusLabelLayoutData = new GridData(SWT.FILL, SWT.CENTER, true, true);
        statusLabelLayoutData.widthHint = 456;
        statusLabel.setLayoutData(statusLabelLayoutData);
        statusLabel.setText("");
        Label label = new Label(caboose, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        Composite composite2 = new Composite(caboose, SWT.NONE);
        composite2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
        GridLayout theLayout2 = new GridLayout();
        composite2.setLayout(theLayout2);
        final Button button = new Button(composite2, SWT.NONE);
        button.addSelectionListener(new AnonymousSearchEntryProgressCancelListener(this, button));
        button.setText("   Cancel   ");
        // The close box cancels like the button, unless the search has already finished or closed.
        progressShell.addListener(SWT.Close, event -> {
         // The event is not vetoed here, so the shell still closes after the cancel listener runs
         // on the synthetic event.
         if (!closeRequested && !searchFinished)
          button.notifyListeners(SWT.Selection, new Event());
        });
        final Rectangle Monitorbounds = Display.getCurrent().getPrimaryMonitor().getBounds();
        final Rectangle shellbounds = progressShell.getBounds();
        // For example, a 1920x1080 monitor at 0,0 and the 480x173 shell give x = (1920-480)/2 =
        // 720 and y = (1080-173)/2 = 453 after integer division.
        final int x = Monitorbounds.x + (Monitorbounds.width - shellbounds.width) / 2;
        final int y = Monitorbounds.y + (Monitorbounds.height - shellbounds.height) / 2;
        progressShell.setLocation(x, y);
        
        // Sets a stock cursor from the shared icon cache on whichever shell is active now; the
        // progress shell has not been opened yet.
        progressShell.getDisplay().getActiveShell().setCursor(AdvLdapMainApp.iconCache.stockCursors[1]);
        
	   // Precondition: the item must already carry HasEmptyChilds data, because equals is called
	   // on the value. A true value means its children are placeholders, so they are removed and
	   // the check is cleared.
	   if (treeItem.getData("HasEmptyChilds").equals(new Boolean(true)))
	   {
	    treeItem.removeAll();
	    treeItem.setChecked(false);
	   }       
	   // Done on the UI thread before either worker thread starts, so the item is collapsed and
	   // flagged before any posted runnable touches it.
	   treeItem.setExpanded(false);
        treeItem.setData("HasEmptyChilds",new Boolean(false));
	   // Search runs in the background; the dialog is shown after a short delay
	   Runnable r = new AnonymousSearchEntryProgressSearchRunnable(this);
	   Thread t = new Thread(r);
	   t.start();
	   
	   Runnable rl = new AnonymousSearchEntryProgressDelayedOpenRunnable(this);
	   Thread tL = new Thread(rl);
	   tL.start();
  
  }

  public void updateTreeItemTextInCaseOfError(final LDAPException ldape,final int i)
  {
   // A disposed shell has no usable display, so the error update is skipped once the dialog is
   // gone.
   if (progressShell != null && !progressShell.isDisposed())
   {
    progressShell.getDisplay().asyncExec(new AnonymousSearchEntryProgressSizeLimitTextRunnable(this, ldape, i));
   }
  }

  
  public void openShell()
  {
   // The opening thread may call this after the dialog was closed, so a disposed shell is skipped
   // rather than opened.
   if (progressShell != null && !progressShell.isDisposed())
   {
    progressShell.getDisplay().asyncExec(new AnonymousSearchEntryProgressOpenShellRunnable(this));
   }
  }

 /**
  * syncExec blocks the calling worker until the tree has been updated. There is no disposed check,
  * so the caller must invoke it while the shell exists.
  */
 public void updateTreeItem(final ArrayList arr)
 {
  progressShell.getDisplay().syncExec(new AnonymousSearchEntryProgressUpdateTreeItemRunnable(this, arr));
 }

 public void updateProgressBar(final int step,final String dn,final int i)
 {
	   // Posted asynchronously, so the worker does not wait, and several updates may queue before
	   // the display runs them.
	   progressShell.getDisplay().asyncExec(new AnonymousSearchEntryProgressUpdateProgressBarRunnable(this, step, dn, i));
 }

 public void closeThis(){
  // Blocks the caller until the close runnable has run on the display thread.
  progressShell.getDisplay().syncExec(new AnonymousSearchEntryProgressCloseRunnable(this));
 }

 /**
  * Sets the flag under the lock and then drops the lock, so only the first call has an effect. For
  * example, the first call sets closeRequested to true and lock to null, and a second call sees
  * null and returns.
  */
 public void processClose(){  
  if (lock != null)
  {
   synchronized (lock)
   {
    closeRequested = true;   
   }
   lock = null;
  }
 }

 public void disposeAll()
 {
  parentProgressBar = null;
  mainLabel = null;
  lock = null;
  statusLabel = null;
  baseDn = null;
  filter = null;
  attributes = null;
  waitLabel = null;
  treeItem = null;
  searchResults = null;  
  results = null;
  if (pagedControl != null)
  {
   pagedControl.setCookie(null);
   pagedControl = null;
  }
 }

	public void abandonSearch(LDAPSearchResults e) throws LDAPException
	{
	    // Asks the server to stop the outstanding search behind these results; any LDAPException
	    // from the connection is passed on to the caller.
	    connection.abandon(e);
	}
	
public TreeItem setRootBase(TreeItem tree,String name)
{
   TreeItem searchResult=null;
   String s=name;
  // An empty name is shown as RootDSE with an empty childDn. For example, "" gives the label
  // RootDSE and childDn "", while "ou=x" gives "ou=x" for both.
  if (name.equals(null) || name.equals(""))
  {
   name = "RootDSE";
   s = "";    
  }
   
  searchResult = new TreeItem(tree, SWT.NONE);
  searchResult.setText(name);
  searchResult.setImage(AdvLdapMainApp.iconCache.stockImages[IconCache.iconClosedFolder]);
  searchResult.setData(TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
  searchResult.setData(TREEITEMDATA_IMAGECOLLAPSED,IconCache.iconClosedFolder);
  
  searchResult.setData("AlreadyExpanded",Boolean.valueOf(StaticText.trueBoolean));
  searchResult.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
  searchResult.setData("childDn", s);
  searchResult.setData("WhatItem", "Attribute");
  return searchResult;
}


/**
 * Unlike the TreeItem overload, an empty name stores childDn as RootDSE, and this overload also
 * sets an empty parentDn and the container ItemType.
 */
public TreeItem setRootBase(Tree tree,String name)
{	
	   TreeItem searchResult=null;
	   String s=name;
	  if (name.equals(null) || name.equals(""))
	  {
	   name = "RootDSE";
	   s =  "RootDSE";   
	  }  	  
	  searchResult = new TreeItem(tree, SWT.NONE);
	  searchResult.setText(name);
	  searchResult.setImage(AdvLdapMainApp.iconCache.stockImages[IconCache.iconClosedFolder]);
	  searchResult.setData(TREEITEMDATA_IMAGEEXPANDED, IconCache.iconOpenFolder);
	  searchResult.setData(TREEITEMDATA_IMAGECOLLAPSED,IconCache.iconClosedFolder);	  
	  searchResult.setData("AlreadyExpanded",Boolean.valueOf(StaticText.trueBoolean));
	  searchResult.setData("RootElement", Boolean.valueOf(StaticText.trueBoolean));
	  searchResult.setData("childDn", s);
	  searchResult.setData("parentDn", "");
	  searchResult.setData("WhatItem", "Attribute");
	  searchResult.setData("ItemType", "container");
	  return searchResult;
	}

public void setConnectionConstraint(LDAPPagedResultsControl ldc)
{
	   LDAPSearchConstraints searchc =null;
	   searchc = AdvLdapConnection.getSearchConstraints(connectionInfo);   
	   searchc.setMaxResults(Integer.parseInt(AdvLdapMainApp.maxResultsText));
	   searchc.setControls(ldc);
	   connection.setConstraints(searchc);
}


public void setConnectionConstraint()
{
	   LDAPSearchConstraints searchc =null;
	   searchc = AdvLdapConnection.getSearchConstraints(connectionInfo);   
	   searchc.setMaxResults(Integer.parseInt(AdvLdapMainApp.maxResultsText));
	   // The cast selects the single-control overload, and passing null removes any control,
	   // including a paged-results control set earlier.
	   searchc.setControls((LDAPControl) null);
	   connection.setConstraints(searchc);  
}


public void displayError(final LDAPException ldape,String where){
	// Prints the stack trace on the calling thread and then posts the error display to the UI
	// thread without waiting for it.
	ldape.printStackTrace();

	progressShell.getDisplay().asyncExec(new AnonymousSearchEntryProgressShowErrorRunnable(this, ldape));
	
}
}
