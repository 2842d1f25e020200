package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Copies the selected text in the source viewer.
 */
class SQLToLdapDialogCopyListener extends SelectionAdapter {
	private final SourceViewer viewer;

	SQLToLdapDialogCopyListener(SQLToLdapDialog dialog, final SourceViewer viewer) {
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		viewer.getTextWidget().copy();
	}
}
