package com.britefen.groups;

import com.britefen.groups.util.MembersDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The second column shows the full DN.
 */
class SpecifyGroupContainersDialog$6 extends ColumnLabelProvider {
   SpecifyGroupContainersDialog$6(SpecifyGroupContainersDialog dialog) {
   }

   public String getText(Object element) {
      MembersDO mdo = (MembersDO)element;
      String dn = mdo.dn;
      return dn;
   }
}
