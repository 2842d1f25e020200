package com.britefen;

import com.britefen.misc.SchemaAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider showing a schema attribute's name.
 */
class AdvLdapBrowserSchemaAttributeNameLabelProvider extends ColumnLabelProvider
{
	AdvLdapBrowserSchemaAttributeNameLabelProvider(final AdvLdapBrowser advLdapBrowser) {}
	
	@Override
	public String getText(final Object o) {
		// The element must be a SchemaAttribute, or the cast throws.
		return ((SchemaAttribute)o).attribute;
	}
}
