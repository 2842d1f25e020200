package com.britefen;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationStrategy;
import org.eclipse.swt.SWT;

class AdvLdapBrowserTableColumnViewerEditorActivationStrategy extends ColumnViewerEditorActivationStrategy {
	AdvLdapBrowserTableColumnViewerEditorActivationStrategy(ColumnViewer columnViewer) {
		super(columnViewer);
	}

	/**
	 * Decides which events open a cell editor: any but a key press, and a key press only for Enter.
	 */
	protected boolean isEditorActivationEvent(
			ColumnViewerEditorActivationEvent event) {
		if (event.eventType == ColumnViewerEditorActivationEvent.TRAVERSAL)
			return true;
		if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_DOUBLE_CLICK_SELECTION)
			return true;
		if (event.eventType == ColumnViewerEditorActivationEvent.MOUSE_CLICK_SELECTION)
			return true;
		// activation by the Enter key
		if (event.eventType == ColumnViewerEditorActivationEvent.KEY_PRESSED
				&& event.keyCode == SWT.CR)
			return true;
		if (event.eventType == ColumnViewerEditorActivationEvent.PROGRAMMATIC)
			return true;

		return false;
	}
}
