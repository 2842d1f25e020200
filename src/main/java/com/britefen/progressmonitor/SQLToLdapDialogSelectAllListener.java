package com.britefen.progressmonitor;

import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selects all text in the source viewer.
 */
class SQLToLdapDialogSelectAllListener extends SelectionAdapter {
	private final SourceViewer viewer;

	SQLToLdapDialogSelectAllListener(SQLToLdapDialog dialog, final SourceViewer viewer) {
		this.viewer = viewer;
	}

	public void widgetSelected(SelectionEvent event) {
		viewer.getTextWidget().selectAll();
	}
}
