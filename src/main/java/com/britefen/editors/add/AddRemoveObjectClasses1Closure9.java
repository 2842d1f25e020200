/*
 * Listens for double-clicks in an attribute viewer and takes the first selected element as an
 * AdvLdapAttribute, so the viewer must hold only that type. It then checks whether that
 * attribute's value is null.
 */
package com.britefen.editors.add;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;

class AddRemoveObjectClasses1Closure9 implements IDoubleClickListener {
    public void doubleClick(DoubleClickEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        AdvLdapAttribute my_obj = (AdvLdapAttribute) selection.getFirstElement();
        if (my_obj.value == null) {
            String type = my_obj.attributeType;
        }
    }
}
