package com.britefen.search;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts rows by check state. With Boolean ordering, unchecked sorts before checked in ascending
 * order.
 */
class BrowseAttributeList2SelectSorter extends ColumnViewerSorter {
	
	BrowseAttributeList2SelectSorter(BrowseAttributeList2 pbrowseList, ColumnViewer pattributeViewer, TableViewerColumn pcolumn) {
		super(pattributeViewer, pcolumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object obj1, Object obj2) {
		AttributeTask task1 = (AttributeTask)obj1;
		AttributeTask task2 = (AttributeTask)obj2;
		
		return new Boolean(task1.selected).compareTo(new Boolean(task2.selected)); 
	}	
}
