/*
 * Labels the attribute-name column. The text is the attribute name, font and colour come from
 * per-connection settings, and an attribute with no value is drawn red.
 */
package com.britefen.editors.add;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

class AddNewAttributeDialogClosure21 extends ColumnLabelProvider {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure21(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public String getText(Object element) {
		return ((AdvLdapAttribute) element).attribute;
	}

	@Override
	public Font getFont(Object element) {
		// The font depends on the name, the dialog's object classes, whether the attribute is
		// required and whether its value is new, all within the current connection.
		return ReadWriteFileSingleton.GetFontForAttribute(((AdvLdapAttribute) element).attribute, dialog.objectClasses, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	}

	@Override
	public Color getForeground(Object element) {
		if (((AdvLdapAttribute) element).value == null || ((AdvLdapAttribute) element).value.equals("")) {
			// Painting has a side effect: each empty attribute is recorded once in the dialog's
			// null list, and recording is skipped when that list is null.
			if (dialog.nullList != null && !dialog.nullList.contains(((AdvLdapAttribute) element).attribute)) {
				dialog.nullList.add(((AdvLdapAttribute) element).attribute);
			}
			// Null and empty values are treated alike and take red, whatever the stored colour
			// settings say.
			return SWTResourceManager.getColor(255, 0, 0);
		} else
			return ReadWriteFileSingleton.getAttributeColor(((AdvLdapAttribute) element).attribute, ((AdvLdapAttribute) element).required, ((AdvLdapAttribute) element).newValue, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
	}
}
