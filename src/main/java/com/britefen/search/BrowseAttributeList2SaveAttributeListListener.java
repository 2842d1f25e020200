package com.britefen.search;

import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.FileDialog;

/**
 * Saves the current selection to a text file in the format access$1100 reads back.
 */
class BrowseAttributeList2SaveAttributeListListener extends SelectionAdapter {
	
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2SaveAttributeListListener(BrowseAttributeList2 pbrowseList) {
		this.browseList = pbrowseList;
	}

	public void widgetSelected(SelectionEvent event) {
		
		FileDialog fd = new FileDialog(browseList.childShell, SWT.SAVE);
        fd.setText("Save");
        String[] filterExt = { "*.txt", "*.*" };
        fd.setFilterExtensions(filterExt);
        // Starts in the last remembered location. The chosen path, or null if the dialog was
        // cancelled, becomes the new remembered value.
        fd.setFilterPath(ReadWriteFileSingleton.preferences.saveDialog);
        fd.setFileName("AttributeList.txt");
        String selected = fd.open();
        ReadWriteFileSingleton.preferences.saveDialog = selected;
        
        // A cancelled dialog returns null, and then nothing is written.
        if (selected != null) {
        	BufferedWriter out = null;    
                
            try { 	    
        	    out = new BufferedWriter(new FileWriter(selected));
        	    // The file holds two lines: the AttributeFilter header and the comma-separated
        	    // names.
        	    out.write(BrowseAttributeList2.access$1000(browseList, BrowseAttributeList2.access$000(browseList)));
        	    out.close();
        	    // Clearing out after a successful close keeps the finally block from closing the
        	    // writer a second time.
        	    out = null;
        	} catch (IOException e) {
        	    e.printStackTrace();
        	  } 
        	    
        	finally {
        		
        	      // Reached with out non-null only when the write failed. The writer is closed
        	      // here so the file handle is released.
        	      if(out != null) { 
        	    	  
        	    	  try { 
        	    		  out.close();
        	          }	  
        	    	  
        	    	  catch (Exception e) {
        	    		  e.printStackTrace();
        	          } 
        	      }
        	} 
        }		            	    
	}
}
