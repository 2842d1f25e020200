package com.britefen.search;

import java.util.Collections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.TreeItem;

class AnonymousSearchEntryProgress$1 extends SelectionAdapter {
	private AnonymousSearchEntryProgress progress;

	private final Button button;
	 
	AnonymousSearchEntryProgress$1(AnonymousSearchEntryProgress parent, Button button) {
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
	   if ((progress.results != null) && (progress.results.size() > 0))
	   {
	    Collections.sort(progress.results);
	    progress.updateTreeItem(progress.results);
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
