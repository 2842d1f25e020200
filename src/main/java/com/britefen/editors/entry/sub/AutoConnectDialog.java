/*
 * Prompts for credentials to connect to a detected domain and lets the user pick a host or domain
 * controller. It then opens the connection and, for plain connections, a new browser tab.
 * createDialogArea fills the host and user DN combos from the constructor arguments and starts a
 * background thread that replaces the host list with domain controller names through asyncExec.
 * Password edits enable or disable the two connect buttons through userDialogChanged and
 * updateStatus. Both connect buttons go to createConnection, which writes the form into the shared
 * ConnectionDO, connects, optionally saves it and closes the dialog itself; processCancel uses the
 * cancelled and connectionStarted flags to stop a connection not yet started.
 */
package com.britefen.editors.entry.sub;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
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
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AutoConnectDialog extends TitleAreaDialog {
    
    Combo hostCombo;
    Text passwordText;
    Combo bindDNCombo;
    public String passwordTextString;
    private Button connectButton;
    private String defaultBindDN;
    ProgressBar progressBar; 
    Label statusLabel; 
    Shell shell;
    /**
     * Flags shared between createConnection and processCancel: once connectionStarted is true,
     * cancelling does nothing, and once cancelled is true, no LDAP connection is created.
     */
    transient boolean connectionStarted = false;
    transient boolean cancelled = false;
    String hostName;
    boolean useSsl;
    LDAPConnection ldapConnection;
    AdvLdapConnection advConnection;
    /**
     * A self reference so code inside the anonymous runnables can hand this dialog to
     * AdvLdapConnection.
     */
    AutoConnectDialog dialog;
    /**
     * Mutable connection settings supplied by the caller; createConnection writes host, bind DN,
     * port, SSL, password and the save flag into it before connecting.
     */
    ConnectionDO connectionDO;
    Button savePasswordButton;
    /**
     * When false, createConnection still connects but skips writing the connection and host name
     * to the saved files.
     */
    boolean saveConnection;
    private Button sslButton;
    private String lastUserDN;
    private String domainName;
    String currentHost;
    
    /**
     * Create the dialog
     * @param parentShell
     */
    public AutoConnectDialog(Shell parentShell, String defaultBindDN, String hostName, 
            ConnectionDO connectionDO, boolean saveConnection, String lastUserDN, String domainName, String currentHost) {
        super(parentShell);
        this.defaultBindDN = defaultBindDN;
        this.hostName = hostName;
        this.shell = parentShell;
        this.useSsl = false;
        this.connectionDO = connectionDO;
        this.dialog = this;
        this.lastUserDN = lastUserDN;
        this.currentHost = currentHost;
        this.domainName = domainName;
        this.saveConnection = saveConnection;
        setShellStyle(getShellStyle() | SWT.RESIZE);
    }

    /**
     * Create contents of the dialog
     * @param parent
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginWidth = 8;
        gridLayout.verticalSpacing = 10;
        gridLayout.marginHeight = 10;
        gridLayout.numColumns = 2;
        container.setLayout(gridLayout);
        
        final Label lblHost = new Label(container, SWT.NONE);
        lblHost.setText("Hostname/Domain:");

        // Read-only, so the host can only be one of the listed items; these are set later in this
        // method and replaced once domain controllers are found.
        hostCombo = new Combo(container, SWT.READ_ONLY);
        hostCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        
        final Label lblBinddn = new Label(container, SWT.NONE);
        lblBinddn.setText("User DN:");

        // Editable, so a user DN other than the default or last-used one can be typed.
        bindDNCombo = new Combo(container, SWT.BORDER);
        bindDNCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        final Label lblPassword = new Label(container, SWT.NONE);
        lblPassword.setText("Password:");

        passwordText = new Text(container, SWT.BORDER | SWT.PASSWORD);
        passwordText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent arg0) {
                userDialogChanged();
            }
        });
        passwordText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        setTitleImage(SWTResourceManager.getImage(AutoConnectDialog.class, "/com/britefen/images/run_wiz.png"));
        
        passwordText.setFocus();
        
        new Label(container, SWT.NONE);

        savePasswordButton = new Button(container, SWT.CHECK);
        savePasswordButton.setText("Save Password");
        
        final Composite composite = new Composite(container, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
        final GridLayout gridLayout_3 = new GridLayout();
        gridLayout_3.marginTop = 8;
        gridLayout_3.marginHeight = 10;
        gridLayout_3.marginWidth = 0;
        composite.setLayout(gridLayout_3);

        final Button doNotShowThisButton = new Button(composite, SWT.CHECK);
        doNotShowThisButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Stores the inverse of the checkbox, so ticking "Don't show this next time" sets
                // the preference to false.
                ReadWriteFileSingleton.preferences.variable_6 = ! doNotShowThisButton.getSelection();
            }
        });
        doNotShowThisButton.setText("Don't show this next time");

        statusLabel = new Label(container, SWT.NONE);
        statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        statusLabel.setText("");
        
        // Stays hidden until a lookup or connection is running; its maximum is set per task.
        progressBar = new ProgressBar(container, SWT.NULL);
        progressBar.setVisible(false);
        final GridData gd_compositeBottom = new GridData(SWT.FILL, SWT.BOTTOM, true, false, 2, 1);
        gd_compositeBottom.heightHint = 12;
        progressBar.setLayoutData(gd_compositeBottom);
        
        setTitle("Connect to " + domainName + "?");
        
        // Initial host items: with hostName "dc1" equal to currentHost, the list is {dc1}. With a
        // different currentHost "dc2", it is {dc1, dc2}. With hostName null or empty, it is just
        // the domain name.
        if (hostName != null && !hostName.equals("") && hostName.equals(currentHost)){
            hostCombo.setItems(new String[]{hostName});
        } else if (hostName != null && !hostName.equals("") && !hostName.equals(currentHost)) {
            hostCombo.setItems(new String[]{hostName, currentHost});
        }else {
            hostCombo.setItems(new String[]{domainName});
        }
        
        // Without a hostName, the first item (the domain name) is selected and also becomes
        // currentHost, which the message built below then shows.
        if (hostName != null && !hostName.equals("")){
            hostCombo.setText(hostName);
        } else {
            hostCombo.setText(hostCombo.getItem(0));
            currentHost = hostCombo.getItem(0);
        }
        
        // Started after the initial items are in place, so the combo is usable while the slower
        // domain controller lookup runs.
        populateHostNameWithDCS();
        
        try {
            // The last-used DN is offered as a second choice only when it differs from the
            // default; the default is always the one selected below.
            if (lastUserDN != null && !lastUserDN.equals(defaultBindDN)){
                bindDNCombo.setItems(new String[]{defaultBindDN, lastUserDN});
            } else {
                bindDNCombo.setItems(new String[]{defaultBindDN});
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        bindDNCombo.setText(defaultBindDN);
        
        if(connectionDO.getPassword() != null && !connectionDO.getPassword().equals("")){
            // Setting the text fires the modify listener before the buttons exist, which is why
            // updateStatus checks for null buttons.
            passwordText.setText(connectionDO.getPassword());
        }
        
        // The checkbox mirrors the saved flag; its state is written back into connectionDO when
        // connecting.
        savePasswordButton.setSelection(connectionDO.isSavePassword());
        
        if (! AdvLdapMainApp.browserFlag){
            setMessage(StaticVersion.ldapAdminToolSpecificString +  " has detected that you are currently logged to " + currentHost 
                    + ". Please select a host/DC, enter password and click connect.", IMessageProvider.INFORMATION);
        } else {
            setMessage("Contoso Directory Viewer has detected that you are currently connected to " + currentHost 
                    + ". To connect to this host/domain, please enter password and click connect.", IMessageProvider.INFORMATION);
        }
        
        return area;
    }

    /**
     * validates the user entered values... it disables the OK button if required info is not entered by user, otherwise it enables it    
     */
    public void userDialogChanged()
    {
        // Only an empty password blocks connecting; host and DN are not validated here.
        if((passwordText.getText()).length() == 0)
        {
            updateStatus("Please enter password", true);
            return;
        }
        updateStatus("Click the 'Connect' button to connect", false);   
    }

    private void updateStatus(String message, boolean error)
    {
        if(error)
        {
            setErrorMessage(message);
            
            // Both connect buttons are toggled together, since both need a password.
            if (connectButton != null && !connectButton.isDisposed())
                connectButton.setEnabled(false);
            
            if (sslButton != null && !sslButton.isDisposed())
                sslButton.setEnabled(false);
            
            return;
        }
        
        setErrorMessage(null);
        setMessage("Click the 'Connect' button to connect", IMessageProvider.INFORMATION);
        
        if (connectButton != null && !connectButton.isDisposed()){
            connectButton.setEnabled(true);
        }
        
        if (sslButton != null && !sslButton.isDisposed()){
            sslButton.setEnabled(true);
        }
        
    }

    /**
     * Shows the progress bar at 2 of 5 and fetches domain controller names on a new thread so the
     * dialog stays responsive. All widget updates are posted back to the UI thread with asyncExec.
     */
    public void populateHostNameWithDCS(){
        progressBar.setVisible(true);
        statusLabel.setText("Retrieving Domain Controller Names, Please wait...");
        progressBar.setMaximum(5);
        progressBar.setSelection(2);
        
        Thread threadRunExport= new Thread(new Runnable() {
            public void run() {    
                try {
                    final ArrayList domainControllers = AdvLdapBrowser.getDomainControllersName();
                    shell.getDisplay().asyncExec(new Runnable(){ 
                        @Override
                        public void run() {
                            // The dialog may have closed while the lookup ran; if so, the widgets
                            // are disposed and the result is dropped.
                            if (progressBar.isDisposed() || hostCombo.isDisposed()){
                                return;
                            }
                            try {
                                // The sorted names replace all current items, including the
                                // initial host and currentHost entries. For example, names {dc2,
                                // dc1} become {dc1, dc2}, and hostName "dc1", if given, is
                                // selected again.
                                Collections.sort(domainControllers);
                                String[] domainControllersStringArray = new String[domainControllers.size()];
                                progressBar.setSelection(5);
                                hostCombo.setItems((String[])domainControllers.toArray(domainControllersStringArray));
                                
                                if (hostName != null && !hostName.equals("")){
                                    hostCombo.setText(hostName);
                                } else {
                                    // With no hostName, the first controller name becomes the
                                    // selection and currentHost. An empty result makes getItem(0)
                                    // throw, and the catch below just hides the progress bar.
                                    hostCombo.setText(hostCombo.getItem(0));
                                    currentHost = hostCombo.getItem(0);
                                }
                                
                                statusLabel.setText("");
                                progressBar.setVisible(false);
                                progressBar.setSelection(0);
                            } catch (Exception e) {
                                statusLabel.setText("");
                                progressBar.setVisible(false);
                                progressBar.setSelection(0);
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed lookup leaves the initial host items unchanged and only hides the
                    // progress indicator.
                    updateProgressBarAndDisable(5);
                }
            }
        });
        threadRunExport.start();
        
    }
    
    /**
     * Posts a reset of the progress bar and status label to the UI thread; percent is applied and
     * then cleared at once, so the visible effect is that the bar is hidden.
     */
    public void updateProgressBarAndDisable(final int percent){
        shell.getDisplay().asyncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    if(progressBar.isDisposed()){
                        return;
                    }
                    progressBar.setSelection(percent);
                    statusLabel.setText("");
                    progressBar.setVisible(false);
                    progressBar.setSelection(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Called from buttonPressed on the UI thread, so syncExec runs the body at once on that thread
     * and blocks until the connection attempt finishes.
     */
    public void createConnection(final boolean ssl){
        progressBar.setVisible(true);
        statusLabel.setText("Connecting, please wait..");
      
        shell.getDisplay().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    // SSL selects port 636 and plain mode selects port 389, matching the button
                    // tooltips.
                    if (ssl) {
                        useSsl = true;
                        connectionDO.setSsl(true);
                        connectionDO.setPort("636");
                    } else {
                        useSsl = false;
                        connectionDO.setSsl(false);
                        connectionDO.setPort("389");
                    }
                    
                    // A non-empty host selection that differs from the stored one replaces the
                    // host in connectionDO.
                    if (hostCombo.getText() != null && !hostCombo.getText().equals("") 
                            && !hostCombo.getText().equals(connectionDO.getHostName())){
                        connectionDO.setHostName(hostCombo.getText());
                    }
                    
                    if (bindDNCombo.getText() != null && !bindDNCombo.getText().equals("") && !bindDNCombo.getText().equals(connectionDO.getHostName())){
                        connectionDO.setBindDN(bindDNCombo.getText());
                    }
                    
                    // The typed password is written into connectionDO whatever the checkbox says;
                    // the checkbox value is stored alongside it through setSavePassword.
                    connectionDO.setSavePassword(savePasswordButton.getSelection());
                    connectionDO.setPassword(passwordText.getText());
                    
                    connectionDO.setAuthReferrals(true);
                    
                    // If a connection with the same name already exists, the dialog just closes
                    // without connecting again.
                    if (AdvLdapMainApp.compareConnectionExists(connectionDO.connectionName)){
                        close();
                        return; 
                    }

                    // AdvLdapConnection gets the progress bar, status label and this dialog so it
                    // can report progress during the attempt.
                    advConnection = new AdvLdapConnection(progressBar, statusLabel, dialog);
                
                    if (! cancelled){
                        ldapConnection = advConnection.CreateLdapConnection(connectionDO, false, shell, true, false);
                    } 
                
                    // Set even when the attempt was skipped because of cancellation, so a later
                    // processCancel returns at once.
                    connectionStarted = true;
                    
                    // Only the non-SSL path opens a browser tab and closes the dialog here;
                    // whether the connection name ends in "-IGNOREAUTODETECTION" is passed to the
                    // browser as a boolean.
                    if (! useSsl && ! cancelled){
                        new AdvLdapBrowser(AdvLdapMainApp.shell, connectionDO, AdvLdapMainApp.tabFolder_2, 
                                AdvLdapMainApp.fd, ldapConnection, false, connectionDO.getConnectionName().endsWith("-IGNOREAUTODETECTION"));
                        close();
                    }
                    
                    if (! saveConnection){
                        return;
                    }    
                    
                    // Reached only when saveConnection is true and nothing threw; the SSL path
                    // also reaches this point without the dialog being closed.
                    ReadWriteFileSingleton.saveConnectionToFile(connectionDO);
                    ReadWriteFileSingleton.sethostNames(connectionDO.getHostName());
                } catch (Exception e) {
                    statusLabel.setText("");
                    progressBar.setVisible(false);
                    progressBar.setSelection(0);
                    displayError(e, "Connection Error", "Connection Error");
                }
            }
        });
    }
    
    /**
     * Prints the stack trace and posts an ErrorDialog to the current display. For most exceptions,
     * the dialog shows errorMessage as context and the exception's localized message as the
     * status.
     */
    public void displayError(final Exception exception, final String errorMessage, final String dialogTitle)
	{
		exception.printStackTrace();
		Display.getCurrent().asyncExec(new Runnable() {
			public void run() {
			    String errorContextMessage = "";
			    Status status = null;
			    
				if(exception instanceof StringIndexOutOfBoundsException)
				{
					errorContextMessage = "SQL Syntax Error ";	
					status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, "Invalid SQL Statement", new Exception("Invalid SQL Statement"));
				} else {
					errorContextMessage = errorMessage;
					status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(exception.toString()));
				}
				
				ErrorDialog.openError(shell, dialogTitle, errorContextMessage, status);
			}
		});
	}
    
    @Override
    protected void createButtonsForButtonBar(Composite container)
    {
        
        // OK_ID is used for the plain connection and CLIENT_ID for SSL; buttonPressed maps these
        // to createConnection(false) and createConnection(true).
        connectButton = createButton(container, IDialogConstants.OK_ID, "Connect",true);
        connectButton.setToolTipText("Click here to connect on default port 389");
        
        sslButton = createButton(container, IDialogConstants.CLIENT_ID, "  Connect Using SSL/TLS  ",false);
        sslButton.setToolTipText("Click here to connect using SSL, Please \n" +
        		"make sure that directory is configured to accept SSL \n" +
        		"connection and is listening for SSL connection on port 636");
        
        
        createButton(container, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL,false);
        
        // Buttons are created after the dialog area, so their starting state follows any password
        // already filled in from connectionDO.
        if((passwordText.getText()).length() == 0){
            connectButton.setEnabled(false);
            sslButton.setEnabled(false);
        }
    }

    /**
     * Return the initial size of the dialog
     */
    @Override
    protected Point getInitialSize() {
        return new Point(583, 389);
    }
    
    @Override
    protected void buttonPressed(final int buttonId)
    {
        // The connect buttons return without calling super, so the dialog does not close on its
        // own; createConnection closes it when appropriate. Cancel and other ids use the default
        // handling.
        if(buttonId == IDialogConstants.OK_ID){
            createConnection(false);
            return;
        }
        
        if(buttonId == IDialogConstants.CLIENT_ID){
            createConnection(true);
            return;
        } 
        
        super.buttonPressed(buttonId);
    }
    
    /**
     * Configure the shell
     * @param newShell
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Connect to Domain");
    }
    
    /**
     * Has no effect once connectionStarted is true. Otherwise it marks the dialog cancelled so
     * createConnection skips connecting, disconnects any existing connection and drops both
     * references.
     */
    public void processCancel(){
        if (connectionStarted){
            return;
        }
    
        cancelled = true;
        if (ldapConnection != null){
            try {
                ldapConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }            
        }
        
        ldapConnection = null;
        advConnection = null;
        return;
    }
    
}
