package com.britefen;

import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AbstractEditingSupportMainValue;
import com.britefen.maintable.AdvLdapAttribute;

import java.util.Arrays;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Cell editing for the value column; chooses the editor value form and turns edits into add or
 * modify calls.
 */
class AdvLdapBrowserMainTableValueEditingSupport extends AbstractEditingSupportMainValue {
   private AdvLdapBrowser browser2;
   private final TableViewer mainTableViewer;
   private final boolean insertFlag;

   AdvLdapBrowserMainTableValueEditingSupport(AdvLdapBrowser browser2, TableViewer viewer, AdvLdapBrowser browser, TableViewer mainTableViewer, boolean insertFlag) {
      super(viewer, browser);
      this.browser2 = browser2;
      this.mainTableViewer = mainTableViewer;
      this.insertFlag = insertFlag;
   }

   @Override
   protected Object getValue(Object element) {
      // A clone is saved before editing; doSetValue compares against it, so this must run first.
      this.browser2.previousObject = ((AdvLdapAttribute)element).clone();
      String valueEditor = this.browser2.getValueEditors(((AdvLdapAttribute)element).attribute, this.browser2.connectionName);
      // The result of this call is discarded.
      this.browser2.getValueEditors(((AdvLdapAttribute)element).attributeType, this.browser2.connectionName);
      if (valueEditor.equals("Text")) {
         return ((AdvLdapAttribute)element).value == null ? "" : ((AdvLdapAttribute)element).value;
      } else {
         // Binary editors receive the whole row; the boolean editor gets an index: 1 for "True", 2
         // for "False", 0 for empty or anything else; others get the string.
         return CreateAttributeList.checkForBinaryEditors(valueEditor) ? element : (valueEditor.equals("Boolean Editor") ? (((AdvLdapAttribute)element).value != null && !((AdvLdapAttribute)element).value.equals("") ? (((AdvLdapAttribute)element).value.equalsIgnoreCase("True") ? 1 : (((AdvLdapAttribute)element).value.equalsIgnoreCase("False") ? 2 : 0)) : 0) : (((AdvLdapAttribute)element).value == null ? "" : ((AdvLdapAttribute)element).value));
      }
   }

   @Override
   protected void doSetValue(Object element, Object value) {
      // The editor is looked up from the saved clone, not the edited element.
      String valueEditor = this.browser2.getValueEditors(((AdvLdapAttribute)this.browser2.previousObject).attribute, this.browser2.connectionName);
      AdvLdapAttribute previous = (AdvLdapAttribute)this.browser2.previousObject;
      if (CreateAttributeList.checkForBinaryEditors(valueEditor)) {
         AdvLdapAttribute edited = (AdvLdapAttribute)value;
         // A new binary value is added only when none existed; an unchanged or null result does
         // nothing.
         if (previous.binaryValue == null) {
            if (edited.binaryValue != null) {
               this.browser2.addAttribute(edited, this.mainTableViewer, this.insertFlag);
            }
         } else if (edited.binaryValue != null && !Arrays.equals((byte[])previous.binaryValue, (byte[])edited.binaryValue)) {
            this.browser2.modifyAttribute(previous, edited, this.mainTableViewer, this.insertFlag);
         }
      } else if (valueEditor.equals("Boolean Editor")) {
         String text = "";
         byte[] bytes = "".getBytes();
         // Maps the index back to text: 1 to TRUE, 2 to FALSE, 0 to empty.
         if ((Integer)value == 1) {
            text = "TRUE";
            bytes = "TRUE".getBytes();
         } else if ((Integer)value == 2) {
            text = "FALSE";
            bytes = "FALSE".getBytes();
         } else if ((Integer)value == 0) {
            text = "";
            bytes = "".getBytes();
         }

         if (previous.value != null && !previous.value.equals("")) {
            // Clearing an existing boolean to index 0 never removes it; only a different non-empty
            // value is saved.
            if (!text.equals("") && !previous.value.equals(text)) {
               AdvLdapAttribute modified = new AdvLdapAttribute(previous.attribute, text, previous.required, previous.attributeType, bytes, previous.size);
               this.browser2.modifyAttribute(previous, modified, this.mainTableViewer, this.insertFlag);
            }
         } else if (!text.equals("") && !text.equals(previous.value)) {
            AdvLdapAttribute added = new AdvLdapAttribute(previous.attribute, text, previous.required, previous.attributeType, bytes, previous.size);
            this.browser2.addAttribute(added, this.mainTableViewer, this.insertFlag);
         }
      } else if (previous.value != null && !previous.value.equals("")) {
         // An empty or unchanged edit of an existing value is ignored, so this cannot delete a
         // value.
         if (value != null && !value.toString().equals("") && !previous.value.equals(value.toString())) {
            AdvLdapAttribute modified = new AdvLdapAttribute(previous.attribute, value.toString(), previous.required, previous.attributeType, previous.binaryValue == null ? null : value.toString().getBytes(), previous.size);
            this.browser2.modifyAttribute(previous, modified, this.mainTableViewer, this.insertFlag);
         }
      } else if (value != null && !value.toString().equals("") && !value.toString().equals(previous.value)) {
         AdvLdapAttribute added = new AdvLdapAttribute(previous.attribute, value.toString(), previous.required, previous.attributeType, previous.binaryValue, previous.size);
         this.browser2.addAttribute(added, this.mainTableViewer, this.insertFlag);
      }

   }
}
