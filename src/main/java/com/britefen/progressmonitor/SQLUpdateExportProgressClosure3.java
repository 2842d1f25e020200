/*
 * Button listener that queues a request to open the exported file itself, but only while the
 * button carries its open-file label.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SQLUpdateExportProgressClosure3 extends SelectionAdapter {
    SQLUpdateExportProgress owner;
    
    SQLUpdateExportProgressClosure3(final SQLUpdateExportProgress progress) {
        super();
        this.owner = progress;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // The label test makes a click do nothing when the button shows any other text.
        if (this.owner.openFileButton.getText().endsWith("   Open File   ")) {
            Display.getDefault().asyncExec(new SQLUpdateExportProgressClosure3x1(this));
        }
    }
}
