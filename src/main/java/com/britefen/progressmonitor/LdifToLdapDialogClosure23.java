/*
 * Selection handler that copies the viewer's selected text to the system clipboard through the
 * viewer's StyledText widget.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LdifToLdapDialogClosure23 extends SelectionAdapter {
    private final SourceViewer viewer;

    LdifToLdapDialogClosure23(LdifToLdapDialog dialog, SourceViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * The event is ignored; the action works on whatever text is selected in the widget at that
     * moment.
     */
    public void widgetSelected(final SelectionEvent e) {
        viewer.getTextWidget().copy();
    }
}
