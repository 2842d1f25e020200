package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the action column; it shows only an icon, a remove icon when removing and an
 * add icon otherwise.
 */
class ListOfGroupsCompositeADAddRemoveLabelProvider extends ColumnLabelProvider
{
    private final boolean removing;

    ListOfGroupsCompositeADAddRemoveLabelProvider(ListOfGroupsCompositeAD owner, boolean removing)
    {
        super();
        this.removing = removing;
    }

    public String getText(Object element)
    {
        // No text, so the cell shows only the image.
        return null;
    }
   
    public Image getImage(Object element)
    {
        if (removing)
            return AdvLdapMainApp.iconCache.stockImages[IconCache.removeFromEntry.intValue()];
        else
            return AdvLdapMainApp.iconCache.stockImages[IconCache.addToEntry.intValue()];
    }
}
