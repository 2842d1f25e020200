/*
 * Deletes a directory subtree bottom up, because LDAP only deletes leaf entries. run lists the
 * entry's direct children, recurses on the same thread into containers, deletes leaves, and
 * deletes the entry itself last. Nested instances share the connection, progress object and
 * browser, and the static count is shared by every instance. Each step first checks the progress
 * bar for cancellation or disposal, so stopping leaves the rest of the subtree in place.
 */
package com.britefen.novell;

import com.britefen.AdvLdapBrowser;
import com.britefen.log.LogListener;
import com.britefen.progressmonitor.LdapDeleteEntryProgress;
import com.britefen.progressmonitor.SuperProgressBar;
import com.britefen.statics.StaticText;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;

import java.util.Iterator;
import java.util.Vector;

public class DeleteContainerThread
{
	private String entryDN;
  private LDAPConnection connection;
  private SuperProgressBar progress = null;
  /**
   * Shared by every instance and every delete run. It is incremented before each delete and never
   * reset by this class.
   */
  public static int count = 0;

  public AdvLdapBrowser advLdapBrowser;
	
	public DeleteContainerThread(LDAPConnection connection, String entryDN, SuperProgressBar progress, AdvLdapBrowser advLdapBrowser)
	{
		this.entryDN = entryDN;
    this.connection=connection;
    this.progress=progress;
    this.advLdapBrowser=advLdapBrowser;
	}

  public String toString()
  {
    return "Deletes Entry " + entryDN;
  }

	public void run()
	{
		if( !progress.getWorkerCancelled() && !progress.getProgressBar().isDisposed() )
		{		  
		  DeleteContainerThread thisClass = this;
		  
		  //Lets do the recursive step here and have a container handler in here!
		  Vector rawEntryList = thisClass.searchChildren( thisClass.entryDN);
		  // Unlike the copy walker, a failed child search returns here, so this entry is left in
		  // place.
		  if( rawEntryList == null)
		    return;
		  
		  if( !thisClass.progress.getWorkerCancelled() && !thisClass.progress.getProgressBar().isDisposed() )
		  {
		  
		    for (Iterator iter = rawEntryList.iterator(); iter.hasNext();)
        {        
          LDAPEntry entry = (LDAPEntry)iter.next();
          if( DCEUtil.isContainer( entry) )
          {            
            DeleteContainerThread cct = new DeleteContainerThread(thisClass.connection, entry.getDN(), thisClass.progress, thisClass.advLdapBrowser);
            // The nested run deletes the container's children and then the container itself, so it
            // is not deleted again here.
            cct.run();            
          }
          else
          {
            if( !thisClass.progress.getWorkerCancelled() && !thisClass.progress.getProgressBar().isDisposed() )
            {
              thisClass.deleteEntry(entry.getDN());              
            }
          }         
        }
      }      
      // This point is reached only when the children were listed, so the entry is deleted after
      // every child removal above.
      rawEntryList.clear();
      rawEntryList = null;
    
	    //Once finished with the children
	    thisClass.deleteEntry(entryDN);
    
		  //Deal the node and while leaving the recursive method detach parents..
      thisClass.entryDN = null;
      thisClass.connection = null;
      thisClass.progress = null;
      thisClass.advLdapBrowser = null; 
      thisClass = null;       
		}		
	}
  
  private Vector searchChildren(String entryDN)
  {
    Vector returnVector = null;
    try 
    {
      LDAPSearchResults result = connection.search(
         entryDN,LDAPConnection.SCOPE_ONE,
        "(objectclass=*)", StaticText.attrs,false, advLdapBrowser.getMaxConstraintForConnection());
      returnVector = DCEUtil.searchResultsToVector( result);
    }
    catch (LDAPException e) 
    {       
      advLdapBrowser.displayErrorNoClose( e, "Delete Error", progress);
    }
    return returnVector;    
  }
  
  private void deleteEntry(String entryDN)
  {
    try
    {
      if(   progress.getWorkerCancelled() || progress.getProgressBar().isDisposed() )
        return;                    

      // count % 50 == 1 holds at counts 1, 51, 101 and so on. So once per 50 deletes the progress
      // view drops the child items and publishes its buffer, but only for LdapDeleteEntryProgress.
      if( count%50 == 1)
      {
        if ((progress instanceof LdapDeleteEntryProgress))      
        {              
          progress.deleteChildItems(entryDN, count);      
          progress.publishBuffer();
        }
      }        
      
      //delete the entry only if no error occured
      if( progress.getBuff() != null)
        progress.getBuff().append(LogListener.getPrefixString() + "Deleted Entry: " + entryDN);
      if( progress.getBuff() != null)
        progress.getBuff().append("\n");      
      // count advances before the delete call, so it counts attempts even when the delete throws.
      count++;    
      connection.delete(entryDN);       
    }
    catch (LDAPException e)
    {
      System.out.println("Catching Exception");
      // A failed delete is shown without closing the progress view, and the walk goes on with the
      // next entry.
      advLdapBrowser.displayErrorNoClose( e, "Delete Error", progress);
    }                
  }
}
