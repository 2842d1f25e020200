package com.britefen.progressmonitor;

class  SQLDeleteExportProgressFinalizingRunnable implements Runnable {
    private SQLDeleteExportProgress progress;
    
    SQLDeleteExportProgressFinalizingRunnable(SQLDeleteExportProgress progress) {
    	this.progress=progress;
    }

    @Override
    public void run() {
        progress.exportingLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");
        // Leaves the bar two steps short of the maximum, so the final step in the completion
        // closure visibly finishes it.
        progress.progressBar.setSelection(progress.progressMax - 2);
    }
}
