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

public void widgetSelected(SelectionEvent e)
    {
			// Each button field must be set before selection, or this throws NullPointerException.
			ReadWriteFileSingleton.preferences.confirmCopy = confirmCopyButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDelete = confirmDeleteButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmMove = confirmMoveButton.getSelection();
			ReadWriteFileSingleton.preferences.confirmDeleteAttribute = confirmDeleteAttributeButton.getSelection();
	  }
  }
