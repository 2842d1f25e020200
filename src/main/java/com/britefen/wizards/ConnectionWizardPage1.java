/*
 * A JFace wizard page that gathers an LDAP connection's name, host, port, protocol, optional base
 * DN and an SSL/TLS flag. createControl builds a two-column layout with a four-column "Host
 * Parameters" group and gives each input and button a listener that receives this page. It then
 * fills defaults and runs validatePage, which turns the current field values into a message, an
 * error message and the page-complete flag. ReadWriteFileSingleton supplies saved host names,
 * existing connection names and the preference for showing the SSL tip.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapMainApp;
import com.britefen.messagebox.SSLPortChangeDialog;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ConnectionWizardPage1 extends WizardPage
{

    private Combo baseDn;
    private Combo protocol;
    private Combo port;
    Combo hostName;
    private Text connectionName;
    private Button useSSL;
    /**
     * Assigned in createControl; validatePage uses it to find the active shell for the SSL dialog,
     * so validation must not run before the controls exist.
     */
    Display display;
    /**
     * Set when the SSL tip dialog opens and never reset, so the tip appears at most once for each
     * instance of this page.
     */
    private boolean sslTipShown = false;
    Button fetchBaseDnsButton, testConnectionButton;
    private Label baseDnHint;
    private Label hostHint;

    public ConnectionWizardPage1(ISelection selection)
    {
        super("New Connection");
        setTitle("New Connection");
        setDescription("Click Next to continue..");
        setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/NewConnection.png"));
    }

    public void createControl(Composite parent)
    {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.verticalSpacing = 10;
        layout.numColumns = 2;
        container.setLayout(layout);
        // Stored before any validation can run, because validatePage needs it to open the SSL
        // dialog.
        display = parent.getDisplay();
        setControl(container);

        Label name = new Label(container, SWT.NONE);

        name.setText("Connection Name:");
        connectionName = new Text(container, SWT.BORDER);

        GridData gr = new GridData(SWT.FILL, SWT.CENTER, true, false);
        gr.widthHint = 355;
        connectionName.setLayoutData(gr);
        connectionName.addModifyListener(new ConnectionWizardPage1ConnectionNameValidateListener(this));

        Group hostParameters = new Group(container, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.marginHeight = 10;
        gridLayout.marginWidth = 10;
        gridLayout.numColumns = 4;
        hostParameters.setLayout(gridLayout);
        hostParameters.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        hostParameters.setText("Host Parameters");

        // Empty label fills the first column so the hint that follows sits under the three input
        // columns it spans.
        new Label(hostParameters, SWT.NONE);
        hostHint = new Label(hostParameters, SWT.NONE);
        hostHint.setForeground(SWTResourceManager.getColor(31));
        hostHint.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
        hostHint.setText("Enter Server Name or IP Address in the Hostname field");

        Label lblHostname = new Label(hostParameters, SWT.NONE);
        GridData gridData = new GridData(SWT.DEFAULT, SWT.DEFAULT);
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.FILL;
        lblHostname.setLayoutData(gridData);
        lblHostname.setText("Hostname:");

        hostName = new Combo(hostParameters, SWT.NONE);
        hostName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

        // Offers the saved host names as drop-down choices while still allowing free text.
        hostName.setItems(ReadWriteFileSingleton.gethostNames());
        hostName.addModifyListener(new ConnectionWizardPage1HostNameValidateListener(this));


        Label lblPort = new Label(hostParameters, SWT.NONE);
        lblPort.setText("Port:");

        port = new Combo(hostParameters, SWT.NONE);
        port.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        port.addModifyListener(new ConnectionWizardPage1PortValidateListener(this));

        Label lblProtocol = new Label(hostParameters, SWT.RIGHT);
        lblProtocol.setLayoutData(new GridData(64, SWT.DEFAULT));
        lblProtocol.setText("Protocol:");

        protocol = new Combo(hostParameters, SWT.NONE);
        protocol.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        protocol.addModifyListener(new ConnectionWizardPage1ProtocolValidateListener(this));

        new Label(hostParameters, SWT.NONE);
        baseDnHint = new Label(hostParameters, SWT.NONE);
        baseDnHint.setForeground(SWTResourceManager.getColor(31));
        baseDnHint.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
        baseDnHint.setText("Base DN is Optional. To target all OUs leave the base DN blank (Most Common)                 ");

        Label lblBasedn = new Label(hostParameters, SWT.NONE);
        lblBasedn.setText("Base DN:");

        baseDn = new Combo(hostParameters, SWT.NONE);
        baseDn.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
        baseDn.addModifyListener(new ConnectionWizardPage1BaseDnValidateListener(this));

        // Placeholder label in the first column, so the button lines up with the input columns.
        new Label(hostParameters, SWT.NONE);
        fetchBaseDnsButton = new Button(hostParameters, SWT.FLAT);
        fetchBaseDnsButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        fetchBaseDnsButton.setText("Fetch Base DNs");
        fetchBaseDnsButton.addSelectionListener(new ConnectionWizardPage1FetchBaseDnsListener(this));
        
        new Label(hostParameters, SWT.NONE);
        testConnectionButton = new Button(hostParameters, SWT.FLAT);
        testConnectionButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        testConnectionButton.addSelectionListener(new ConnectionWizardPage1TestConnectionListener(this));
        testConnectionButton.setText("Test Connection");

        // Added to the outer two-column container, not the group; the empty label after it fills
        // the second column of that row.
        useSSL = new Button(container, SWT.CHECK);
        useSSL.setText("Use SSL/TLS");
        new Label(container, SWT.NONE);

        // Defaults must come after every widget exists, because they write into the protocol,
        // connection name and port combos; validatePage then sets the initial message and
        // completion state.
        setDefaultValues();
        validatePage();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the name is checked first, then
     * its uniqueness, then hostname, port and protocol. The page is complete only when every check
     * passes.
     */
    final void validatePage()
    {
        // Show the SSL tip once when a non-default port is used without SSL
        if (getPort().getText().length() > 0)
        {
            // The tip needs a non-empty port other than 389, SSL unchecked, the preference enabled
            // and the tip not yet shown. For example, typing 636 with SSL off opens the dialog
            // once, even while other fields are still invalid, because this check runs before the
            // others.
            if (!getPort().getText().equals("389") && !useSSL.getSelection() && ReadWriteFileSingleton.getShowSSLTip()
                    && !sslTipShown)
            {
                sslTipShown = true;
                SSLPortChangeDialog dialog = new SSLPortChangeDialog(display.getActiveShell());
                dialog.open();
            }
        }

        if (getConnectionName().getText().length() == 0)
        {
            showMessage("Connection Name must be specified");
            return;
        }
        else if (ReadWriteFileSingleton.connectionNameExists(connectionName.getText()))
        {
            showErrorMessage("Connection Name \"" + connectionName.getText() + "\" already exists");
            return;
        }
        else
        {
            // Clears any earlier duplicate-name error once the name is unique again.
            showErrorMessage(null);
        }

        if (getHostName().getText().length() == 0)
        {
            setPageComplete(false);
            showMessage("Hostname must be specified");
            return;
        }

        if (getPort().getText().length() == 0)
        {
            setPageComplete(false);
            showMessage("Port must be specified");
            return;
        }

        if (getProtocol().getText().length() == 0)
        {
            setPageComplete(false);
            showMessage("Protocol must be specified.");
            return;
        }

        // Reached only when all fields are filled; clearing both messages leaves the page
        // complete.
        showMessage(null);
        showErrorMessage(null);
        setPageComplete(true);
    }

    /**
     * Ties completion to the message: any non-null message marks the page incomplete, and null
     * marks it complete.
     */
    private void showMessage(String message)
    {
        setMessage(message);
        setPageComplete(message == null);
    }

    /**
     * Same rule as showMessage, applied to the error slot.
     */
    private void showErrorMessage(String errorMessage)
    {
        setErrorMessage(errorMessage);
        setPageComplete(errorMessage == null);
    }

    public Combo getBaseDn()
    {
        return baseDn;
    }

    public void setBaseDn(Combo baseDn)
    {
        this.baseDn = baseDn;
    }

    public Combo getProtocol()
    {
        return protocol;
    }

    public void setProtocol(Combo protocol)
    {
        this.protocol = protocol;
    }

    public Combo getPort()
    {
        return port;
    }

    public void setPort(Combo port)
    {
        this.port = port;
    }

    public Combo getHostName()
    {
        return hostName;
    }

    public void setHostName(Combo hostName)
    {
        this.hostName = hostName;
    }

    public Text getConnectionName()
    {
        return connectionName;
    }

    public void setConnectionName(Text connectionName)
    {
        this.connectionName = connectionName;
    }

    /**
     * Protocol and port get two choices each, with LDAP v3 and 389 preselected. The connection
     * name takes the lowest unused numbered suffix, starting from 1.
     */
    public void setDefaultValues()
    {
        getProtocol().add("LDAP v3");
        getProtocol().add("LDAP v2");
        getProtocol().setText("LDAP v3");

        int con_seq = 1;
        // Example: if "New Connection 1" and "New Connection 2" exist, the loop stops at 3 and the
        // name becomes "New Connection 3".
        while (ReadWriteFileSingleton.connectionNameExists("New Connection " + con_seq))
        {
            con_seq++;
        }
        getConnectionName().setText("New Connection " + con_seq);
        getPort().add("389");
        getPort().add("636");
        getPort().setText("389");
    }

    public Button getUseSSL()
    {
        return useSSL;
    }
    
    /**
     * The wizard's help request opens the connection-properties help page through the main
     * application.
     */
    @Override
    public void performHelp()
    {
        AdvLdapMainApp.openHelpUrl("connectionproperties.html");
    }

    public void setUseSSL(Button useSSL)
    {
        this.useSSL = useSSL;
    }
	/**
	 * Raises WizardPage's protected container accessor to public so other classes can reach the
	 * wizard container through this page.
	 */
	public org.eclipse.jface.wizard.IWizardContainer getContainer() { return super.getContainer(); }
}
