package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Pastes clipboard text into the source viewer.
 */
class SQLToLdapDialogClosure34 extends SelectionAdapter {
	private final SourceViewer viewer;

	SQLToLdapDialogClosure34(SQLToLdapDialog dialog, final SourceViewer viewer) {
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		viewer.getTextWidget().paste();
	}
}
