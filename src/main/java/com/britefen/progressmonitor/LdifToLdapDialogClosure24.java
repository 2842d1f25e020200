/*
 * Selection handler that pastes clipboard text into the viewer at the caret through the viewer's
 * StyledText widget.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LdifToLdapDialogClosure24 extends SelectionAdapter {
    private final SourceViewer viewer;

    LdifToLdapDialogClosure24(LdifToLdapDialog dialog, SourceViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * The event is ignored; pasted text replaces the widget's current selection, if there is one.
     */
    public void widgetSelected(final SelectionEvent e) {
        viewer.getTextWidget().paste();
    }
}
