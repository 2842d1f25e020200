/*
 * Resets the active shell's cursor to the first stock cursor, then opens the examiner's own shell,
 * printing any exception; SWT widget calls like these must run on the display thread.
 */
package com.britefen.search;

import com.britefen.AdvLdapMainApp;

class InitializeTreeForAnonymousShellOpener implements Runnable{
	
	private InitializeTreeForAnonymous examinerObj;
	
	InitializeTreeForAnonymousShellOpener(InitializeTreeForAnonymous obj){
		this.examinerObj = obj;
	}
	public void run() {
		try{
		if(examinerObj.parentShell!=null && examinerObj.parentShell.getDisplay().getActiveShell()!=null)
		try{
			examinerObj.parentShell.getDisplay().getActiveShell().setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
		}catch(Exception ex){}
		// A null or disposed shell is skipped, because opening a disposed shell throws.
		if(examinerObj.shell==null || examinerObj.shell.isDisposed())return;
		examinerObj.shell.open();
	}catch(Exception ex){ex.printStackTrace();}
	}
}
