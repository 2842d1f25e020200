/*
 * Label provider for the status column that shows an icon and no text. A null or empty status
 * shows nothing, "Working" shows a tick, and any other status shows the error image.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.sql.table.AttributeDO;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

class LdifToLdapDialogClosure8 extends ColumnLabelProvider {
    LdifToLdapDialogClosure8(LdifToLdapDialog dialog) {}

    public String getText(final Object element) {
        return "";
    }

    public Image getImage(final Object element) {
        if ((((AttributeDO)element).status == null) || ((AttributeDO)element).status.equals("")) {
            // Rows not yet processed have no status, so they get no icon.
            return null;
        }

        // Any non-empty status other than "Working", not only "Error", gets the error icon; both
        // images are loaded relative to the AdvLdapMainApp class.
        if (((AttributeDO)element).status.equals("Working")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TickMark_14x14.gif");
        } else {
            return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif");
        }
    }
}
