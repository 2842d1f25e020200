package com.britefen.search;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.TreeItem;

class AnonymousSearchEntryProgressCancelListener extends SelectionAdapter {
	private AnonymousSearchEntryProgress progress;

	private final Button button;
	 
	AnonymousSearchEntryProgressCancelListener(AnonymousSearchEntryProgress parent, Button button) {
		this.progress = parent;
		
		 this.button = button;
	}

	public void widgetSelected(SelectionEvent e)
	 {
	 
	  // Once the search has finished, a cancel press does nothing.
	  if (!progress.searchFinished)
	  {	   
	   progress.cancelled = true;
	   button.setText("Wait..");
	   button.setEnabled(false);
	   progress.processClose();
	   try
	   {           	
	    if (progress.searchResults != null)
	     progress.abandonSearch(progress.searchResults);
	   }
	   catch (Exception ex)
	   {
	    ex.printStackTrace();
	   }
	   // Whatever was read before the cancel is still shown, sorted.
	   // The worker may still be adding to the list, so a copy taken under its lock is sorted.
	   ArrayList current = progress.results;
	   ArrayList snapshot = null;
	   if (current != null)
	   {
	    synchronized (current)
	    {
	     snapshot = new ArrayList(current);
	    }
	   }
	   if ((snapshot != null) && (snapshot.size() > 0))
	   {
	    Collections.sort(snapshot);
	    progress.updateTreeItem(snapshot);
	   }
	   else
	   {            
	    // With no results, a single empty child keeps the expand arrow. The flags let the next
	    // expansion remove it and search again.
	    progress.treeItem.setData("AlreadyExpanded",new Boolean(false));
	    progress.treeItem.setData("HasEmptyChilds",new Boolean(true));
	    
	    new TreeItem(progress.treeItem, SWT.NONE);
	    progress.treeItem.setExpanded(false);
	   }
	   if (!progress.progressShell.isDisposed())
	    progress.closeThis();
	  }
	 }
}
