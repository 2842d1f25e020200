/*
 * Runs on the display at the start of an export to size and start the progress bar. When the
 * connection's base DN is null, empty or "RootDSE", the maximum grows by the number of rootDSEList
 * entries. The same happens when includeRootDSE is set and the search base is null, empty or
 * "RootDSE". The bar is then moved to 2 unless it has been disposed.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

class ExcelExportProgressMultiDNProgressSetup implements Runnable
{
    
    private ExcelExportProgressMultiDNClosure outer;
    
    ExcelExportProgressMultiDNProgressSetup(final ExcelExportProgressMultiDNClosure o) {
        this.outer = o;
    }
    
    @Override
    public void run() {
        // A search starting at the root covers every naming context, so each one adds a progress step
        if (this.outer.owner.connectionDO.getBaseDn() == null || this.outer.owner.connectionDO.getBaseDn().equals("RootDSE") || this.outer.owner.connectionDO.getBaseDn().equals("")) {
            final ExcelExportProgressMultiDN progress = this.outer.owner;
            // e.g. a progressMaximum of 10 with three rootDSEList entries gives 13; the value is
            // added to, not reset, on each run.
            progress.progressMaximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
            this.outer.owner.progressBar.setMaximum(this.outer.owner.progressMaximum);
        }
        else if (this.outer.owner.includeRootDSE && (this.outer.owner.searchDO.getSearchBase() == null || this.outer.owner.searchDO.getSearchBase().equals("RootDSE") || this.outer.owner.searchDO.getSearchBase().equals(""))) {
            final ExcelExportProgressMultiDN progress = this.outer.owner;
            progress.progressMaximum += AdvLdapMainApp.currentAdvLdapBrowser.rootDSEList.length;
            this.outer.owner.progressBar.setMaximum(this.outer.owner.progressMaximum);
        }
        try {
            if (this.outer.owner.progressBar.isDisposed()) {
                return;
            }
            // Set after the maximum is adjusted, so the starting position always falls inside the
            // bar's range.
            this.outer.owner.progressBar.setSelection(2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
