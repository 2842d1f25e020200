package com.britefen.csvimport;

import java.util.ArrayList;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Button listener that, when its button becomes selected, clears the selected flag on every task
 * whose attribute is one of a fixed set of mail-related names. Deselection events do nothing, so
 * unchecking the button never restores those tasks.
 */
class GenerateCsvHeaderNoExchangeListener extends SelectionAdapter {

	  private GenerateCsvHeader owner = null;

	  GenerateCsvHeaderNoExchangeListener(GenerateCsvHeader owner) {
	    super();
	    this.owner = owner;
	  }

	  @Override
	  public void widgetSelected(SelectionEvent e) {
	    if(((Button)e.widget).getSelection()) {
	      CsvHeaderTask task;

	      ArrayList excluded = new ArrayList();

	      ArrayList tasks = this.owner.taskList.getTasks();
	      for(int c = 0; c < tasks.size(); c++) {
	        task = (CsvHeaderTask)tasks.get(c);
	        // Some names appear twice in this condition; the repeats change nothing because the
	        // checks are joined by or.
	        if(task.attributeName.equals("mailNickname") ||
	          task.attributeName.equals("mail") ||
	          task.attributeName.equals("displayNamePrintable") ||
	          task.attributeName.equals("proxyAddresses") ||
	          task.attributeName.equals("targetAddress") ||
	          task.attributeName.equals("targetAddress") ||
	          task.attributeName.equals("mailNickname") ||
	          task.attributeName.equals("displayNamePrintable") ||
	          task.attributeName.equals("proxyAddresses") ||
	          task.attributeName.equals("mailboxEnabled")) {

	          task.selected = false;
	          excluded.add(task);
	        }

	      }

	      // The viewer is refreshed before setting the selection so that it reflects the changed
	      // flags.
	      owner.taskViewer.refresh();
	      // Highlights the tasks just changed; an empty list clears the viewer selection.
	      StructuredSelection selection = new StructuredSelection(excluded);
	      owner.taskViewer.setSelection(selection,true);

	      owner.updateBottomText();
	    }
	  }
	}
