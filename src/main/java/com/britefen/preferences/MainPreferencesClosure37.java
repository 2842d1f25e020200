package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Keeps no reference to the dialog, and a selection leaves everything unchanged.
 */
class MainPreferencesClosure37 extends SelectionAdapter {MainPreferencesClosure37( MainPreferences p1 ){} public void widgetSelected(SelectionEvent e) {}
}
