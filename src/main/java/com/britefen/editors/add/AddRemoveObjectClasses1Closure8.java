/*
 * Passes each resize of the control it listens to, together with the captured composite and table,
 * to the dialog's static controlResized2 helper. The dialog instance given to the constructor is
 * not stored.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class AddRemoveObjectClasses1Closure8 extends ControlAdapter {
    private final Composite composite;
    private final Table table;

    AddRemoveObjectClasses1Closure8(AddRemoveObjectClasses1 classes2, Composite composite, Table table) {
        super();
        this.composite = composite;
        this.table = table;
    }

    public void controlResized(ControlEvent e) {
        AddRemoveObjectClasses1.controlResized2(composite, table);

    }
}
