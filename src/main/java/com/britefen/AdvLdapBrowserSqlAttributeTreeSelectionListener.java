package com.britefen;

import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPConnection;

import java.util.ArrayList;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TreeItem;

/**
 * When a tree node is selected, loads its attributes and fills the name list.
 */
class AdvLdapBrowserSqlAttributeTreeSelectionListener extends SelectionAdapter {
   private AdvLdapBrowser browser;
   private final List attributeNameList;
   private final List attributeValueList;

   AdvLdapBrowserSqlAttributeTreeSelectionListener(AdvLdapBrowser browser, List attributeNameList, List attributeValueList) {
      this.browser = browser;
      this.attributeNameList = attributeNameList;
      this.attributeValueList = attributeValueList;
   }

   public void widgetSelected(SelectionEvent event) {
      TreeItem item = (TreeItem)event.item;

      try {
         String childDn = item.getData("childDn").toString();
         // Replaces the browser's shared attributes array, which the value-list handler reads
         // later.
         this.browser.attributes = (AdvLdapAttribute[])this.browser.ChildAttributeList(childDn, LDAPConnection.SCOPE_BASE, this.browser.defaultSearchFilter, ReadWriteFileSingleton.getAllUserAttr(this.browser.connectionName), true, false, false, null);
         ArrayList names = new ArrayList();

         for(int i = 0; i < this.browser.attributes.length; ++i) {
            String attributeName = this.browser.attributes[i].attribute;
            // Multi-valued attributes repeat their name, so duplicates are skipped while keeping
            // first-seen order; contains makes this quadratic.
            if (!names.contains(attributeName)) {
               names.add(attributeName);
            }
         }

         String[] items = new String[names.size()];
         names.toArray(items);
         this.attributeNameList.setItems(items);
         // Values are cleared because no name is selected after the reload.
         this.attributeValueList.removeAll();
      } catch (Exception e) {
         // On any failure both lists are emptied, so stale data from the previous node is never
         // shown.
         this.attributeNameList.removeAll();
         this.attributeValueList.removeAll();
         e.printStackTrace();
      }

   }
}
