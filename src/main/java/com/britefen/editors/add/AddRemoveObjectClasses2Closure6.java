/*
 * Resize listener that hands the composite and table captured at construction to the static
 * AddRemoveObjectClasses2.controlResized2 each time the watched control changes size.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class AddRemoveObjectClasses2Closure6 extends ControlAdapter {
	private final Composite composite;
	private final Table table;
	AddRemoveObjectClasses2Closure6(AddRemoveObjectClasses2 dialog, Composite composite, Table table){
	 super();
	 this.composite = composite;
	 this.table = table;
	}

	public void controlResized(ControlEvent event) {

	 AddRemoveObjectClasses2.controlResized2(composite, table);


	}
}
