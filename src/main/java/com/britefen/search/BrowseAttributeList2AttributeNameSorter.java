package com.britefen.search;

import com.britefen.maintable.ColumnViewerSorter;
import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;

/**
 * Sorts by attribute name, ignoring case.
 */
class BrowseAttributeList2AttributeNameSorter extends ColumnViewerSorter {
	
	BrowseAttributeList2AttributeNameSorter(BrowseAttributeList2 pbrowseList, ColumnViewer pattributeViewer, TableViewerColumn pcolumn) {
		super(pattributeViewer, pcolumn);
	}

	@Override
	protected int doCompare(Viewer viewer, Object obj1, Object obj2) {
		AttributeTask task1 = (AttributeTask)obj1;
		AttributeTask task2 = (AttributeTask)obj2;
		
		return task1.attributeName.compareToIgnoreCase(task2.attributeName);
	}
}
