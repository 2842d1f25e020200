package com.britefen;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;

class AdvLdapBrowserTableColumnViewerEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {
	AdvLdapBrowserTableColumnViewerEditorActivationStrategy(ColumnViewer columnViewer) {
		super(columnViewer);
	}

	/**
	 * Decides which events open a cell editor: event types 2 through 5, and type 1 only when the
	 * key code is 13.
	 */
	protected boolean isEditorActivationEvent(
			ColumnViewerEditorActivationEvent event) {
		if (event.eventType == 5)
			return true;
		if (event.eventType == 3)
			return true;
		if (event.eventType == 2)
			return true;
		// activation by the Enter key
		if (event.eventType == 1
				&& event.keyCode == 13)
			return true;
		if (event.eventType == 4)
			return true;

		return false;
	}
}
