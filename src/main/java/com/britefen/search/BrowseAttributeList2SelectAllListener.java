package com.britefen.search;

import com.britefen.search.table.AttributeTask;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

/**
 * Checks or clears every task whose name matches the current filter prefix. Tasks that are
 * filtered out keep their state.
 */
class BrowseAttributeList2SelectAllListener extends SelectionAdapter {
	
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2SelectAllListener(BrowseAttributeList2 pbrowseList) {
		this.browseList = pbrowseList;
	}

	public void widgetSelected(SelectionEvent event) {
		Shell shell = browseList.childShell.getDisplay().getActiveShell();
		// Shows a wait cursor during the loop and restores the arrow at the end. Both calls go to
		// the display's active shell.
		shell.setCursor(browseList.iconCache.stockCursors[SWT.CURSOR_WAIT]);
		Button btn = (Button)event.widget;
		
		if (btn.getSelection()) {	
			ArrayList<AttributeTask> tasks = browseList.attributeTaskList.getTasks();
			
			for (int i = 0; i < tasks.size(); i++) {
				AttributeTask task = tasks.get(i);
				
				// A null or empty filter matches every task. The test is a case-insensitive prefix
				// match, the same as the text filter uses.
				if (browseList.filterString == null || browseList.filterString.equals("") || task.attributeName.toLowerCase().startsWith(browseList.filterString.toLowerCase())) {
					task.selected = true;
				}
				browseList.attributeViewer.refresh();		
			}
		}	
		
		else {
			ArrayList<AttributeTask> tasks = browseList.attributeTaskList.getTasks();
			
			for (int i = 0; i < tasks.size(); i++) {
				AttributeTask task = tasks.get(i);
				
				if (browseList.filterString == null || browseList.filterString.equals("") || task.attributeName.toLowerCase().startsWith(browseList.filterString.toLowerCase())) {
					task.selected = false;
				}	
			}
		}
		
		browseList.attributeViewer.refresh();
		Shell shell2 = browseList.childShell.getDisplay().getActiveShell();
		shell2.setCursor(browseList.iconCache.stockCursors[SWT.CURSOR_ARROW]);
	}
}
