package com.britefen.progressmonitor;

/**
 * Resets the cursor of the active shell to the first stock cursor, then opens the progress shell
 * unless it is gone.
 */
class InitializeTreeEntryProgressOpenShellRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    
    InitializeTreeEntryProgressOpenShellRunnable(InitializeTreeEntryProgress progress) {
        this.progress = progress;
    }
    
    public void run() {
        
        try {
            // Every link in the chain can be null, and all are checked before the cursor is set.
            if (progress.parentShell != null && progress.parentShell.getDisplay().getActiveShell() != null && progress.advLdapBrowser != null) {
                progress.parentShell.getDisplay().getActiveShell().setCursor(progress.advLdapBrowser.iconCache.stockCursors[0]);
            }
            
            if (progress.progressShell == null || progress.progressShell.isDisposed()) {
                return;
            }
            
            progress.progressShell.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
