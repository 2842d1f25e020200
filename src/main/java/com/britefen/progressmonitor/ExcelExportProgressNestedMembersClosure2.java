/*
 * Selection listener for the open-folder button. It defers the work with asyncExec to
 * ExcelExportProgressNestedMembersOpenFolder and passes itself, so that runnable reaches the
 * monitor through this listener's field.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure2 extends SelectionAdapter {
    ExcelExportProgressNestedMembers progressMonitor;

    ExcelExportProgressNestedMembersClosure2(ExcelExportProgressNestedMembers progressMonitor) {
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {
        Display.getDefault().asyncExec(new ExcelExportProgressNestedMembersOpenFolder(this));
    }
}
