package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;

/**
 * When an attribute name is picked, lists every value stored for that name.
 */
class AdvLdapBrowserSqlAttributeListSelectionListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final List attributeValueList;

   AdvLdapBrowserSqlAttributeListSelectionListener(AdvLdapBrowser browser, List attributeValueList) {
      this.browser = browser;
      this.attributeValueList = attributeValueList;
   }

   public void widgetSelected(SelectionEvent event) {
      try {
         List list = (List)event.widget;
         String attributeName = list.getSelection()[0];
         // The list is cleared first, so values from an earlier pick never remain.
         this.attributeValueList.removeAll();

         for(int i = 0; i < this.browser.attributes.length; ++i) {
            // The match is exact and case-sensitive, unlike the table sort; multi-valued
            // attributes add one line per value.
            if (attributeName.equals(this.browser.attributes[i].attribute)) {
               this.attributeValueList.add(this.browser.attributes[i].value);
            }
         }
      } catch (Exception e) {
         // If nothing is selected, the list is left empty.
         e.printStackTrace();
      }

   }
}
