/*
 * Shows a modal window that lists the saved LDAP connections from ReadWriteFileSingleton and shows
 * the chosen one's server and security settings in form fields. Buttons and menu items create,
 * configure, refresh, delete or connect entries, and the helper listener classes receive this
 * dialog so they can act on it. Each Connect path ends in makeConnection. It copies the form into
 * the selected ConnectionDO and asks for a password when a bind DN has none. It then opens an LDAP
 * connection and, unless SSL is set, adds an AdvLdapBrowser tab to the main window before closing.
 * Public static fields hold the shell, the progress widgets and the last connection data, so each
 * new dialog overwrites the values left by the one before.
 */
package com.britefen.connection;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.connection.table.ConnectionContentProvider;
import com.britefen.log.LogListener;
import com.britefen.messagebox.EnterPasswordDialog;
import com.britefen.preferences.ConnectionPreferences;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class ConnectionDialog {
	private Text           userDnText;
	private Text           passwordText;
	private Text           baseDnText;
	private Text           portText;
	private Text           hostnameText;
	public TableViewer     tableviewer;
	public Table           table;
	/**
	 * Static, yet assigned through the instance in createContents, so every dialog shares the
	 * display of the most recently built one.
	 */
	static Display         display;
	private Button         deleteButton;
	private Composite      settingsComposite;
	private Button         sslButton;
	private Button         savePasswordButton;
	/**
	 * Name used by the delete confirmation and by ReadWriteFileSingleton.removeConnectionName; the
	 * Configure handler sets it after a successful edit.
	 */
	String                 selectedName;
	/**
	 * Assigned by the constructor; the Connect handlers, makeConnection's password prompt and
	 * close() all reach the window through this field.
	 */
	public static Shell    childShell;
	/**
	 * Holds the ConnectionDO of the latest connect attempt; it is set before the LDAP connection
	 * is created, so it keeps its value even if that attempt throws.
	 */
	public static ConnectionDO currentDO;
	/**
	 * Set only for SSL connections and reset to null for the others in makeConnection.
	 */
	public static LDAPConnection currenConnection;
	/**
	 * The progress bar and its label are created in createContents, shown by the Connect handlers
	 * and hidden again when makeConnection returns early.
	 */
	public static ProgressBar connectionDialogProgressBar;
	public static Label        progressBarLabel;


	public ConnectionDialog(Shell parentShell) {
		Shell shell = new Shell(parentShell,
				SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
		// This size is always replaced by one of the two platform-specific sizes that follow.
		shell.setSize(754, 589);
		if (AdvLdapMainApp.windowsPlatform)
			shell.setSize(686, 529);
		else
			shell.setSize(786, 575);
		childShell = shell;
		shell.setLayout(new GridLayout());
		shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Icon_OpenFolder_16x16.gif"));

		// Builds all widgets on the new shell, using the shell's own display.
		createContents(shell, shell.getDisplay());

	}

	/**
	 * Builds the widgets of the dialog shell.
	 */
	protected void createContents(Shell shell, Display display) {
		this.display = display;
		shell.setText("Open Connection");
		// Shell.close() also sends this event, so the main application's flag is cleared whether
		// the window is closed by the title bar, the Close menu or close().
		shell.addShellListener(new ShellAdapter() {
			@Override
			public void shellClosed(ShellEvent e) {
				AdvLdapMainApp.connectionDialogOpenFlag = false;
			}
		});

		// Menu bar with three items, each handled by a separate listener class that is given this
		// dialog.
		final Menu menu = new Menu(shell, SWT.BAR);
		shell.setMenuBar(menu);

		final MenuItem newConnectionItem = new MenuItem(menu, SWT.NONE);
		newConnectionItem.addSelectionListener(new ConnectionDialogNewConnectionMenuListener(this));
		newConnectionItem.setText("New Connection");

		final MenuItem connectionCloseItem = new MenuItem(menu, SWT.NONE);
		connectionCloseItem.addSelectionListener(new ConnectionDialogCloseListener(this));
		connectionCloseItem.setText("Close");

		final MenuItem helpitem = new MenuItem(menu, SWT.NONE);
		helpitem.addSelectionListener(new ConnectionDialogHelpListener(this));
		helpitem.setText("Help");
		final Composite composite = new Composite(shell, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout splashLayout = new GridLayout();
		splashLayout.marginBottom = 9;
		composite.setLayout(splashLayout);

		// Bordered main area holding the title, the table with its button column, the settings
		// groups, the progress widgets and the bottom button row, from top to bottom.
		final Composite sashForm_1 = new Composite(composite, SWT.BORDER);
		sashForm_1.setLayout(new GridLayout());
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.widthHint = 620;
		gridData.heightHint = 456;
		sashForm_1.setLayoutData(gridData);

		final Label label = new Label(sashForm_1, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		label.setFont(SWTResourceManager.getFont("", 9, SWT.BOLD));
		label.setText("Select Connection");

		Composite tableComposite = new Composite(sashForm_1, SWT.NONE);
		GridData gridData_1 = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData_1.widthHint = 600;
		tableComposite.setLayoutData(gridData_1);
		GridLayout layout_1 = new GridLayout();
		// Two columns: the connection table on the left and a column of action buttons on the
		// right.
		layout_1.numColumns = 2;
		tableComposite.setLayout(layout_1);

		Composite composite_4 = new Composite(tableComposite, SWT.NONE);
		composite_4.setLayout(new FillLayout());
		composite_4.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite_4.addControlListener(new ConnectionDialogTableResizeListener(this, composite_4));

		tableviewer = new TableViewer(composite_4, SWT.BORDER
				| SWT.FULL_SELECTION);
		table = tableviewer.getTable();
		table.setHeaderVisible(true);
		// The MeasureItem listener lets a handler adjust each table row's measured size.
		table.addListener(SWT.MeasureItem, new ConnectionDialogMeasureItemListener(this));
		// Columns and the content provider are set up before setInput, so the viewer can build
		// rows as soon as the list arrives.
		createConnectionTable(tableviewer);
		// The viewer is given the connection list held by ReadWriteFileSingleton; later edits to
		// ConnectionDO objects change the same objects the table shows.
		tableviewer.setInput(ReadWriteFileSingleton.getConnectionList());

		tableviewer.addDoubleClickListener(new ConnectionDialogConnectListener(this));

		tableviewer
		.addSelectionChangedListener(new ConnectionDialogConnectionSelectionListener(this));


		Composite composite_5 = new Composite(tableComposite, SWT.NONE);
		GridData gridData_10 = new GridData(SWT.FILL, SWT.TOP, false, true);
		// The button column gets a fixed width only on Windows; elsewhere it takes its preferred
		// width.
		if (AdvLdapMainApp.windowsPlatform)
			gridData_10.widthHint = 91;
		composite_5.setLayoutData(gridData_10);
		composite_5.setLayout(new GridLayout());

		Button newButton = new Button(composite_5, SWT.NONE);
		newButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		newButton.addSelectionListener(new ConnectionDialogNewButtonListener(this));
		newButton.setText("New");

		Button connectButton = new Button(composite_5, SWT.NONE);
		connectButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		// The progress widgets are shown first and makeConnection is queued with asyncExec, so
		// this handler returns and the widgets can paint before the connection attempt runs on the
		// same UI thread.
		connectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				connectionDialogProgressBar.setVisible(true);
				progressBarLabel.setVisible(true);
				progressBarLabel.setText("Connecting, please wait..");
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						makeConnection();
					}
				});
			}
		});
		connectButton.setText("Connect");

		Button editButton = new Button(composite_5, SWT.NONE);
		editButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// Only the first selected row is used; with nothing selected the click does
				// nothing.
				IStructuredSelection selection = (IStructuredSelection) tableviewer
				.getSelection();
				ConnectionDO cdo = (ConnectionDO) selection.getFirstElement();
				if (cdo != null) {
					ConnectionPreferences connectionPreferences = new ConnectionPreferences(
							ConnectionDialog.display.getActiveShell(), cdo);
					int returnVal = connectionPreferences.open();
					// Only a return value of 0 from the preferences window counts as accepted;
					// then the row, the form and selectedName are updated from the edited object.
					if (returnVal == 0) {
						selectedName = cdo.getConnectionName();
						tableviewer.refresh(cdo);
						setConnectionValues(cdo);
					}
				}
			}
		});
		editButton.setText("Configure");

		Button Button = new Button(composite_5, SWT.NONE);
		Button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Re-reads the rows from the input set at startup; setInput is not called again.
				tableviewer.refresh();
			}
		});
		Button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		Button.setText("Refresh");

		deleteButton = new Button(composite_5, SWT.NONE);
		deleteButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				MessageBox m = new MessageBox(ConnectionDialog.display.getActiveShell(),SWT.CENTER | SWT.ICON_QUESTION | SWT.YES| SWT.NO);
				m.setText("Delete Confirmation");
				// The message shows selectedName, which is the name the singleton is asked to
				// remove.
				m.setMessage("Are you sure to delete the connection\" " + selectedName+ "\"");
				int messageBoxReturnValue = m.open();
				if (messageBoxReturnValue==SWT.YES)
				{
					// The row is removed from the table and the form cleared only when the
					// singleton reports the removal succeeded.
					if(ReadWriteFileSingleton.removeConnectionName(selectedName)) {
						IStructuredSelection selection = (IStructuredSelection) tableviewer
						.getSelection();
						ConnectionDO cdo = (ConnectionDO) selection.getFirstElement();
						tableviewer.remove(cdo);
						resetFields();
					}
				}
			}
		});
		deleteButton.setText("Delete");

		settingsComposite = new Composite(sashForm_1, SWT.NONE);
		settingsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,false));
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight=0;
		gridLayout.numColumns = 2;
		settingsComposite.setLayout(gridLayout);

		// Three-column grid: label, input, and a third cell that holds the SSL check box on the
		// port row and an empty filler Label on the other rows.
		Group group = new Group(settingsComposite, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		GridLayout layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.numColumns = 3;
		group.setLayout(layout);
		group.setText("Server Parameters");

		Label serverLabel = new Label(group, SWT.NONE);
		GridData gridData_8 = new GridData(66, SWT.DEFAULT);
		gridData_8.horizontalAlignment = GridData.FILL;
		gridData_8.grabExcessHorizontalSpace = true;
		serverLabel.setLayoutData(gridData_8);
		serverLabel.setText("Hostname:");

		hostnameText = new Text(group, SWT.BORDER);
		GridData gridData_6 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData_6.widthHint = 165;
		hostnameText.setLayoutData(gridData_6);
		// Empty filler for the third column, so the Port row starts at the first column.
		new Label(group, SWT.NONE);

		Label portLabel = new Label(group, SWT.NONE);
		portLabel.setText("Port:");

		portText = new Text(group, SWT.BORDER);
		GridData gridData_4 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData_4.widthHint = 165;
		portText.setLayoutData(gridData_4);

		// Check box placed in the third column of the Port row.
		sslButton = new Button(group, SWT.CHECK);
		sslButton.setText("SSL");

		Label label_4 = new Label(group, SWT.NONE);
		label_4.setText("Base DN:");

		baseDnText = new Text(group, SWT.BORDER);
		GridData gridData_2 = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gridData_2.widthHint = 165;
		baseDnText.setLayoutData(gridData_2);
		new Label(group, SWT.NONE);

		Group group_1 = new Group(settingsComposite, SWT.NONE);
		group_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		layout = new GridLayout();
		layout.marginWidth = 10;
		layout.marginHeight = 10;
		layout.numColumns = 3;
		group_1.setLayout(layout);
		group_1.setText("Security (leave blank for anonymous)");

		Label userDNLabel = new Label(group_1, SWT.NONE);
		userDNLabel.setLayoutData(new GridData(66, SWT.DEFAULT));
		userDNLabel.setText("UserDN:");

		userDnText = new Text(group_1, SWT.BORDER);
		GridData gridData_3 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		// The user DN and password inputs span two columns, so their rows need no filler.
		gridData_3.horizontalSpan = 2;
		gridData_3.widthHint = 165;
		userDnText.setLayoutData(gridData_3);

		Label passwordLabel = new Label(group_1, SWT.NONE);
		GridData gridData_9 = new GridData(66, SWT.DEFAULT);
		gridData_9.grabExcessHorizontalSpace = true;
		gridData_9.horizontalAlignment = GridData.FILL;
		passwordLabel.setLayoutData(gridData_9);
		passwordLabel.setText("Password:");

		passwordText = new Text(group_1, SWT.PASSWORD
				| SWT.BORDER);
		GridData gridData_5 = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gridData_5.horizontalSpan = 2;
		gridData_5.widthHint = 165;
		passwordText.setLayoutData(gridData_5);

		// Filler in the first column so the Save Password check box lines up under the password
		// input.
		new Label(group_1, SWT.NONE);

		savePasswordButton = new Button(group_1, SWT.CHECK);
		savePasswordButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		// The check box's state is read only when the form is copied into a ConnectionDO; this
		// listener does nothing on a click.
		savePasswordButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			}
		});
		savePasswordButton.setText("Save Password");

		new Label(group_1, SWT.NONE);

		// The label starts with no text and the bar is hidden until a Connect handler shows them.
		progressBarLabel = new Label(sashForm_1, SWT.WRAP);
		progressBarLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		connectionDialogProgressBar = new ProgressBar(sashForm_1, SWT.NONE);
		GridData gridData_7 = new GridData(SWT.FILL,SWT.CENTER, true, false);
		gridData_7.widthHint = 600;
		connectionDialogProgressBar.setLayoutData(gridData_7);
		connectionDialogProgressBar.setVisible(false);

		Composite buttonAreaComposite = new Composite(sashForm_1, SWT.NONE);
		buttonAreaComposite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,false));
		GridLayout gridLayout_2 = new GridLayout();
		gridLayout_2.marginWidth = 0;
		gridLayout_2.numColumns = 3;
		buttonAreaComposite.setLayout(gridLayout_2);

		// This composite grabs the spare width in the bottom row, so Connect and Cancel sit at its
		// right.
		Composite composite_3 = new Composite(buttonAreaComposite, SWT.NONE);
		composite_3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gridLayout_1 = new GridLayout();
		composite_3.setLayout(gridLayout_1);

		new Link(composite_3, SWT.NONE);
		Button connectionButton = new Button(buttonAreaComposite,SWT.NONE);
		connectionButton.setToolTipText("Click to Connect");
		GridData gridData_91 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gridData_91.widthHint = 91;
		connectionButton.setLayoutData(gridData_91);
		// Same behaviour as the Connect button beside the table: show progress, then queue
		// makeConnection.
		connectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				connectionDialogProgressBar.setVisible(true);
				progressBarLabel.setVisible(true);
				progressBarLabel.setText("Connecting, please wait..");
				childShell.getDisplay().asyncExec(new Runnable() {
					public void run() {
						makeConnection();
					}
				});

			}
		});
		connectionButton.setText("Connect");

		Button cancelButton = new Button(buttonAreaComposite, SWT.NONE);
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});
		GridData gridData_11 = new GridData(91, SWT.DEFAULT);
		gridData_11.verticalAlignment = GridData.FILL;
		cancelButton.setLayoutData(gridData_11);
		cancelButton.setText("Cancel");
		// Preselects the connection named by ReadWriteFileSingleton.getConnectionName(), revealing
		// its row and filling the form, but only when the name is non-empty and a ConnectionDO
		// exists for it.
		if (!ReadWriteFileSingleton.getConnectionName().equals("")) {
			ConnectionDO defaultConnection = (ConnectionDO) ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName());
			if(ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName())!=null) {
				StructuredSelection sel = new StructuredSelection(ReadWriteFileSingleton.getConnectionDO(ReadWriteFileSingleton.getConnectionName()));
				tableviewer.setSelection(sel, true);
				if (defaultConnection != null) {
					setConnectionValues(defaultConnection);
				}
			}
		}
	}
	/**
	 * Copies every field from the form into connectionDO, overwriting what was stored, the
	 * password included even when Save Password is unchecked (the settings file then leaves it out).
	 */
	private void setConnectionDO(ConnectionDO connectionDO)
	{
		connectionDO.setBindDN(userDnText.getText());
		connectionDO.setHostName(hostnameText.getText());
		connectionDO.setPort(portText.getText());
		connectionDO.setBaseDn(baseDnText.getText());
		connectionDO.setSsl(sslButton.getSelection());
		connectionDO.setSavePassword(savePasswordButton.getSelection());
		connectionDO.setPassword(passwordText.getText());

		// The authentication flags change only when both user DN and password are non-empty; for
		// example DN "cn=admin" with an empty password leaves both flags as they were.
		if ((userDnText.getText() != null && !userDnText.getText().equals(""))) {
			if (passwordText.getText() != null && !passwordText.getText().equals("")) {
				connectionDO.simpleAuthentication = true;
				connectionDO.anonymousAuthentication = false;
			}
		}

	}
	/* Add all columns to specified table */
	public void createConnectionTable(TableViewer viewer){
		// Three columns (name, hostname, port), each given its own label provider and a sorter
		// object built on the viewer and that column.
		viewer.setContentProvider(new ConnectionContentProvider());
		TableViewerColumn tvc = new TableViewerColumn(viewer,
				SWT.NONE);
		tvc.getColumn().setText("Connection Name");
		tvc.getColumn().setMoveable(true);
		tvc.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// Reads the public connectionName field directly rather than through
				// getConnectionName().
				return ((ConnectionDO) element).connectionName;
			}
		});
		new ConnectionDialogConnectionNameSorter(this, viewer, tvc);
		tvc = new TableViewerColumn(viewer,SWT.NONE);
		tvc.getColumn().setText("Hostname");
		tvc.getColumn().setMoveable(true);
		tvc.setLabelProvider(new ConnectionDialogHostnameLabelProvider(this));

		new ConnectionDialogHostnameSorter(this, viewer, tvc);

		tvc = new TableViewerColumn(viewer,SWT.NONE);
		tvc.getColumn().setText("Port");
		tvc.getColumn().setMoveable(true);
		tvc.setLabelProvider(new ConnectionDialogPortLabelProvider(this));
		new ConnectionDialogPortSorter(this, viewer, tvc);


	}
	public void displayError(Exception e, String message, String title) {
		// The stack trace goes to standard error at once, while the error window is queued on the
		// current display to run after the caller's handler returns.
		e.printStackTrace();
		Display.getCurrent().asyncExec(new ConnectionDialogShowErrorRunnable(this, message, e, title));
	}
	public void setConnectionValues(ConnectionDO connectionDO)
	{
		// A null ConnectionDO leaves the form untouched.
		if (connectionDO!=null)
		{
			if (userDnText != null) {
				userDnText.setText(connectionDO.getBindDN());
			}
			String password = connectionDO.getPassword();
			// The password field is set only when the stored password is non-null; otherwise it
			// keeps whatever text it held, since SWT's Text.setText rejects null.
			if (password != null) {
				passwordText.setText(connectionDO.getPassword());
			}
			if (baseDnText != null) {
				baseDnText.setText(connectionDO.getBaseDn());
			}
			if (hostnameText != null) {
				hostnameText.setText(connectionDO.getHostName());
			}
			if (portText != null) {
				portText.setText(connectionDO.getPort());
			}
			// The check boxes are set without null checks, so this must run after createContents
			// has built them.
			savePasswordButton.setSelection(connectionDO.isSavePassword());
			sslButton.setSelection(connectionDO.isSsl());
		}
	}

	/**
	 * Clears every input and check box; the Delete handler calls it after removing a row.
	 */
	public void resetFields()
	{
		if (hostnameText != null) {
			hostnameText.setText("");
		}
		if (portText != null) {
			portText.setText("");
		}
		if (baseDnText != null) {
			baseDnText.setText("");
		}
		if (userDnText != null) {
			userDnText.setText("");
		}
		if (passwordText != null) {
			passwordText.setText("");
		}
		if (sslButton != null) {
			sslButton.setSelection(false);
		}
		if (savePasswordButton != null) {
			savePasswordButton.setSelection(false);
		}
	}
	public void makeConnection() {
		try {

			// The connection always comes from the table selection, not from the form alone.
			IStructuredSelection selection = (IStructuredSelection) tableviewer.getSelection();
			ConnectionDO connectionDO = (ConnectionDO) selection.getFirstElement();
			if (connectionDO!=null)
			{
				// When compareConnectionExists reports this name, the dialog just closes and no
				// new connection is opened.
				if (AdvLdapMainApp.compareConnectionExists(connectionDO.connectionName))
				{
					this.close();
					return;
				}
			}
			else {
				// With no row selected, the progress widgets are hidden again before the error
				// box, so the dialog is left ready for another try.
				progressBarLabel.setVisible(false);
				progressBarLabel.setText("");
				connectionDialogProgressBar.setVisible(false);
				MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(),SWT.ICON_ERROR | SWT.OK);
				messageBox.setMessage("Please select a connection");
				messageBox.setText("No Connection Selected");
				messageBox.open();
				return;
			}

			// The form is copied into the ConnectionDO first, so edits typed into the fields are
			// used for this attempt and kept in the listed object.
			setConnectionDO(connectionDO);

			if (userDnText.getText().length() > 0) {
				// A bind DN with an empty password opens EnterPasswordDialog on the selected
				// object; a return value of 1 is treated as cancel and hides the progress widgets.
				if (passwordText.getText().length() == 0) {
					EnterPasswordDialog passwdDlg = new EnterPasswordDialog(childShell, connectionDO);

					if (1 == passwdDlg.open()) {
						connectionDialogProgressBar.setVisible(false);
						progressBarLabel.setVisible(false);
						progressBarLabel.setText("");
						return;
					}

					// After the prompt the form is refilled from the ConnectionDO, which the
					// prompt dialog is relied on to have updated.
					passwordText.setText(connectionDO.getPassword());
					savePasswordButton.setSelection(connectionDO
							.isSavePassword());
					userDnText.setText(connectionDO.getBindDN());
				}
			}
			// Copied a second time so the object matches the refilled form; with a DN and the
			// newly entered password this call also sets simpleAuthentication to true.
			setConnectionDO(connectionDO);
			currentDO = connectionDO;

			AdvLdapConnection ldapConnection = new AdvLdapConnection();
			LDAPConnection connection = ldapConnection.CreateLdapConnection(
					connectionDO, false, childShell, true, false);

			// For SSL the connection is kept in currenConnection and the method returns without
			// creating a browser tab or closing the dialog.
			if (connectionDO.isSsl()) {
				currenConnection = connection;
				return;
			} else {
				currenConnection = null;
			}
			String connectionName = connectionDO.getConnectionName();
			boolean disableAutomaticDetection = false;
			// A name such as "Prod-IGNOREAUTODETECTION" turns disableAutomaticDetection on, and
			// that value is passed as AdvLdapBrowser's last argument.
			if (connectionName.endsWith("-IGNOREAUTODETECTION"))
				disableAutomaticDetection = true;
			AdvLdapBrowser ldapBrowser = new AdvLdapBrowser(
					AdvLdapMainApp.shell, connectionDO,
					AdvLdapMainApp.tabFolder_2,
					AdvLdapMainApp.fd,
					connection, false, disableAutomaticDetection);

			// Logs a line such as "Connected to dir1:389" through the new browser's log listener.
			ldapBrowser.logListener.publishMessage(
					LogListener.getPrefixString() + "Connected to "
					+ connectionDO.getHostName() + ":"
					+ connectionDO.getPort());

			// Lays out the tab folder's parent again so the newly added browser can be shown, then
			// closes this dialog.
			AdvLdapMainApp.tabFolder_2.getParent().layout();
			close();

		} catch (Exception e) {
			// Any exception from the steps above is reported through displayError, with
			// "Connection Error" used as both message and title.
			displayError(e, "Connection Error", "Connection Error");
		}
	}
	public void close()
	{
		// Closing the shell also fires the shellClosed listener added in createContents.
		childShell.close();
	}
}
