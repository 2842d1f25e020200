/*
 * Wizard page that collects the LDAP credentials a scheduled export will run with, and can test
 * them against the directory. createControl builds the widgets, calls initializeFields to copy the
 * authentication mode, bind DN and password out of the shared ConnectionDO, then attaches
 * listeners. The Check Credentials handler binds in one of two ways. It either uses the
 * application's open connection for this connection name and restores the old bind afterwards, or
 * opens a new connection and reads the outcome from AdvLdapMainApp.sslTestBind. canFlipToNextPage
 * validates the simple-authentication inputs and writes the final choices back into the same
 * ConnectionDO.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;

import javax.naming.NamingException;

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

public class ScheduleJobsPage0 extends WizardPage 
{

	Button simpleAuthButton;
	
	Button anonymousAuthButton;
	
	Button checkCredentialsButton;
	
	Button savePasswordButton;
	
	Text passwordText;
		
	Text bindDNText;
	
	public UnAttendedExportDO unAttendedExportDO;
	
	public boolean fromSavedJob;
	
	public String connectionName;
	
	/**
	 * Read by initializeFields and written both by the check handler and by canFlipToNextPage, so
	 * it carries this page's choices after the page is left.
	 */
	public ConnectionDO connectionDO;
		
	/**
	 * Connection opened by the latest new-connection test; closed either by the asynchronous
	 * result callback or by the catch blocks.
	 */
	LDAPConnection ldapConnection;
	
	/**
	 * Text shown after a failed bind; it starts as a generic failure and each failing test
	 * replaces it.
	 */
	String statusMessage = "Connection Failed";
	
	/**
	 * Closes test connections; each test's cleanup sets it to null.
	 */
	AdvLdapConnection connectionHelper = new AdvLdapConnection ();
	
	/**
	 * Stores the arguments and caches the connection name; connectionDO is dereferenced here, so a
	 * null one fails with NullPointerException at construction.
	 */
	public ScheduleJobsPage0(UnAttendedExportDO unAttendedExportDO, boolean fromSavedJob,ConnectionDO connectionDO) 
	{
		super("page0");
		setTitle("Credentials to Use");
		setDescription("Please confirm credentials and click 'Next' to continue");
		
		
		this.unAttendedExportDO = unAttendedExportDO;
		
		this.fromSavedJob = fromSavedJob;
		
		this.connectionDO = connectionDO;
		
		this.connectionName = this.connectionDO.connectionName;
		
		setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/Scheduler_75x66.png"));
	}
		
	public void createControl(Composite parent) 
	{
		
		
		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout());
		// WizardPage needs setControl during createControl so the wizard has a control to show for
		// this page.
		setControl(container);
		
		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.verticalSpacing = 8;
		composite.setLayout(gridLayout2);
		
		Label errorLabel = new Label(composite, SWT.NONE);
		errorLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		errorLabel.setText("Important:");
		
		Label importantLabel = new Label(composite, SWT.WRAP);
		importantLabel.setLayoutData(new GridData (SWT.FILL,SWT.FILL,true,false));
		importantLabel.setText("Please make sure that 'Save Password' is Checked for Simple Authentication. Also make sure that the Credentials are Admin Credentials or Credentials with password set to never expire otherwise task will fail when credentials will expire. ");
		
		//Authentication group
		Group authenticationGroup = new Group (composite,SWT.NONE);
		authenticationGroup.setLayoutData(new GridData (SWT.FILL,SWT.CENTER,true,false));
		GridLayout authenticationGroupLayout = new GridLayout ();
		authenticationGroupLayout.marginWidth = 10;
		authenticationGroupLayout.marginHeight = 10;
		authenticationGroup.setLayout(authenticationGroupLayout);
		authenticationGroup.setText("Authentication Method");
		
		//Anonymous Authentication button
		anonymousAuthButton = new Button (authenticationGroup,SWT.RADIO);
		// Anonymous starts selected; initializeFields at the end of createControl then sets the
		// real mode from connectionDO.
		anonymousAuthButton.setSelection(true);
		anonymousAuthButton.setText("Anonymous Authentication");
		
		//Simple Authentication button
		simpleAuthButton = new Button (authenticationGroup,SWT.RADIO);
		simpleAuthButton.setText("Simple Authentication");
		
		Group authenticationParamsGroup = new Group (composite,SWT.NONE);
		authenticationParamsGroup.setLayoutData(new GridData (SWT.FILL,SWT.CENTER,true,false));
		GridLayout authenticationParamsGroupLayout = new GridLayout ();
		// Three columns: each label plus a text spanning two columns fills one row, and the filler
		// label below pushes Save Password and Check Credentials into columns two and three.
		authenticationParamsGroupLayout.numColumns = 3;
		authenticationParamsGroupLayout.marginWidth = 10;
		authenticationParamsGroupLayout.marginHeight = 10;
		authenticationParamsGroup.setLayout(authenticationParamsGroupLayout);
		authenticationParamsGroup.setText("Authentication Parameters");
		
		Label bindDnTextLabel = new Label (authenticationParamsGroup,SWT.NONE);
		bindDnTextLabel.setText("Bind DN:");
		
		bindDNText = new Text (authenticationParamsGroup,SWT.BORDER);
		GridData gd_bindDNText = new GridData(SWT.FILL,SWT.CENTER,true,false,2,1);
		bindDNText.setLayoutData(gd_bindDNText);
		
		Label passwordLabel = new Label (authenticationParamsGroup,SWT.NONE);
		passwordLabel.setLayoutData(new GridData ());
		passwordLabel.setText("Password:");
		
		passwordText = new Text (authenticationParamsGroup,SWT.PASSWORD|SWT.BORDER);
		GridData gd_passwordText = new GridData(SWT.FILL,SWT.CENTER,true,false,2,1);
		passwordText.setLayoutData(gd_passwordText);
					
		//Filler cell
		new Label(authenticationParamsGroup, SWT.NONE);
			
		savePasswordButton = new Button (authenticationParamsGroup,SWT.CHECK);
		savePasswordButton.setText("Save Password");
		
		checkCredentialsButton = new Button (authenticationParamsGroup,SWT.NONE);
		GridData gd_button = new GridData(SWT.END,SWT.CENTER,true,false);
		gd_button.widthHint = 213;
		checkCredentialsButton.setLayoutData(gd_button);
		checkCredentialsButton.setText("Check Credentials");
		
		Link link = new Link(composite, SWT.NONE);
		link.setLayoutData(new GridData (SWT.LEFT,SWT.BOTTOM,false,true));
		// An SWT Link does not follow the href by itself; the selection listener added below opens
		// the saved jobs dialog instead.
		link.setText("<a href=\"http://\">Edit Saved Tasks</a>");
		
		
		
		
		// Runs before the modify listeners are attached, so filling the bind DN and password here
		// does not trigger updateButtons.
		initializeFields();
		
		checkCredentialsButton.addSelectionListener(new SelectionAdapter() 
		{
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				// Both fields must be non-empty before any bind is attempted; each missing value
				// gets its own error box and ends the handler.
				if (bindDNText.getText().equals("")) 
				{
					MessageBox messageBox = new MessageBox (Display.getCurrent().getActiveShell(), SWT.OK|SWT.ICON_ERROR);
					messageBox.setText("Please enter BindDN");
					messageBox.setMessage("BindDN (userDN) must be specified");
					messageBox.open();
					
					return;

				}
					
				else if (passwordText.getText().equals("")) 
				{
					MessageBox messageBox = new MessageBox (Display.getCurrent().getActiveShell(), SWT.OK|SWT.ICON_ERROR);
					messageBox.setText("Please enter Password");
					messageBox.setMessage("Password must be specified");
					messageBox.open();
					
					return;

				}
				
				// The entered values go into connectionDO before binding, and save-password is
				// forced on whatever the checkbox says, so the DO holds these credentials even if
				// the test then fails.
				connectionDO.setPassword(passwordText.getText());
				connectionDO.setBindDN(bindDNText.getText());
				connectionDO.setSavePassword(true);
				connectionDO.setSavedPassword(passwordText.getText());
				
				
				//Check if connection is present
				if (AdvLdapMainApp.getConnectionByConnectionName(connectionDO.connectionName)!=null)
				{
					ConnectionDO tempDO = AdvLdapMainApp.getConnectionDOByConnectionName(connectionDO.connectionName);
					
					//Get old credentials
					String oldBindDN = tempDO.getBindDN();
					// The old DN and password are kept so the shared connection can be bound back
					// to its original identity after the test, on success or failure.
					String oldPassword = tempDO.getPassword();
						
					checkCredentialsButton.setText("Binding, Please wait..");
					
					LDAPConnection connection = AdvLdapMainApp.getConnectionByConnectionName(connectionDO.connectionName);
					
					try 
					{
						// Rebinds the live connection as the entered user; an LDAPException here
						// jumps straight to the catch below.
						connection.bind(connectionDO.getBindDN(), connectionDO.getPassword());
						
						checkCredentialsButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TickMark_14x14.gif"));

						//Restore the old credentials on the connection
						connection.bind(oldBindDN,oldPassword);
						
						checkCredentialsButton.setText("Valid Credentials");
						
						return;

					} 
					catch (LDAPException e1) 
					{
						// A wrong password and an unknown DN both produce the same retry message;
						// any other result code shows the exception's own message.
						if (e1.getResultCode()==LDAPException.INVALID_CREDENTIALS||e1.getResultCode()==LDAPException.NO_SUCH_OBJECT) 
						{
							statusMessage = "Invalid Credentials - Retry?";
						}
						else
							statusMessage = e1.getLocalizedMessage();
						
						e1.printStackTrace();
						
						//Restore the old credentials on the connection
						try
						{
							// A failed restore is only printed, so the button still reports the
							// original bind failure.
							connection.bind(oldBindDN,oldPassword);
						}
						catch (LDAPException e2)
						{
							e2.printStackTrace();
						}
						
						updateTestButton(statusMessage);
						
						return;
					}
				}
				
				if (connectionHelper==null)
					connectionHelper = new AdvLdapConnection ();
				
				try 
				{
					checkCredentialsButton.setImage(null);
					checkCredentialsButton.setText("Testing, Please wait..");
					
					// Without a host name there is nothing to connect to, so the handler stops
					// here with the button still showing the testing text.
					if (connectionDO.getHostName()==null||connectionDO.getHostName().equals(""))
						return;
					
					// Opens a new connection from connectionDO; failures from this call surface as
					// the checked exceptions caught below.
					ldapConnection = new AdvLdapConnection().CreateLdapConnection(connectionDO, true, Display.getCurrent().getActiveShell(), true, false);
					
					checkCredentialsButton.setText("Binding, Please wait..");
					
					
					// asyncExec queues the runnable to run later on the UI thread, so this handler
					// returns before the bind result is read.
					Display.getCurrent().asyncExec(new Runnable() 
					{

						public void run() 
						{
							//Wait for the bind result to become available
							
							int counter = 0;
							
							// Polls the static AdvLdapMainApp.sslTestBind every 100 ms for at most
							// 100 rounds, about 10 seconds; the sleeps happen on the UI thread,
							// which is held for that time.
							while (AdvLdapMainApp.sslTestBind==null&&counter<100) 
							{
								counter++;
								
								try 
								{
									Thread.sleep(100);
								} 
								catch (Exception ex)
								{}
							}
							
							//Valid Credentials
							if (AdvLdapMainApp.sslTestBind!=null&&AdvLdapMainApp.sslTestBind.equals("Valid Credentials"))
							{
								// Reached only when the result equals exactly "Valid Credentials";
								// any other non-null string takes the error icon below, and the
								// string itself becomes the button label.
								checkCredentialsButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/TickMark_14x14.gif"));
							}

							//Exception
							else if (AdvLdapMainApp.sslTestBind!=null)
							{
								checkCredentialsButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif"));
							}
							
							else if (AdvLdapMainApp.sslTestBind==null)
							{
								// When no result arrived in time, the runnable returns here,
								// before the closing steps below run.
								checkCredentialsButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif"));
								checkCredentialsButton.setText("Error Occured");
								return;
							}
							
							// The result text becomes the button label, e.g. "Valid Credentials"
							// beside the tick image.
							checkCredentialsButton.setText(AdvLdapMainApp.sslTestBind);
							
							//Close connections
							connectionHelper.closeConnection(AdvLdapMainApp.currentConnectionForException);
							connectionHelper.closeConnection(ldapConnection);
							
							// connectionHelper is set to null after cleanup; a new one is created
							// before the next test on a new connection.
							connectionHelper = null;
						}
					});
				} 
				catch (EOFException e1)
				{
					// Each failure path labels the button with the error, closes both connections
					// and drops connectionHelper, matching the cleanup in the success callback.
					updateTestButton(e1.getLocalizedMessage());
					
					statusMessage = "Connection Failed - Retry?";
					
					connectionHelper.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connectionHelper.closeConnection(ldapConnection);
					
					connectionHelper=null;

					return;

				}
				catch (NamingException e1) 
				{
					updateTestButton(e1.getLocalizedMessage());
					
					statusMessage = "Connection Failed - Retry?";
					
					connectionHelper.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connectionHelper.closeConnection(ldapConnection);
					
					connectionHelper=null;

					return;
				} 
				catch (UnsupportedEncodingException e1)
				{
					statusMessage = "Connection Failed - Retry?";
					
					updateTestButton(e1.getLocalizedMessage());
					
					connectionHelper.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connectionHelper.closeConnection(ldapConnection);
					
					connectionHelper=null;

					return;
				} 
				catch (LDAPException e1) 
				{
					// Same mapping as for the existing-connection bind: invalid credentials or a
					// missing entry become the retry message, anything else the exception text.
					if (e1.getResultCode()==LDAPException.INVALID_CREDENTIALS||e1.getResultCode()==LDAPException.NO_SUCH_OBJECT) 
					{
						statusMessage = "Invalid Credentials - Retry?";
					}
					else
						statusMessage = e1.getLocalizedMessage();
					
					e1.printStackTrace();
					
					updateTestButton(statusMessage);
					
					connectionHelper.closeConnection(AdvLdapMainApp.currentConnectionForException);
					connectionHelper.closeConnection(ldapConnection);
					
					connectionHelper=null;

					return;
				}			
			}
		});
		
		checkCredentialsButton.setText("Check Credentials");
		
		link.addSelectionListener(new SelectionAdapter() 
		{
			
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				SavedJobsDialog dialog = new SavedJobsDialog(Display.getCurrent().getActiveShell());
				dialog.open();
			}
		});
		
		bindDNText.addModifyListener(new ModifyListener() 
		{
			
			public void modifyText(ModifyEvent e) 
			{
				// Each edit goes through updateButtons, which calls canFlipToNextPage, so the
				// information message and the Next button follow the field contents.
				getContainer().updateButtons();
			}
		});
		
		// Every password edit refreshes the wizard buttons.
		passwordText.addModifyListener(new ModifyListener() 
		{
			
			public void modifyText(ModifyEvent e) 
			{
				getContainer().updateButtons();
			}
		});
		
		savePasswordButton.addSelectionListener(new SelectionAdapter() 
		{
			
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				getContainer().updateButtons();
			}
		});
		
		anonymousAuthButton.addSelectionListener(new SelectionAdapter() 
		{
			
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				// With both fields empty there is nothing to lose, so no confirmation is asked;
				// otherwise the user must agree to clear them.
				if (anonymousAuthButton.getSelection()==true) 
				{
					if (passwordText.getText().equals("")&&bindDNText.getText().equals(""))
					{}	
					else
					{
						MessageBox messageBox = new MessageBox (Display.getCurrent().getActiveShell(),SWT.YES|SWT.NO|SWT.ICON_QUESTION|SWT.CENTER);
						messageBox.setText("Anonymous Authentication");
						messageBox.setMessage("Are you sure you want to set the authentication to anonymous?\nIf you click 'Yes' the data in the username and password fields \nwill be cleared");
						int messageBoxReturnValue = messageBox.open();
						
						// Declining puts the radio selection back on Simple and returns, leaving
						// the fields' contents and enabled state as they were.
						if (messageBoxReturnValue==SWT.NO||messageBoxReturnValue==SWT.CANCEL) 
						{
							anonymousAuthButton.setSelection(false);
							simpleAuthButton.setSelection(true);
							
							return;
						}
					}
					
					// Clearing the fields here means canFlipToNextPage later writes an empty bind
					// DN and password into connectionDO for an anonymous job.
					passwordText.setText("");
					bindDNText.setText("");
					savePasswordButton.setSelection(false);
					
					//Disable AuthenticationParams
					passwordText.setEnabled(false);
					bindDNText.setEnabled(false);
					checkCredentialsButton.setEnabled(false);
					savePasswordButton.setEnabled(false);
				}	
				
			}
		});
		
		simpleAuthButton.addSelectionListener(new SelectionAdapter() 
		{
			@Override
			public void widgetSelected(SelectionEvent e) 
			{
				// Re-syncs the enabled state with the radio choice, then re-validates through
				// canFlipToNextPage.
				checkButtons();
				getContainer().updateButtons();
			}
		});
		
	}
	
	/**
	 * Acts as both validation and commit. With Simple selected the checks run in order (bind DN,
	 * password, Save Password), and the first failure sets an information message and returns
	 * false; e.g. DN and password filled but Save Password unchecked stops at the third check.
	 * With Anonymous selected, no check runs.
	 */
	public boolean canFlipToNextPage()
	{
		if (simpleAuthButton.getSelection()==true) 
		{
			if (bindDNText!=null&&bindDNText.getText().length()==0) 
			{
				setMessage("Please enter BindDN",INFORMATION);
				
				return false;
			}
			if (passwordText!=null&&passwordText.getText().length()==0) 
			{
				setMessage("Please enter Password",INFORMATION);
				return false;
			}
			
			if (savePasswordButton.getSelection()==false) 
			{
				setMessage("'Save Password' must be checked to continue..",INFORMATION);
				return false;
			}
		}
		
		// Reached only when the page is valid; each call copies the widgets' current state into
		// connectionDO, so it is rewritten every time updateButtons runs.
		connectionDO.setSavePassword(savePasswordButton.getSelection());
		connectionDO.setSavedPassword(passwordText.getText());
		connectionDO.setBindDN(bindDNText.getText());
		connectionDO.setSimpleAuthentication(simpleAuthButton.getSelection());
		connectionDO.setAnonymousAuthentication(anonymousAuthButton.getSelection());
		
		
		setMessage(null);
		setErrorMessage(null);
		
		return true;
	}
	
	//Runs on the UI thread
	public void updateTestButton(final String s)
	{
		// syncExec blocks the caller until the runnable has run; the image is always the error
		// icon, and every caller in this class passes a failure text.
		Display.getDefault().syncExec(new Runnable() 
		{

			public void run() 
			{
				checkCredentialsButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Error_14x14.gif"));
				checkCredentialsButton.setText(s);
			}
		});
		
	}
	
	/**
	 * Always false, so this page never counts as complete; moving on relies on the overridden
	 * canFlipToNextPage rather than the default, which would consult this method.
	 */
	public boolean isPageComplete() 
	{
		return false;

	}
	
	/**
	 * Enables the parameter widgets when Simple is selected. Otherwise they are enabled only if
	 * Anonymous is also unselected and connectionDO already has a non-empty bind DN; in every
	 * other case Anonymous is forced on and the widgets are disabled.
	 */
	public void checkButtons()
	{
		//Simple authentication is selected by user
		if (simpleAuthButton.getSelection()==true) 
		{
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);
			simpleAuthButton.setSelection(true);
			
			return;
		}
		
		//If anonymous button is not selected, check userdn to see if it exists.
		if (anonymousAuthButton.getSelection()==false&&connectionDO.getBindDN()!=null&&connectionDO.getBindDN().length()>0)
		{
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);
			simpleAuthButton.setSelection(true);
		}
		else
		{
			anonymousAuthButton.setSelection(true);

			//Disable AuthenticationParams
			passwordText.setEnabled(false);
			bindDNText.setEnabled(false);
			checkCredentialsButton.setEnabled(false);
			savePasswordButton.setEnabled(false);
		}

	}
	/*
	 * Initialize fields from the connection settings
	 */
	public void initializeFields()
	{
		//Simple authentication is selected by user
		if (connectionDO.isSimpleAuthentication()) 
		{
			// The connection's simple-authentication flag takes priority over every other setting.
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);
			simpleAuthButton.setSelection(true);
			anonymousAuthButton.setSelection(false);
		}
		else if (!connectionDO.isAnonymousAuthentication()&&connectionDO.getBindDN()!=null&&connectionDO.getBindDN().length()>0)
		{
			// With no simple flag, a stored bind DN on a non-anonymous connection still selects
			// simple authentication.
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);
			simpleAuthButton.setSelection(true);
			anonymousAuthButton.setSelection(false);
		}
		//Set anonymous auth button
		else
		{
			// Fallback for everything else, including a connection with neither flag and no bind
			// DN.
			anonymousAuthButton.setSelection(true);

			//Disable AuthenticationParams
			passwordText.setEnabled(false);
			bindDNText.setEnabled(false);
			checkCredentialsButton.setEnabled(false);
			savePasswordButton.setEnabled(false);
			simpleAuthButton.setSelection(false);
		}
		
		// Field contents are copied after the mode is chosen, so an anonymous connection with a
		// stored DN shows it in disabled fields.
		if (connectionDO.getBindDN()!=null)
			bindDNText.setText(connectionDO.getBindDN());

		// Fills from the connection's password rather than the saved password, and the checkbox
		// then mirrors the DO's save flag.
		if (connectionDO.getPassword()!=null)
			passwordText.setText(connectionDO.getPassword());
		
		
		savePasswordButton.setSelection(connectionDO.isSavePassword());
	}
	
	public void performHelp()
	{
		// F1 or the wizard help button opens the scheduled-export help page through the
		// application's help helper.
		AdvLdapMainApp.openHelpUrl("scheduleldapexporttoexcel.html");
	}
}
