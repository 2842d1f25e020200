/*
 * Shows a dialog holding a single CDateTime picker, preset to the given date when one is passed,
 * with OK and Cancel buttons. The adTime and unixTime flags only choose the window title. Callers
 * read the chosen value back through getCdtText or getCdtDateTime, which query the live picker
 * rather than a stored copy.
 */
package com.britefen.thirdparty.dialog;

import com.britefen.AdvLdapMainApp;
import com.swtdesigner.SWTResourceManager;

import java.util.Date;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.nebula.widgets.cdatetime.CDateTime;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CDateTimeDialog extends Dialog {
	
	/**
	 * Created in createDialogArea, so it stays null until the dialog's contents exist.
	 */
	protected CDateTime cdt;
	protected Date date;
	public boolean adTime;
	public boolean unixTime;
	

	/**
	 * Create the dialog
	 * @param parentShell
	 */
	public CDateTimeDialog(Shell parentShell, Date date, boolean adTime) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.date = date;
		this.adTime = adTime;
	}
	
	/**
	 * Only this constructor sets unixTime; the three-argument form leaves it false, which yields
	 * the Generalized or AD title.
	 */
	public CDateTimeDialog(Shell parentShell, Date date, boolean adTime, boolean unixTime) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.date = date;
		this.unixTime = unixTime;
		this.adTime = adTime;
	}
	
	/**
	 * Create contents of the dialog
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
			
		// The area stretches horizontally but is never laid out narrower than 350 pixels, so the
		// picker keeps a usable width.
		GridData gridData = new GridData(SWT.FILL, SWT.TOP, true, false);
		gridData.minimumWidth = 350;
		dialogArea.setLayoutData(gridData);
		
		cdt = new CDateTime(dialogArea, 289406979);
		// A null date leaves the picker on its own default selection.
		if (date != null) {
			cdt.setSelection(date);
		}
		cdt.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		dialogArea.pack();

		return dialogArea;
	}

	/**
	 * Create contents of the button bar
	 * @param parent
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
	
	/**
	 * Both getters read the widget itself, so they need createDialogArea to have run and the shell
	 * not yet to be disposed.
	 */
	public String getCdtText() {
		return cdt.getText();
	}
	
	public Date getCdtDateTime() {
		return cdt.getSelection();
	}
	
	/**
	 * Initialize the shell
	 * @param newShell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		
		// unixTime takes precedence over adTime: with both true the Unix title is shown, and only
		// with both false is the Generalized title used.
		if (unixTime == true) {
			newShell.setText("Unix Date Time Editor - Local Time Zone");	
		} else if (adTime == false){
			newShell.setText("Generalized Date Time Editor - Local Time Zone");	
		} else {
			newShell.setText("AD Time Editor - Local Time Zone");	
		}

		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GeneralizedTimeEditor_16x16.gif"));
	}
}
