/*
 * Worker body for the move: it reads all entries under each selected DN, copies them to the
 * browser's connection, deletes the sources and their tree items, and finally shows any same-DN
 * message and closes the dialog. Progress, cancellation, collected entries and results all live in
 * the shared progress object.
 */
package com.britefen.progressmonitor;

import com.britefen.connection.AdvLdapConnection;
import com.britefen.editors.add.EntryDO;

class LdapMoveCPEntryProgressClosure2 implements Runnable{
	
	/**
	 * Constructor reference
	 */
    private LdapMoveCPEntryProgress progress;
    LdapMoveCPEntryProgressClosure2(LdapMoveCPEntryProgress prog){
	        progress = prog;
    }
	
     @Override
     public void run() { 
		
       progress.updateProgressBar("Reading entry(ies), please wait....");
       progress.setProgressBarMax(progress.selectedDns.length);

       for(int x=0; x<progress.selectedDns.length;x++) {
            
            // Cancellation and a disposed bar use continue, so the loop still runs to its end but
            // does no work on the remaining DNs.
            if ( progress.workerCancelled ) continue;
            
            if ( progress.progressBar_1.isDisposed() ) continue;
			
			progress.currentParentDn = progress.getParentDN(progress.selectedDns[x]);
			// A selected DN equal to the paste target is not fetched; it is only kept in sameDn
			// and reported once the deletes are done.
			if (!progress.selectedDns[x].equals(progress.pasteDn)) {
					
				// setup the source server's constraints ...
	        	AdvLdapConnection.setMaxSearchConstraints(progress.sourceConnection);

				// get all the entry of this specified selected dn
				progress.fetchEntryDns(progress.sourceConnection, progress.selectedDns[x], progress.progressBar_1, progress.operationOptions);

				try {
					// Short pause between fetches; any interruption is ignored.
					Thread.sleep(30);
				} catch (Exception ex) { }
			} else {
			    progress.sameDn = progress.selectedDns[x];
			}
		} // end for loop
        
       progress.updateProgressBar("Copying entry(ies), please wait....");
       progress.setProgressBarMax(progress.entryVector.size());

		// source and destination are on the same server
		if ((progress.sourceConnection.getHost().equals(progress.browser.conn.getHost())) &&
			(progress.sourceConnection.getPort() == progress.browser.conn.getPort())) {
			// Called with true only when source and destination share both host and port.
			LdapMoveCPEntryProgress.access$000(progress, true);
		}
		if ( !progress.workerCancelled && !progress.progressBar_1.isDisposed() ) {
        
			/**
			 * ******************
			 * Process all items
			 * ******************
			 */
			for (int x = 0; x < progress.entryVector.size(); x++) {
            
				if ( progress.workerCancelled ) continue;
			
				if ( progress.progressBar_1.isDisposed() ) continue;
            
				EntryDO entryDO = (EntryDO)progress.entryVector.get(x);
	            // copyStopped ends the copy loop outright, unlike the cancel checks, which only
	            // skip.
	            if (progress.copyStopped) break;
				progress.copyEntry( progress.sourceConnection, progress.browser.conn, entryDO.dn, entryDO.parentDn, x );
			} // end for
		
			if ( !progress.workerCancelled && !progress.progressBar_1.isDisposed() ) {
				progress.updateTree();
			}
		}

		int count = 0;
		// Without the Active Directory flag the sources are deleted here; with it nothing is
		// deleted, and only tree items of source DNs that no longer exist are removed.
		if ( !progress.browser.activeDirectoryFlag ) {
			progress.initializeProgressBar();
			progress.setProgressBarMax(progress.entryVector.size());
			progress.updateProgressBar("Deleting old entry(ies), please wait....");

			for( int x=0; x<progress.selectedDns.length;x++) {
				
				if ( progress.workerCancelled ) continue;
				
				if ( progress.progressBar_1.isDisposed() ) continue;

				// DNs in skipDeleteDns are neither deleted nor counted.
				if (progress.skipDeleteDns.contains(progress.selectedDns[x])) continue;
					// delete all the selected items ....
				if (!progress.selectedDns[x].equals(progress.pasteDn)) {
					progress.delete( progress.sourceConnection, progress.selectedDns[x], progress.operationOptions );

					if ( !progress.entryExists(progress.selectedDns[x], progress.sourceConnection)) progress.deleteTreeItem(x);
				}
				count++;
				// The bar and log are flushed at counts 1, 26, 51 and so on, once per 25 deletions
				// starting with the first; the buffer is replaced after publishing so no text is
				// sent twice.
				if ((count % 25) == 1) {
		 			progress.updateProgressBar( null, count );
                    progress.browser.logListener.publishMessage(progress.logBuffer.toString());
                    progress.logBuffer = new StringBuffer();
				}
			}
		} else {
			for( int x=0; x<progress.selectedDns.length;x++) {
				if ( !progress.entryExists(progress.selectedDns[x], progress.sourceConnection)) progress.deleteTreeItem(x);
			}
		}
		
        progress.deleteTreeItems(); 
		
        if ( progress.sameDn!= null ) {
            progress.showSameDnAndParentDnMessage();
        }
		
		progress.setFocusToTree();
		progress.showLastItem();
		
		progress.processClose();
        progress.closeThis();
		
 	} // end run()
}
