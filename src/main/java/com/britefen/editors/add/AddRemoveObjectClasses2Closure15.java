/*
 * Label provider that shows the row's integer size as decimal text, for example 42 becomes "42".
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses2Closure15 extends ColumnLabelProvider {

	 @Override
	 public String getText(final Object element) {
	  return  new Integer(((AdvLdapAttribute)element).size).toString();

	 }
}
