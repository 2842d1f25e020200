/*
 * Selection listener that saves the dialog's confirmation settings. When fired, it writes the
 * checked state of four confirmation buttons into the shared preferences flags, then clears the
 * dialog's working maps and closes its shell.
 */
package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

class ValueEditorMainPreferencesClosure4 extends SelectionAdapter
{
		private Button confirmCopyButton;
		private Button confirmDeleteButton;
		private Button confirmMoveButton;
		private Button confirmDeleteAttributeButton;
		private ValueEditorMainPreferences preferences;

		/**
		 * The buttons must still be undisposed when widgetSelected runs, because SWT's
		 * getSelection throws on a disposed widget.
		 */
		ValueEditorMainPreferencesClosure4(ValueEditorMainPreferences preferences, Button confirmCopyButton, Button confirmDeleteButton, Button confirmMoveButton, Button confirmDeleteAttributeButton)
    {
			this.preferences = preferences;
			this.confirmCopyButton = confirmCopyButton;
			this.confirmDeleteButton = confirmDeleteButton;
			this.confirmMoveButton = confirmMoveButton;
			this.confirmDeleteAttributeButton = confirmDeleteAttributeButton;
		}

public void widgetSelected(SelectionEvent e)
    {
			// Each flag takes the button's current checked state, so a cleared check box stores
			// false.
			ReadWriteFileSingleton.preferences.confirmCopy = confirmCopyButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDelete = confirmDeleteButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmMove = confirmMoveButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDeleteAttribute = confirmDeleteAttributeButton.getSelection();

			// The maps are cleared before the shell closes, and the dialog object cannot use them
			// after this.
			preferences.closeAll();
			preferences.childShell.close();
	  }
  }
