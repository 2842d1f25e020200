package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class SpecifyGroupContainersDialogSpecificContainerListener extends SelectionAdapter {
   private SpecifyGroupContainersDialog dialog;
   private final Button button;
   
   SpecifyGroupContainersDialogSpecificContainerListener(SpecifyGroupContainersDialog dialog, Button button) {
      this.dialog = dialog;
      this.button = button;
   }

   /**
    * The setting is saved before the status link is updated, so an exception leaves the link text
    * unchanged.
    */
   public void widgetSelected(SelectionEvent e) {
      try {
         ReadWriteFileSingleton.setSearchSpecificContainer(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, button.getSelection());
         if(button.getSelection() == false) {
            this.dialog.statusLink.setText("<a href=\"\">Specify Group Containers</a>");
            // pack(true) resizes the link to fit the new, longer or shorter text.
            this.dialog.statusLink.pack(true);
         } else {
            this.dialog.statusLink.setText("<a href=\"\">Group Container Search: ON</a>");
            this.dialog.statusLink.pack(true);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }
}
