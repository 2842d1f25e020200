/*
 * Selection listener bound to one AddRemoveObjectClasses2 dialog. The dialog's contents field is
 * read only when an event fires, so it must be set and have a parent by then.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	 // Re-lays out the parent of the dialog's contents composite
	 class AddRemoveObjectClasses2Closure2 extends SelectionAdapter {
	  private AddRemoveObjectClasses2 dialog;
	  AddRemoveObjectClasses2Closure2(AddRemoveObjectClasses2 dialog){
	   super();
	   this.dialog = dialog;
	  }


	  public void widgetSelected(SelectionEvent event) {
	   dialog.contents.getParent().layout();
	  }

	}
