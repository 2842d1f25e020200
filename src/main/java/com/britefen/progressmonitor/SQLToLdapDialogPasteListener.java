package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Pastes clipboard text into the source viewer.
 */
class SQLToLdapDialogPasteListener extends SelectionAdapter {
	private final SourceViewer viewer;

	SQLToLdapDialogPasteListener(SQLToLdapDialog dialog, final SourceViewer viewer) {
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		viewer.getTextWidget().paste();
	}
}
