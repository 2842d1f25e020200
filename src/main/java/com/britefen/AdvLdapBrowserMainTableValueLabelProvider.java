package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider for the value column.
 */
class AdvLdapBrowserMainTableValueLabelProvider extends ColumnLabelProvider {
   private AdvLdapBrowser browser;

   AdvLdapBrowserMainTableValueLabelProvider(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public String getText(Object element) {
      String valueEditor = this.browser.getValueEditors(((AdvLdapAttribute)element).attribute, this.browser.connectionName);
      // Time-type values are shown from their raw bytes whenever bytes exist, regardless of the
      // value string.
      if (((AdvLdapAttribute)element).binaryValue != null && ((byte[])((AdvLdapAttribute)element).binaryValue).length > 0 && (valueEditor.equals("Generalized Time Editor") || valueEditor.equals("AD Time Editor") || valueEditor.equals("Unix Time Editor") || valueEditor.equals("Nano 100 Editor") || ((AdvLdapAttribute)element).attribute.equalsIgnoreCase("createTimeStamp") || ((AdvLdapAttribute)element).attribute.equalsIgnoreCase("modifyTimeStamp"))) {
         try {
            // Bytes are decoded as UTF-8; a failure shows an empty cell.
            return new String((byte[])((AdvLdapAttribute)element).binaryValue, "UTF-8");
         } catch (Exception e) {
            e.printStackTrace();
            return "";
         }
      } else {
         // Everything else shows the string value, which may be null.
         return ((AdvLdapAttribute)element).value;
      }
   }
}
