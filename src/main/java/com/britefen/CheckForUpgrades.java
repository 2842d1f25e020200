/*
 * Shows a resizable JFace dialog that explains update checking opens a browser. The upgrade URL
 * appears as a clickable link inside an editable text, with a Cut/Copy/Paste/Select All context
 * menu wired to separate listeners. A checkbox shows the stored "ask before checking" preference
 * inverted. Pressing OK writes that preference back, launches the URL and then lets the base
 * dialog close. createDialogArea must run before buttonPressed, since it assigns askAgainButton.
 */
package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/** The CheckForUpgrades class. It is a dialog that displays the update check URL and opens it in a browser. */
public class CheckForUpgrades extends Dialog {
	
	/** The ask again button. */
	private Button askAgainButton;

	/**
	 * Construct the dialog.
	 *
	 * @param parentShell the parent shell
	 */
	public CheckForUpgrades(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(1, false));

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		composite.setLayout(new GridLayout(1, false));

		final StyledText text = new StyledText(composite, SWT.WRAP | SWT.BORDER | SWT.FULL_SELECTION);
		text.setTouchEnabled(true);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));

		final StyleRange range = new StyleRange();
		range.underline = true;
		range.underlineStyle = SWT.UNDERLINE_LINK;

		// Built from the static version fields and the current license key; buttonPressed and the
		// click listener each rebuild the same string instead of using this value.
		final String upgradeUrl = StaticVersion.upgradePrefix + ReadWriteFileSingleton.preferences.licensekey + "&installedVer=" + StaticVersion.versionNumber;

		final String messageText = "Please note that the checking for updates will connect to updates.example server and will open the following url in a browser window. If the computer is not connected to internet, please copy the following url and check from a computer connected to internet. \r\n\r\n" + "Click the 'Check For Updates' button to find available updates otherwise click the cancel button" + "\n\n" + upgradeUrl;

		text.setText(messageText);

		// setStyleRanges reads the array as start/length pairs, so endIndex holds the URL length,
		// not an end offset; for example, a 60-character URL found at offset 300 is styled over
		// offsets 300 to 359.
		int startIndex = messageText.indexOf(upgradeUrl);
		int endIndex = upgradeUrl.length();

		text.setStyleRanges(new int[] { startIndex, endIndex }, new StyleRange[] { range });
		// The listener opens the browser only when the clicked character carries the
		// UNDERLINE_LINK style set above.
		text.addListener(SWT.MouseDown, new CheckForUpgrades$1(this, text, upgradeUrl));

		final Menu contextMenu = new Menu(text);
		text.setMenu(contextMenu);
		contextMenu.addListener(SWT.Show, new CheckForUpgradesContextMenuShowListener(this, contextMenu, text));

		MenuItem cmiCut = new MenuItem(contextMenu, SWT.NONE);
		cmiCut.addSelectionListener(new CheckForUpgradesCutListener(this, text));
		cmiCut.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Cut_16x16.gif"));
		cmiCut.setText("Cut");

		MenuItem cmiCopy = new MenuItem(contextMenu, SWT.NONE);
		cmiCopy.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Copy_16x16.gif"));
		cmiCopy.addSelectionListener(new CheckForUpgradesCopyListener(this, text));
		cmiCopy.setText("Copy");

		MenuItem cmiPaste = new MenuItem(contextMenu, SWT.NONE);
		cmiPaste.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Paste_16x16.gif"));
		cmiPaste.addSelectionListener(new CheckForUpgradesPasteListener(this, text));
		cmiPaste.setText("Paste");

		new MenuItem(contextMenu, SWT.SEPARATOR);

		MenuItem cmiSelectAll = new MenuItem(contextMenu, SWT.NONE);
		cmiSelectAll.addSelectionListener(new CheckForUpgradesSelectAllListener(this, text));
		cmiSelectAll.setText("Select All");

		askAgainButton = new Button(composite, SWT.CHECK);
		askAgainButton.addSelectionListener(new CheckForUpgradesAskAgainListener(this));
		askAgainButton.setText("Next time check for updates without asking");
		// Checked means "do not ask": the checkbox shows the inverse of checkForUpgradesDialog(),
		// and buttonPressed stores the inverse back, so the two negations must stay paired.
		askAgainButton.setSelection(!ReadWriteFileSingleton.checkForUpgradesDialog());

		return container;
	}

	protected void createButtonsForButtonBar(Composite parent) 
	{
		// The extra selection listener is added alongside the dialog's own handling of OK_ID in
		// buttonPressed.
		Button checkButton = createButton(parent, IDialogConstants.OK_ID, "Check For Updates", true);
		checkButton.addSelectionListener(new CheckForUpgradesCheckButtonListener(this));
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected void buttonPressed(int buttonId) 
	{
		if (buttonId == IDialogConstants.OK_ID) 
		{
			// The preference is saved here only for OK; Cancel skips this call.
			ReadWriteFileSingleton.setcheckForUpgradesDialog(!askAgainButton.getSelection());
			Program.launch(StaticVersion.upgradePrefix + ReadWriteFileSingleton.preferences.licensekey + "&installedVer=" + StaticVersion.versionNumber);
		}
		// The base Dialog maps OK_ID and CANCEL_ID to okPressed and cancelPressed, which set the
		// return code and close the dialog.
		super.buttonPressed(buttonId);
	}

	protected Point getInitialSize() 
	{
		// Fixed starting size of 500 by 350 pixels; the RESIZE style added in the constructor lets
		// the user change it afterwards.
		return new Point(500, 350);
	}

	@Override
	protected void configureShell(Shell newShell) 
	{
		super.configureShell(newShell);
		newShell.setText("Check For Updates");
	}

}
