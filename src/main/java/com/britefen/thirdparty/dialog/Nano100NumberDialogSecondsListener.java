package com.britefen.thirdparty.dialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Spinner;

class Nano100NumberDialogSecondsListener extends SelectionAdapter { 
	public void widgetSelected(SelectionEvent e) { 
	// The field is set before joinTicks because joinTicks reads all four parts and rebuilds the
	// total.
	owner.seconds = spinner.getSelection();
    synchronized( this )
    {
        owner.joinTicks();
        owner.updatePreview();
    }
	} 
private Nano100NumberDialog owner;
private final Spinner spinner;
Nano100NumberDialogSecondsListener(Nano100NumberDialog owner,Spinner  spinner) 
{
	this.owner =owner;
	this.spinner = spinner;
}
}
