/*
 * Edits one LDAP connection's settings, held in a ConnectionDO, in a resizable JFace dialog with
 * Host Parameter, Credentials and Connection Options tabs. JFace first calls configureShell to
 * title the window and then createDialogArea. That method builds every widget, attaches listener
 * objects that are each handed this dialog, and only then copies the DO into the widgets through
 * setValues and syncs the bind DN button. Nothing is written back while the dialog is open: the OK
 * branch of buttonPressed calls okPressed, which copies every widget into the same DO, and then
 * closes. access$600 checks the required host fields and reports through setStatusMessage, which
 * turns the header label into a red error and disables OK until an empty message clears it.
 */
package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;

import swing2swt.layout.BorderLayout;

/**
 * Extends the JFace Dialog, so the base class creates and opens the window and calls the
 * overridden hooks below: configureShell, createDialogArea, createButtonsForButtonBar,
 * getInitialSize and buttonPressed.
 */
public class ConnectionPreferences extends Dialog {
	private Button rebindReferralButton;
	private Button authReferralButton;
	private Button bindReferralButton;
	private Button anonymousReferralButton;
	private Text entryCountLimitText;
	private Text timeoutText;
	private Text filterText;
	/**
	 * Fields without an access modifier, like this one, are package-private, so other classes in
	 * this package can reach the widgets directly; each listener created in createDialogArea is
	 * given this dialog.
	 */
	Text passwordText;
	Text bindDNText;
	private Combo baseDNCombo;
	private Combo protocolCombo;
	private Combo portCombo;
	Combo hostNameCombo;
	Text connectionNameText;
	Button checkCredentialsButton;
	Button anonymousAuthenticationButton;
	Button simpleAuthenticationButton;
	private Button neverButton;
	private Button searchingButton;
	private Button findingButton;
	private Button alwaysButton;
	private Button enableReferralsCheck;
	private Button connectNowCheck;
	private Button useSSLCheck;
	Button anonymousBindDNButton;

	protected Object result;

	/**
	 * The connection being edited, taken from the constructor without copying. setValues reads it
	 * when the widgets are built, and okPressed writes the edited values back into this same
	 * object, so the caller's own reference shows the changes once OK is pressed.
	 */
	ConnectionDO connectionDO;
	private Label connectionPropertiesForLabel;
	Button testConnectionButton;
	AdvLdapConnection advLdapConnection = new AdvLdapConnection();
	ProgressBar progressBar;
	Label statusLabel;

	Button fetchBaseDNsButton;
	LDAPConnection ldapConnection;
	String connectionFailedMessage = "Connection Failed";
	Button savePasswordButton;
	/**
	 * Kept from createButtonsForButtonBar so setStatusMessage can enable or disable OK; it is null
	 * until the button bar exists, and setStatusMessage checks for that.
	 */
	private Button okButton;
	Link populateUserDNLink;

	/**
	 * SWT.RESIZE is added to the style before the shell exists, because JFace reads the shell
	 * style when it creates the window; getInitialSize only sets the starting size.
	 */
	public ConnectionPreferences(Shell shell, ConnectionDO connectionDO) {
		super(shell);
		this.connectionDO = connectionDO;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Builds the whole widget tree under the container returned by the base class: a header row
	 * with the title label and a toolbar, then a tab folder. The three tab items are added in the
	 * order Host Parameter, Credentials, Connection Options, but their contents are filled in the
	 * order Credentials, Connection Options, Host Parameter. The method returns the Host Parameter
	 * tab composite, not the outer container.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		container.setLayout(gridLayout);
		Composite composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.numColumns = 2;
		composite_1.setLayout(gridLayout_1);
		Composite composite_2 = new Composite(composite_1, SWT.NONE);
		composite_2.setLayout(new GridLayout());
		GridData gd_composite_2 = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The header row keeps a preferred height of 26 pixels, whatever text setStatusMessage
		// later puts in the label.
		gd_composite_2.heightHint = 26;
		composite_2.setLayoutData(gd_composite_2);
		connectionPropertiesForLabel = new Label(composite_2, SWT.NONE);

		GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, true);
		// A width hint of 353 pixels gives the label room for the longer texts that setValues and
		// setStatusMessage set later, instead of sizing it to this short initial text.
		gd_label.widthHint = 353;
		connectionPropertiesForLabel.setLayoutData(gd_label);
		connectionPropertiesForLabel.setText("Connection Properties for ");
		Composite composite_3 = new Composite(composite_1, SWT.NONE);

		composite_3.setLayout(new BorderLayout(0, 0));
		new ToolBar(composite_3, SWT.FLAT | SWT.RIGHT | SWT.WRAP);

		Composite base_parameter_editor_areaFolderComposite = new Composite(container, SWT.NONE);
		base_parameter_editor_areaFolderComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		base_parameter_editor_areaFolderComposite.setLayout(new GridLayout());
		Composite base_parameter_editor_areaFolderComposite1 = new Composite(base_parameter_editor_areaFolderComposite, SWT.NONE);
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 0;
		gridLayout_2.horizontalSpacing = 0;
		gridLayout_2.marginHeight = 0;
		base_parameter_editor_areaFolderComposite1.setLayout(gridLayout_2);
		base_parameter_editor_areaFolderComposite1.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		// The order in which the TabItems are created below fixes the tab order; setSelection(0)
		// later shows the first of them, Host Parameter.
		TabFolder base_parameter_editor_areaFolder = new TabFolder(base_parameter_editor_areaFolderComposite1, SWT.NONE);
		base_parameter_editor_areaFolder.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		TabItem hostParameterTabItem = new TabItem(base_parameter_editor_areaFolder, SWT.NONE);
		hostParameterTabItem.setText("Host Parameter");
		Composite composite_4 = new Composite(base_parameter_editor_areaFolder, SWT.NONE);
		GridLayout gridLayout_3 = new GridLayout();
		gridLayout_3.marginTop = 5;
		gridLayout_3.verticalSpacing = 8;
		gridLayout_3.marginHeight = 10;
		gridLayout_3.numColumns = 2;
		composite_4.setLayout(gridLayout_3);
		hostParameterTabItem.setControl(composite_4);
		TabItem tbtmCredentials = new TabItem(base_parameter_editor_areaFolder, SWT.NONE);
		tbtmCredentials.setText("Credentials");
		Composite composite_5 = new Composite(base_parameter_editor_areaFolder, SWT.NONE);
		GridLayout gridLayout_7 = new GridLayout();
		gridLayout_7.marginTop = 5;
		composite_5.setLayout(gridLayout_7);
		tbtmCredentials.setControl(composite_5);
		Group group_4 = new Group(composite_5, SWT.NONE);
		group_4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_9 = new GridLayout();
		gridLayout_9.marginWidth = 10;
		gridLayout_9.marginHeight = 10;
		group_4.setLayout(gridLayout_9);
		group_4.setText("Authentication Method");
		// The two authentication radios share group_4 as their parent, so a click can select only
		// one of them. setValues still sets both explicitly, because a programmatic setSelection
		// on a radio does not clear its sibling.
		anonymousAuthenticationButton = new Button(group_4, SWT.RADIO);
		anonymousAuthenticationButton.addSelectionListener(new ConnectionPreferencesAnonymousAuthenticationListener(this));
		anonymousAuthenticationButton.setText("Anonymous Authentication");
		simpleAuthenticationButton = new Button(group_4, SWT.RADIO);
		simpleAuthenticationButton.setText("Simple Authentication");
		simpleAuthenticationButton.addSelectionListener(new ConnectionPreferencesSimpleAuthenticationListener(this));
		Group group_2 = new Group(composite_5, SWT.NONE);
		group_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_4_1 = new GridLayout();
		gridLayout_4_1.marginWidth = 10;
		gridLayout_4_1.marginHeight = 10;
		gridLayout_4_1.numColumns = 3;
		// Three columns: the two empty labels fill the first two cells, so the link lands in the
		// third, at the right edge. The rows below are the User DN label plus a two-column
		// composite, the Password label plus a two-column text, and then an empty cell, the Save
		// Password check and the Check Credentials button.
		group_2.setLayout(gridLayout_4_1);
		group_2.setText("Authentication Parameter (Bind DN Example: cn=administrator,cn=Users,dc=domain,dc=com)");
		new Label(group_2, SWT.NONE);
		new Label(group_2, SWT.NONE);
		populateUserDNLink = new Link(group_2, SWT.NONE);
		// The link gets its listener, layout data and text only when
		// AdvLdapMainApp.windowsPlatform is true; otherwise it is hidden, but a hidden SWT control
		// still takes its grid cell, so the first row keeps its shape.
		if (AdvLdapMainApp.windowsPlatform) {
			populateUserDNLink.addSelectionListener(new ConnectionPreferencesPopulateUserDnListener(this));
			populateUserDNLink.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
			populateUserDNLink.setText("<a>Populate User DN field with Logged On User DN</a>");
		} else {
			populateUserDNLink.setVisible(false);
		}
		Label label = new Label(group_2, SWT.NONE);
		label.setText("User DN:");
		Composite composite_8 = new Composite(group_2, SWT.NONE);
		composite_8.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		GridLayout gridLayout_12 = new GridLayout();
		gridLayout_12.verticalSpacing = 0;
		gridLayout_12.marginWidth = 0;
		gridLayout_12.marginHeight = 0;
		gridLayout_12.numColumns = 2;
		composite_8.setLayout(gridLayout_12);
		bindDNText = new Text(composite_8, SWT.BORDER);
		bindDNText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, true));
		// An icon-only button to the right of the User DN field in the two-column composite_8;
		// enableDisableBindDnButton ties its enabled state to the Simple Authentication radio.
		anonymousBindDNButton = new Button(composite_8, SWT.NONE);
		anonymousBindDNButton.addSelectionListener(new ConnectionPreferencesBrowseBindDnListener(this));
		anonymousBindDNButton.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/anonymousBindDN_16x16.gif"));
		Label label_1 = new Label(group_2, SWT.NONE);
		label_1.setText("Password:");
		passwordText = new Text(group_2, SWT.PASSWORD | SWT.BORDER);
		passwordText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 2, 1));
		new Label(group_2, SWT.NONE);
		savePasswordButton = new Button(group_2, SWT.CHECK);
		savePasswordButton.setText("Save Password");
		checkCredentialsButton = new Button(group_2, SWT.NONE);
		GridData gd_btnNewButton_1 = new GridData(SWT.RIGHT, SWT.CENTER, true, false);
		gd_btnNewButton_1.widthHint = 213;
		checkCredentialsButton.setLayoutData(gd_btnNewButton_1);
		checkCredentialsButton.addSelectionListener(new ConnectionPreferencesCheckCredentialsListener(this));
		checkCredentialsButton.setText("Check Credentials");
		TabItem connectionOptionsTabItem = new TabItem(base_parameter_editor_areaFolder, SWT.NONE);
		connectionOptionsTabItem.setText("Connection Options");
		Composite composite_6 = new Composite(base_parameter_editor_areaFolder, SWT.NONE);
		GridLayout gl_composite_6 = new GridLayout();
		gl_composite_6.marginTop = 5;
		gl_composite_6.verticalSpacing = 10;
		gl_composite_6.numColumns = 2;
		composite_6.setLayout(gl_composite_6);
		connectionOptionsTabItem.setControl(composite_6);
		Group group = new Group(composite_6, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		GridLayout gridLayout_4 = new GridLayout();
		gridLayout_4.marginWidth = 10;
		gridLayout_4.marginHeight = 10;
		// Four columns: the filter row is a label plus a text spanning three cells, and the next
		// row holds the entry count label, the entry count text, the timeout label and the timeout
		// text side by side.
		gridLayout_4.numColumns = 4;
		group.setLayout(gridLayout_4);
		group.setText("Connection Options");
		Label label_2 = new Label(group, SWT.NONE);
		label_2.setText("Filter:");
		filterText = new Text(group, SWT.BORDER);
		filterText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 3, 1));
		Label label_3 = new Label(group, SWT.NONE);
		label_3.setText("Entry count limit:    ");
		entryCountLimitText = new Text(group, SWT.BORDER);
		entryCountLimitText.setLayoutData(new GridData(93, SWT.DEFAULT));
		// Both numeric fields get the same pair of listeners from addIntegerFieldListener, each
		// with 0 passed as the default value.
		addIntegerFieldListener(entryCountLimitText, 0);

		Label label_4 = new Label(group, SWT.RIGHT);
		GridData gd_lblTimeout = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gd_lblTimeout.widthHint = 91;
		label_4.setLayoutData(gd_lblTimeout);
		label_4.setText("Timeout:   ");
		timeoutText = new Text(group, SWT.BORDER);
		timeoutText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false));
		addIntegerFieldListener(timeoutText, 0);
		Group group_1 = new Group(composite_6, SWT.NONE);
		group_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_5 = new GridLayout();
		gridLayout_5.horizontalSpacing = 15;
		gridLayout_5.marginRight = 1;
		gridLayout_5.marginLeft = 5;
		gridLayout_5.marginWidth = 10;
		gridLayout_5.marginHeight = 10;
		gridLayout_5.numColumns = 2;
		// Two columns put the four alias radios in a 2x2 grid: Never and Searching on the first
		// row, Finding and Always on the second. Their parent is group_1, so they form a radio set
		// apart from the referral radios.
		group_1.setLayout(gridLayout_5);
		group_1.setText("Dereference Aliases");
		neverButton = new Button(group_1, SWT.RADIO);
		neverButton.setText("Never");
		searchingButton = new Button(group_1, SWT.RADIO);
		searchingButton.setText("Searching");
		findingButton = new Button(group_1, SWT.RADIO);
		findingButton.setText("Finding");
		alwaysButton = new Button(group_1, SWT.RADIO);
		alwaysButton.setText("Always");
		Group group_3 = new Group(composite_6, SWT.NONE);
		group_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_6 = new GridLayout();
		gridLayout_6.horizontalSpacing = 15;
		gridLayout_6.marginLeft = 5;
		gridLayout_6.marginWidth = 10;
		gridLayout_6.marginHeight = 10;
		gridLayout_6.numColumns = 2;
		// Same 2x2 layout for the referral radios: Anonymous and Bind on the first row, Auth and
		// Rebind on the second, as one radio set under group_3.
		group_3.setLayout(gridLayout_6);
		group_3.setText("Referral Handler");
		anonymousReferralButton = new Button(group_3, SWT.RADIO);
		// Of the four referral radios, only Anonymous gets a selection listener in this method.
		anonymousReferralButton.addSelectionListener(new ConnectionPreferencesAnonymousReferralListener(this));
		anonymousReferralButton.setText("Anonymous");
		bindReferralButton = new Button(group_3, SWT.RADIO);
		bindReferralButton.setText("Bind");
		authReferralButton = new Button(group_3, SWT.RADIO);
		authReferralButton.setText("Auth");
		rebindReferralButton = new Button(group_3, SWT.RADIO);
		rebindReferralButton.setText("Rebind");
		enableReferralsCheck = new Button(composite_6, SWT.CHECK);
		enableReferralsCheck.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		enableReferralsCheck.setText("Enable Referrals");
		connectNowCheck = new Button(composite_6, SWT.CHECK);
		connectNowCheck.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		connectNowCheck.setText("Connect now");
		new Label(composite_6, SWT.NONE);
		// Index 0 is the Host Parameter tab, the first TabItem created; its contents are built
		// below, after it has already been selected.
		base_parameter_editor_areaFolder.setSelection(0);
		Label label_5 = new Label(composite_4, SWT.NONE);
		label_5.setText("Connection Name:");
		connectionNameText = new Text(composite_4, SWT.BORDER);

		// SWT also sends Modify events when code calls setText, so this listener runs when
		// setValues fills the field, not only when the user types.
		connectionNameText.addModifyListener(new ConnectionPreferencesConnectionNameModifyListener(this));
		connectionNameText.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false));

		// Give focus to connection name field.

		connectionNameText.setFocus();

		Group group_5 = new Group(composite_4, SWT.NONE);
		group_5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		GridLayout gl_group_5 = new GridLayout();
		gl_group_5.marginWidth = 10;
		gl_group_5.marginHeight = 10;
		// Four columns: the Hostname label and a combo spanning three cells; then the Port label,
		// the port combo, the Protocol label and the protocol combo; then the Base DN label and a
		// combo spanning three; then an empty cell, Fetch Base DNs, an empty cell and Test
		// Connection.
		gl_group_5.numColumns = 4;
		group_5.setLayout(gl_group_5);
		group_5.setText("Host Parameters");
		Label label_6 = new Label(group_5, SWT.NONE);
		label_6.setLayoutData(new GridData(77, SWT.DEFAULT));
		label_6.setText("Hostname:");
		hostNameCombo = new Combo(group_5, SWT.NONE);
		// Like the name field, this Modify listener also fires on programmatic setText, for
		// example from setValues.
		hostNameCombo.addModifyListener(new ConnectionPreferencesHostNameModifyListener(this));
		hostNameCombo.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 3, 1));

		Label label_7 = new Label(group_5, SWT.NONE);
		label_7.setText("Port:");
		// Created without SWT.READ_ONLY, so this combo, like the host and protocol combos, accepts
		// typed text as well as its list items; that is why access$600 checks its text for being
		// empty.
		portCombo = new Combo(group_5, SWT.NONE);
		portCombo.addModifyListener(new ConnectionPreferencesPortModifyListener(this));

		portCombo.setLayoutData(new GridData(70, SWT.DEFAULT));

		Label protocolLlabel = new Label(group_5, SWT.NONE);
		protocolLlabel.setLayoutData(new GridData(56, SWT.DEFAULT));
		protocolLlabel.setText("Protocol:");
		protocolCombo = new Combo(group_5, SWT.NONE);
		protocolCombo.addModifyListener(new ConnectionPreferencesProtocolModifyListener(this));
		protocolCombo.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false));
		Label label_9 = new Label(group_5, SWT.NONE);
		label_9.setText("Base DN:");
		baseDNCombo = new Combo(group_5, SWT.NONE);
		baseDNCombo.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 3, 1));
		new Label(group_5, SWT.NONE);
		fetchBaseDNsButton = new Button(group_5, SWT.FLAT);
		GridData gd_btnNewButton_2 = new GridData(GridData.FILL, SWT.CENTER, true, false);
		gd_btnNewButton_2.widthHint = 148;
		fetchBaseDNsButton.setLayoutData(gd_btnNewButton_2);
		fetchBaseDNsButton.addSelectionListener(new ConnectionPreferencesFetchBaseDnsListener(this));

		fetchBaseDNsButton.setText("Fetch Base DNs");
		new Label(group_5, SWT.NONE);
		testConnectionButton = new Button(group_5, SWT.FLAT);
		GridData gd_btnNewButton_3 = new GridData(GridData.FILL, SWT.CENTER, true, false);
		gd_btnNewButton_3.widthHint = 148;
		testConnectionButton.setLayoutData(gd_btnNewButton_3);
		testConnectionButton.addSelectionListener(new ConnectionPreferencesTestConnectionListener(this));
		testConnectionButton.setText("Test Connection");
		useSSLCheck = new Button(composite_4, SWT.CHECK);
		useSSLCheck.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 2, 1));
		useSSLCheck.setText("Use SSL/TLS");
		statusLabel = new Label(composite_4, SWT.NONE);
		statusLabel.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 2, 1));
		statusLabel.setText("");
		// Hidden at creation, and nothing in createDialogArea shows it.
		progressBar = new ProgressBar(composite_4, SWT.NONE);
		progressBar.setLayoutData(new GridData(GridData.FILL, SWT.CENTER, true, false, 2, 1));
		progressBar.setVisible(false);

		// These two calls run last because both write or read widgets that must already exist.
		// enableDisableBindDnButton comes after setValues because it reads the Simple radio state
		// that setValues has just decided.
		setValues(connectionDO);

		enableDisableBindDnButton();

		return composite_4;
	}

	/**
	 * Only the bind DN button follows the Simple radio here. The password field, the bind DN text,
	 * the link, Check Credentials and Save Password are enabled or disabled in setValues instead.
	 */
	public void enableDisableBindDnButton() {
		if (simpleAuthenticationButton.getSelection() == true) {
			anonymousBindDNButton.setEnabled(true);
		} else {

			anonymousBindDNButton.setEnabled(false);
		}
	}

	/**
	 * syncExec runs the runnable on the default display's UI thread and blocks the calling thread
	 * until it finishes, so this method can be called from a background thread. When called on the
	 * UI thread itself, it runs the runnable at once.
	 */
	public void updateTestButton(String message) {
		Display.getDefault().syncExec(new ConnectionPreferencesCheckCredentialsTextRunnable(this, message));
	}

	/**
	 * First resets the protocol and port combos to their defaults, then overwrites each text field
	 * only when the DO value is non-null. A null therefore leaves a field empty, or, for protocol
	 * and port, leaves "LDAP v3" and "389". For example, a DO with port "636" and a null protocol
	 * shows 636 and LDAP v3. Boolean flags are copied without any check.
	 */
	public void setValues(ConnectionDO connectionDO) {

		setDefaultValues();

		if (connectionDO.getEntryCountLimit() != null) {
			entryCountLimitText.setText(connectionDO.getEntryCountLimit());
		}
		if (connectionDO.getTimeout() != null) {
			timeoutText.setText(connectionDO.getTimeout());
		}
		if (connectionDO.getFilter() != null) {
			filterText.setText(connectionDO.getFilter());
		}
		if (connectionDO.getPassword() != null) {
			passwordText.setText(connectionDO.getPassword());
		}
		if (connectionDO.getBindDN() != null) {
			bindDNText.setText(connectionDO.getBindDN());
		}
		if (connectionDO.getBaseDn() != null) {
			baseDNCombo.setText(connectionDO.getBaseDn());
		}
		if (connectionDO.getProtocol() != null) {
			protocolCombo.setText(connectionDO.getProtocol());
		}
		if (connectionDO.getPort() != null) {

			portCombo.setText(connectionDO.getPort());
		}
		if (connectionDO.getHostName() != null) {
			hostNameCombo.setText(connectionDO.getHostName());
		}
		if (connectionDO.getConnectionName() != null) {
			connectionNameText.setText(connectionDO.getConnectionName());
		}

		// When the name is null the header keeps its initial text "Connection Properties for "
		// with nothing after it.
		if (connectionDO.getConnectionName() != null) {
			connectionPropertiesForLabel.setText("Connection Properties for " + connectionDO.getConnectionName());
		}

		// Both authentication radios are first copied straight from the DO; the branch after the
		// Save Password line then settles the final pair and always leaves exactly one of them
		// selected.
		anonymousAuthenticationButton.setSelection(connectionDO.isAnonymousAuthentication());
		simpleAuthenticationButton.setSelection(connectionDO.isSimpleAuthentication());
		useSSLCheck.setSelection(connectionDO.isSsl());
		neverButton.setSelection(connectionDO.isNever());
		searchingButton.setSelection(connectionDO.isSearching());
		findingButton.setSelection(connectionDO.isFinding());
		alwaysButton.setSelection(connectionDO.isAlways());
		enableReferralsCheck.setSelection(connectionDO.isEnableReferals());
		connectNowCheck.setSelection(connectionDO.isConnectNow());

		// Referral handler selection follows the dialog's own connection settings
		{
			// The flags are tested in the order Bind, Auth, Rebind, then Anonymous, so when the DO
			// has several set the first one wins. Each branch clears the other three, because
			// setSelection on a radio does not deselect its siblings. With all four flags false,
			// no referral radio is selected.
			if (this.connectionDO.isBindReferrals()) {
				anonymousReferralButton.setSelection(false);
				bindReferralButton.setSelection(this.connectionDO.isBindReferrals());
				authReferralButton.setSelection(false);
				rebindReferralButton.setSelection(false);
			} else if (this.connectionDO.isAuthReferrals()) {
				anonymousReferralButton.setSelection(false);
				bindReferralButton.setSelection(false);
				authReferralButton.setSelection(this.connectionDO.isAuthReferrals());
				rebindReferralButton.setSelection(false);
			} else if (this.connectionDO.isRebingReferrals()) {
				anonymousReferralButton.setSelection(false);
				bindReferralButton.setSelection(false);
				authReferralButton.setSelection(false);
				rebindReferralButton.setSelection(this.connectionDO.isRebingReferrals());
			} else {
				anonymousReferralButton.setSelection(this.connectionDO.isAnonymousReferrals());
				bindReferralButton.setSelection(false);
				authReferralButton.setSelection(false);
				rebindReferralButton.setSelection(false);
			}

		}
		savePasswordButton.setSelection(connectionDO.isSavePassword());
		// When Simple is chosen, the password field, the bind DN text, the populate link, Check
		// Credentials and Save Password are enabled; in the Anonymous branch all five are
		// disabled. If the DO has both authentication flags true, this first branch keeps Simple.
		if (simpleAuthenticationButton.getSelection()) {
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			populateUserDNLink.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);

			simpleAuthenticationButton.setSelection(true);
			anonymousAuthenticationButton.setSelection(false);
		}

		else if (anonymousAuthenticationButton.getSelection() || connectionDO.getBindDN() == null || connectionDO.getBindDN().length() < 1) {
			// Reached when Simple is not selected and either Anonymous is selected or the DO has
			// no bind DN (null or empty). For example, both flags false with a bind DN of "" lands
			// here and selects Anonymous.
			anonymousAuthenticationButton.setSelection(true);
			passwordText.setEnabled(false);
			bindDNText.setEnabled(false);
			populateUserDNLink.setEnabled(false);
			checkCredentialsButton.setEnabled(false);
			savePasswordButton.setEnabled(false);
			simpleAuthenticationButton.setSelection(false);

		} else {
			// Reached only when neither radio was selected and the DO has a non-empty bind DN, for
			// example "cn=reader", so a stored bind DN with no flag set selects Simple
			// authentication.
			passwordText.setEnabled(true);
			bindDNText.setEnabled(true);
			populateUserDNLink.setEnabled(true);
			checkCredentialsButton.setEnabled(true);
			savePasswordButton.setEnabled(true);

			simpleAuthenticationButton.setSelection(true);
			anonymousAuthenticationButton.setSelection(false);
		}
	}

	/**
	 * The dialog opens at 648 by 588 pixels; the RESIZE style from the constructor lets the user
	 * change that.
	 */
	@Override
	protected Point getInitialSize() {
		return new Point(648, 588);
	}

	/**
	 * Copies every widget back into the DO, using raw text for the text fields and combos, so an
	 * emptied field becomes "" rather than null. It does not call super.okPressed, so setting the
	 * return code and closing are left to buttonPressed.
	 */
	@Override
	protected void okPressed() {
		connectionDO.setSavePassword(savePasswordButton.getSelection());
		connectionDO.setEntryCountLimit(entryCountLimitText.getText());
		connectionDO.setTimeout(timeoutText.getText());
		connectionDO.setFilter(filterText.getText());
		connectionDO.setPassword(passwordText.getText());
		connectionDO.setBindDN(bindDNText.getText());
		connectionDO.setBaseDn(baseDNCombo.getText());
		connectionDO.setProtocol(protocolCombo.getText());
		connectionDO.setPort(portCombo.getText());
		connectionDO.setHostName(hostNameCombo.getText());
		connectionDO.setConnectionName(connectionNameText.getText());
		connectionDO.setAnonymousAuthentication(anonymousAuthenticationButton.getSelection());
		connectionDO.setSimpleAuthentication(simpleAuthenticationButton.getSelection());
		connectionDO.setSsl(useSSLCheck.getSelection());
		connectionDO.setNever(neverButton.getSelection());
		connectionDO.setSearching(searchingButton.getSelection());
		connectionDO.setFinding(findingButton.getSelection());
		connectionDO.setAlways(alwaysButton.getSelection());
		connectionDO.setEnableReferals(enableReferralsCheck.getSelection());
		connectionDO.setConnectNow(connectNowCheck.getSelection());
		connectionDO.setAnonymousReferrals(anonymousReferralButton.getSelection());
		connectionDO.setBindReferrals(bindReferralButton.getSelection());
		connectionDO.setAuthReferrals(authReferralButton.getSelection());
		connectionDO.setRebingReferrals(rebindReferralButton.getSelection());

		// Runs after every setter above, so connectionDO.connectionName is read after
		// setConnectionName has been called. When it equals the connection name of
		// AdvLdapMainApp.currentAdvLdapBrowser, the new entry count limit text is passed to
		// updateMaximumText.
		if (AdvLdapMainApp.currentAdvLdapBrowser != null && AdvLdapMainApp.currentAdvLdapBrowser.connectionDO != null && AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getConnectionName().equals(connectionDO.connectionName)) {

			AdvLdapMainApp.updateMaximumText(connectionDO.getEntryCountLimit());

		}
	}

	/**
	 * JFace calls this while it creates the shell, before createDialogArea, so no widget of this
	 * class exists yet; the icon is set in every case.
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// connectionDO or its name may be null here, so the title is set only when both exist;
		// createDialogArea assumes connectionDO is not null.
		if (connectionDO != null && connectionDO.getConnectionName() != null) {
			newShell.setText(connectionDO.getConnectionName());
		}
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configuration_16x16.gif"));

	}

	/**
	 * Both buttons are created with defaultButton false, so neither becomes the shell's default
	 * button. Only the OK button is kept, for setStatusMessage.
	 */
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, "OK", false);
		createButton(parent, IDialogConstants.CANCEL_ID, "Cancel", false);
	}

	/**
	 * Adds the list items and sets the shown text for protocol and port, always through the
	 * getters. setValues runs this before applying the DO, so a non-null protocol or port in the
	 * DO replaces the defaults set here. Combo.setText also fires the Modify listeners that
	 * createDialogArea attached to these combos.
	 */
	public void setDefaultValues() {
		getProtocol().add("LDAP v3");
		getProtocol().add("LDAP v2");
		{
			getProtocol().setText("LDAP v3");
		}

		getPort().add("389");
		getPort().add("636");

		getPort().setText("389");

	}

	/**
	 * @return the rebingReferralButton
	 */
	public Button getRebingReferralButton() {
		return rebindReferralButton;
	}

	/**
	 * @param rebingReferralButton
	 *            the rebingReferralButton to set
	 */
	public void setRebingReferralButton(Button rebingReferralButton) {
		// Replaces only the widget reference. setValues and okPressed then use the new button,
		// while the old one keeps its own state and stays in the layout.
		this.rebindReferralButton = rebingReferralButton;
	}

	/**
	 * @return the authReferalButton
	 */
	public Button getAuthReferalButton() {
		return authReferralButton;
	}

	/**
	 * @param authReferalButton
	 *            the authReferalButton to set
	 */
	public void setAuthReferalButton(Button authReferalButton) {
		this.authReferralButton = authReferalButton;
	}

	/**
	 * @return the bindReferralButton
	 */
	public Button getBindReferralButton() {
		return bindReferralButton;
	}

	/**
	 * @param bindReferralButton
	 *            the bindReferralButton to set
	 */
	public void setBindReferralButton(Button bindReferralButton) {
		this.bindReferralButton = bindReferralButton;
	}

	/**
	 * @return the anoymousRefrralButton
	 */
	public Button getAnoymousRefrralButton() {
		return anonymousReferralButton;
	}

	/**
	 * @param anoymousRefrralButton
	 *            the anoymousRefrralButton to set
	 */
	public void setAnoymousRefrralButton(Button anoymousRefrralButton) {
		this.anonymousReferralButton = anoymousRefrralButton;
	}

	/**
	 * @return the entryCountLimit
	 */
	public Text getEntryCountLimit() {
		// Returns the Text widget itself, not its value; okPressed stores its current getText()
		// string as the entry count limit.
		return entryCountLimitText;
	}

	/**
	 * @param entryCountLimit
	 *            the entryCountLimit to set
	 */
	public void setEntryCountLimit(Text entryCountLimit) {
		this.entryCountLimitText = entryCountLimit;
	}

	/**
	 * @return the timeout
	 */
	public Text getTimeout() {
		return timeoutText;
	}

	/**
	 * @param timeout
	 *            the timeout to set
	 */
	public void setTimeout(Text timeout) {
		this.timeoutText = timeout;
	}

	/**
	 * @return the filter
	 */
	public Text getFilter() {
		return filterText;
	}

	/**
	 * @param filter
	 *            the filter to set
	 */
	public void setFilter(Text filter) {
		this.filterText = filter;
	}

	/**
	 * @return the password
	 */
	public Text getPassword() {
		return passwordText;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(Text password) {
		this.passwordText = password;
	}

	/**
	 * @return the bindDN
	 */
	public Text getBindDN() {
		return bindDNText;
	}

	/**
	 * @param bindDN
	 *            the bindDN to set
	 */
	public void setBindDN(Text bindDN) {
		this.bindDNText = bindDN;
	}

	/**
	 * @return the baseDN
	 */
	public Combo getBaseDN() {
		return baseDNCombo;
	}

	/**
	 * @param baseDN
	 *            the baseDN to set
	 */
	public void setBaseDN(Combo baseDN) {
		this.baseDNCombo = baseDN;
	}

	/**
	 * @return the protocol
	 */
	public Combo getProtocol() {
		// setDefaultValues reaches the protocol combo through this getter rather than the field,
		// so a widget swapped in with setProtocol is the one that receives the defaults.
		return protocolCombo;
	}

	/**
	 * @param protocol
	 *            the protocol to set
	 */
	public void setProtocol(Combo protocol) {
		this.protocolCombo = protocol;
	}

	/**
	 * @return the port
	 */
	public Combo getPort() {
		// Used by setDefaultValues for the defaults 389 and 636, and by access$600 to test the
		// port text for being empty.
		return portCombo;
	}

	/**
	 * @param port
	 *            the port to set
	 */
	public void setPort(Combo port) {
		this.portCombo = port;
	}

	/**
	 * @return the hostName
	 */
	public Combo getHostName() {
		// access$600 reads the hostname text through this getter to decide whether "Hostname must
		// be specified" is shown.
		return hostNameCombo;
	}

	/**
	 * @param hostName
	 *            the hostName to set
	 */
	public void setHostName(Combo hostName) {
		this.hostNameCombo = hostName;
	}

	/**
	 * @return the connectionName
	 */
	public Text getConnectionName() {
		// Returns connectionNameText, the same widget that access$600 also reads directly for its
		// duplicate-name check.
		return connectionNameText;
	}

	/**
	 * @param connectionName
	 *            the connectionName to set
	 */
	public void setConnectionName(Text connectionName) {
		this.connectionNameText = connectionName;
	}

	/**
	 * @return the checkCredentialsButton
	 */
	public Button getCheckCredentialsButton() {
		return checkCredentialsButton;
	}

	/**
	 * @param checkCredentialsButton
	 *            the checkCredentialsButton to set
	 */
	public void setCheckCredentialsButton(Button checkCredentialsButton) {
		this.checkCredentialsButton = checkCredentialsButton;
	}

	/**
	 * @return the anonymousAuthenticationButton
	 */
	public Button getAnonymousAuthenticationButton() {
		return anonymousAuthenticationButton;
	}

	/**
	 * @param anonymousAuthenticationButton
	 *            the anonymousAuthenticationButton to set
	 */
	public void setAnonymousAuthenticationButton(Button anonymousAuthenticationButton) {
		this.anonymousAuthenticationButton = anonymousAuthenticationButton;
	}

	/**
	 * @return the simpleAuthenticationButton
	 */
	public Button getSimpleAuthenticationButton() {
		return simpleAuthenticationButton;
	}

	/**
	 * @param simpleAuthenticationButton
	 *            the simpleAuthenticationButton to set
	 */
	public void setSimpleAuthenticationButton(Button simpleAuthenticationButton) {
		this.simpleAuthenticationButton = simpleAuthenticationButton;
	}

	/**
	 * @return the neverButton
	 */
	public Button getNeverButton() {
		return neverButton;
	}

	/**
	 * @param neverButton
	 *            the neverButton to set
	 */
	public void setNeverButton(Button neverButton) {
		this.neverButton = neverButton;
	}

	/**
	 * @return the searchingButton
	 */
	public Button getSearchingButton() {
		return searchingButton;
	}

	/**
	 * @param searchingButton
	 *            the searchingButton to set
	 */
	public void setSearchingButton(Button searchingButton) {
		this.searchingButton = searchingButton;
	}

	/**
	 * @return the findingButton
	 */
	public Button getFindingButton() {
		return findingButton;
	}

	/**
	 * @param findingButton
	 *            the findingButton to set
	 */
	public void setFindingButton(Button findingButton) {
		this.findingButton = findingButton;
	}

	/**
	 * @return the alwaysButton
	 */
	public Button getAlwaysButton() {
		return alwaysButton;
	}

	/**
	 * @param alwaysButton
	 *            the alwaysButton to set
	 */
	public void setAlwaysButton(Button alwaysButton) {
		this.alwaysButton = alwaysButton;
	}

	/**
	 * @return the enableReferralsCheck
	 */
	public Button getEnableReferralsCheck() {
		return enableReferralsCheck;
	}

	/**
	 * @param enableReferralsCheck
	 *            the enableReferralsCheck to set
	 */
	public void setEnableReferralsCheck(Button enableReferralsCheck) {
		this.enableReferralsCheck = enableReferralsCheck;
	}

	/**
	 * @return the connectNowCheck
	 */
	public Button getConnectNowCheck() {
		return connectNowCheck;
	}

	/**
	 * @param connectNowCheck
	 *            the connectNowCheck to set
	 */
	public void setConnectNowCheck(Button connectNowCheck) {
		this.connectNowCheck = connectNowCheck;
	}

	/**
	 * @return the useSSLCheck
	 */
	public Button getUserSSLCheck() {
		// okPressed stores this check's selection in the DO through setSsl, and setValues fills it
		// from isSsl.
		return useSSLCheck;
	}

	/**
	 * @param userSSLCheck
	 *            the useSSLCheck to set
	 */
	public void setUserSSLCheck(Button userSSLCheck) {
		this.useSSLCheck = userSSLCheck;
	}

	/**
	 * @return the result
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * @return the connectionDO
	 */
	public ConnectionDO getConnectionDO() {
		return connectionDO;
	}

	/**
	 * @param connectionDO
	 *            the connectionDO to set
	 */
	public void setConnectionDO(ConnectionDO connectionDO) {
		// Replacing the DO after createDialogArea does not refresh the widgets; okPressed then
		// writes into the new object, and setStatusMessage reads the new object's name for the
		// header.
		this.connectionDO = connectionDO;
	}

	/**
	 * @return the connectionPropertiesForLabel
	 */
	public Label getConnectionPropertiesForLabel() {
		return connectionPropertiesForLabel;
	}

	/**
	 * @param connectionPropertiesForLabel
	 *            the connectionPropertiesForLabel to set
	 */
	public void setConnectionPropertiesForLabel(Label connectionPropertiesForLabel) {
		this.connectionPropertiesForLabel = connectionPropertiesForLabel;
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Cancel closes without touching the DO, so every edit made in the dialog is dropped. Ids
		// other than OK and Cancel do nothing here.
		if (buttonId == IDialogConstants.CANCEL_ID) {

			setReturnCode(CANCEL);
			close();

		}

		// The return code is set first, then okPressed reads the widgets, and only then does close
		// dispose them; closing before okPressed would leave it reading disposed widgets.
		if (buttonId == IDialogConstants.OK_ID) {

			setReturnCode(OK);

			okPressed();

			close();

		}
	}

	final void setStatusMessage(String message) {

		// An empty string means there is no problem: the header returns to its default color and
		// the "Connection Properties for" title, and OK is enabled. Any other text is shown in red
		// as the header, and OK is disabled. The message must not be null, since equals is called
		// on it. The null checks cover calls made before the widgets exist, because JFace builds
		// the dialog area before the button bar, so okButton is still null while createDialogArea
		// runs.
		if (message.equals("")) {
			if (connectionPropertiesForLabel != null) {

				// setForeground(null) restores the label's default color.
				connectionPropertiesForLabel.setForeground(null);
			}
			if (connectionPropertiesForLabel != null) {

				// The name comes from connectionDO, not from the text field, so the header shows
				// the stored name until okPressed writes the new one.
				connectionPropertiesForLabel.setText("Connection Properties for " + connectionDO.getConnectionName());
			}

			if (okButton != null) {

				okButton.setEnabled(true);
			}
		} else {

			if (connectionPropertiesForLabel != null) {

				// Display.getCurrent returns null off the UI thread, so this branch must run on
				// the UI thread.
				connectionPropertiesForLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			}
			if (connectionPropertiesForLabel != null) {

				connectionPropertiesForLabel.setText(message);
			}
			if (okButton != null) {

				okButton.setEnabled(false);
			}
		}
	}

	/**
	 * Static, so it can be applied to any Text. The verify listener sees each edit before SWT
	 * applies it and can cancel it. The modify listener, which receives the field and
	 * defaultValue, runs after each change, including changes made by setText.
	 */
	public static void addIntegerFieldListener(Text intField, final int defaultValue) {
		intField.addListener(SWT.Verify, new ConnectionPreferencesIntegerFieldVerifyListener());
		intField.addModifyListener(new ConnectionPreferencesIntegerFieldDefaultValueListener(intField, defaultValue));
	}

	// Validates the required host parameters and shows the first problem in the header label
	static void access$600(ConnectionPreferences preferences) {
		// The checks run in a fixed order and return at the first failure, so only one message is
		// shown at a time. When all of them pass, the empty message restores the header and
		// enables OK.
		if (preferences.getConnectionName().getText().length() == 0) {
			preferences.setStatusMessage("Connection Name must be specified");
			return;
		}
		// The duplicate check is skipped when the typed name equals the DO's stored name, so a
		// connection may keep its own name. For example, with "Lab" stored, typing "Lab" passes,
		// while typing "Prod" fails if ReadWriteFileSingleton.connectionNameExists reports "Prod".
		if (!preferences.connectionNameText.getText().equals(preferences.connectionDO.connectionName)
				&& ReadWriteFileSingleton.connectionNameExists(preferences.connectionNameText.getText())) {
			preferences.setStatusMessage("Connection Name \"" + preferences.connectionNameText.getText() + "\" already exists");
			return;
		}
		if (preferences.getHostName().getText().length() == 0) {
			preferences.setStatusMessage("Hostname must be specified");
			return;
		}
		// Port and protocol start as "389" and "LDAP v3" from setDefaultValues. These two checks
		// fail only when the user clears the combo text, or when the DO supplied an empty string,
		// which setValues writes in place of the default.
		if (preferences.getPort().getText().length() == 0) {
			preferences.setStatusMessage("Port must be specified");
			return;
		}
		if (preferences.getProtocol().getText().length() == 0) {
			preferences.setStatusMessage("Protocol must be specified.");
			return;
		}
		preferences.setStatusMessage("");
	}
}
