/*
 * Label provider for the attribute-name column that takes font and colour from
 * ReadWriteFileSingleton. The lookup is keyed by the attribute name, its required and newValue
 * flags and the current browser's connection name. Colouring also has a side effect: it records
 * missing required attributes in the missingAttributes list shared with the creator.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

class AddRemoveObjectClasses2Closure8 extends ColumnLabelProvider {
	private final int attributeIndex;
	private final ArrayList missingAttributes;

	 public String getText(final Object element) {
	  return  ((AdvLdapAttribute)element).attribute;

	 }
	 @Override
	  public Font getFont(Object element) {
	  return ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute)element).attribute,attributeIndex,((AdvLdapAttribute)element).required,((AdvLdapAttribute)element).newValue,AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	 }
	 @Override
	  public Color getForeground(Object element) {
		 // A required attribute with a null or empty value is drawn in pure red, and its name is
		 // appended to missingAttributes once. The list fills only as rows are painted, and this
		 // code never removes names from it.
		 if(((AdvLdapAttribute)element).required && (((AdvLdapAttribute)element).value== null  || ((AdvLdapAttribute)element).value.equals(""))){
			   	if (missingAttributes.contains(((AdvLdapAttribute)element).attribute) == false) {
					missingAttributes.add(((AdvLdapAttribute)element).attribute);
				}
		   	    return SWTResourceManager.getColor(255,0,0);
		  }else{
			   return ReadWriteFileSingleton.getAttributeColor((((AdvLdapAttribute)element).attribute),(((AdvLdapAttribute)element).required), (((AdvLdapAttribute)element).newValue),AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
		  }
	 }
	AddRemoveObjectClasses2Closure8(int attributeIndex, ArrayList missingAttributes) {
		this.attributeIndex = attributeIndex;
		this.missingAttributes = missingAttributes;
	}
}
