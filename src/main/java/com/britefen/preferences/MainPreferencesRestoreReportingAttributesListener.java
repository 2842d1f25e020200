package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

/**
 * Handler that asks for confirmation before resetting the report attributes to their defaults.
 */
class MainPreferencesRestoreReportingAttributesListener extends SelectionAdapter {
    private MainPreferences preferences;

    MainPreferencesRestoreReportingAttributesListener(MainPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // 196 is SWT.ICON_QUESTION | SWT.YES | SWT.NO (4 + 64 + 128), which gives a question box
        // with Yes and No buttons.
        MessageBox dialog =
                new MessageBox(preferences.parentShell, 196);
        dialog.setText("Confirm Reset");
        dialog.setMessage("This will reset all reports attributes to default, are you " +
                "sure you want to continue?");

        int returnCode = dialog.open();

        // 64 is SWT.YES, so closing the box or pressing No leaves the report attributes unchanged.
        if (returnCode != 64) {
            return;
        }
        ReadWriteFileSingleton.resetReportsAttributes();
    }

}
