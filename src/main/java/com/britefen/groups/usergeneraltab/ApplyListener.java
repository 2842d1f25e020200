/*
 * On a click of Apply, pushes the edited field text into the owning UserGeneralComposite and
 * starts the write of its changed attributes.
 */
package com.britefen.groups.usergeneraltab;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ApplyListener extends SelectionAdapter {

    private UserGeneralComposite owner;

    ApplyListener(UserGeneralComposite parent) {
        this.owner = parent;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        // The text has to be copied into the string fields first, because modifyReplaceValues
        // builds its list from those strings and not from the widgets.
        this.owner.setStringValues();
        this.owner.modifyReplaceValues();
    }

}
