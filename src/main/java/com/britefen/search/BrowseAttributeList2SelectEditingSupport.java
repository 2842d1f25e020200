package com.britefen.search;

import com.britefen.search.table.AttributeTask;
import com.britefen.search.table.CheckBoxEditingSupport;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Lets the Select column toggle a task's selected flag in place.
 */
class BrowseAttributeList2SelectEditingSupport extends CheckBoxEditingSupport {
	
	BrowseAttributeList2SelectEditingSupport(BrowseAttributeList2 pbrowseList, TableViewer pattributeViewer) {
		super(pattributeViewer);
	}

	@Override
	protected Object getValue(Object obj) {
		AttributeTask task = (AttributeTask)obj;
		return task.selected; 
	}
	  
	@Override
	protected void doSetValue(Object obj, Object value) {
		
		AttributeTask task = (AttributeTask)obj;
	    // Unboxing assumes the editor always passes a non-null Boolean.
	    task.selected = (Boolean)value; 
	 }
}
