package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersDO;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Link;

/**
 * Handles Delete for one row: the row is removed from the viewer and the DN from this connection's
 * saved list.
 */
class SpecifyGroupContainersDialogDeleteLinkListener extends SelectionAdapter {
   private SpecifyGroupContainersDialogDeleteLinkLabelProvider owner;
   private final Composite composite;
   
   SpecifyGroupContainersDialogDeleteLinkListener(SpecifyGroupContainersDialogDeleteLinkLabelProvider provider, Composite composite) {
      this.owner = provider;
      this.composite = composite;
   }

   public void widgetSelected(SelectionEvent event) {
      // The result is unused; the composite to dispose comes from the constructor.
      event.widget.getData("composite");
      Link widget = (Link)event.widget;
      // The row element is attached to the link when the cell is drawn.
      MembersDO element = (MembersDO)event.widget.getData("Element");
      String dn = element.dn;
      this.owner.dialog.tableViewer.remove(element);
      ReadWriteFileSingleton.removeGroupMemberFromString(element.dn, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
      if(widget != null) {
         widget.dispose();
      }

      // The cell composite is disposed explicitly, since removing the row does not dispose editor
      // controls.
      composite.dispose();
      this.owner.dialog.tableViewer.getTable().layout();
      this.owner.dialog.tableComposite.layout();
      // Layouts are redone so the remaining rows and their links are positioned again.
      this.owner.dialog.tableComposite.getParent().layout();

   }
}
