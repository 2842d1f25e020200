package com.britefen;

import org.eclipse.jface.viewers.CellNavigationStrategy;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.widgets.Event;

/**
 * Cell navigation strategy that scrolls the table horizontally so the newly selected cell's column
 * is visible.
 */
class AdvLdapBrowserShowSelectedColumnCellNavigationStrategy extends CellNavigationStrategy {
	private final TableViewer tableViewer;

	AdvLdapBrowserShowSelectedColumnCellNavigationStrategy(TableViewer viewer) {
		tableViewer = viewer;
	}

	@Override
	public ViewerCell findSelectedCell(ColumnViewer viewer,
			ViewerCell currentSelectedCell, Event event) {
		ViewerCell viewerCell = super.findSelectedCell(viewer,
				currentSelectedCell, event);
		// The base strategy may return null when no cell is found; only scroll when a cell exists.
		if (viewerCell != null) {
			tableViewer.getTable().showColumn(
					tableViewer.getTable().getColumn(
							viewerCell.getColumnIndex()));
		}
		return viewerCell;
	}
}
