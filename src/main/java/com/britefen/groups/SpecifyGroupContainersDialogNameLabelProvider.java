package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MembersDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The first column shows the container name beside a closed-folder icon.
 */
class SpecifyGroupContainersDialogNameLabelProvider extends ColumnLabelProvider {
   SpecifyGroupContainersDialogNameLabelProvider(SpecifyGroupContainersDialog dialog) {
   }

   public String getText(Object element) {
      MembersDO mdo = (MembersDO)element;
      return mdo.name;
   }

   public Image getImage(Object element) {
      // Every row uses the same icon.
      return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/" + "Icon_ClosedFolder_16x16.gif");
   }
}
