package com.britefen.properties.util;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** 
 * Content provider for the table
 * 
 */
public class SchemaDetailsContentProvider implements IStructuredContentProvider {
	/**
	 * Gets the initial contents for a viewer
	 * properties - the schema properties to be displayed
	 * return the elements
	 */
	public Object[] getElements(Object properties) {
		// The viewer input must be a SchemaPropertiesDO array; any other input, null included,
		// fails the cast, and the array is returned as is, not copied.
		return (SchemaPropertiesDO[]) properties;
	}

	/**
	 * Disposes any resources
	 */
	public void dispose() {
		
	}

	/**
	 * Called when the input changes
	 * viewer the viewer
	 * oldInput the old input element
	 * newInput the new input element
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
