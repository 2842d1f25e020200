/*
 * Tears down the progress dialog on the UI thread: clears the shared collections and selections,
 * closes and disposes the shell, disposes the remaining resources and drops the shell reference,
 * all only while the shell is not yet disposed.
 */
package com.britefen.progressmonitor;

class LdapMoveCPEntryProgressClosure20 implements Runnable{
	
	/**
	 * Constructor reference
	 */
    private LdapMoveCPEntryProgress progress;
    LdapMoveCPEntryProgressClosure20(LdapMoveCPEntryProgress prog){
	        progress = prog;
    }
	
     @Override
     public void run() { 
		
		if ( !progress.shell.isDisposed() ) {
			progress.treeItemArray = null;
			progress.entryVector = null;
			progress.newEntryList = null;
			LdapMoveCPEntryProgress.access$1100(progress, null);
			progress.selectedDns = null;
			progress.selectedItems = null;
	    	progress.shell.close();
			progress.shell.dispose();
			progress.disposeAll();
			progress.shell = null;
		}
    }
}
