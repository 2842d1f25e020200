/*
 * Cell editing support that converts an AdvLdapAttribute's string value to and from the value a
 * cell editor works with. It chooses the conversion from the editor name that browser4 returns for
 * the attribute under the current browser's connection name. getValue and doSetValue must resolve
 * the same name, because one produces what the other receives back.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.TableViewer;

class AddRemoveObjectClasses2Closure11 extends AbstractEditingSupportMainValue {
	private final AdvLdapBrowser browser4;

	 /**
	  * Text and unrecognised editor names both get the string value, with null shown as an empty
	  * string. Binary editors get the whole attribute object instead of a string.
	  */
	 protected java.lang.Object getValue(final java.lang.Object element) {
		  String editor = browser4.getValueEditors(((AdvLdapAttribute)element).attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		  String repEd = browser4.getValueEditors(((AdvLdapAttribute)element).attributeType,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		  if(editor.equals("Text")){

		   if(((AdvLdapAttribute)element).value==null){
		    return "";
		   }else{
		    return ((AdvLdapAttribute)element).value;
		   }

		   }else if(CreateAttributeList.checkForBinaryEditors(editor)){
		    return element;


		   }else if(editor.equals("Boolean Editor")){


		    // Boolean text becomes an index: null, empty or unrecognised text gives 0, so "yes"
		    // maps to 0 while "True" maps to 1.
		    String value = ((AdvLdapAttribute)element).value;
		    if(value ==null || value.equals("")){
		     return 0;
		    }else if(value.equalsIgnoreCase("true")){
		     return 1;
		    }else if(value.equalsIgnoreCase("false")){
		     return 2;
		    }else{
		     return 0;

		    }

		   }else{

		    if(((AdvLdapAttribute)element).value==null){
		     return "";
		    }else{

		     return ((AdvLdapAttribute)element).value;
		    }

		   }
		 }

	 protected void doSetValue(Object element, Object value) {

		  String editor = browser4.getValueEditors(((AdvLdapAttribute)element).attribute,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);

		  if(editor.equals("Boolean Editor")){


		   // Reverses the index from getValue, so a stored "true" reads back as 1 and is written
		   // as "TRUE". The cast requires the editor to return an Integer.
		   if(((Integer)value).intValue()==1){
		    ((AdvLdapAttribute)element).value = "TRUE";
		   }else if (((Integer)value).intValue()==2){
		    ((AdvLdapAttribute)element).value ="FALSE";
		   }else if (((Integer)value).intValue()==0){
		    ((AdvLdapAttribute)element).value ="";
		   }else{
		    ((AdvLdapAttribute)element).value = value.toString();
		   }

		  }else{


		   if(CreateAttributeList.checkForBinaryEditors(editor)){
		    //do nothing
		   }else{
		    ((AdvLdapAttribute)element).setValue(value.toString());
		   }
		  }


		 }

	AddRemoveObjectClasses2Closure11(TableViewer viewer, AdvLdapBrowser advLdapBrowser, AdvLdapBrowser browser4) {
		super(viewer, advLdapBrowser);
		this.browser4 = browser4;
	}
}
