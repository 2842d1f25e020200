/*
 * Runnable that warns in the main window's left label that only the first size items are shown
 * because a size limit was exceeded.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class ExcelExportProgressNestedMembersClosure14
implements Runnable {
    private final int size;

    ExcelExportProgressNestedMembersClosure14(ExcelExportProgressNestedMembers progressMonitor, int size) {
        this.size = size;
    }

    @Override
    public void run() {
        try {
            String message = "Displaying first " + this.size + " Items - Size Limit Exceeded";
            AdvLdapMainApp.leftLabel.setText(message);
            // Display.getCurrent() is null off a UI thread, so this must run on the display
            // thread; otherwise the resulting exception is only printed.
            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
