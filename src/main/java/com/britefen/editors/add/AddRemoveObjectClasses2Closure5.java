/*
 * Selection listener that closes the AddRemoveObjectClasses2 dialog passed at construction
 * whenever its widget is selected.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses2Closure5 extends SelectionAdapter {
	private AddRemoveObjectClasses2 dialog;
	AddRemoveObjectClasses2Closure5(AddRemoveObjectClasses2 dialog){
	 super();
	 this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent event) {
	 dialog.close();
	}
}
