package com.britefen.search;

import com.britefen.search.table.AttributeTask;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Name column text: the attribute name as it is stored.
 */
class BrowseAttributeList2AttributeNameLabelProvider extends ColumnLabelProvider {
	

	BrowseAttributeList2AttributeNameLabelProvider(BrowseAttributeList2 pbrowseList) {}

	public String getText(Object obj) {
		
		AttributeTask task = (AttributeTask)obj;
		return task.attributeName;
	}
}
