package com.britefen.groups;

import com.britefen.maintable.AbstractEditingSupportMain;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Read-only editing support for the attribute-name column. The editor shows reportingAttribute,
 * and setValue and doSetValue drop any edit.
 */
class ShowMultiDCAttributeValueDialogDomainControllerEditingSupport extends AbstractEditingSupportMain {
	ShowMultiDCAttributeValueDialogDomainControllerEditingSupport(ShowMultiDCAttributeValueDialog dialog, TableViewer viewer) {
		super(viewer);
	}

	protected Object getValue(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute)element;
		return attribute.reportingAttribute;
	}

	protected void setValue(Object element, Object value) {
	}

	protected void doSetValue(Object o,Object value) {
		
	}
}
