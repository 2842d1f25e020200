package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Keeps no reference to the dialog, and a selection leaves everything unchanged.
 */
class MainPreferencesConfirmCopyListener extends SelectionAdapter {MainPreferencesConfirmCopyListener( MainPreferences p1 ){} public void widgetSelected(SelectionEvent e) {}
}
