package com.britefen.csvimport;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button listener that sets the selected flag on tasks named mailNickname, displayNamePrintable,
 * proxyAddresses or mailboxEnabled. It acts only when the button becomes selected, and tasks
 * outside this set keep their flags.
 */
class GenerateCsvHeaderMailboxEnableUserListener extends SelectionAdapter {

	  private GenerateCsvHeader owner = null;

	  GenerateCsvHeaderMailboxEnableUserListener(GenerateCsvHeader owner) {
	    super();
	    this.owner = owner;
	  }

	  @Override
	  public void widgetSelected(SelectionEvent e) {
	    if(((Button)e.widget).getSelection()) {
	      CsvHeaderTask task;

	      ArrayList included = new ArrayList();

	      ArrayList tasks = this.owner.taskList.getTasks();

	      for(int c = 0; c < tasks.size(); c++) {
	        task = (CsvHeaderTask)tasks.get(c);
	        if((task.attributeName.equals("mailNickname")) ||
	            (task.attributeName.equals("displayNamePrintable"))||
	            (task.attributeName.equals("proxyAddresses"))||
	            (task.attributeName.equals("mailboxEnabled")))
	          {
	          task.selected = true;
	          included.add(task);
	          }
	      }
	      // Refreshes first so the flag changes show, then highlights and reveals the affected
	      // tasks.
	      owner.taskViewer.refresh();
	      StructuredSelection selection = new StructuredSelection(included);
	      owner.taskViewer.setSelection(selection,true);
	      owner.updateBottomText();
	    }
	  }
	}
