package com.britefen.csvimport;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button listener that clears the selected flag on the homeFolder task when its button becomes
 * selected. It pairs with GenerateCsvHeaderPathAndDriveListener, which sets the same flag again.
 */
class GenerateCsvHeaderNoHomeFolderListener extends SelectionAdapter {

	  private GenerateCsvHeader owner = null;

	  GenerateCsvHeaderNoHomeFolderListener(GenerateCsvHeader owner) {
	    super();
	    this.owner = owner;
	  }

	  @Override
	  public void widgetSelected(SelectionEvent e) {
	    if(((Button)e.widget).getSelection()) {
	    	CsvHeaderTask task;

	      ArrayList tasks = this.owner.taskList.getTasks();
	      ArrayList excluded = new ArrayList();
	      for(int c = 0; c < tasks.size(); c++) {
	        task = (CsvHeaderTask)tasks.get(c);
	        // Every task with this attribute name is affected, not just the first match.
	        if (task.attributeName.equals("homeFolder")) {
	          task.selected = false;
	          excluded.add(task);
	        }
	      }
	      // Selecting an empty list here, when there is no homeFolder task, clears the viewer
	      // selection.
	      owner.taskViewer.refresh();
	      StructuredSelection selection = new StructuredSelection(excluded);
	      owner.taskViewer.setSelection(selection,true);
	      owner.updateBottomText();
	    }
	  }
	}
