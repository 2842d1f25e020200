package com.britefen.progressmonitor;

class  SQLDeleteExportProgressShowStatusRunnable implements Runnable {
    private SQLDeleteExportProgress progress;
    
    SQLDeleteExportProgressShowStatusRunnable(SQLDeleteExportProgress progress) {
    	this.progress=progress;
    }
    
    @Override
    public void run() {
        try {
            // The progress shell may already be closed when this runs, so touching disposed
            // widgets is skipped.
            if (progress.progressBar.isDisposed())
                return;
            progress.statusLabel.setText(this.progress.statusMessage);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
