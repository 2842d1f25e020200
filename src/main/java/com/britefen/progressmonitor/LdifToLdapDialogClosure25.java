/*
 * Selection handler that selects all text in the viewer through the viewer's StyledText widget.
 */
package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class LdifToLdapDialogClosure25 extends SelectionAdapter {
    private final SourceViewer viewer;

    LdifToLdapDialogClosure25(LdifToLdapDialog dialog, SourceViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * The event is ignored; once everything is selected, the menu listener can enable Copy and
     * Cut.
     */
    public void widgetSelected(final SelectionEvent e) {
        viewer.getTextWidget().selectAll();
    }
}
