package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Key listener that copies the selected row as name and value separated by a tab.
 */
class AdvLdapBrowserReportAttributeTableCopyKeyListener extends KeyAdapter {
	private final TableViewer viewer;

	AdvLdapBrowserReportAttributeTableCopyKeyListener(AdvLdapBrowser browser, TableViewer viewer) {
		this.viewer = viewer;
	}

	public void keyPressed(KeyEvent e) {

		// Ctrl+C copies the selected attribute and its value
		if (e.stateMask==AdvLdapMainApp.ctrlKey && e.keyCode==99) {
			IStructuredSelection sekected = (IStructuredSelection) this.viewer.getSelection();
			AdvLdapAttribute selectedAtribute=(AdvLdapAttribute)sekected.getFirstElement();
			if (selectedAtribute==null) {
				return;
			}
			
			AdvLdapMainApp.copyToClipBoard(selectedAtribute.attribute+"\t"+selectedAtribute.value);

		}
	
	}
	
	
}
