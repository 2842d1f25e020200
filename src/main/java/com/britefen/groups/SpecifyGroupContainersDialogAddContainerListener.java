package com.britefen.groups;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersDO;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class SpecifyGroupContainersDialogAddContainerListener extends SelectionAdapter {
   private SpecifyGroupContainersDialog dialog;
   
   SpecifyGroupContainersDialogAddContainerListener(SpecifyGroupContainersDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Opens the browse dialog, which writes the chosen DN into the hidden combo; a return of 0
    * means it was confirmed.
    */
   public void widgetSelected(SelectionEvent e) {
      BrowseSearchBase dialog = new BrowseSearchBase(this.dialog.containerCombo, Display.getCurrent().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser);
      if(dialog.open() == Window.OK) {
         String selectedDN = this.dialog.containerCombo.getText();
         // An empty or null selection adds nothing.
         if(selectedDN != null && !selectedDN.equals("")) {
            MembersDO mdo = new MembersDO(AdvLdapBrowser.subStringDn(selectedDN), selectedDN);
            this.dialog.tableViewer.getInput();
            // The duplicate check uses the saved list for this connection, not the rows in the
            // table, so a DN already stored is never added twice.
            boolean duplicateEntry = ReadWriteFileSingleton.containDNForGroupSpecific(mdo.dn, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
            if(!duplicateEntry) {
               this.dialog.tableViewer.add(mdo);
               ReadWriteFileSingleton.addGroupMemberToString(mdo.dn, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
            }

            // Layouts are redone from the table outward so any newly added row widgets are
            // positioned.
            this.dialog.tableViewer.getTable().layout();
            this.dialog.tableComposite.layout();
            this.dialog.tableComposite.getParent().layout();
         }
      }

   }
}
