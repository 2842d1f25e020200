package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

	/**
	 * Resets the syntax and attribute editors to their defaults and reloads both tables.
	 */
	class MainPreferencesValueEditorsRestoreDefaultsListener extends SelectionAdapter {
		private final TableViewer syntaxViewer;
		private final TableViewer editorViewer;

		MainPreferencesValueEditorsRestoreDefaultsListener(MainPreferences mainPreferences, TableViewer syntaxViewer, TableViewer editorViewer) {
			this.syntaxViewer = syntaxViewer;
			this.editorViewer = editorViewer;
		}

		public void widgetSelected(SelectionEvent event) {
			// Both maps are emptied before rebuilding so user edits do not survive the reset.
			ReadWriteFileSingleton.preferences.syntaxEditors.clear();
			ReadWriteFileSingleton.preferences.attributeEditors.clear();
			// The maps must be rebuilt before the arrays are made, since the arrays are read from
			// them.
			ReadWriteFileSingleton.createSyntaxMap();
			ReadWriteFileSingleton.createAttributeMap();
			// New input arrays replace the old ones; refresh then redraws both tables with the
			// defaults.
			syntaxViewer.setInput(ReadWriteFileSingleton.createSyntaxArray());
			editorViewer.setInput(ReadWriteFileSingleton.createEditorArray());
			editorViewer.refresh();
			syntaxViewer.refresh();
		}
	}
