package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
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

        MessageBox dialog =
                new MessageBox(preferences.parentShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
        dialog.setText("Confirm Reset");
        dialog.setMessage("This will reset all reports attributes to default, are you " +
                "sure you want to continue?");

        int returnCode = dialog.open();

        // Closing the box or pressing No leaves the report attributes unchanged.
        if (returnCode != SWT.YES) {
            return;
        }
        ReadWriteFileSingleton.resetReportsAttributes();
    }

}
