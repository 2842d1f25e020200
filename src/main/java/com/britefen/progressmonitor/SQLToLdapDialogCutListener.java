package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Cuts the selected text in the source viewer.
 */
class SQLToLdapDialogCutListener extends SelectionAdapter {
	private final SourceViewer viewer;

	SQLToLdapDialogCutListener(SQLToLdapDialog dialog, final SourceViewer viewer) {
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		viewer.getTextWidget().cut();
	}
}
