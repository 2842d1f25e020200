/*
 * Label provider that shows "Y" for a required attribute and "N" otherwise.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class AddRemoveObjectClasses2Closure17 extends ColumnLabelProvider {

	 @Override
	 public String getText(final Object element) {
	  if(  ((AdvLdapAttribute)element).required ){
	   return  "Y";
	  }else{
	   return "N";
	  }

	 }
}
