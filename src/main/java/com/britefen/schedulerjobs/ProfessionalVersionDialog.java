/*
 * Tells the user that scheduling belongs to the professional edition, with wording chosen by the
 * constructor flag, and offers two checkboxes. Only OK writes the checkbox choices into the shared
 * preferences object on ReadWriteFileSingleton; Cancel writes nothing.
 */
package com.britefen.schedulerjobs;

import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/*
 * This dialog is used to show a professional version message.
 */
public class ProfessionalVersionDialog extends Dialog {

	private Text messageText;
	private Button dontShowAgainButton;
	private Button disableAllButton;
	/**
	 * Chooses between the two message texts in createDialogArea; it is not read anywhere else.
	 */
	private boolean ownsLicense;
	
	
	public ProfessionalVersionDialog(Shell parShell, boolean ldapLicense) {
		super(parShell);
		this.ownsLicense = ldapLicense;
		
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite area = (Composite) super.createDialogArea(parent);
		Composite topComposite = new Composite(area, SWT.NONE);
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		topComposite.setLayout(new GridLayout());
		
		messageText = new Text(topComposite, SWT.WRAP);
		
		// When true, the message asks the user to make sure a purchased license is a professional
		// edition one; when false, it simply asks them to buy one.
		if (ownsLicense) {
			messageText.setText("Scheduling is a part of professional edition of " 
					+ StaticVersion.ldapAdminToolSpecificString
					+ " , if you decide to purchase " + StaticVersion.ldapAdminToolSpecificString +
					"  License and want to use this feature," +
					" please make sure you purchase a professional edition license.");
			
		} else {
			
			messageText.setText("Scheduling is a part of professional edition of " 
					+ StaticVersion.ldapAdminToolSpecificString
					+ " , please purchase a professional edition license if you want to use this feature.");
			
		}
		
		
		// Gives the wrapped text the dialog's own background colour, and the 49-pixel height hint
		// leaves room for the wrapped lines.
		messageText.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		GridData gd1_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd1_1.heightHint = 49;
		messageText.setLayoutData(gd1_1);
		
		dontShowAgainButton = new Button(topComposite, SWT.CHECK);
		dontShowAgainButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				
			}
		});
		dontShowAgainButton.setText("Don't show me this next time");
		
		disableAllButton = new Button(topComposite, SWT.CHECK);
		disableAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent arg0) {
				
				
				
			}
		});
		
		disableAllButton.setToolTipText("Click here to disable all professional edition features; you can re-enable this feature\nby clicking " +
				" Options|Preferences|General Tab|Show Professional Features");
		
		disableAllButton.setText("Disable all professional features");
		
		
		return area;

	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		createButton(parent, IDialogConstants.CANCEL_ID,
		IDialogConstants.CANCEL_LABEL, false);

	}
	
	protected Point getInitialSize() {
		
		return new Point(431, 210);
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Scheduling");
	}

	@Override
	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.OK_ID) {

			// Stored as the string form of the selection, so a ticked box writes "true" and an
			// unticked one writes "false".
			ReadWriteFileSingleton.preferences.string_variable_7 =
					(new Boolean(dontShowAgainButton.getSelection()).toString());
			
			// Stored inverted: ticking "Disable all professional features" writes false, and
			// leaving it unticked writes true.
			ReadWriteFileSingleton.preferences.variable_8 =
					(!disableAllButton.getSelection());
			
		}

		super.buttonPressed(buttonId);

	}
	
}
