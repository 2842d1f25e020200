package com.britefen.groups;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the attribute-name column, which shows reportingAttribute.
 */
class ShowMultiDCAttributeValueDialogDomainControllerLabelProvider extends ColumnLabelProvider {
	ShowMultiDCAttributeValueDialogDomainControllerLabelProvider(ShowMultiDCAttributeValueDialog dialog) {
	}

	public String getText(Object element) {
		AdvLdapAttribute attribute = (AdvLdapAttribute)element;
		return attribute.reportingAttribute;
	}
}
