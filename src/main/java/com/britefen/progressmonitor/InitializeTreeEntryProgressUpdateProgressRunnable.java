package com.britefen.progressmonitor;

/**
 * Moves the progress bar to the given position and, when a DN is given, counts it and shows it in
 * the status label.
 */
class InitializeTreeEntryProgressUpdateProgressRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    private final int selection;
    private final String dn;
    
    InitializeTreeEntryProgressUpdateProgressRunnable(InitializeTreeEntryProgress progress, int selection, String dn) {
        this.progress = progress;
        this.selection = selection;
        this.dn = dn;
    }
    
    public void run() {
        try {
            if (progress.progressBar.isDisposed()) {
                return;
            }
            progress.progressBar.setSelection(selection);
            // A null DN only moves the bar, and entryCount stays the same.
            if (dn == null) {
                return;
            }
            progress.entryCount++;
            progress.statusLabel.setText("Reading Entry #: " + progress.entryCount + " DN:" + dn);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
