package com.britefen.search;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.britefen.novell.DCEUtil;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.controls.LDAPPagedResultsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

class AnonymousSearchEntryProgressSearchRunnable implements Runnable
{
	private AnonymousSearchEntryProgress progress;

	AnonymousSearchEntryProgressSearchRunnable(AnonymousSearchEntryProgress parent) {
		this.progress = parent;
	}

	public void run()
	{
	 // The list is created here, so until the worker starts a cancel sees null results and shows
	 // the placeholder.
	 progress.results = null;
	 progress.results = new ArrayList();
	 LDAPEntry nextEntry = null;
	 progress.progressStep++;
	 int i = 0;
	 boolean firstTime = true;
	 if (progress.itemText !=null && progress.itemText.equals("RootDSE"))
	 {
	  
	  try
	  {	       
	   do
	   {
	    progress.setConnectionConstraint(progress.pagedControl);	    	   
	    // Base-scope read of the root DSE with all user and operational attributes; each
	    // namingContexts value becomes a top-level container.
	    progress.searchResults = progress.connection.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)", new String[] { "*", "+" }, false); 
	    while (progress.searchResults.hasMore() && !progress.progressBar.isDisposed() && !progress.closeRequested)
	    {    
	     nextEntry =null;
	     try
	     {
	      nextEntry = progress.searchResults.next();
	      if ((firstTime) || (i % 50 == 1))
	      {
	       progress.updateProgressBar(progress.progressStep, nextEntry.getDN(),i);
	       firstTime = false;
	      }
	      ++i;
	      LDAPAttributeSet attrSet = nextEntry.getAttributeSet();
	      Iterator attrIter = attrSet.iterator();
	      while (attrIter.hasNext())
	      {
	       LDAPAttribute attr = (LDAPAttribute) attrIter.next();
	       if (attr.getName().equalsIgnoreCase("namingcontexts"))
	       {
	        Enumeration vals = attr.getStringValues();
	        while (vals.hasMoreElements())
	        {
	         String attributevalue =  vals.nextElement().toString() ;
	         LdapItem li = new LdapItem("",attributevalue);
	         
	         li.setEntryType("container");
	         synchronized (progress.results)
	         {
	          progress.results.add(li);
	         }
	        }
	       }
	      }
	     }
	     catch (LDAPException lde)
	     {
	      lde.printStackTrace();
	     }
	    }
	    
	    // Cleared before reading the response, so a missing paged response ends the loop instead
	    // of repeating the last page.
	    if ((progress.pagedControl != null))
	    	progress.pagedControl.setCookie(null);	        
	    LDAPControl[] ldc = progress.searchResults.getResponseControls();
	    if (ldc != null) {
            for (int j = 0; j < ldc.length; j++) {
                if (ldc[j] instanceof LDAPPagedResultsResponse){
                    LDAPPagedResultsResponse resp = (LDAPPagedResultsResponse)ldc[j];
                    progress.pagedControl.setCookie(resp.getCookie());
                };
            }
         }                       
	    // A null or empty cookie means the server has no more pages.
	    if (progress.pagedControl == null || progress.pagedControl.getCookie() == null|| progress.progressBar.isDisposed() || progress.closeRequested) {
	     progress.searchResults = null;
	     break;                
        }else continue;                        
	   }
	   while (true);
	  }
	  catch (LDAPException ldap1)
	  {
	   progress.displayError(ldap1,"Error");
	  }
	  finally{	    	 
		  if ((progress.pagedControl != null))
		    	progress.pagedControl.setCookie(null);	  
		    progress.pagedControl = null; 
		// Always restored, even on error, so the shared connection does not keep this paging
		// control.
		progress.setConnectionConstraint();
	  }	     
	 }
	 else
	 {
	  try
	  {
	   progress.pagedControl = AdvLdapMainApp.getPrc();	    	 
	   do
	   {
	    progress.setConnectionConstraint(progress.pagedControl);	
		progress.searchResults = progress.connection.search(progress.baseDn, progress.scope, progress.filter, progress.attributes, progress.typesOnly);
	    while (progress.searchResults.hasMore() && !progress.progressBar.isDisposed() && !progress.closeRequested)
	    {
	     try
	     {
	      nextEntry = progress.searchResults.next();
	      if ((firstTime) || (i % 50 == 1))
	      {
	       progress.updateProgressBar(progress.progressStep, nextEntry.getDN(),i);
	       firstTime = false;
	      }
	     }
	     catch (LDAPException lde)
	     {	          
	      // A failing entry ends this page; the loop still reads the response controls.
	      progress.updateTreeItemTextInCaseOfError(lde,i);
	      break;
	     }
	     ++i;
	     LdapItem li = new LdapItem(progress.baseDn, nextEntry.getDN()); 
	     // The child flag is set only when the entry carries an attribute that answers whether it
	     // is a container.
	     if   (DCEUtil.checkContainerAttribute(nextEntry))
	         li.setHasChild((new Boolean(DCEUtil.isContainer(nextEntry))).toString()); 	 
	     li.setEntryType("container");	          
	     synchronized (progress.results)
	     {
	      progress.results.add(li);
	     }
	    }
	    if (progress.pagedControl != null)
	    	progress.pagedControl.setCookie(null);
	    LDAPControl[] ldc = progress.searchResults.getResponseControls();
	    if (ldc != null) {
            for (int j= 0; j < ldc.length; j++) {
                if (ldc[j] instanceof LDAPPagedResultsResponse){
                    LDAPPagedResultsResponse resp = (LDAPPagedResultsResponse)ldc[j];
                    progress.pagedControl.setCookie(resp.getCookie());
                };
            }
         }                       
	    if (progress.pagedControl == null || progress.pagedControl.getCookie() == null|| progress.progressBar.isDisposed() || progress.closeRequested)                
        break;
	   }
	   while (true);
	  }
	  catch (LDAPException ldap)
	  {
	   progress.displayError(ldap,"Error");
	  }
	  finally{	    	 
		  if (progress.pagedControl != null)
		    	progress.pagedControl.setCookie(null);
	    progress.pagedControl = null;
	    progress.setConnectionConstraint();	       
	  }
	 }
	 progress.searchResults = null;
	 // A cancelled search skips sorting and tree filling; the cancel handler has already shown any
	 // partial results.
	 if (!progress.progressBar.isDisposed() && !progress.closeRequested)
	 {	      
	  progress.progressStep++;
	  progress.updateProgressBar(progress.progressStep, null,i);
	  synchronized (progress.results)
	  {
	   Collections.sort(progress.results);
	  }
	  
	  progress.progressStep++;
	  progress.updateProgressBar(progress.progressStep, null,i);
	  progress.updateTreeItem(progress.results);
	  
	  progress.progressStep++;
	  progress.updateProgressBar(progress.progressStep, null,i);
	 }
	 // Also marks the search as closing, so a late Cancel press finds the lock gone and sets
	 // nothing.
	 progress.processClose();
	 progress.closeThis();
	}
}
