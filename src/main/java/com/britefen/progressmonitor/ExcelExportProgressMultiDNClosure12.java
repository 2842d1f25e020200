/*
 * Tells the main window's left status label that only the first count items are shown because the
 * size limit was exceeded, and recolors that label.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure12 implements Runnable
{
    /**
     * The owner passed to the constructor is not kept; only this count is used.
     */
    private final int count;
    
    ExcelExportProgressMultiDNClosure12(final ExcelExportProgressMultiDN excelExportProgressMultiDN, final int count) {
        this.count = count;
    }
    
    @Override
    public void run() {
        try {
            final String m = "Displaying first " + this.count + " Items - Size Limit Exceeded";
            AdvLdapMainApp.leftLabel.setText(m);
            // Display.getCurrent() is null off a UI thread, so this must run through the display.
            AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
