/*
 * Collects SMTP host, port and default login details in a title-area dialog and hands them back
 * through public fields. The constructor stores the starting values; createDialogArea builds the
 * widgets, fills the host combo from the server names of the unattended exports held by
 * UnattendedExportSingleton, and then calls initializePage to copy the stored values into the
 * widgets. Pressing OK copies the widget values back into the same fields, so a caller reads them
 * after open returns. The test-email link passes the current widget values, plus the to, from and
 * cc addresses given at construction, to SendTestEmailDialog.
 */
package com.britefen.schedulerjobs;

import com.britefen.singletons.UnattendedExportSingleton;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/*
 * This dialog is used to obtain 
 * SMTP host, username and password details
 * from the user for submitting Unattended
 * Exports information
 */
public class MailDialog extends TitleAreaDialog {

	/**
	 * Package-private widgets created in createDialogArea; they are null until the dialog area is
	 * built, so initializePage and buttonPressed must only run after that.
	 */
	Text smtpPortText;
	Text passwordText;
	Text usernameText;
	Combo smtpHostCombo;
	private Button okButton;
	/**
	 * These public strings carry the starting values in and, after OK, the edited values out;
	 * Cancel leaves the constructor values unchanged.
	 */
	public String defaultUserpasswordString;
	public String smtpHostNameString;
	public String smtpPortNumberString;
	public String defaultUsernameString;
	public String toEmailString;
	public String fromEmailString;
	public Button useTlsButton;
	public boolean useTLS;
	public String ccEmailString;

	public MailDialog(Shell parentShell, String defaultPasswordString, String smptHostNameString,
			String defaultUserNameString, String toEmailString, 
			String fromEmailString, String smtpPortNumberString, boolean useTlsFlag, String ccEmailString) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.defaultUserpasswordString = defaultPasswordString;
		this.smtpHostNameString = smptHostNameString;
		this.defaultUsernameString = defaultUserNameString;
		this.toEmailString = toEmailString;
		this.fromEmailString = fromEmailString;
		this.smtpPortNumberString = smtpPortNumberString;
		// the TLS flag passed in is ignored; TLS always starts off
		this.useTLS = false;
		this.ccEmailString = ccEmailString;
		
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite area = (Composite) super.createDialogArea(parent);
		Composite topComposite = new Composite(area, SWT.NONE);
		topComposite.setLayout(new GridLayout());
		topComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite _composite_3;

		_composite_3 = new Composite(topComposite, SWT.NONE);
		_composite_3
				.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout_4;
		gridLayout_4 = new GridLayout();
		gridLayout_4.numColumns = 2;
		_composite_3.setLayout(gridLayout_4);

		Label smtpLabel = new Label(_composite_3, SWT.NONE);
		smtpLabel.setText("SMTP Hostname:");

		smtpHostCombo = new Combo(_composite_3, SWT.NONE);
		GridData gd4_1;
		gd4_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		smtpHostCombo.setLayoutData(gd4_1);
		
		Label usernameLabel = new Label(_composite_3, SWT.NONE);
		usernameLabel.setText("Default Username:");
		
		usernameText = new Text(_composite_3, SWT.BORDER);
		gd4_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		usernameText.setLayoutData(gd4_1);
		usernameText.setToolTipText("The default user name to use when connecting to the mail server");

		Label passwordLabel = new Label(_composite_3, SWT.NONE);
		passwordLabel.setText("Default User's Password:");

		passwordText = new Text(_composite_3, SWT.BORDER | SWT.PASSWORD);
		gd4_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		passwordText.setLayoutData(gd4_1);
		passwordText.setToolTipText("The default user's password to use when connecting to the mail server");

		Label portLabel = new Label(_composite_3, SWT.NONE);
		portLabel.setText("SMTP Port:");

		smtpPortText = new Text(_composite_3, SWT.BORDER);
		gd4_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		smtpPortText.setLayoutData(gd4_1);

		// Empty placeholder label filling the first column of the two-column grid, so the checkbox
		// lands under the input fields.
		new Label(_composite_3, SWT.NONE);
		useTlsButton = new Button(_composite_3, SWT.CHECK);
		useTlsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (((Button) e.getSource()).getSelection()) {
					useTLS = false;
				} else {
					useTLS = false;
				}
			}
		});
		// The checkbox is hidden but still exists, so its selection is still read on OK and passed
		// to the test-email dialog.
		useTlsButton.setVisible(false);
		useTlsButton.setText("Use TLS");

		// Another first-column placeholder, so the link sits in the second column, right-aligned.
		new Label(_composite_3, SWT.NONE);
		Link sendTestEmailLink = new Link(_composite_3, SWT.NONE);
		sendTestEmailLink.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		sendTestEmailLink.setText("<a href=\"http://www.eclipse.org\">Send a Test Email</a>");
		
		
		setTitleImage(SWTResourceManager
				.getImage(
						MailDialog.class,
						"/com/britefen/images/smtpHost.png"));
		setMessage("If SMTP host requires a user and password to send email please enter Default Username and password",
				IMessageProvider.INFORMATION);
		setTitle("SMTP Configuration");
		
		// Any exception while building or setting the host list is printed, and the combo then
		// offers no preset hosts; typing a host still works.
		try {
			smtpHostCombo.setItems(getSMPTPHostNameList());
			
		}catch(Exception emptyException) {
			
			emptyException.printStackTrace();
		}
		
		initializePage();
		
		// The listener is attached after initializePage so that the setText calls there do not
		// reach canFlipToNextPage, which uses okButton; JFace builds the button bar only after the
		// dialog area.
		smtpHostCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				canFlipToNextPage();
			}
		});
		
		sendTestEmailLink.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent arg0) {
				// Uses what is currently typed in the widgets, not the stored fields, so unsaved
				// edits can be tested before OK.
				SendTestEmailDialog sendTestDialog = new SendTestEmailDialog(Display
						.getCurrent().getActiveShell(), 
						passwordText.getText(), smtpHostCombo.getText(), 
						usernameText.getText(), toEmailString,
						fromEmailString, smtpPortText.getText(),
						useTlsButton.getSelection(), ccEmailString);
				
				sendTestDialog.open();
				
			}
			
		});

		return area;

	}


	/**
	 * A null or empty stored value leaves its widget blank, except the port, which falls back to
	 * "25". The TLS checkbox takes useTLS, which the constructor always sets to false.
	 */
	public void initializePage() {
		
		if ((this.defaultUserpasswordString != null) && (!(this.defaultUserpasswordString.equals("")))) {
			this.passwordText
					.setText(this.defaultUserpasswordString);
		}

		if ((this.smtpHostNameString != null) && (!(this.smtpHostNameString.equals("")))) {
			this.smtpHostCombo.setText(this.smtpHostNameString);
		}

		if ((this.defaultUsernameString != null) && (!(this.defaultUsernameString.equals("")))) {
			this.usernameText
					.setText(this.defaultUsernameString);
		}

		if ((this.smtpPortNumberString != null) && (!(this.smtpPortNumberString.equals("")))) {
			this.smtpPortText.setText(this.smtpPortNumberString);
		} else {
			this.smtpPortText.setText("25");
		}

		this.useTlsButton.setSelection(this.useTLS);
		
	}

	/**
	 * Called on every host edit: an empty host shows a prompt and returns false; otherwise it
	 * restores the normal message, clears any error and enables OK.
	 */
	public boolean canFlipToNextPage() {

		if ((smtpHostCombo != null)
				&& ((this.smtpHostCombo.getText().length() == 0))) {

			this.setMessage("SMPT Host Name must be specified",
					IMessageProvider.INFORMATION);
			return false;
		}
		
		this
		.setMessage(
				"If SMTP host requires a user and password to send email please enter Default Username and password",
				IMessageProvider.INFORMATION);

		setErrorMessage(null);
		okButton.setEnabled(true);

		return true;

		
	}

	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);

		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);

		// At first display, an empty host (for example, no stored host) starts OK disabled until
		// canFlipToNextPage sees text.
		if ((smtpHostCombo != null)
				&& ((this.smtpHostCombo.getText().length() == 0))) {

			this.setMessage("SMPT Host Name must be specified",
					IMessageProvider.INFORMATION);
			okButton.setEnabled(false);
		}
	
	}

	protected Point getInitialSize() {
		// Fixed starting size in pixels; the shell is resizable because the constructor adds
		// SWT.RESIZE.
		return new Point(500, 410);
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("SMTP Configuration");
		
	}
	
	@Override
	protected void buttonPressed(int buttonId) {

		if (buttonId == IDialogConstants.OK_ID) {

			// Copies every widget value on OK, including empty strings, so a cleared field
			// overwrites the stored default.
			this.defaultUserpasswordString = this.passwordText.getText();
			this.defaultUsernameString = this.usernameText.getText();
			this.smtpHostNameString = this.smtpHostCombo.getText();
			this.smtpPortNumberString = this.smtpPortText.getText();
			
			this.useTLS = this.useTlsButton.getSelection();

			super.buttonPressed(buttonId);

		}

		super.buttonPressed(buttonId);

	}
	
	/**
	 * Collects distinct server names in first-seen order: exports with servers "a", "b", "a" yield
	 * {"a", "b"}. A null or empty export list gives an empty array.
	 */
	public String[] getSMPTPHostNameList() {
		ArrayList hostNameList = new ArrayList();
		
		if ( (UnattendedExportSingleton.instance()
				.scheduleJobsDO.unattendedExportDOList != null) && 
				(UnattendedExportSingleton.instance()
						.scheduleJobsDO.unattendedExportDOList.size() > 0)  ) {
			
			for(int exportCount=0; exportCount<UnattendedExportSingleton.instance()
					.scheduleJobsDO.unattendedExportDOList.size(); exportCount++){
			
				if (!(hostNameList.contains(
						UnattendedExportSingleton.instance()
								.scheduleJobsDO.unattendedExportDOList.get(exportCount).stage2_serverName))) {
					hostNameList.add(UnattendedExportSingleton.instance()
							.scheduleJobsDO.unattendedExportDOList.get(exportCount).stage2_serverName);
							
				}
				
			}

			
		} 
		
		String host[] = new String[hostNameList.size()];
		hostNameList.toArray(host);
		
		return host;
		
	}

}
