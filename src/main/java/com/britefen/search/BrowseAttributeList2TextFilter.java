package com.britefen.search;

import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Keeps rows whose name starts with filterString, ignoring case.
 */
class BrowseAttributeList2TextFilter extends ViewerFilter {
	
	private BrowseAttributeList2 browseList;
	

	BrowseAttributeList2TextFilter(BrowseAttributeList2 pbrowseList) {
		this.browseList = pbrowseList;
	}

	public boolean select(Viewer v, Object parent, Object element) {
		AttributeTask task = (AttributeTask)element; 
		
		// filterString must be non-null. The modify listener sets it before it adds this filter.
		if (task.attributeName.toLowerCase().startsWith(browseList.filterString.toLowerCase())) {	
			return true;
		}
			
		else {
			return false;
		}
	}	
}
