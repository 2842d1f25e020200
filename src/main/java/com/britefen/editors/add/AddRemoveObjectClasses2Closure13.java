/*
 * Label provider whose cell text is the attributeType of the AdvLdapAttribute row.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses2Closure13 extends ColumnLabelProvider {

	 @Override
	 public String getText(final Object element) {
	  return  ((AdvLdapAttribute)element).attributeType;

	 }
}
