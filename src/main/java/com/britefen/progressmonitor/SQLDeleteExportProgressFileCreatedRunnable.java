package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class  SQLDeleteExportProgressFileCreatedRunnable implements Runnable {
	    	private SQLDeleteExportProgress progress;
	    
	    	SQLDeleteExportProgressFileCreatedRunnable(SQLDeleteExportProgress progress) {
	        	this.progress=progress;
	    	}
	    
	    	@Override
	    	public void run() {
	        	// A null errorMessage means success; any message is shown in red in place of the
	        	// success text.
	        	if (progress.errorMessage == null) {
	            	progress.exportingLabel.setText("File Created");
	        	} else {
	            	progress.exportingLabel.setText(progress.errorMessage);
	            	progress.exportingLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
	        	}
	        	progress.statusLabel.setText("Done... No of records exported : "+progress.entryCount);
	        	progress.openFileButton.setEnabled(true);
	        	progress.openFolderButton.setEnabled(true);
	        	progress.cancelButton.setText("Close");
	        	// Fills the bar to its real maximum regardless of how far earlier updates moved
	        	// it.
	        	progress.progressBar.setSelection(progress.progressBar.getMaximum());
	    	}
}
