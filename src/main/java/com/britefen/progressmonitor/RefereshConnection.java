/*
 * Shows a modal progress dialog while the browser's LDAP connection is dropped and rebuilt, and
 * lets the user cancel. Each constructor builds the shell and calls createContents. That method
 * lays out the dialog and centres it, starts a thread that opens the shell through openShell, then
 * runs the reconnect on the display thread with syncExec. The reconnect disconnects and clears
 * browser.conn, creates an AdvLdapConnection that reports to the progress bar and label, and
 * connects with the supplied ConnectionDO or the browser's current one. The connected and
 * cancelled flags are shared with processCancel: a cancel is ignored once connected is set, and a
 * cancel made earlier skips the connect call.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

public class RefereshConnection {

	/**
	 * Set once the reconnect block finishes its connect step, so that a later Cancel becomes a
	 * no-op.
	 */
	transient boolean connected = false;
	/**
	 * Set by processCancel and checked before each connect call.
	 */
	transient boolean cancelled = false;

	AdvLdapConnection ldapConnection;
	AdvLdapBrowser browser;

	Shell shell;
	Label progressLabel;
	private CLabel statusLabel;
	ProgressBar progressBar;
	/**
	 * Chooses the dialog title, and whether the opener thread waits 10 ms before opening the
	 * shell.
	 */
	boolean reconnecting = false;
	/**
	 * A non-null connectionDO replaces the browser's connection target, and a live toolItem makes
	 * a success message appear.
	 */
	public ConnectionDO connectionDO;
	public ToolItem toolItem;

	/**
	 * connectionDO and toolItem stay null, so the reconnect reuses browser.connectionDO and shows
	 * no success box.
	 */
	public RefereshConnection(Shell parent, AdvLdapBrowser newBrowser) {

		this.shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		this.shell.setSize(480, 173);
		this.shell.setLayout(new FillLayout());
		this.browser = newBrowser;

		this.createContents(this.shell);
	}

	public RefereshConnection(Shell parent, AdvLdapBrowser newBrowser,
			boolean newReconnecting) {

		this.shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		this.shell.setSize(480, 173);
		this.shell.setLayout(new FillLayout());
		this.browser = newBrowser;
		this.reconnecting = newReconnecting;
		this.createContents(this.shell);
	}

	/**
	 * createContents does the whole reconnect, so this constructor returns only after the attempt
	 * has succeeded, failed or been cancelled.
	 */
	public RefereshConnection(Shell parent, AdvLdapBrowser displayDBTable,
			boolean reconnecting, ConnectionDO connectionDO, ToolItem toolItem) {
		this.shell = new Shell(parent, SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		this.shell.setSize(480, 173);
		this.shell.setLayout(new FillLayout());
		this.browser = displayDBTable;
		this.reconnecting = reconnecting;
		this.connectionDO = connectionDO;
		this.toolItem = toolItem;
		this.createContents(this.shell);
	}

	protected void createContents(Shell shell) {
		// This title is replaced when reconnecting is true.
		shell.setText("Connection Lost, reconnecting..");
		if (this.reconnecting) {
			shell.setText("Reconnecting, please wait..");
		}
		Composite com164 = new Composite(shell, SWT.NONE);
		GridLayout gridLayout233259 = new GridLayout();
		gridLayout233259.verticalSpacing = 0;
		gridLayout233259.marginWidth = 0;
		gridLayout233259.marginHeight = 0;
		gridLayout233259.horizontalSpacing = 0;
		com164.setLayout(gridLayout233259);
		Composite com165 = new Composite(com164, SWT.NONE);
		com165.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout233260 = new GridLayout();
		gridLayout233260.marginWidth = 8;
		gridLayout233260.marginHeight = 8;
		com165.setLayout(gridLayout233260);
		Composite textComp = new Composite(com165, SWT.NONE);
		textComp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));
		textComp.setLayout(new GridLayout());
		progressLabel = new Label(textComp, SWT.WRAP);
		progressLabel.setText("Operation in progress, please wait.....");

		GridData gridData233271 = new GridData(SWT.FILL, SWT.CENTER, true,
				true);
		gridData233271.widthHint = 456;
		progressLabel.setLayoutData(gridData233271);

		progressBar = new ProgressBar(com165, SWT.NONE);
		GridData gridData233276 = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		gridData233276.widthHint = 456;
		progressBar.setLayoutData(gridData233276);
		// The bar and label are passed to AdvLdapConnection below, and the bar's range is 0 to 5.
		progressBar.setMaximum(5);

		statusLabel = new CLabel(com165, SWT.NONE);
		GridData gridData = new GridData();
		gridData.widthHint = 456;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.CENTER;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		statusLabel.setLayoutData(gridData);
		statusLabel.setText("");

		Label horizontalLine = new Label(com164, SWT.SEPARATOR | SWT.HORIZONTAL);
		horizontalLine.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		Composite buttonComp = new Composite(com164, SWT.NONE);
		GridData gridData233269 = new GridData(SWT.RIGHT, SWT.CENTER, false,
				false);
		buttonComp.setLayoutData(gridData233269);
		GridLayout gridLayout233256 = new GridLayout();
		buttonComp.setLayout(gridLayout233256);
		Button button = new Button(buttonComp, SWT.NONE);
		GridData gridData233243 = new GridData(SWT.RIGHT, SWT.CENTER, true,
				false);
		button.setLayoutData(gridData233243);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				processCancel();
			}
		});
		button.setText("   Cancel   ");
		Monitor primaryMonitor = this.shell.getDisplay().getPrimaryMonitor();
		Rectangle bounds = primaryMonitor.getBounds();
		Rectangle rect = this.shell.getBounds();

		// Centres the shell on the primary monitor; for a 1920x1080 monitor at 0,0 and a 480x173
		// shell, x = 1440/2 = 720 and y = 907/2 = 453 with integer division.
		int x = bounds.x + (bounds.width - rect.width) / 2;
		int y = bounds.y + (bounds.height - rect.height) / 2;

		this.shell.setLocation(x, y);

		// The opener posts shell.open back to the display thread and checks for disposal first,
		// because the reconnect below may already have closed and disposed the shell.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (!reconnecting)
						Thread.sleep(10);

					if (RefereshConnection.this.shell == null
							|| RefereshConnection.this.shell.isDisposed())
						return;
					openShell();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();

		// syncExec blocks the caller until the connection work has run on the display thread.
		this.shell.getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				// all long operation should go here (i.e. creating connection)
				try {
					// The old connection is disconnected before a new one is made; if disconnect
					// throws, it is tried once more, and if that also throws, browser.conn keeps
					// its old reference.
					try {
						if (browser.conn != null) {
							browser.conn.disconnect();
						}
						browser.conn = null;
					} catch (Exception e) {
						e.printStackTrace();
						try {
							if (browser.conn != null) {
								browser.conn.disconnect();
							}
							browser.conn = null;
						} catch (Exception e1) {
							e.printStackTrace();
						}
					}

					// The connection object gets this dialog's widgets so it can report progress
					// into them.
					ldapConnection = new AdvLdapConnection(progressBar,
							progressLabel, RefereshConnection.this.shell);
					// A supplied connectionDO becomes the browser's current connection, its host
					// is recorded as the connected domain controller and the domain view is
					// refreshed; without one, the browser's existing connectionDO is reused; if
					// cancelled, neither branch connects.
					if (connectionDO != null && !cancelled) {
						browser.conn = ldapConnection.CreateLdapConnection(
								connectionDO, false, null, true, true);
						browser.connectionDO = connectionDO;
						browser.domainControllerConnected = connectionDO.getHostName();
						browser.setRefreshForDomainChangeAD();
					} else if (!cancelled){
						browser.conn = ldapConnection.CreateLdapConnection(
								browser.connectionDO, false, null, true, true);
					}
					// connected is set before the shell closes, so a Cancel that arrives late
					// returns at once.
					connected = true;
					RefereshConnection.this.shell.close();
					RefereshConnection.this.shell.dispose();
					// The success box is tied to a toolItem that is still alive and shows the host
					// of the supplied connectionDO.
					if (toolItem != null && !toolItem.isDisposed()){
						MessageBox box = new MessageBox(
								Display.getDefault().getActiveShell(),
								SWT.ICON_WORKING | SWT.OK);
						box.setText("Connection Succeeded");
						box.setMessage("Connection Succeeded. Now connected to\n" + connectionDO.getHostName());
						box.open();
					}
					return;
				} catch (Exception e) {
					e.printStackTrace();
					displayError(e, "Connection Error", "Connection Error");
					RefereshConnection.this.shell.close();
					RefereshConnection.this.shell.dispose();
				}
			}

		});
	}

	/**
	 * Runs shell.open on the display thread and does nothing if the shell has already been
	 * disposed.
	 */
	public void openShell() {
		shell.getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				try {
					if (shell == null || shell.isDisposed())
						return;
					shell.open();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * StringIndexOutOfBoundsException is reported as an SQL syntax error; any other exception
	 * shows its localized message, with its toString as the detail; the shell closes after the
	 * dialog returns.
	 */
	public void displayError(final Exception e, final String defaultMsg,
			final String error) {
		e.printStackTrace();
		shell.getDisplay().syncExec(new Runnable() {

			@Override
			public void run() {
				String errorMsg = defaultMsg;
				Status errorStatus;
				if (e instanceof StringIndexOutOfBoundsException) {
					errorMsg = "SQL Syntax Error ";
					errorStatus = new Status(IStatus.ERROR, "Plug12", 0,
							"Invalid SQL Statement", new Exception(
									"Invalid SQL Statement"));
				} else {

					errorStatus = new Status(IStatus.ERROR, "Plug12", 0,
							e.getLocalizedMessage(), new Exception(
									e.toString()));
				}
				ErrorDialog.openError(null, error, errorMsg, errorStatus);
				shell.close();
			}
		});
	}

	/**
	 * Ignored once connected; otherwise it marks the attempt cancelled, disconnects any current
	 * connection while logging failures, clears both connection references, and closes and
	 * disposes the dialog.
	 */
	public void processCancel() {

		if (connected)
			return;

		cancelled = true;
		if (browser.conn != null) {
			try {
				browser.conn.disconnect();				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		browser.conn = null;
		ldapConnection = null;
		shell.close();
		shell.dispose();
	}

}
