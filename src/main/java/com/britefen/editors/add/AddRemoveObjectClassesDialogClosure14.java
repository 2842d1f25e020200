/*
 * Label provider for the attribute-name column. Text is the attribute name, and fonts and colors
 * come from ReadWriteFileSingleton, keyed by name, required flag, newValue and the current
 * connection name. Coloring also records required attributes that have no value into a
 * caller-owned list.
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
import org.eclipse.swt.graphics.Image;

class AddRemoveObjectClassesDialogClosure14 extends ColumnLabelProvider {
	private final int attributeKind;
	/**
	 * This list belongs to the caller and is filled as a side effect of getForeground. Names are
	 * only ever added here, never removed.
	 */
	private final ArrayList missingAttributes;

	AddRemoveObjectClassesDialogClosure14(int attributeKind, ArrayList missingAttrs) {
		this.attributeKind = attributeKind;
		this.missingAttributes = missingAttrs;
	}

	public String getText(Object element) {
		final AdvLdapAttribute attribute = (AdvLdapAttribute) element;
		return attribute.attribute;							
	}

	public Font getFont(Object element) {		
		return ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute) element).attribute, attributeKind, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	}

	public Color getForeground(Object element) {
		// show mandatory attributes without values in red
		if (((AdvLdapAttribute) element).required == true && (((AdvLdapAttribute) element).value == null || ((AdvLdapAttribute) element).value.equals("")  )) { 
			// The contains check keeps each name in the list once, even though the viewer asks for
			// the color every time a row is relabelled.
			if (!missingAttributes.contains( ((AdvLdapAttribute) element).attribute )) missingAttributes.add( ((AdvLdapAttribute) element).attribute );
			return SWTResourceManager.getColor(255, 0, 0);
		}
		else{
			return ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);	
		}
	}

	public Image getImage(Object element) {
		return null;
	}		
}
