/*
 * Each selection event copies the current checked state of four buttons, captured once at
 * construction, into matching boolean fields of the preferences object shared through
 * ReadWriteFileSingleton; the buttons are only read here, never changed.
 */
package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * Writes the four confirmation checkbox states into the shared preferences without closing the
 * dialog.
 */
class ValueEditorMainPreferencesClosure3 extends SelectionAdapter
{
		private Button confirmCopyButton;
		private Button confirmDeleteButton;
		private Button confirmMoveButton;
		private Button confirmDeleteAttributeButton;

		/**
		 * Callers must pass the buttons in this order, because each one is bound by position to
		 * one setting.
		 */
		ValueEditorMainPreferencesClosure3(Button confirmCopyButton, Button confirmDeleteButton, Button confirmMoveButton, Button confirmDeleteAttributeButton)
    {
			this.confirmCopyButton = confirmCopyButton;
			this.confirmDeleteButton = confirmDeleteButton;
			this.confirmMoveButton = confirmMoveButton;
			this.confirmDeleteAttributeButton = confirmDeleteAttributeButton;
		}

/**
 * States are read at click time, so toggles made after construction are stored; the event itself
 * is ignored.
 */
public void widgetSelected(SelectionEvent e)
    {
			ReadWriteFileSingleton.preferences.confirmCopy = confirmCopyButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDelete = confirmDeleteButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmMove = confirmMoveButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDeleteAttribute = confirmDeleteAttributeButton.getSelection();
	  }
  }
