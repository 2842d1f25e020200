package com.britefen.maintable;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Item;

/**
 * Every cell is editable, and the property is ignored. Only the attribute's value field is read or
 * written.
 */
public class MainTableCellModifier implements ICellModifier {

	public MainTableCellModifier() {

	}

	/**
	 * @param enable
	 */
	public void setEnabled(boolean enable) {

	}

	/**
	 * @param viewer
	 */
	public void setViewer(TableViewer viewer) {

	}

	/**
	 * @param element
	 * @param property
	 */
	public boolean canModify(Object element, String property) {

		return true;
	}

	/**
	 * @param element
	 * @param property
	 */
	public Object getValue(Object element, String property) {
		// Here the element is the attribute itself.
		AdvLdapAttribute attr = (AdvLdapAttribute) element;
		return attr.value;
		
	}

	/**
	 * @param element
	 * @param property
	 * @param value
	 */
	public void modify(Object element, String property, Object value) {
		
			// modify receives the table item rather than the attribute. Other element types are
			// ignored, and a null value throws on toString.
			if(element instanceof Item) {
				// the viewer passes the table item; the attribute is its data
				((AdvLdapAttribute) ((Item) element).getData()).value = value.toString();
			}
	
		
	}

}
