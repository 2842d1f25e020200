package com.britefen.csvimport;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button listener that sets the selected flag on every homeFolder task when its button becomes
 * selected. Unchecking the button does nothing.
 */
class GenerateCsvHeaderPathAndDriveListener extends SelectionAdapter {

	  private GenerateCsvHeader owner = null;

	  GenerateCsvHeaderPathAndDriveListener(GenerateCsvHeader owner) {
	    super();
	    this.owner = owner;
	  }

	  @Override
	  public void widgetSelected(SelectionEvent e) {
	    if(((Button)e.widget).getSelection()) {
	      CsvHeaderTask task;

	      ArrayList tasks = this.owner.taskList.getTasks();

	      ArrayList included = new ArrayList();

	      for(int c = 0; c < tasks.size(); c++) {
	        task = (CsvHeaderTask)tasks.get(c);
	        if (task.attributeName.equals("homeFolder")) {
	            task.selected = true;
	            included.add(task);
	          }
	      }

	      // Refresh before selecting so the viewer shows the updated flags, then highlight the
	      // matched tasks.
	      owner.taskViewer.refresh();
	      StructuredSelection selection = new StructuredSelection(included);
	      owner.taskViewer.setSelection(selection,true);


	      owner.updateBottomText();

	    }
	  }
	}
