/*
 * Writes the font preference to a per-user properties file when the preference dialog saves.
 * handleSave walks every node of the manager in pre-order, and picks pages whose store is
 * persistent and has unsaved changes. For each such page it writes that store's "font" value as
 * one font= line under the folder built from StaticVersion fields. Write failures print a stack
 * trace and show an error dialog naming the page.
 */
package com.britefen.preferences;

import com.britefen.StaticVersion;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Shell;

public class PreferenceDialogExtend extends PreferenceDialog {
	/**
	 * The same manager given to the superclass; handleSave reads its nodes from here.
	 */
	private PreferenceManager preferenceManager;

	public PreferenceDialogExtend(Shell parentShell,
			PreferenceManager manager) {
		super(parentShell, manager);
		preferenceManager = manager;
	}

	protected void handleSave() {
		System.out.println("Handle Save is Called");
		// Loop through and save the stores
		// but only if they need saving
		Iterator nodes = preferenceManager.getElements(PreferenceManager.PRE_ORDER)
				.iterator();
		PrintWriter pw = null;
		while (nodes.hasNext()) {
			IPreferenceNode node = (IPreferenceNode) nodes.next();
			IPreferencePage page = node.getPage();
			if (page instanceof PreferencePage) {
				IPreferenceStore store = ((PreferencePage) page)
						.getPreferenceStore();
				if (store != null && store.needsSaving()
						&& store instanceof IPersistentPreferenceStore) {
					try {
						// Opening a PrintWriter on a File truncates it, so if two pages qualify,
						// only the last one's font line remains.
						pw = new PrintWriter(new File(
								 StaticVersion.userHome
										+ File.separator + StaticVersion.advLdap + File.separator 
										+ "advldapfont.properties"));
						pw.write("font="
								+ ((PreferenceStore) store).getString("font"));
						pw.close();
						// Nulling after close keeps the finally block from closing twice; pw stays
						// set only when the write throws first.
						pw = null;
					} catch (ArrayStoreException e) {
						//Ignore fall through and close. 						
					} catch (IOException e) {
						e.printStackTrace();

						// The title and message come from JFace's resource bundle, with the page
						// title and the exception text filled in.
						MessageDialog.openError(getShell(), JFaceResources
								.getString("PreferenceDialog.saveErrorTitle"), //$NON-NLS-1$
								JFaceResources.format(
										"PreferenceDialog.saveErrorMessage", //$NON-NLS-1$
										new Object[] { page.getTitle(),
												e.getMessage() }));
					}
					finally  {
						if(pw != null ) {
							pw.close();
						}
					}

				}
			}
		}
	}

}
