/*
 * Selection listener for the open-file button. It queues ExcelExportProgressNestedMembersOpenFile
 * only when the button text ends with "   Open File   ", three spaces on each side; any other text
 * makes the click do nothing.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure3 extends SelectionAdapter {
    ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure3(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        if (this.progressMonitor.openFileButton.getText().endsWith("   Open File   ")) {
            Display.getDefault().asyncExec(new ExcelExportProgressNestedMembersOpenFile(this));
        }
    }
}
