/*
 * Selection listener whose widgetSelected is empty, so selecting its widget has no effect.
 */
package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ValueEditorMainPreferencesClosure extends SelectionAdapter
{
    public void widgetSelected(SelectionEvent e)
    {
    }
}
