/*
 * Selection listener that clears the dialog's working editor maps and closes its shell, without
 * writing anything to the shared preferences.
 */
package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ValueEditorMainPreferencesClosure5 extends SelectionAdapter
{
		private ValueEditorMainPreferences preferences;

		ValueEditorMainPreferencesClosure5(ValueEditorMainPreferences preferences)
    {
			this.preferences = preferences;
		}

public void widgetSelected(SelectionEvent e)
    {
			// Same order as the saving listener: the maps are dropped before the shell closes.
			preferences.closeAll();
			preferences.childShell.close();
	  }
}
