/*
 * Creates the directory entries chosen in a NewEntry editor and shows a modal progress dialog
 * while it works. The constructor builds the dialog, and createContents starts a background worker
 * that walks entryList in order. For each entry the worker calls validateAndCreateADUser, which
 * picks a creation path from the connection's flags: a plain add, or an add followed by password,
 * account-flag and group changes. Log text and created DNs are batched in buff and treeItemList
 * and handed to the UI thread every 25 entries and once more at the end. processClose is the
 * single cancel switch, shared by the Cancel button, the window close box, the error handlers and
 * the normal finish.
 */
package com.britefen.progressmonitor;

import com.jacob.com.ComFailException;
import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.editors.entry.NewEntry;
import com.britefen.editors.entry.sub.CreateADUserScreen;
import com.britefen.groups.useraccounttab.AccountDisabledFlags;
import com.britefen.jacob.WinFunctions;
import com.britefen.log.LogListener;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Each instance serves one batch of entries under one parent DN; the worker thread and the SWT UI
 * thread share its fields.
 */
public class CreateEntryProgress 
{
	   
	   public ProgressBar parentProgressBar = null;
	   public Label mainLabel = null;
	   
	   public AdvLdapBrowser advLdapBrowser;
	   
	   /**
	    * Progress bar maximum; the constructor replaces this default with the entry count plus
	    * one, one step for the start and one per entry.
	    */
	   int max = 10;
	   Shell childShell;
	   Shell parent;
	   
	   String labelText = null;
	   
	   /**
	    * Written only by the worker thread. Each value is passed by copy to updateProgressBar, so
	    * the UI thread never reads this field.
	    */
	   int selection = 0;

	   ProgressBar progressBar_1;
	   
	   /**
	    * Non-null while the worker may still be stopped. processClose clears it, and the close
	    * listener treats null as leave to close the shell.
	    */
	   transient Object workerLock = new Object();
	   /**
	    * Checked by the worker before each entry; once set, the remaining entries are skipped, but
	    * the finishing steps still run.
	    */
	   transient boolean workerCancelled = false;

	   CLabel label_2;
	   
	   boolean exportDNFlag = false;
	   
	   ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton.instance();   
	   
	   String message = null;
	   Label label21;
	   
	   /**
	    * Holds LDAPEntry objects; the worker casts each element and goes through them by index in
	    * list order.
	    */
	   ArrayList entryList;
	   
	   /**
	    * Set to the same browser object as advLdapBrowser; the creation code reaches the
	    * connection, flags and log through either field.
	    */
	   AdvLdapBrowser currentAdvLdapBrowser;
	   
	   private String entryType;

	   int count = 0;
	   
	   public String parentDn;
	   public NewEntry newEntry;

	   /**
	    * Tree node for parentDn, found once before the worker starts. When it is null, no DNs are
	    * collected and the tree is left to the final refresh.
	    */
	   TreeItem parentItem;

	   /**
	    * DNs created since the last tree update; addItemToTree drains it and closeThis sets it to
	    * null.
	    */
	   private ArrayList treeItemList = new ArrayList();
	   
	/**
	 * Log lines gathered by the worker and published in batches, so the log listener is not called
	 * once per entry.
	 */
	StringBuffer buff = new StringBuffer();

       /**
        * @wbp.parser.constructor
        * @wbp.eval.method.parameter entryList new 
        **/
	   public CreateEntryProgress(Shell parent, java.util.ArrayList entryList, AdvLdapBrowser advLdapBrowser, String entryType, NewEntry newEntry, String parentDn)
	   {

		      // With browserFlag set the constructor returns at once: no shell is built and no
		      // worker starts, so every field except the initialised ones stays empty.
		      if (AdvLdapMainApp.browserFlag)
		    	  return;

		   	  // APPLICATION_MODAL keeps the user out of the rest of the application while entries
		   	  // are being created.
		   	  Shell child = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		      
		      childShell = child;

		      GridLayout gridLayout = new GridLayout();
		      
		      gridLayout.verticalSpacing = 0;
		      gridLayout.marginWidth = 0;
		      gridLayout.marginHeight = 0;
		      gridLayout.horizontalSpacing = 0;
		      childShell.setLayout(gridLayout);

		      if (!AdvLdapMainApp.browserFlag)
		    	  childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		      else
		    	  childShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenIcon_16x16));
		      
		      // Fixed size; createContents later reads these bounds to center the dialog, so the
		      // size must be set before that call.
		      child.setSize(480, 173);
		      this.parent = parent;
		      this.advLdapBrowser = advLdapBrowser;
		      this.currentAdvLdapBrowser = advLdapBrowser;
		      this.entryList = entryList; 
		      this.entryType = entryType;
		      this.newEntry = newEntry;
		      this.parentDn = parentDn;
		      // For example, 60 entries give a maximum of 61: one step for the first update and
		      // one for each entry.
		      max = (entryList.size() + 1);
		      
		      // Must come last: createContents opens the dialog and starts the worker, which reads
		      // every field set above.
		      createContents(child);
	   
	   }				

/**
    * Create contents of the shell.
    * @wbp.parser.entryPoint
    */
   protected void createContents(Shell child) 
   {
	  child.setText("Create Entry");
	   
      Composite composite = new Composite(child, SWT.NONE);
      composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  GridLayout gridLayout = new GridLayout();
	  gridLayout.verticalSpacing = 0;
	  gridLayout.marginWidth = 0;
	  gridLayout.marginHeight = 0;
	  gridLayout.horizontalSpacing = 0;
	  composite.setLayout(gridLayout);
	  
	  Composite composite_1 = new Composite(composite, SWT.NONE);
	  composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	  GridLayout gridLayout_1 = new GridLayout();
	  gridLayout_1.marginWidth = 8;
	  gridLayout_1.marginHeight = 8;
	  composite_1.setLayout(gridLayout_1);
	  
	  label21 = new Label(composite_1, SWT.WRAP);
	  label21.setText("Creating Entry, Please wait..........");
	  GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, true);
	  gd_label.widthHint = 456;
	  label21.setLayoutData(gd_label);
	  
	  progressBar_1 = new ProgressBar(composite_1, SWT.NONE);
	  GridData gd_progressBar_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
	  gd_progressBar_1.widthHint = 456;
	  progressBar_1.setLayoutData(gd_progressBar_1);
	  // max must already be set, which is why the constructor assigns it before calling this
	  // method.
	  progressBar_1.setMaximum(max);

	  label_2 = new CLabel(composite_1, SWT.NONE);
	  GridData gd_label_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
	  gd_label_2.widthHint = 456;
	  label_2.setLayoutData(gd_label_2);

	  Label label_1 = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
	  label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

	  Composite composite_2 = new Composite(composite, SWT.NONE);
	  composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
	  composite_2.setLayout(new GridLayout());
	  
	  Button cancelButton_1 = new Button(composite_2, SWT.NONE);

		// Cancel only raises the cancel flag; the dialog closes when the worker reaches its
		// finishing steps.
		cancelButton_1.addSelectionListener(new SelectionAdapter() 
		  {
		    public void widgetSelected(SelectionEvent e) 
		    {
		    	processClose();
		    }
		  });
		
		cancelButton_1.setText("   Cancel   ");
		
		// While the worker runs, the close button cancels like the Cancel button, and the
		// dialog is closed when the worker finishes.
		childShell.addListener(SWT.Close, new Listener()
		  {
		    public void handleEvent(Event event)
		    {
		    	// processClose clears workerLock, so after the first close request marks the
		    	// worker cancelled, the next close request is let through.
		    	if (workerLock != null)
		    	{
		    		event.doit = false;
		    		processClose();
		    	}
		    }
		  });
		
	  // Centers on the primary monitor, whatever monitor the parent is on.
	  Monitor primary = Display.getCurrent().getPrimaryMonitor ();
	  
	  Rectangle bounds = primary.getBounds ();
	  Rectangle rect = childShell.getBounds ();
	  
	  // A 1920-pixel-wide monitor at x 0 and the 480-pixel shell give x = 0 + (1920 - 480) / 2 =
	  // 720.
	  int x = bounds.x + (bounds.width - rect.width) / 2;
	  int y = bounds.y + (bounds.height - rect.height) / 2;

	  childShell.setLocation (x, y);
	  
	  // With an empty list the dialog is disposed without being shown. The worker below still
	  // starts, but its size check makes it do nothing.
	  if (entryList != null && entryList.size() == 0)
	  {
		  childShell.dispose();
	  }
	  else
	  {
		  childShell.open();
	  }
	  
	  // Looked up on the calling thread before the worker starts, so the worker never touches the
	  // tree itself.
	  parentItem = currentAdvLdapBrowser.findItem(parentDn);

	  
      // Runs off the UI thread, so every widget change below goes through syncExec or asyncExec on
      // the shell's display.
      Runnable r = new Runnable() 
      {

          @Override public void run() 
          {
              // Serializes this worker with any other code that locks on CommonUtil.class, so two
              // batches are never created at the same time.
              synchronized (CommonUtil.class) 
              {
                  try 
                  {
                	  
                	  String dn = null;

                	  if (entryList.size() > 0)
                	  {
                		  // Moves the bar to 1 before the first entry is created; with a null DN
                		  // the text label is left unchanged.
                		  updateProgressBar(++selection, null);
                		  for (int i = 0; i < entryList.size(); i++)
                		  {
                    		  // A cancel arriving mid-batch lets the entry in progress finish;
                    		  // only later entries are skipped.
                    		  if (!workerCancelled)
                    		  {
                    			  LDAPEntry ldapEntry = (LDAPEntry) entryList.get(i);
                    			  
                    			  // An LDAPException or any other exception from here leaves the
                    			  // loop and goes to the catch blocks, so later entries are not
                    			  // attempted.
                    			  validateAndCreateADUser(ldapEntry);
                        		  dn = ldapEntry.getDN();

                        		  if (buff != null)
                                	  buff.append(LogListener.getPrefixString() + "Created Entry: " + dn);
                        		  
                        		  if (buff != null)
                                	  buff.append("\n");
    
                        		  // After the first entry selection is 2, and after the n-th entry
                        		  // it is n + 1.
                        		  selection++;

                        		  // True when selection is 26, 51, 76 and so on, that is after
                        		  // every 25th entry. The bar, the log and the tree are refreshed
                        		  // in one step.
                        		  if (selection % 25 == 1)
                        		  {
                        			  updateProgressBar(selection, dn);
                                	  currentAdvLdapBrowser.logListener.publishMessage(buff.toString());	
                                	  
                                	  // Starts a new buffer so the lines just published are not
                                	  // published again.
                                	  buff = new StringBuffer();

                                	  // Runs before this entry's DN is queued below, so that DN
                                	  // goes out in the next batch or the final call.
                                	  addItemToTree();
                        		  }
                        		  // DNs are queued only when the parent node was found in the
                        		  // tree.
                        		  if (parentItem != null)
                        			  treeItemList.add(dn);
                    		  }                			  
                		  }
                		  // Flushes the DNs from the last partial batch before the whole tree is
                		  // refreshed.
                		  addItemToTree();
                		  updateTree();
                		  // Must precede closeThis: it clears workerLock, so the close listener
                		  // allows the childShell.close() that closeThis queues.
                		  processClose();
                		  // dn is the last DN handled, or null if the batch was cancelled before
                		  // the first entry.
                		  closeThis(dn);
                	  }
 
                  }
                  catch (LDAPException e)
                  {
                	// Caught first, so directory errors use the overload that gives a special
                	// message for an entry that already exists.
                	displayError(e);
                  }
                  catch (Exception e)
                  {
                	// The dialog closes and the error is shown, but the NewEntry editor stays
                	// open.
                	displayError(e);
                  }
              }
          }
      };
      
      // The constructor returns as soon as the thread starts; the dialog stays up until the worker
      // or an error closes it.
      Thread t2 = new Thread(r);
      t2.start();
   }
   
   /**
    * Picks one creation path per entry from the connection flags. The first three branches are for
    * activeDirectoryFlag, the fourth for adamDirectoryFlag, and anything else gets a plain add.
    */
   public void validateAndCreateADUser(LDAPEntry ldapEntry) throws LDAPException
   {
	   String dn = null;
	   
	   // activeDirectoryFlag is tested before adamDirectoryFlag, so if both are set the directory
	   // is treated as the activeDirectoryFlag kind.
	   if (currentAdvLdapBrowser.activeDirectoryFlag && currentAdvLdapBrowser.connectionDO.isSsl())
	   {
		   createEntryActiveDirectorySSL(ldapEntry);
	   }
	   else if (currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.connectionDO.isSsl()
			   && AdvLdapMainApp.windowsPlatform)
	   {
		   createEntryActiveDirectoryNonSSL( ldapEntry);
	   }
	   else if (currentAdvLdapBrowser.activeDirectoryFlag && !currentAdvLdapBrowser.connectionDO.isSsl())
	   {
			// Non-SSL creation is offered only on the Windows platform. Elsewhere the user sees
			// this message, nothing is added, and the method returns normally.
			this.showMessageBox("You must use SSL Connection to create Active Directory User", 
					"SSL Connection Required");
			
	   }	
	   else if (currentAdvLdapBrowser.adamDirectoryFlag)
	   {
		   	createEntryADAMSSL ( ldapEntry);
	   }
	   else
	   {
		    // Plain directories get the entry exactly as built, with no password or group
		    // handling.
		    currentAdvLdapBrowser.conn.add(ldapEntry);
		    dn = ldapEntry.getDN();	 
	   }
   }
   
   /**
    * Without SSL a password can be set only through the local machine, so creation is allowed only
    * when the connection points at this computer or its domain.
    */
   public void createEntryActiveDirectoryNonSSL(LDAPEntry ldapEntry) throws LDAPException
   {

		String connectionDomain = getDomainStringFromHostName();

	   // Accepts a loopback host, a host name equal to the computer domain, or a host whose domain
	   // part equals the computer domain.
	   if (advLdapBrowser.connectionDO.getHostName().equalsIgnoreCase("localhost") ||
			advLdapBrowser.connectionDO.getHostName().equalsIgnoreCase("127.0.0.1") ||
			advLdapBrowser.connectionDO.getHostName().equalsIgnoreCase(advLdapBrowser.adComputerDomain) ||
			connectionDomain.equalsIgnoreCase(advLdapBrowser.adComputerDomain) )
	   {
		   	createEntryADWindows(ldapEntry);
	   }
	   else
	   {
			this.showMessageBox("To create an entry your computer domain must be same \n" +
					"as the connection domain\n" + 
					"Connection Domain: " + connectionDomain + " \n" +
					"Computer Domain:" + currentAdvLdapBrowser.adComputerDomain + "\n\n" +
					"To create an entry please run this utility from the computer \n " +
					"connected to the same domain or create entry using SSL Connection", 
					"Different Domains");
	   }
	 
   }
   
/**
 * Strips the first label of the connection host name. For example "host.a.b" gives "a.b". A name
 * without a dot comes back unchanged, and a null name returns null.
 */
public String getDomainStringFromHostName()
{

	   String connectionDomain = currentAdvLdapBrowser.connectionDO.getHostName();

	   if (advLdapBrowser.connectionDO.getHostName()!= null && advLdapBrowser.connectionDO.getHostName().contains("."))
	   {
		   try
		   {
			   // Only runs when the name has a dot, so indexOf returns at least 0 and the
			   // substring starts just after that dot.
			   connectionDomain = advLdapBrowser.connectionDO.getHostName().substring((advLdapBrowser.connectionDO.getHostName().indexOf((int)'.')) + 1);
		   }
		   catch (Exception e)
		   {
			   e.printStackTrace();
		   }
	   }
	   return connectionDomain;

}
/**
 * Uses syncExec, so the worker thread waits until the user dismisses the error box before it goes
 * on.
 */
public void showMessageBox(String message, String heading)
{
	final String finalMessage = message;
	final String finalHeading = heading;
	
	// The box is parented to the progress dialog so it stays in front of the modal shell.
	childShell.getDisplay().syncExec(new Runnable() 
    {
      public void run() 
      {

			MessageBox  b = new MessageBox(childShell, SWT.ICON_ERROR ); 
 			   b.setMessage(finalMessage);
	           b.setText(finalHeading);
	           b.open();  
      }
    });

}
   
   /**
    * Creates an entry over a non-SSL connection. A user with a password is first added with a
    * disabled userAccountControl and without password or pwdLastSet. WinFunctions then sets the
    * password, and an LDAP modify puts back the original account settings. Group memberships are
    * added last, one group at a time.
    */
   public void createEntryADWindows(LDAPEntry ldapEntry) throws LDAPException
   {
	   LDAPAttribute unidCodePwdAttribute = null;
	   LDAPAttribute userAccountContolAttribute = null;
	   LDAPAttribute pwdLastSetAttribute = null;
	   LDAPAttribute memberOfAttribute = null;
	   
	   boolean adUserFlag = false;
	   boolean passwordExists = false;
	   String dn = null;
	   String groupAddError = "";
	   
	   if (currentAdvLdapBrowser.activeDirectoryFlag)
	   {
		   LDAPAttributeSet ldapAttributeSet = ldapEntry.getAttributeSet();
			   
		   // Assumes every entry carries objectclass; the loop looks for "user", ignoring case.
		   LDAPAttribute objectClassAttribute = ldapAttributeSet.getAttribute("objectclass");
		   String[] objectClassArray = objectClassAttribute.getStringValueArray();
		   
		   for (int k = 0; k < objectClassArray.length; k++)
		   {
			   if (objectClassArray[k].equalsIgnoreCase("user"))
			   {
				   adUserFlag = true;
				   break;
			   }
		   }
		   
		   // memberOf is taken out before the add and replayed below as group changes, because the
		   // add carries the entry's own attributes only.
		   memberOfAttribute = ldapAttributeSet.getAttribute("memberOf");

		   if (memberOfAttribute != null)
		   {
			   ldapAttributeSet.remove(memberOfAttribute);
		   }
		   
		   // Entries that are not users are added with all their attributes except memberOf.
		   if (adUserFlag)
		   {
			   unidCodePwdAttribute = ldapAttributeSet.getAttribute("unicodePwd");				   
			   // An empty unicodePwd value counts as no password, and the user is then added with
			   // its attributes as given.
			   if (unidCodePwdAttribute != null)
			   {
				   byte[] uniCodeBytes = unidCodePwdAttribute.getByteValue();
				   
				   if (uniCodeBytes.length > 0)
				   {
					   passwordExists = true;
				   }
			   }
			   
			   // The password, the requested account control and pwdLastSet are all held back from
			   // the add and applied after it.
			   if (passwordExists)
			   {
				   // removing unicodePwd and usercontrol attribute from attribute list 
				   ldapAttributeSet.remove(unidCodePwdAttribute);
				   userAccountContolAttribute = ldapAttributeSet.getAttribute("userAccountControl");
				   // A user given no userAccountControl keeps the disabled value it is added with.
				   if (userAccountContolAttribute == null)
					   userAccountContolAttribute = new LDAPAttribute("userAccountControl", Integer.toString(CreateADUserScreen.generateDisabledUserInt()));
				   // The local variable keeps the requested value for the later REPLACE, while the
				   // set gets the disabled clone built below.
				   ldapAttributeSet.remove(userAccountContolAttribute);
				   				   
				   pwdLastSetAttribute = ldapAttributeSet.getAttribute("pwdLastSet");
				   
				   if (pwdLastSetAttribute != null)
					   ldapAttributeSet.remove(pwdLastSetAttribute);
				   
				   // set userAccountControl to a disabled-user value 
				   
				   // create a clone of the attribute
				   
				   LDAPAttribute modifiedUserAccountControlAttribute = (LDAPAttribute) userAccountContolAttribute.clone();
				   // Takes the first value; removing it from the clone leaves room for the single
				   // disabled value added next.
				   String oldUserAccountControlValue = userAccountContolAttribute.getStringValue();
				   
				   modifiedUserAccountControlAttribute.removeValue(oldUserAccountControlValue);
				   modifiedUserAccountControlAttribute.addValue(Integer.toString(CreateADUserScreen.generateDisabledUserInt()));
				   
				   // Add modified userAccountcontrol to Attribute Set and create Entry with Disabled Option 
				   
				   ldapAttributeSet.add(modifiedUserAccountControlAttribute);
				   
				   dn = ldapEntry.getDN();	 
				   
				   // Rebuilds the entry so the add below uses the edited attribute set under the
				   // same DN.
				   ldapEntry = new LDAPEntry(dn,ldapAttributeSet);
				   
				   LDAPAttributeSet set2 = ldapEntry.getAttributeSet();
				   Iterator it = set2.iterator();
				   System.out.println("Iterating");
				   while(it.hasNext()) 
				   {
				 
					 LDAPAttribute lAttribute = (LDAPAttribute)it.next();
					 String[] lAttributeStringValues = lAttribute.getStringValueArray();
					 for (int i = 0; i < lAttributeStringValues.length; i++)
					 {
						 System.out.println(lAttribute.getName() + " value is: " + lAttributeStringValues[i]);
					 }
				   }

				   
			   }
		   }
	   }
	    // This add is the one point that creates the entry on every path through this method.
	    currentAdvLdapBrowser.conn.add(ldapEntry);
	    dn = ldapEntry.getDN();	 
	    
	    // Only users whose password was held back reach this block; for other entries the method
	    // goes straight to group handling.
	    if (passwordExists)
	    {
	    	String passwordString = unidCodePwdAttribute.getStringValue();
	    	
	    	try
	    	{
    			// May throw ComFailException or UnsatisfiedLinkError, each handled by its own
    			// catch below.
    			WinFunctions.createPassword(dn, passwordString);

	    		if (passwordExists)
	    		{
	    			try
	    			{
	    				LDAPModification[] modsrep = null;
	    				
		    			// Two modifications when pwdLastSet was supplied, otherwise only the
		    			// account control.
		    			if (pwdLastSetAttribute != null)
		    			{
		    				modsrep = new LDAPModification[2];
		    			}
		    			else
		    			{
		    				modsrep = new LDAPModification[1];
		    			}

	    				// Puts back the requested userAccountControl, or the disabled value when
	    				// none was given, now that the password exists.
	    				modsrep[0] = new LDAPModification(
	    					    LDAPModification.REPLACE,
	    					    userAccountContolAttribute); 

		    			if (pwdLastSetAttribute != null)
		    			{
		    			modsrep[1] = new LDAPModification(
		    						    LDAPModification.REPLACE,
		    						    pwdLastSetAttribute); 
		    			}
		    				// If this modify fails, the new entry is deleted so that no
		    				// half-configured user is left, and the error still reaches the
		    				// worker.
		    				currentAdvLdapBrowser.conn.modify(dn, modsrep);
	    				}
	    				catch (LDAPException e)
	    				{
	    					currentAdvLdapBrowser.conn.delete(dn);
	    					throw e;
	    				}		    				
	    			}
				}
	    	catch (ComFailException c)
	    	{
	    		// After a password failure the entry is deleted. A failed delete is only printed,
	    		// so the message box below is still shown.
	    		try 
	    		{
					currentAdvLdapBrowser.conn.delete(dn);
					
				} 
	    		catch (LDAPException e) 
				{
					e.printStackTrace();
				}
	    		
		    	// The wording changes when the connection binds as the computer's own account;
		    	// otherwise it adds that the computer logon is used to set the password.
		    	if (advLdapBrowser.adComputerDN != null && advLdapBrowser.adComputerDN.equalsIgnoreCase(advLdapBrowser.connectionDO.getBindDN()))
		        {
		        	this.showMessageBox("Unable Create Entry - Password must \n" +
		        			"conform to the policy defined by you Active Directory. \n" +
		        			"Also make sure that following user has the permission to create entry\n" +
		        			advLdapBrowser.adComputerDN, 
		        			"Unable to Create an Entry");

		        }
		        else
		        {
		        	this.showMessageBox("Unable Create Entry - Password must \n" +
		        			"conform to the policy defined by you Active Directory. \n" +
		        			"Also make sure that following user has the permission to create entry\n" +
		        			advLdapBrowser.adComputerDN + "\n" +
		        			"as this utility uses you computer logon to set/reset password", 
		        			"Create Entry Error");
		        }
	    		
	    		c.printStackTrace();
	    		// Returns normally, so the worker goes on to the next entry and no group changes
	    		// are made for this one.
	    		return;
	    		
	    	}  
	    	catch (java.lang.UnsatisfiedLinkError le)
	    	{
	    		// A missing native library and any other non-LDAP failure show the same domain
	    		// message and return without group changes.
	    		String connectionDomain = this.getDomainStringFromHostName();
	    		
				this.showMessageBox("To create an entry your computer domain must be same \n" +
						"as the connection domain\n" + 
						"Connection Domain: " + connectionDomain + " \n" +
						"Computer Domain:" + currentAdvLdapBrowser.adComputerDomain + "\n\n" +
						"To Create User please run this utility from the computer \n " +
						"connected to the same domain or create entry using SSL Connection", 
						"Different Domains");
		   		return;
	    	}
	    	catch (LDAPException ldapEx)
	    	{
	    		throw ldapEx;
	    	}
	    	catch (Exception ee)
	    	{
	    		String connectionDomain = this.getDomainStringFromHostName();
	    		
				this.showMessageBox("To create an entry your computer domain must be same \n" +
						"as the connection domain\n" + 
						"Connection Domain: " + connectionDomain + " \n" +
						"Computer Domain:" + currentAdvLdapBrowser.adComputerDomain + "\n\n" +
						"To Create User please run this utility from the computer \n " +
						"connected to the same domain or create entry using SSL Connection", 
						"Different Domains");
		   		return;
	    	}
	    }
	    
	    // Each group is tried separately, so one failure does not stop the rest.
	    if (memberOfAttribute != null)
		{
			String[] memberOfAttributeStrings = memberOfAttribute.getStringValueArray();
			
			for (int i = 0; i < memberOfAttributeStrings.length; i++)
			{
				try
				{
					// Called with the new user's DN and one group DN per call.
					CreateAttributeList.AddRemoveUserToFromGroup(currentAdvLdapBrowser.conn, dn, memberOfAttributeStrings[i], 0);
				}
				catch (LDAPException e)
				{
					groupAddError = groupAddError + "\n" + "Unable to add user to Group " + memberOfAttributeStrings[i];
					e.printStackTrace();
				}
			}
		}
	    
	    // The user stays created; the failed groups are reported together in one error with result
	    // code OTHER.
	    if (groupAddError != null && !groupAddError.equals(""))
	    {
	       	currentAdvLdapBrowser.displayError1(new LDAPException("Unable to add Group(s) to User " + groupAddError,LDAPException.OTHER ,"User is created, but unable to add groups"), "Create User Error");
	    }

   }

   /**
    * SSL version of the flow above. The password goes over LDAP in the same modify that puts back
    * the account control, instead of going through the local machine.
    */
   public void createEntryActiveDirectorySSL(LDAPEntry ldapEntry) throws LDAPException
   {
	   LDAPAttribute unidCodePwdAttribute = null;
	   LDAPAttribute userAccountContolAttribute = null;
	   LDAPAttribute memberOfAttribute = null;
	   LDAPAttribute pwdLastSetAttribute = null;

	   boolean adUserFlag = false;
	   boolean passwordExists = false;
	   String dn = null;
	   
	   String groupAddError = "";
	   
	   if (currentAdvLdapBrowser.activeDirectoryFlag)
	   {
		   LDAPAttributeSet ldapAttributeSet = ldapEntry.getAttributeSet();
			   
		   LDAPAttribute objectClassAttribute = ldapAttributeSet.getAttribute("objectclass");
		   String[] objectClassArray = objectClassAttribute.getStringValueArray();
		   
		   for (int k = 0; k < objectClassArray.length; k++)
		   {
			   if (objectClassArray[k].equalsIgnoreCase("user"))
			   {
				   adUserFlag = true;
				   break;
			   }
		   }
		   
		   memberOfAttribute = ldapAttributeSet.getAttribute("memberOf");
		   
		   if (memberOfAttribute != null)
		   {
			   ldapAttributeSet.remove(memberOfAttribute);
		   }
		   
		   if (adUserFlag)
		   {
			   unidCodePwdAttribute = ldapAttributeSet.getAttribute("unicodePwd");				   
			   if (unidCodePwdAttribute != null)
			   {
				   byte[] uniCodeBytes = unidCodePwdAttribute.getByteValue();
				   
				   if (uniCodeBytes.length > 0)
				   {
					   passwordExists = true;
				   }
			   }
			   
			   if (passwordExists)
			   {
				   // removing unicodePwd and usercontrol attribute from attribute list 
				   ldapAttributeSet.remove(unidCodePwdAttribute);
				   
				   userAccountContolAttribute = ldapAttributeSet.getAttribute("userAccountControl");
				   // A user given no userAccountControl keeps the disabled value it is added with.
				   if (userAccountContolAttribute == null)
					   userAccountContolAttribute = new LDAPAttribute("userAccountControl", Integer.toString(CreateADUserScreen.generateDisabledUserInt()));
				   ldapAttributeSet.remove(userAccountContolAttribute);
				    
				   pwdLastSetAttribute = ldapAttributeSet.getAttribute("pwdLastSet");
				   if (pwdLastSetAttribute != null)
				   {
					   ldapAttributeSet.remove(pwdLastSetAttribute);
				   }
				    				   				   
				   // set userAccountControl to a disabled-user value 
				   
				   // create a clone of the attribute
				   
				   LDAPAttribute modifiedUserAccountControlAttribute = (LDAPAttribute) userAccountContolAttribute.clone();
				   String oldUserAccountControlValue = userAccountContolAttribute.getStringValue();
				   
				   modifiedUserAccountControlAttribute.removeValue(oldUserAccountControlValue);
				   modifiedUserAccountControlAttribute.addValue(Integer.toString(CreateADUserScreen.generateDisabledUserInt()));
				   
				   // Add modified userAccountcontrol to Attribute Set and create Entry with Disabled Option 
				   
				   ldapAttributeSet.add(modifiedUserAccountControlAttribute);
				   
				   dn = ldapEntry.getDN();	 
				    
					Iterator it = ldapAttributeSet.iterator(); 
						
					while (it.hasNext())
					{
						LDAPAttribute attribute = (LDAPAttribute) it.next();  
					}
					
				   ldapEntry = new LDAPEntry(dn,ldapAttributeSet);
				   
			   }
		   }
	   }

	    // As in the other paths, a user with a password is created here in the disabled state.
	    currentAdvLdapBrowser.conn.add(ldapEntry);
	    dn = ldapEntry.getDN();	    	
    	    	    
	    if (passwordExists)
	    {
	    	String passwordString = unidCodePwdAttribute.getStringValue();
            // unicodePwd takes the password inside double quotes, encoded as UTF-16LE bytes, which
            // the next lines build.
            String newQuotedPassword = "\"" + passwordString + "\"";
            
            byte[] newUnicodePassword = null;
            try
            {
                newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            LDAPAttribute lt = new LDAPAttribute("unicodePwd", newUnicodePassword);

    		if (passwordExists)
    		{
    			try
    			{
    				// Two or three modifications: password, account control, then pwdLastSet when
    				// it was supplied.
    				LDAPModification[] modsrep = null;
    				
    				if (pwdLastSetAttribute != null)
    				{
    					modsrep = new LDAPModification[3];
    				}
    				else
    				{
    					modsrep = new LDAPModification[2];
    				}
    				

    				// The password comes first in the list; LDAP applies the changes of one modify
    				// in order, so the password is in place before the account control changes.
    				modsrep[0] = new LDAPModification(
	    					    LDAPModification.REPLACE,
	    					    lt); 

    				modsrep[1] = new LDAPModification(
	    					    LDAPModification.REPLACE,
	    					    userAccountContolAttribute); 
    				
    				if (pwdLastSetAttribute != null)
    				{
	    				modsrep[2] = new LDAPModification(
	    					LDAPModification.REPLACE,
	    						pwdLastSetAttribute); 
    				}
	    				
	    				currentAdvLdapBrowser.conn.modify(dn, modsrep);
    				}
    				catch (LDAPException e)
    				{
    					// Same rollback as the non-SSL path: the entry is deleted and the LDAP
    					// error is rethrown to the worker.
    					currentAdvLdapBrowser.conn.delete(dn);
    					throw e;
    				}		    				
    			}
			}
	    
	    if (memberOfAttribute != null)
		{
			String[] memberOfAttributeStrings = memberOfAttribute.getStringValueArray();
			
			for (int i = 0; i < memberOfAttributeStrings.length; i++)
			{
				try
				{
					CreateAttributeList.AddRemoveUserToFromGroup(currentAdvLdapBrowser.conn, dn, memberOfAttributeStrings[i], 0);
				}
				catch (LDAPException e)
				{
					groupAddError = groupAddError + "\n" + "Unable to add user to Group " + memberOfAttributeStrings[i];
					e.printStackTrace();
				}
			}
		}
	    
	    if (groupAddError != null && !groupAddError.equals(""))
	    {
	       	currentAdvLdapBrowser.displayError1(new LDAPException("Unable to add Group(s) to User " + groupAddError,LDAPException.OTHER ,"User is created, but unable to add groups"), "Create User Error");
	    }	   

   }   
   
   /**
    * Variant for adamDirectoryFlag directories. sAMAccountName is dropped, and userAccountControl
    * is turned into the msDS-UserAccountDisabled and msDS-UserDontExpirePassword attributes, which
    * are set after the add together with the password.
    */
   public void createEntryADAMSSL(LDAPEntry ldapEntry) throws LDAPException
   {
	   LDAPAttribute unidCodePwdAttribute = null;
	   LDAPAttribute userAccountContolAttribute = null;
	   LDAPAttribute memberOfAttribute = null;
	   LDAPAttribute pwdLastSetAttribute = null;
	   LDAPAttribute samAccountAttribute = null;
	   LDAPAttribute userPrincipalNameAttribute = null;
	   LDAPAttribute msDS_UserAccountDisabledAttribute = null;
	   LDAPAttribute msDS_UserDontExpirePasswordAttribute = null;
	   LDAPAttribute ms_DS_UserPasswordNotRequiredAttribute = null;

	   boolean adUserFlag = false;
	   boolean passwordExists = false;
	   String dn = null;
	   
	   String groupAddError = "";
	   
	   // With adamDirectoryFlag off, the entry is added unchanged and only its memberOf groups are
	   // handled.
	   if (currentAdvLdapBrowser.adamDirectoryFlag)
	   {
		   LDAPAttributeSet ldapAttributeSet = ldapEntry.getAttributeSet();
			   
		   LDAPAttribute objectClassAttribute = ldapAttributeSet.getAttribute("objectclass");
		   String[] objectClassArray = objectClassAttribute.getStringValueArray();
		   
		   for (int k = 0; k < objectClassArray.length; k++)
		   {
			   if (objectClassArray[k].equalsIgnoreCase("user"))
			   {
				   adUserFlag = true;
				   break;
			   }
		   }
		   
		   memberOfAttribute = ldapAttributeSet.getAttribute("memberOf");
		   
		   if (memberOfAttribute != null)
		   {
			   ldapAttributeSet.remove(memberOfAttribute);
		   }
		   
		   if (adUserFlag)
		   {
			   unidCodePwdAttribute = ldapAttributeSet.getAttribute("unicodePwd");				   
			   if (unidCodePwdAttribute != null)
			   {
				   byte[] uniCodeBytes = unidCodePwdAttribute.getByteValue();
				   
				   if (uniCodeBytes.length > 0)
				   {
					   passwordExists = true;
				   }
			   }
			   
			   	// Removed for every user, with or without a password, so it is never sent in the
			   	// add.
			   	samAccountAttribute = ldapAttributeSet.getAttribute("sAMAccountName");
			   	
			   	if (samAccountAttribute != null)
			   	{
			   		ldapAttributeSet.remove(samAccountAttribute);
			   	}
			   	
			   if (passwordExists)
			   {
				   ldapAttributeSet.remove(unidCodePwdAttribute);
				   
				   // With no userAccountControl, no msDS flags are built and the later modify sets
				   // only the password.
				   userAccountContolAttribute = ldapAttributeSet.getAttribute("userAccountControl");
				   if (userAccountContolAttribute != null)
				   {
					   AccountDisabledFlags accountDisabledFlags = new AccountDisabledFlags(); 
					   // A value that is not a decimal integer throws NumberFormatException, which
					   // the worker's general catch reports.
					   accountDisabledFlags.setAccountFlags(Integer.parseInt(userAccountContolAttribute.getStringValue()));
					   System.out.println("Boolean.toString(accountDisabledFlags.ACCOUNTDISABLE_FLAG)" + Boolean.toString(accountDisabledFlags.ACCOUNTDISABLE_FLAG));
					   // Boolean.toString plus toUpperCase gives "TRUE" or "FALSE".
					   msDS_UserAccountDisabledAttribute = new LDAPAttribute("msDS-UserAccountDisabled",Boolean.toString(accountDisabledFlags.ACCOUNTDISABLE_FLAG).toUpperCase());
					   msDS_UserDontExpirePasswordAttribute = new LDAPAttribute("msDS-UserDontExpirePassword",Boolean.toString(accountDisabledFlags.DONT_EXPIRE_PASSWORD_FLAG).toUpperCase());
					   ldapAttributeSet.remove(userAccountContolAttribute);
				   }
				   				   				   
				   // pwdLastSet is removed here and, unlike the other paths, is not applied again
				   // later.
				   pwdLastSetAttribute = ldapAttributeSet.getAttribute("pwdLastSet");
				   
				   if (pwdLastSetAttribute != null)
				   {
					   ldapAttributeSet.remove(pwdLastSetAttribute);				   
				   }
				   
				   dn = ldapEntry.getDN();	 
				    
					Iterator it = ldapAttributeSet.iterator(); 
						
					while (it.hasNext())
					{
						LDAPAttribute attribute = (LDAPAttribute) it.next();  
						System.out.println(attribute.getName() + " value is: " + attribute.getStringValue());
					}
					
				   ldapEntry = new LDAPEntry(dn,ldapAttributeSet);
				   
			   }
		   }
	   }

	    // Users with a password are added without it here; the modify below supplies it.
	    currentAdvLdapBrowser.conn.add(ldapEntry);
	    dn = ldapEntry.getDN();	    	
    	    	    
	    if (passwordExists)
	    {
	    	String passwordString = unidCodePwdAttribute.getStringValue();
            String newQuotedPassword = "\"" + passwordString + "\"";
            
            byte[] newUnicodePassword = null;
            try
            {
                newUnicodePassword = newQuotedPassword.getBytes("UTF-16LE");
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            LDAPAttribute lt = new LDAPAttribute("unicodePwd", newUnicodePassword);

    		if (passwordExists)
    		{
    			try
    			{
    				LDAPModification[] modsrep = null;
    				
    				// Three modifications when the flags were built from userAccountControl,
    				// otherwise the password alone.
    				if (msDS_UserAccountDisabledAttribute != null)
    				{
    					modsrep = new LDAPModification[3];
    				}
    				else
    				{
    					modsrep = new LDAPModification[1];
    				}
    				

    				// Same quoted UTF-16LE password as the SSL path, placed first so it is applied
    				// before the account flags.
    				modsrep[0] = new LDAPModification(
	    					    LDAPModification.REPLACE,
	    					    lt); 

    				if (msDS_UserAccountDisabledAttribute != null)
    				{
    				modsrep[1] = new LDAPModification(
	    					    LDAPModification.REPLACE,
	    					    msDS_UserAccountDisabledAttribute); 

    				modsrep[2] = new LDAPModification(
    					    LDAPModification.REPLACE,
    					    msDS_UserDontExpirePasswordAttribute); 
    				}

    				
	    				currentAdvLdapBrowser.conn.modify(dn, modsrep);
    				}
    				catch (LDAPException e)
    				{
    					// A failed modify deletes the entry and rethrows, so the worker stops and
    					// reports the error.
    					currentAdvLdapBrowser.conn.delete(dn);
    					throw e;
    				}		    				
    			}
			}
	    
	    // Groups are added after creation, as in the other paths, and failures are gathered into
	    // one report.
	    if (memberOfAttribute != null)
		{
			String[] memberOfAttributeStrings = memberOfAttribute.getStringValueArray();
			
			for (int i = 0; i < memberOfAttributeStrings.length; i++)
			{
				try
				{
					CreateAttributeList.AddRemoveUserToFromGroup(currentAdvLdapBrowser.conn, dn, memberOfAttributeStrings[i], 0);
				}
				catch (LDAPException e)
				{
					groupAddError = groupAddError + "\n" + "Unable to add user to Group " + memberOfAttributeStrings[i];
					e.printStackTrace();
				}
			}
		}
	    
	    if (groupAddError != null && !groupAddError.equals(""))
	    {
	       	currentAdvLdapBrowser.displayError1(new LDAPException("Unable to add Group(s) to User " + groupAddError,LDAPException.OTHER ,"User is created, but unable to add groups"), "Create User Error");
	    }	   

   }      
   
    /**
     * Queued after any earlier progress and tree updates, so the refresh runs after them on the UI
     * thread.
     */
    public void updateTree()
   {
	  childShell.getDisplay().asyncExec(new Runnable() 
	  {
	      public void run() 
	      {
	    	  currentAdvLdapBrowser.refereshTree();
	      }
	  });
   }
   
   /**
    * Uses asyncExec so the worker does not wait on the UI. The value is captured by copy when the
    * call is made.
    */
   public void updateProgressBar(final int progress, final String dn)
   {
	  childShell.getDisplay().asyncExec(new Runnable() 
      {
          public void run() 
          {
        	  try
            	{
        		  // The dialog may already be closed when this runs, because closing is queued
        		  // from the worker too.
        		  if (!progressBar_1.isDisposed())
                  {
        			progressBar_1.setSelection(progress);
	                   // Updated only when a DN is given, so the first call before the loop leaves
	                   // the label empty.
	                   if (dn != null)
	                   {
	                	   label_2.setText("Creating Entry #: " + progress + " DN:" + dn);
	                   }
                  }
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
          }
       });
   }
   
   /**
    * Uses syncExec, so the worker waits until every queued DN has been checked and added before it
    * creates more entries.
    */
   public void addItemToTree()
   {
       childShell.getDisplay().syncExec(new Runnable() 
       {
           public void run() 
           {
        	   try
        	   {
	               if (!childShell.isDisposed())
	            	{
	            		for (int i = 0; i < treeItemList.size(); i++)
	            		{
	            			String dn = treeItemList.get(i).toString();
	            			
	            			// parentItem is checked again because it may be null; in that case
	            			// queued DNs are dropped without being added.
	            			if (dn != null && parentItem != null)
	            			{
	            				// Each DN is confirmed in the directory before it gets a tree
	            				// node; an unconfirmed DN is skipped.
	            				if(CreateAttributeList.confirmEntryInDirectory(dn, currentAdvLdapBrowser.conn, false, progressBar_1))
	            				{
	            					AdvLdapMainApp.currentAdvLdapBrowser.addItemAddToTree(
	            						parentItem, dn, entryType);
	            				}
	            			}
	            		}
	            	}
	            	// Cleared even when the shell is already disposed, so the same DNs are never
	            	// added twice.
	            	treeItemList.clear();
        	   }
        	   catch (Exception e)
        	   {
        		   e.printStackTrace();
        	   }
            }
        });
   }

   /**
    * Stops the worker, then on the UI thread closes the dialog and shows the error. The NewEntry
    * editor stays open so the input can be changed and tried again.
    */
   public void displayError(final com.novell.ldap.LDAPException e)
   {
	   e.printStackTrace();
	   processClose();
	   
	  childShell.getDisplay().asyncExec(new Runnable() 
	  {
	      public void run() 
	      {
	    	  	childShell.close();
	    	  	
	    	  	String message = null;	
	    	  	
	    	  	// A duplicate DN gets a message pointing back to the editor; other codes show the
	    	  	// exception's own text.
	    	  	if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
	    	  	{
	    	  		message = "Entry Already exists, please Click '< Back' Button, change the DN and try again";
	    	  	}
	    	  	else
	    	  	{
	    	  		message = e.getLocalizedMessage();
	    	  	}
	    	  	
		    	// The status detail keeps the exception text, while the dialog's main line shows
		    	// the message chosen above.
		    	Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e.getLocalizedMessage(), new Exception(e.toString()));
		    			
		    	ErrorDialog.openError(parent, "Error occured while creating entry", message, status);
		    			
		    	advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error:" + message + "\n");
	      }
	  });
   }

  /**
   * Same steps as the LDAP overload, without the special case for an existing entry.
   */
  public void displayError(final Exception e)
  {
	  e.printStackTrace();
	  processClose();
	   childShell.getDisplay().asyncExec(new Runnable() 
	   {
	      public void run() 
	      {
		    	childShell.close();
		    	Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e.getLocalizedMessage(), new Exception(e.toString()));

		    	advLdapBrowser.logListener.publishMessage(LogListener.getPrefixString() + "Error:" + e.getLocalizedMessage() + "\n");

		    	// Parented to the main shell, because the progress dialog is closed at the start
		    	// of this runnable.
		    	ErrorDialog.openError(parent, "Error occured while creating entry", e.getLocalizedMessage(), status);
	      }
	   });
	}
   
   /**
    * Normal finish: publishes what is left in the log buffer, drops the batch buffers, and on the
    * UI thread shows the last DN in the main table and closes both the dialog and the NewEntry
    * editor.
    */
   public void closeThis(final String dn)
   {
       
	   // Holds the lines since the last batch of 25; for 60 entries that is the last 10.
	   if (buff != null)
    	  currentAdvLdapBrowser.logListener.publishMessage(buff.toString());
    	  
		// Nulling the buffers ends batching. The worker's own buffer uses check for null before
		// appending.
		buff = null;
		treeItemList = null;
		
		childShell.getDisplay().asyncExec(new Runnable() 
        {
            public void run() 
            {
            	// dn may be null after a cancel before the first entry.
            	AdvLdapMainApp.currentAdvLdapBrowser.setInputToMainTable(dn);

      		  	childShell.close();
      		  	newEntry.close();
            }
        });
   }

   /**
    * Safe to call more than once: after the first call workerLock is null and later calls do
    * nothing.
    */
   public void processClose()
   {
      if (workerLock != null)
      {
         synchronized(workerLock)
         {
            this.workerCancelled = true;
         }
         // Clearing the lock is what lets the shell's close listener allow closing from then on.
         workerLock = null;
      }
   }

}
