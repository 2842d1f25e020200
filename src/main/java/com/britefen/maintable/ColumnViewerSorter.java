/*
 * Sorts a JFace column viewer by one table column and lets clicks on that column's header cycle
 * the order. Each click calls setSorter, which sets the table's sort indicator and installs,
 * refreshes or removes this comparator on the viewer. compare then scales the subclass's doCompare
 * result by the stored direction.
 */
package com.britefen.maintable;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public abstract class ColumnViewerSorter extends ViewerComparator {
	/**
	 * These values double as multipliers in compare: ASC keeps the sign of doCompare and DESC
	 * flips it.
	 */
	public static final int ASC = 1;
	public static final int NONE = 0;
	public static final int DESC = -1;

	/**
	 * Stays 0 until setSorter first gives it a direction; setting NONE leaves it unchanged.
	 */
	int direction = 0;

	private TableViewerColumn viewerColumn;

	ColumnViewer viewer;

	public ColumnViewerSorter(ColumnViewer viewer,
			TableViewerColumn viewerColumn) {
		this.viewerColumn = viewerColumn;
		this.viewer = viewer;
		this.viewerColumn.getColumn().addSelectionListener(
				new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {
						// determine new sort column and direction

                        // First try to cycle asc/desc/none                        
						if (viewer.getComparator() != null) {							
							// A click on the column already sorting goes from ASC to DESC, then
							// from DESC to NONE; a click on another column or on an unsorted
							// viewer starts at ASC.
							if (viewer.getComparator() == ColumnViewerSorter.this) {								
								int tdirection = direction;
								if (tdirection == ASC) {
									setSorter(ColumnViewerSorter.this, DESC);
								} else if (tdirection == DESC) {
									setSorter(ColumnViewerSorter.this, NONE);
								}									
							} else {
								setSorter(ColumnViewerSorter.this, ASC);
							}
						} else {
							// If that fails, set default ASC                          
							setSorter(ColumnViewerSorter.this, ASC);
						}
					}
				});

	}

	public void setSorter(ColumnViewerSorter sorter, int direction) {
		if (direction == NONE) {
			this.viewerColumn.getColumn().getParent().setSortColumn(null);
			this.viewerColumn.getColumn().getParent().setSortDirection(SWT.NONE);
			viewer.setComparator(null);
		} else {
			this.viewerColumn.getColumn().getParent().setSortColumn(viewerColumn.getColumn());
			sorter.direction = direction;

			// ASC shows SWT.DOWN on the header and DESC shows SWT.UP.
			if (direction == ASC) {
				this.viewerColumn.getColumn().getParent().setSortDirection(SWT.DOWN);
			} else {
				this.viewerColumn.getColumn().getParent().setSortDirection(SWT.UP);
			}
			// When this sorter is already installed, a refresh reorders the rows with the new
			// direction.
			if (viewer.getComparator() == sorter) {
				viewer.refresh();
			} else {
				viewer.setComparator(sorter);
			}

		}
	}

	/**
	 * Example: doCompare returning 3 gives -3 under DESC, which reverses the order.
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		return direction * doCompare(viewer, e1, e2);
	}

	protected abstract int doCompare(Viewer viewer, Object e1, Object e2);
}
