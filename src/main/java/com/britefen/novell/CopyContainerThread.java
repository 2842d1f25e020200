/*
 * Walks a directory subtree depth first and queues an EntryDO, pairing each DN with the target
 * parent DN, on the shared progress object; it writes nothing to the directory. run searches one
 * level below its entry. For each container child it runs a fresh instance on the same thread,
 * sharing the connection, progress object and browser. Before each step it checks whether the
 * progress bar was cancelled or disposed.
 */
package com.britefen.novell;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.EntryDO;
import com.britefen.progressmonitor.SuperProgressBar;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

import java.util.Iterator;
import java.util.Vector;

public class CopyContainerThread
{
	private String entryDN;
  private LDAPConnection connection;
  private SuperProgressBar progress = null;
  public static int count = 0;
  
  public String parentDN;
  
  public AdvLdapBrowser advLdapBrowser;
	
	public CopyContainerThread(LDAPConnection connection, String entryDN, SuperProgressBar progress, String parentDN, AdvLdapBrowser advLdapBrowser)
	{
		this.entryDN = entryDN;
    this.connection=connection;
    this.progress=progress;
    this.parentDN=parentDN;
    this.advLdapBrowser=advLdapBrowser;
	}

  public String toString()
  {
    return "Copies Entry " + entryDN;
  }

	public void run()
	{
		if( !progress.getWorkerCancelled() && !progress.getProgressBar().isDisposed() )
		{		  
		  CopyContainerThread thisClass = this;
		  
		  //Lets do the recursive step here and have a container handler in here!
		  Vector rawEntryList = thisClass.searchChildren( thisClass.entryDN);
		  // A failed search yields null. Treating that as an empty list means this entry is still
		  // queued below.
		  if( rawEntryList == null ) rawEntryList = new Vector();
		  
		  if( !thisClass.progress.getWorkerCancelled() && !thisClass.progress.getProgressBar().isDisposed() )
		  {
		  
		    for (Iterator iter = rawEntryList.iterator(); iter.hasNext();)
        {        
          LDAPEntry entry = (LDAPEntry)iter.next();
          if( DCEUtil.isContainer( entry) )
          {
            // The container's DN is queued before its descendants, and the nested run queues it
            // once more at its end.
            thisClass.addEntry(entry.getDN());
            CopyContainerThread cct = new CopyContainerThread(thisClass.connection, entry.getDN(), thisClass.progress, thisClass.parentDN,
           thisClass.advLdapBrowser);
            cct.run();            
          }
          else
          {
            if( !thisClass.progress.getWorkerCancelled() && !thisClass.progress.getProgressBar().isDisposed() )
            {
              thisClass.addEntry(entry.getDN());              
            }
          }         
        }
      }      
      // Once the children are handled, the entry itself is queued last. The references are then
      // dropped, so finished levels of the recursion hold nothing.
      rawEntryList.clear();
      rawEntryList = null;
    
	    //Once finished with the children
	    thisClass.addEntry(entryDN);
    
		  //Deal the node and while leaving the recursive method detach parents..
      thisClass.entryDN = null;
      thisClass.connection = null;
      thisClass.progress = null;
      thisClass.parentDN = null;    
      thisClass.advLdapBrowser = null;
      thisClass = null;       
		}		
	}
  
  private Vector searchChildren(String entryDN)
  {
    Vector returnVector = null;
    // The label shows the progress object's running read count next to the DN being expanded.
    progress.setProgressBarLabel("Reading Entry# " + progress.getReadingCount() + " : " + entryDN );    
    try   
    {
      // SCOPE_ONE returns only direct children, so depth comes from the recursion in run.
      // StaticText.attrs decides whether DCEUtil.isContainer can see entryFlags or
      // hasSubordinates.
      LDAPSearchResults result = connection.search(
      entryDN,LDAPConnection.SCOPE_ONE,
      "(objectclass=*)", StaticText.attrs,false, advLdapBrowser.getMaxConstraintForConnection());
      returnVector = DCEUtil.searchResultsToVector( result);
    }
    catch (LDAPException e) 
    {       
      // The error is shown through the application's current browser, not the stored one, and null
      // is returned.
      AdvLdapMainApp.currentAdvLdapBrowser.displayErrorNoClose( e, "Copy Error", progress);
    }
    return returnVector;    
  }
  
  private void addEntry(String entryDN)
  {
    if(  !progress.getWorkerCancelled() && !progress.getProgressBar().isDisposed())
    {
      EntryDO eo = new EntryDO(entryDN, parentDN);
      progress.addToEntryVector(eo);
    }    
  }
}
