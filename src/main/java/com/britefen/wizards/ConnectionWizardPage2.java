/*
 * Builds the second wizard page, where the user picks anonymous or simple LDAP authentication and
 * enters a user DN and password. The radio button listeners turn the credential fields, the
 * save-password box, the DN browse button and the check button on or off together, and switching
 * to anonymous clears typed values once the user confirms. Two actions read host, port, protocol,
 * base DN, connection name and SSL from the first page: one opens a directory browser that is
 * handed the DN text field, and the other binds with the entered credentials and reports the
 * outcome as the check button's text. Both actions share the connection and ldapConnection fields
 * and close them after each attempt. The widget fields stay null until createControl runs, unless
 * they are set through the setters.
 */
package com.britefen.wizards;

import com.jacob.com.ComFailException;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.jacob.WinFunctions;
import com.britefen.search.ConnectionSearchBase;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Text;

public class ConnectionWizardPage2 extends WizardPage {

	/**
	 * The widget fields are assigned in createControl and can be replaced through the setters. The
	 * listeners read whatever the fields hold at the moment they fire.
	 */
	Text password;
	Text bindDN;
	private ISelection selection;
	Button checkCredentialsButton;
	Button anonymousAuthenticationButton;
	Button simpleAuthenticationButton;
	Button savePasswordButton;
	Button bindDnButton;
	ConnectionWizardPage1 firstPage;
	Display display;
	AdvLdapConnection connection;// used to create test connections
	/**
	 * Holds the last failure text chosen by the catch blocks. Only the LDAPException branch of the
	 * credential check shows it on the button; the browse handler only stores it.
	 */
	String failureMessage = "Connection Failed";
	/**
	 * Holds the most recent test connection. Both button handlers overwrite it, and it keeps its
	 * last value after it is closed.
	 */
	LDAPConnection ldapConnection = null;
	Link populateDnLink;

	/**
	 * Creates the credentials page.
	 * 
	 * @param selection
	 * @param _firstPage
	 *            the page holding the connection parameters
	 */
	public ConnectionWizardPage2(ISelection selection,
			ConnectionWizardPage1 _firstPage) {
		// The name passed to super identifies the page inside its wizard. The title and
		// description fill the page header.
		super("Credentials");
		this.setTitle("Credentials");
		this.setDescription("Please select authentification method and enter authentification data");
		this.selection = selection;
		firstPage = _firstPage;
		setImageDescriptor(ResourceManager.getImageDescriptor(
				AdvLdapMainApp.class, "images/Credentials_32x32.png"));

	}

	public Text getPassword() {
		return password;
	}

	/**
	 * Runs when the user asks for help on this page and opens the shared connection properties
	 * help topic.
	 */
	public void performHelp() {
		AdvLdapMainApp.openHelpUrl("connectionproperties.html");
	}

	public void setPassword(Text passwd) {
		this.password = passwd;
	}

	public Text getBindDN() {
		return bindDN;
	}

	public void setBindDN(Text bDN) {
		this.bindDN = bDN;
	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(ISelection selection) {
		this.selection = selection;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The display is kept so later message boxes and test connections can use its active shell
		// as their parent.
		display = parent.getDisplay();
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// setControl registers the container as this page's control; the page has no content to
		// show without it.
		setControl(container);

		Group group = new Group(container, SWT.NONE);
		GridData gd_group = new GridData(SWT.FILL, SWT.CENTER, true, false);
		group.setLayoutData(gd_group);
		GridLayout gl_group = new GridLayout();
		gl_group.marginWidth = 10;
		gl_group.marginHeight = 10;
		group.setLayout(gl_group);
		group.setText("Authentication Method");

		anonymousAuthenticationButton = new Button(group, SWT.RADIO);
		anonymousAuthenticationButton
				.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {

						// SWT sends radio events to both the newly selected and the deselected
						// button. Only the selected case acts here, but enableDisableBindDnButton
						// runs in both cases.
						if (anonymousAuthenticationButton.getSelection()) {
							// The user is asked only if something was typed. With both fields
							// empty, the switch to anonymous goes ahead without a prompt.
							if (!password.getText().equals("")
									|| !bindDN.getText().equals("")) {
								MessageBox dialog = new MessageBox(Display
										.getCurrent().getActiveShell(),
										SWT.ICON_QUESTION | SWT.YES | SWT.NO
												| SWT.CENTER);
								dialog.setText("Anonymous Authentication");
								dialog.setMessage("Are you sure you want to set the authentication to anonymous?\nIf you click 'Yes' the data in the username and password fields \nwill be cleared");
								int resultConfirm = dialog.open();
								if (resultConfirm == SWT.NO
										|| resultConfirm == SWT.CANCEL) {
									// user declined: switch back to simple
									// authentication
									anonymousAuthenticationButton
											.setSelection(false);
									// Reverting also ticks Save Password, whatever its earlier
									// state was.
									simpleAuthenticationButton
											.setSelection(true);
									savePasswordButton.setSelection(true);
									password.setEnabled(true);
									bindDN.setEnabled(true);

									populateDnLink.setEnabled(true);
									checkCredentialsButton.setEnabled(true);

									savePasswordButton.setEnabled(true);

									bindDnButton.setEnabled(true);

									return;// keep the entered fields
								}

							}

							// Any result other than NO or CANCEL reaches here. Clearing the text
							// fires the modify listeners, which reset the check button's label.
							password.setText("");
							bindDN.setText("");
							savePasswordButton.setSelection(false);
							password.setEnabled(false);
							bindDN.setEnabled(false);

							populateDnLink.setEnabled(false);
							checkCredentialsButton.setEnabled(false);

							savePasswordButton.setEnabled(false);
						}
						enableDisableBindDnButton();
					}
				});
		anonymousAuthenticationButton.setText("Anonymous Authentication");
		// Anonymous is the starting mode, which matches the credential widgets being created
		// disabled below.
		anonymousAuthenticationButton.setSelection(true);

		simpleAuthenticationButton = new Button(group, SWT.RADIO);
		simpleAuthenticationButton
				.addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent e) {
						// Each control follows the simple button's current state, so the same code
						// covers both selection and deselection. Deselecting leaves the typed text
						// in place.
						populateDnLink.setEnabled(simpleAuthenticationButton
								.getSelection());
						password.setEnabled(simpleAuthenticationButton
								.getSelection());
						bindDN.setEnabled(simpleAuthenticationButton
								.getSelection());

						checkCredentialsButton
								.setEnabled(simpleAuthenticationButton
										.getSelection());
						savePasswordButton.setEnabled(simpleAuthenticationButton
								.getSelection());
						enableDisableBindDnButton();
					}

				});
		simpleAuthenticationButton.setText("Simple Authentication");

		Group group2 = new Group(container, SWT.NONE);
		group2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_group2 = new GridLayout();
		gl_group2.marginWidth = 10;
		gl_group2.marginHeight = 10;
		gl_group2.numColumns = 3;
		group2.setLayout(gl_group2);
		group2.setText("Authentication Parameter (User DN Example: cn=administrator,cn=Users,dc=domain,dc=com)");

		// placeholders so the link lands in the third column
		new Label(group2, SWT.NONE);
		new Label(group2, SWT.NONE);

		populateDnLink = new Link(group2, SWT.NONE);
		// The link works only on Windows, where it asks the platform for the logged-on user's DN.
		// On other platforms it is hidden but still keeps its grid cell.
		if (AdvLdapMainApp.windowsPlatform) {
			populateDnLink.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					try {
						String LoggedInUserDN = WinFunctions
								.getUserFullDNOfLoggedInUser();
						// A null or empty DN leaves the field unchanged and shows no message.
						if (LoggedInUserDN == null
								|| LoggedInUserDN.equals("")) {
							return;
						}
						bindDN.setText(LoggedInUserDN);
					} catch (ComFailException cf) {
						// A COM failure and any other exception show the same message, and both
						// print the stack trace.
						MessageBox messageBoxExc2 = new MessageBox(Display
								.getCurrent().getActiveShell(),
								SWT.ICON_ERROR | SWT.OK);
						messageBoxExc2
								.setMessage("Unable to get Logged On User DN, This computer must be \nconnected to a domain in order to get the logged on User DN ");
						messageBoxExc2.setText("Unable to get DN");
						messageBoxExc2.open();
						cf.printStackTrace();
					} catch (Exception ex) {
						MessageBox messageBoxExc2 = new MessageBox(Display
								.getCurrent().getActiveShell(),
								SWT.ICON_ERROR | SWT.OK);
						messageBoxExc2
								.setMessage("Unable to get Logged On User DN, This computer must be \nconnected to a domain in order to get the logged on User DN ");
						messageBoxExc2.setText("Unable to get DN");
						messageBoxExc2.open();
						ex.printStackTrace();
					}
				}
			});
			GridData org_select_message_gridData = new GridData(SWT.RIGHT,
					SWT.CENTER, true, false, 1, 1);
			populateDnLink.setLayoutData(org_select_message_gridData);
			populateDnLink
					.setText("<a>Populate User DN field with Logged On User DN</a>");
		} else {
			// hide this since it's not windows platform
			populateDnLink.setVisible(false);
		}

		Label bindDNLabel = new Label(group2, SWT.NONE);
		bindDNLabel.setText("User DN:");
		// This nested two-column composite spans two grid columns and holds the DN field and the
		// browse button side by side.
		Composite composite_1 = new Composite(group2, SWT.NONE);
		GridData gd_composite_1 = new GridData(SWT.FILL, SWT.CENTER, true,
				false, 2, 1);
		composite_1.setLayoutData(gd_composite_1);
		GridLayout gl_composite_1 = new GridLayout();
		gl_composite_1.verticalSpacing = 0;
		gl_composite_1.marginWidth = 0;
		gl_composite_1.marginHeight = 0;
		gl_composite_1.numColumns = 2;
		composite_1.setLayout(gl_composite_1);
		bindDN = new Text(composite_1, SWT.BORDER);
		GridData gd_text_2 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		bindDN.setLayoutData(gd_text_2);
		// Any edit to the DN resets the check button's label, so an earlier result is not left
		// showing for new input.
		bindDN.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				checkCredentialsButton.setText("Check Credentials");
			}
		});
		// Starts disabled because anonymous is the starting mode.
		bindDN.setEnabled(false);
		bindDnButton = new Button(composite_1, SWT.NONE);
		bindDnButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// A new connection helper is created on each click. The later steps set the field
				// back to null, except when an empty host name returns early and leaves it set.
				connection = new AdvLdapConnection();
				ConnectionDO connDO = new ConnectionDO();
				// The browse connection carries no bind DN or password, and it fixes the timeout
				// at 20 and the entry limit at 100.
				connDO.setBaseDn(firstPage.getBaseDn().getText());

				connDO.setProtocol(firstPage.getProtocol().getText());
				connDO.setPort(firstPage.getPort().getText());
				connDO.setHostName(firstPage.getHostName().getText());
				connDO.setConnectionName(firstPage.getConnectionName()
						.getText());
				connDO.setSsl(firstPage.getUseSSL().getSelection());
				connDO.setTimeout("20");
				connDO.setEntryCountLimit("100");
				try {
					if (connDO.getHostName() == null
							|| connDO.getHostName().equals("")) {
						// Without a host name nothing is attempted and no message is shown.
						return;
					}
					// connect with the first page's settings to browse for a
					// user DN
					ldapConnection = connection.CreateLdapConnection(connDO,
							true, display.getActiveShell(), true, false);

					// The browser receives the DN text field, the active shell, the settings and
					// the open connection.
					ConnectionSearchBase browser = new ConnectionSearchBase(
							bindDN, Display.getCurrent().getActiveShell(),
							connDO, ldapConnection);
					browser.open();
					// After open returns, the application-wide connection kept for exceptions is
					// closed, and then this page's connection.
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					if (connection != null)
						connection.closeConnection(ldapConnection);
					connection = null;
				} catch (EOFException eof) {
					// These failure paths close the same two connections as the success path and
					// show nothing to the user.
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (NamingException e2) {
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (UnsupportedEncodingException e1) {
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (LDAPException ldapEx) {
					// Both codes are treated as a credential problem. Here failureMessage is only stored, not
					// shown, because this handler never calls updateTestButton.
					if (ldapEx.getResultCode() == LDAPException.INVALID_CREDENTIALS
							|| ldapEx.getResultCode() == LDAPException.NO_SUCH_OBJECT)
						failureMessage = "Invalid Credentials - Retry?";
					else
						failureMessage = ldapEx.getLocalizedMessage();
					ldapEx.printStackTrace();
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				}

			}
		});
		bindDnButton.setImage(SWTResourceManager.getImage(
				AdvLdapMainApp.class, "images/anonymousBindDN_16x16.gif"));

		Label passwordLabel = new Label(group2, SWT.NONE);
		passwordLabel.setText("Password:");

		// SWT.PASSWORD masks the typed characters.
		password = new Text(group2, SWT.BORDER | SWT.PASSWORD);
		// Works like the DN listener: any edit resets the check button's label.
		password.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent arg0) {
				checkCredentialsButton.setText("Check Credentials");
			}
		});
		GridData gd_text_1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2,
				1);
		gd_text_1.widthHint = 355;
		password.setLayoutData(gd_text_1);
		password.setEnabled(false);

		// The link starts disabled and is turned on by the simple-authentication listener.
		populateDnLink.setEnabled(false);

		// This empty label fills the first column, so the checkbox lines up under the input fields
		// in the three-column grid.
		new Label(group2, SWT.NONE);
		savePasswordButton = new Button(group2, SWT.CHECK);
		savePasswordButton.setText("Save Password");
		savePasswordButton.setEnabled(false);

		checkCredentialsButton = new Button(group2, SWT.NONE);
		GridData gd_button = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		gd_button.widthHint = 179;
		checkCredentialsButton.setLayoutData(gd_button);
		checkCredentialsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) { // reports the status
															// on the button
				connection = new AdvLdapConnection();
				// we just need to validate that the data is entered
				if (getBindDN().getText().equals("")) {
					MessageBox dialog2 = new MessageBox(
							display.getActiveShell(), SWT.ICON_ERROR | SWT.OK);

					dialog2.setText("Please enter BindDN");
					dialog2.setMessage("BindDN (userDN) must be specified");
					dialog2.open();
					return;
				} else if (getPassword().getText().equals("")) {
					MessageBox dialog2 = new MessageBox(
							display.getActiveShell(), SWT.ICON_ERROR | SWT.OK);

					dialog2.setText("Please enter Password");
					dialog2.setMessage("Password must be specified");
					dialog2.open();
					return;
				}
				// Uses the same settings as the browse action plus the entered DN and password,
				// with an entry limit of 10 instead of 100.
				ConnectionDO connDO = new ConnectionDO();
				connDO.setBaseDn(firstPage.getBaseDn().getText());

				connDO.setProtocol(firstPage.getProtocol().getText());
				connDO.setPort(firstPage.getPort().getText());
				connDO.setHostName(firstPage.getHostName().getText());
				connDO.setConnectionName(firstPage.getConnectionName()
						.getText());
				connDO.setSsl(firstPage.getUseSSL().getSelection());
				connDO.setPassword(getPassword().getText());
				connDO.setBindDN(getBindDN().getText());
				connDO.setTimeout("20");
				connDO.setEntryCountLimit("10");
				try {
					// The label moves through testing and binding to a result. If the host name is
					// empty, the early return leaves it reading "Testing, Please wait..".
					checkCredentialsButton.setText("Testing, Please wait..");
					if (connDO.getHostName() == null
							|| connDO.getHostName().equals("")) {

						return;
					}
					// connect with the first page's settings, then bind with
					// the entered credentials
					ldapConnection = connection.CreateLdapConnection(connDO,
							true, display.getActiveShell(), true, false);
					checkCredentialsButton.setText("Binding, Please wait..");
					// Binds with the entered DN and password on the connection just opened. A
					// rejected bind throws LDAPException, which is handled below.
					ldapConnection.bind(connDO.getBindDN(), connDO
							.getPassword());
					checkCredentialsButton.setText("Valid Credentials");
					// On success only this page's connection is closed. The application-wide
					// connection closed in the failure paths is not touched here.
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (EOFException eof) {
					// In this handler and the next two, the button shows the exception's own
					// message. The failureMessage stored here is not displayed.
					updateTestButton(eof.getLocalizedMessage());
					failureMessage = "Connection Failed - Retry?";
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (NamingException e2) {
					updateTestButton(e2.getLocalizedMessage());
					failureMessage = "Connection Failed - Retry?";
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (UnsupportedEncodingException e1) {
					failureMessage = "Connection Failed - Retry?";
					updateTestButton(e1.getLocalizedMessage());
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				} catch (LDAPException ldapEx) {
					// Both codes are shown as invalid credentials. Other LDAP errors
					// show the library's message on the button.
					if (ldapEx.getResultCode() == LDAPException.INVALID_CREDENTIALS
							|| ldapEx.getResultCode() == LDAPException.NO_SUCH_OBJECT)
						failureMessage = "Invalid Credentials - Retry?";
					else
						failureMessage = ldapEx.getLocalizedMessage();
					ldapEx.printStackTrace();
					// For example, a wrong password gives INVALID_CREDENTIALS, so the button reads
					// "Invalid Credentials - Retry?".
					updateTestButton(failureMessage);
					connection
							.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connection.closeConnection(ldapConnection);
					connection = null;
				}

			}
		});
		checkCredentialsButton.setText("Check Credentials");
		// Starts disabled to match the starting anonymous mode.
		checkCredentialsButton.setEnabled(false);
		// Anonymous was selected above, so this turns the browse button off. The following call
		// applies the same rule again.
		if (simpleAuthenticationButton.getSelection()) {
			bindDnButton.setEnabled(true);
		} else {
			bindDnButton.setEnabled(false);
		}

		enableDisableBindDnButton();

	}

	// the DN browse button is only usable with simple authentication
	public void enableDisableBindDnButton() {
		// Called from both radio listeners and at the end of createControl, so bindDnButton and
		// simpleAuthenticationButton must already exist when it runs.
		if (simpleAuthenticationButton.getSelection()) { // it means it's simple
															// authentication
			bindDnButton.setEnabled(true);
		} else {// it means it's not simple authentication
			bindDnButton.setEnabled(false);
		}
	}

	/**
	 * These accessors expose the page's controls to other classes. They return null before
	 * createControl, unless they were set through the setters.
	 */
	public Button getCheckCredentialsButton() {
		return checkCredentialsButton;
	}

	public void setCheckCredentialsButton(Button checkCredentialsButton) {
		this.checkCredentialsButton = checkCredentialsButton;
	}

	public Button getAnonymousAuthenticationButton() {
		return anonymousAuthenticationButton;
	}

	public void setAnonymousAuthenticationButton(
			Button anonymousAuthenticationButton) {
		this.anonymousAuthenticationButton = anonymousAuthenticationButton;
	}

	public Button getSimpleAuthenticationButton() {
		return simpleAuthenticationButton;
	}

	public void setSimpleAuthenticationButton(Button simpleAuthenticationButton) {
		this.simpleAuthenticationButton = simpleAuthenticationButton;
	}

	public Button getSavePasswordButton() {
		return savePasswordButton;
	}

	public void setSavePasswordButton(Button savePasswordButton) {
		this.savePasswordButton = savePasswordButton;
	}

	// sets the button text on the UI thread
	public void updateTestButton(final String text) {
		// syncExec blocks the caller until the runnable has run on the UI thread. When it is
		// called from a listener, which is already on that thread, it runs at once.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				checkCredentialsButton.setText(text);

			}
		});
	}

}
