/*
 * Resize listener that passes every resize of the control it is registered on to the dialog's
 * controlResized2, together with the composite and table it captured at construction.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

class LdifToLdapDialogClosure16 extends ControlAdapter {
    private LdifToLdapDialog dialog;
    private final Composite composite;
    private final Table table;

    LdifToLdapDialogClosure16(LdifToLdapDialog dialog, Composite composite, Table table) {
        this.dialog = dialog;
        this.composite = composite;
        this.table = table;
    }

    /**
     * The event itself is ignored; only the captured widgets are handed on.
     */
    public void controlResized(final ControlEvent event) {
        dialog.controlResized2(composite, table);
    }
}
