/*
 * Double-click listener for a viewer of AdvLdapAttribute rows.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

class AddRemoveObjectClasses2Closure7 implements IDoubleClickListener {
	 public void doubleClick(DoubleClickEvent event) {

	  // The selection is cast to a structured selection and its first element to AdvLdapAttribute.
	  // The viewer must therefore hold only such elements, and the selection must not be empty.
	  IStructuredSelection sel2 = (IStructuredSelection) event.getSelection();
	  AdvLdapAttribute attr = (AdvLdapAttribute) sel2.getFirstElement();

	  String text="";
	  if(attr.value==null){
	   text= attr.attributeType;
	  }
	 }
}
