package com.britefen.sql.ui;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

class SQLExportPagePopUpMenuShowListener implements Listener { 
	private SQLExportPage page;
	private final Menu menu;
	
	SQLExportPagePopUpMenuShowListener(SQLExportPage page, Menu menu)
	{
	    this.page = page;
	    this.menu = menu;
	}
	
	/**
	 * Enables the context menu entries to match the text state just before the menu is shown.
	 */
	public void handleEvent(Event event)
	{
        MenuItem[] items = menu.getItems();
        for (int i = 0; i < items.length; i++)
		{
		    // Entries are matched by their visible label, so renaming a menu item breaks its
		    // enablement.
		    if ((items[i].getText().equals("Copy")) || (items[i].getText().equals("Cut")))
		    {
		    	// Cut and Copy need a non-empty selection.
		    	if( page.sqlViewer.getTextWidget().getSelectionText().length() > 0 )
		    	{
		    		items[i].setEnabled(true);
		    	}
		    	else
		    	{
		    		items[i].setEnabled(false);
		    	}
		    }
		    if (items[i].getText().equals("Select All"))
		    {
		    	// Select All needs at least one character.
		    	if( page.sqlViewer.getTextWidget().getText().length() > 0 )
		    	{
		    		items[i].setEnabled(true);
		    	}
		    	else
		    	{
		    		items[i].setEnabled(false);
		    	}
		    }
		    if (items[i].getText().equals("Paste"))
		    {
		    	// A new clipboard is opened on every menu show and disposed below to release its
		    	// native resource.
		    	Clipboard clipboard = new Clipboard(Display.getCurrent());
	    		TransferData[] availableTypes = clipboard.getAvailableTypes();
		    	
	    		boolean flag = false;
	    		// Paste is enabled only if some clipboard format is plain text.
	    		for (int j = 0; j < availableTypes.length; j++)
	    		{
	    			if (TextTransfer.getInstance().isSupportedType(availableTypes[j]))
	    			{
	    				flag = true;
	    				break;
	    			}
	    		}
	    		items[i].setEnabled(flag);
	    		clipboard.dispose();
	    	}
		}
		
		
	}
}
