/*
 * Wizard page that collects the LDAP host, port, protocol, SSL and referral settings, prefilled
 * from stored host names and from the ConnectionDO passed to the constructor. createControl builds
 * the widgets, then calls initializePage to fill them, and then adds edit listeners that make the
 * wizard re-evaluate its buttons. When all three text fields are filled, canFlipToNextPage copies
 * every value back into that same ConnectionDO, so the wizard's object is refreshed each time the
 * buttons are updated. The Test Connection button instead runs a separate ConnectionDO through
 * TestConnectionOperation. Unless that run throws, it adds a new host name to the combo and to the
 * stored list.
 */
package com.britefen.schedulerjobs;

import com.britefen.AdvLdapMainApp;
import com.britefen.progressmonitor.TestConnectionOperation;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.swtdesigner.ResourceManager;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;

/**
 * This class provides the UI for the Connection parameters which
 * are used by Advanced Ldap Browser to create the initial connection
 * to the LDAP server. It inherits from WizardPage.
 */

public class ConnectionPage extends WizardPage {

  private Combo protocol, port;

  Combo hostName;

  private Button useSSL;

  /**
   * Set by the constructor. initializePage reads it to prefill the widgets, and canFlipToNextPage
   * writes the entered values into it, so it carries the page's result.
   */
  private ConnectionDO connection;

  Button testButton, enableReferrals;

  public ConnectionPage(ConnectionDO connection) {
    super("ConnectionPage");

    setTitle("Connection Parameters");
    setDescription("Please click 'Next' to continue");
    this.connection = connection;
    setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class, "images/NewConnectionWizard_64x64.bmp"));

  }

  /**
   * Display the UI for this Wizard Page
   * @param parent
   */
  public void createControl(Composite parent) {
    Composite container = new Composite(parent, SWT.NONE);
    container.setLayout(new GridLayout());
    setControl(container);
    Group committedGroup = new Group(container, SWT.NONE);
    committedGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
        true, false, 2, 1));
    GridLayout committedLayout = new GridLayout();
    // Four columns: row one is the Hostname label plus the combo spanning three cells, and row two
    // holds the Port and Protocol label/combo pairs.
    committedLayout.numColumns = 4;
    committedLayout.marginWidth = 10;
    committedLayout.marginHeight = 10;
    committedGroup.setLayout(committedLayout);
    committedGroup.setText("Host Parameters");
    Label committedFromLabel = new Label(committedGroup, SWT.NONE);
    committedFromLabel.setLayoutData(new GridData(70, SWT.DEFAULT));
    committedFromLabel.setText("Hostname:");
    hostName = new Combo(committedGroup, SWT.NONE);
    GridData gd_committedFrom = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    gd_committedFrom.widthHint = 355;
    hostName.setLayoutData(gd_committedFrom);
    Label committedToLabel = new Label(committedGroup, SWT.NONE);
    committedToLabel.setLayoutData(new GridData());
    committedToLabel.setText("Port:");
    port = new Combo(committedGroup, SWT.NONE);
    GridData gd_committedTo = new GridData(SWT.FILL, SWT.CENTER, true, false);
    port.setLayoutData(gd_committedTo);
    Label label = new Label(committedGroup, SWT.RIGHT);
    label.setLayoutData(new GridData(64, SWT.DEFAULT));
    label.setText("Protocol:");
    protocol = new Combo(committedGroup, SWT.NONE);
    GridData gd_Protocol = new GridData(SWT.FILL, SWT.CENTER, true, false);
    protocol.setLayoutData(gd_Protocol);
    // The empty labels only fill grid cells. They make a blank third row of four cells. Enable
    // Referrals then spans columns 1–2 and two blanks close that row. Use SSL/TLS sits in column 1
    // and two more blanks push the Test Connection button into column 4.
    Label lblNewLabel = new Label(committedGroup, SWT.NONE);

    Label label_1 = new Label(committedGroup, SWT.NONE);
    Label label_2 = new Label(committedGroup, SWT.NONE);

    Label label_4 = new Label(committedGroup, SWT.NONE);

    enableReferrals = new Button(committedGroup, SWT.CHECK);
    GridData gd_btnEnableReferrals = new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1);
    enableReferrals.setLayoutData(gd_btnEnableReferrals);
    enableReferrals.setText("Enable Referrals");
    Label label_3 = new Label(committedGroup, SWT.NONE);

    Label label_5 = new Label(committedGroup, SWT.NONE);
    useSSL = new Button(committedGroup, SWT.CHECK);
    useSSL.setText("Use SSL/TLS");

    Label label_6 = new Label(committedGroup, SWT.NONE);

    Label label_7 = new Label(committedGroup, SWT.NONE);

    testButton = new Button(committedGroup, SWT.FLAT);
    testButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    testButton.setText("Test Connection");

    testButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {

        // The test needs a host; an empty name stops here with an error dialog and leaves the
        // button text unchanged.
        if (getHostName().getText().equals("")) {
          MessageBox messageDialog = new MessageBox(Display.getCurrent().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
          messageDialog.setText("Please enter Hostname (Server Name)");
          messageDialog.setMessage("Hostname (Server Name) must be specified");
          messageDialog.open();
          return;
        }


        // A separate ConnectionDO is built so a test never alters the wizard's connection; the
        // timeout of 20 and the entry limit of 1 apply only to this probe.
        ConnectionDO connection = new ConnectionDO();
        connection.setProtocol(getProtocol().getText());
        connection.setPort(getPort().getText());
        connection.setHostName(getHostName().getText());
        connection.setSsl(getUseSSL().getSelection());
        connection.setEnableReferals(enableReferrals.getSelection());
        connection.setTimeout("20");
        connection.setEntryCountLimit("1");

        testButton.setText("Testing, Please wait..");

        // If the application already holds a connection for this host and SSL setting, no probe
        // runs and success is shown at once.
        if (AdvLdapMainApp.getConnectionByHostAndSSLName(connection.getHostName(), connection.isSsl()) != null) {

          testButton.setText("Successfull");
          return;
        }

        try {

          if (getHostName().getText() != null && !getHostName().getText().equals(""))
          {
            // With fork and cancelable both false, JFace runs the operation in the UI thread with
            // no cancel option; the button and shell are handed to the operation.
            getContainer().run(false, false, new TestConnectionOperation(connection,
                Display.getCurrent(), testButton, Display.getCurrent().getActiveShell()));
          }
          else
            return;

          // Reached only if run returns without throwing. The typed host is appended to the combo
          // and saved through ReadWriteFileSingleton unless an item with exactly the same text,
          // compared case-sensitively, already exists.
          String[] comboElements = hostName.getItems();
          Boolean found = false;

          for (int i = 0; i < comboElements.length; i++) {
            if (comboElements[i].equals(getHostName().getText())) {
              found = true;
              break;
            }
          }

          if (!found) {
            hostName.add(getHostName().getText());
            ReadWriteFileSingleton.sethostNames(getHostName().getText());
          }

        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    });

    // Filling the widgets before the modify listeners below are added keeps the initial setText
    // calls from triggering them.
    initializePage();

    // Any edit resets the button label, so an earlier result no longer stands for changed
    // settings, and lets the wizard recheck canFlipToNextPage.
    hostName.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        testButton.setText("Test Connection");
        getContainer().updateButtons();
      }
    });

    port.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        testButton.setText("Test Connection");
        getContainer().updateButtons();
      }
    });

    protocol.addModifyListener(new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        testButton.setText("Test Connection");
        getContainer().updateButtons();
      }
    });

    // Toggling referrals only refreshes the wizard buttons; unlike the other inputs, it leaves the
    // test label as it is.
    enableReferrals.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        getContainer().updateButtons();
      }
    });

    useSSL.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        testButton.setText("Test Connection");
        getContainer().updateButtons();
      }
    });

  }

  /**
   * Initialize the fields of this Wizard Page
   */
  public void initializePage() {
    try {

      // Defaults come first: stored host names become the combo items, the protocol defaults to
      // LDAP v3 and the port to 389. The catch covers only this seeding.
      hostName.setItems(ReadWriteFileSingleton.gethostNames());
      getProtocol().add("LDAP v3");
      getProtocol().add("LDAP v2");
      getProtocol().setText("LDAP v3");

      getPort().add("389");
      getPort().add("636");
      getPort().setText("389");
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Values from a supplied connection then override those defaults, so an existing connection's
    // port replaces 389.
    if (connection != null) {
      getProtocol().setText(connection.getProtocol());
      getPort().setText(connection.getPort());
      getHostName().setText(connection.getHostName());
      getUseSSL().setSelection(connection.isSsl());
      enableReferrals.setSelection(connection.isEnableReferals());
    }

  }

  @Override
  //We have a next button on this page, so this should always return false

  public boolean isPageComplete() {

    return false;
  }

  @Override
  public boolean canFlipToNextPage() {

    // Fields are checked in the order host, port, protocol. The first empty one sets an
    // information message and blocks Next; for example, host "ldap1" with an empty port yields
    // "Port must be specified".
    if (getHostName() != null && getHostName().getText().length() == 0) {
      setMessage("Hostname must be specified", IMessageProvider.INFORMATION);
      return false;
    }

    if (getPort() != null && getPort().getText().length() == 0) {
      setMessage("Port must be specified", IMessageProvider.INFORMATION);
      return false;
    }

    if (getProtocol() != null && getProtocol().getText().length() == 0) {
      setMessage("Protocol must be specified.", IMessageProvider.INFORMATION);
      return false;
    }

    // Reached only when all three fields are non-empty. The values go into the constructor's
    // ConnectionDO and any old message is cleared. The checkbox states are copied without checks.
    connection.setProtocol(getProtocol().getText());
    connection.setPort(getPort().getText());
    connection.setHostName(getHostName().getText());
    connection.setSsl(getUseSSL().getSelection());
    connection.setEnableReferals(enableReferrals.getSelection());
    setMessage(null);
    setErrorMessage(null);

    return true;

  }

  public Combo getProtocol() {
    return protocol;
  }

  /**
   * The setters only swap the field; listeners registered in createControl stay on the old widget.
   */
  public void setProtocol(Combo protocol) {
    this.protocol = protocol;
  }

  public Combo getPort() {
    return port;
  }

  public void setPort(Combo port) {
    this.port = port;
  }

  public Combo getHostName() {
    return hostName;
  }

  public void setHostName(Combo hostName) {
    this.hostName = hostName;
  }

  public Button getUseSSL() {
    return useSSL;
  }

  public void setUseSSL(Button useSSL) {
    this.useSSL = useSSL;
  }
}
