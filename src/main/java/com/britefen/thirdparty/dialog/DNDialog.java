/*
 * Lets the user type or pick a DN in an editable combo that is prefilled with the given value and
 * lists the search bases saved for the current browser connection, with a Browse button that opens
 * a BrowseSearchBase on the same combo. The DN is copied from the combo into the dn field only
 * when OK is pressed. getValue therefore returns the edited text after OK and the starting value
 * after Cancel. Clear empties the combo but leaves the dialog open.
 */
package com.britefen.thirdparty.dialog;

import com.britefen.AdvLdapMainApp;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * A Dialogue box that allows a user to select a DN, either via a browse button or any stored 'search bases'.
 * 
 */
public class DNDialog extends Dialog {
	Combo searchBaseCombo;
	/**
	 * The parent shell, kept so the Browse handler can reach its display.
	 */
	Shell shell;
	private String dn;
	/**
	 * Id of the extra Clear button, distinct from the OK and Cancel ids so buttonPressed can tell
	 * them apart.
	 */
	public static final int CLEAR_BUTTON_ID = 9997;

	public DNDialog(Shell parentShell, String value) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		shell = parentShell;
		dn = value;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.marginTop = 10;
		layout.numColumns = 2;
		container.setLayout(layout);
		
		searchBaseCombo = new Combo(container, SWT.BORDER);
		GridData gd_searchBaseCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_searchBaseCombo.widthHint = 412;
		searchBaseCombo.setLayoutData(gd_searchBaseCombo);
		if (dn != null) {
			searchBaseCombo.setText(dn);
		} 

		// Items come from the search bases saved for the connection currently selected in the main
		// app; when none are stored, the list stays empty and only the typed text is shown.
		if (ReadWriteFileSingleton.getSearchBase(AdvLdapMainApp.currentAdvLdapBrowser.connectionName) != null) {
			searchBaseCombo.setItems(ReadWriteFileSingleton.getSearchBase(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
		}
		
		Button btnBrowse = new Button(container, SWT.NONE);
		btnBrowse.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// BrowseSearchBase is given the combo itself and is parented to whichever shell is
				// active at the moment of the click.
				BrowseSearchBase browse = new BrowseSearchBase(searchBaseCombo, shell.getDisplay().getActiveShell(), AdvLdapMainApp.currentAdvLdapBrowser);
				browse.open();
			}
		});
		btnBrowse.setText("Browse..");
		return container;
	}

	// overriding this methods allows you to set the
	// text of the buttons
	protected void createButtonsForButtonBar(Composite parent) {
		
		createButton(parent, CLEAR_BUTTON_ID, "Clear", false);
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("DN Editor");	
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif"));
	}
	
	public String getValue() {
		return dn;
	}
	
	protected void setSearchBaseText() {
		if (searchBaseCombo != null) {
			dn = searchBaseCombo.getText();	
		}
	}
	
	// Stores the entered DN on OK and empties the combo on Clear:
	@Override
	protected void buttonPressed (int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// The text must be copied before super.buttonPressed, because the OK path closes the
			// dialog and disposes the combo.
			setSearchBaseText();
		} 
		
		if (buttonId == CLEAR_BUTTON_ID) {
			// Only the combo is emptied. JFace takes no action for a custom id, so the dialog
			// stays open, and dn changes only if OK follows; for example, Clear then OK makes
			// getValue return an empty string.
			searchBaseCombo.setText("");
		}
		
		super.buttonPressed(buttonId);
	}

}
