package com.britefen.csvimport;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button listener that marks as selected the tasks whose attribute is in a mail-address set. This
 * set has mail and targetAddress but not mailboxEnabled, unlike the GenerateCsvHeaderMailboxEnableUserListener set. It acts only
 * when the button becomes selected.
 */
class GenerateCsvHeaderMailEnabledUserListener extends SelectionAdapter {

	  private GenerateCsvHeader owner = null;

	  GenerateCsvHeaderMailEnabledUserListener(GenerateCsvHeader owner) {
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

	        // The repeated targetAddress check is harmless under or.
	        if((task.attributeName.equals("mailNickname")) ||
	            (task.attributeName.equals("mail")) ||
	            (task.attributeName.equals("displayNamePrintable")) ||
	            (task.attributeName.equals("proxyAddresses")) ||
	            (task.attributeName.equals("targetAddress")) ||
	            (task.attributeName.equals("targetAddress")) )
	        {
	          task.selected = true;
	          included.add(task);
	        }
	      }
	      // Refresh, then select and reveal the changed tasks, then update the summary text.
	      owner.taskViewer.refresh();
	      StructuredSelection selection = new StructuredSelection(included);
	      owner.taskViewer.setSelection(selection,true);
	      owner.updateBottomText();
	    }
	  }
	}
