package com.britefen.search;

import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps only the checked rows.
 */
class BrowseAttributeList2CheckedFilter extends ViewerFilter {
	

	BrowseAttributeList2CheckedFilter(BrowseAttributeList2 browseList) {}

	public boolean select(Viewer viewer, Object parent, Object element) {	
		AttributeTask task = (AttributeTask)element;
		 
		if (task.selected) {
			return true; 
		}
		
		else {
			return false;
		}
	}
}
