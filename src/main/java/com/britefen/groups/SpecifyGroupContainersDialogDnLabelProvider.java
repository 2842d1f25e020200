package com.britefen.groups;

import com.britefen.groups.util.MembersDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * The second column shows the full DN.
 */
class SpecifyGroupContainersDialogDnLabelProvider extends ColumnLabelProvider {
   SpecifyGroupContainersDialogDnLabelProvider(SpecifyGroupContainersDialog dialog) {
   }

   public String getText(Object element) {
      MembersDO mdo = (MembersDO)element;
      return mdo.dn;
   }
}
