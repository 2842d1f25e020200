package com.britefen.progressmonitor;

/**
 * Opens the progress shell after a short delay.
 */
class InitializeTreeEntryProgressDelayedOpenRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    
    InitializeTreeEntryProgressDelayedOpenRunnable(InitializeTreeEntryProgress progress) {
        this.progress = progress;
    }
    
    public void run() {
        
        try {
            // The 100 ms pause gives a fast operation the chance to finish and dispose the shell
            // first, so no dialog flashes up.
            Thread.sleep(100);
            if (progress.progressShell == null || progress.progressShell.isDisposed()) {
                return;
            }
            progress.openShell();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
