/*
 * Tears down the export dialog. It clears paging state, restores the connection constraint, closes
 * the owner's resources, refreshes the shared connection and finally closes the dialog.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;

class ExcelExportProgressMultiDNClosure15 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure15(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Same reset as at the end of an export run, so no stale cookie reaches a later search.
        this.owner.searchQueue = null;
        if (this.owner.pageControl != null) {
            this.owner.pageControl.setCookie(null);
        }
        this.owner.pageControl = null;
        this.owner.advLdapBrowser.setConnectionConstraint();
        this.owner.closeAll();
        try {
            // A refresh failure is only printed, so close() below still runs.
            AdvLdapConnection.RefreshConnection();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.owner.close();
    }
}
