package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class AnonymousSearchEntryProgressSizeLimitTextRunnable implements Runnable
{
	private AnonymousSearchEntryProgress progress;

	private final LDAPException exception;

	private final int count;

	AnonymousSearchEntryProgressSizeLimitTextRunnable(AnonymousSearchEntryProgress parent, LDAPException exception, int n) {
		this.progress = parent;
		this.exception=exception;
		this.count=n;
		
	}

	  public void run()
	  {
	   // Other errors leave the item unchanged. The "+" in the label shows there may be more than
	   // count entries.
	   if (exception.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED){
	    
	  	  progress.treeItem.setFont(ReadWriteFileSingleton.GetFontForSizeLimit(progress.treeItem.getFont().getFontData()[0].getHeight()));
	    progress.treeItem.setForeground(ReadWriteFileSingleton.getSizeLimitColor());
	    
	    if(progress.treeItem.getText().startsWith("RootDSE"))
	    {
	     progress.treeItem.setText("RootDSE ("+count+"+)");
	    
	    }
	    else if(progress.treeItem.getText().startsWith("Search Results"))
	    {
	     progress.treeItem.setText("Search Results ("+count+"+)");
	     
	    }
	    
	    
	    
	    else{
	     // Plain items are relabelled from their stored childDn.
	     progress.treeItem.setText(AdvLdapBrowser.subStringDn((String)progress.treeItem.getData("childDn"))+" ("+count+"+)");      
	    }
	    
	    
	    progress.treeItem.setData("Size Limit Exceeded",Integer.valueOf(count));
	    String messageTerminator="Size Limit Exceeded";
	    String statusBarLabel="Displaying first "+count+" Items - "+messageTerminator;
	    AdvLdapMainApp.leftLabel.setText(statusBarLabel);
	    AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
	   }
	  }
}
