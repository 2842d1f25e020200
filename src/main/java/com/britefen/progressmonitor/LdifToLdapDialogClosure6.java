/*
 * Toggle handler for the hide-details button. When checked, it disposes the details area and
 * shrinks the shell to 800 by 248. When unchecked, it rebuilds the area in the container and grows
 * the shell to 800 by 740. In both cases it then records the state in detailsHidden and sets
 * layoutChanged.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

class LdifToLdapDialogClosure6 extends SelectionAdapter {
    private LdifToLdapDialog dialog;
    private final Composite parent;
    private final Composite container;

    LdifToLdapDialogClosure6(LdifToLdapDialog dialog, Composite parent, Composite container) {
        this.dialog = dialog;
        this.parent = parent;
        this.container = container;
    }

    public void widgetSelected(final SelectionEvent event) {
        if (dialog.hideDetailsButton.getSelection()) {
            dialog.detailsComposite.dispose();
            parent.getShell().setSize(800, 248);
        } else {
            // The area is built anew because the hide path disposed it, not just hid it.
            dialog.createDetailsArea(container);
            parent.getShell().setSize(800, 740);
        }

        dialog.detailsHidden = dialog.hideDetailsButton.getSelection();
        dialog.layoutChanged = true;
    }
}
