package com.britefen;

import org.eclipse.jface.viewers.ColumnViewerEditorActivationEvent;
import org.eclipse.jface.viewers.ColumnViewerEditorActivationListener;
import org.eclipse.jface.viewers.ColumnViewerEditorDeactivationEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerCell;

/**
 * Editor activation listener that brings the edited cell's column into view before its editor
 * opens.
 */
class AdvLdapBrowserShowEditedColumnListener extends ColumnViewerEditorActivationListener {
	private final TableViewer tableViewer;

	AdvLdapBrowserShowEditedColumnListener(TableViewer viewer) {
		tableViewer = viewer;
	}

	public void afterEditorActivated(ColumnViewerEditorActivationEvent event) {
	}

	public void afterEditorDeactivated(ColumnViewerEditorDeactivationEvent event) {
	}

	public void beforeEditorActivated(ColumnViewerEditorActivationEvent event) {
		// The event source is the cell being edited, so its column index names the column to show.
		ViewerCell viewerCell = (ViewerCell) event.getSource();
		tableViewer.getTable().showColumn(
				tableViewer.getTable().getColumn(viewerCell.getColumnIndex()));

	}

	public void beforeEditorDeactivated(ColumnViewerEditorDeactivationEvent event) {
	}

}
