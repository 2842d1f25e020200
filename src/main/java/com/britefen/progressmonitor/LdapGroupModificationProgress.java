/*
 * Runs one LDAP group-membership change behind a small progress window, then shows the result in a
 * membership tab's two tables. The LDAPModification type passed in decides whether the change adds
 * or removes. The constructor builds and opens the window, and createContents starts a worker
 * thread that calls commitChanges, which calls AddUserToGroup to modify the entry, the group, or
 * both. Each widget change from that thread is posted with asyncExec to the UI thread: progress
 * steps, table and label updates, the error dialog, the history refresh and finally closeThis. The
 * cancelled flag, set under lock, only stops later progress-bar updates.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.groups.UserGroupMemberShipTabItem;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.log.LogListener;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * The Class LdapGroupModificationProgress.
 */
public class LdapGroupModificationProgress {

	/** The parent progress bar. */
	public ProgressBar parentProgressBar = null;

	/** The main label. */
	public Label mainLabel = null;

	/** The max progress. */
	private int maxProgress = 2;

	/** The shell. */
	Shell shell;

	/** The parent shell. */
	Shell parentShell;

	/** The progress count. */
	int progressCount = 0;

	/** The progress bar. */
	ProgressBar progressBar;

	/** The lock. */
	private transient Object lock = new Object();

	/** The cancelled. */
	transient boolean cancelled = false;

	/** The status label. */
	CLabel statusLabel;

	/** The message label. */
	private Label messageLabel;

	/** The browser. */
	AdvLdapBrowser browser;

	/** The entry count. */
	int entryCount = 0;

	/** The title. */
	private String title = "";

	/** The message. */
	private String message = "";

	/** The dialog title. */
	String dialogTitle = "";

	/** The member table viewer. */
	TableViewer memberTableViewer;

	/** The entry dn. */
	String entryDn;

	/** The group dn. */
	String groupDn;

	/** The modification type. */
	private int modificationType = 0;

	/** The tab item. */
	UserGroupMemberShipTabItem tabItem;

	/** The member of. */
	MemberOfDO memberOf;

	/** The removing. */
	boolean removing;

	/** The composite. */
	Composite composite;

	/** The refresh nested. */
	boolean refreshNested;

	/**
	 * Instantiates a new ldap group modification progress.
	 *
	 * @param parentShell the parent shell
	 * @param modificationType the modification type
	 * @param entryDn the entry dn
	 * @param groupDn the group dn
	 * @param browser the browser
	 * @param title the title
	 * @param message the message
	 * @param dialogTitle the dialog title
	 * @param tabItem the tab item
	 * @param memberOf the member of
	 * @param removing the removing
	 * @param link the link
	 * @param composite the composite
	 * @param refreshNested the refresh nested
	 */
	public LdapGroupModificationProgress(Shell parentShell,
			int modificationType, String entryDn, String groupDn,
			AdvLdapBrowser browser, String title, String message,
			String dialogTitle, UserGroupMemberShipTabItem tabItem,
			MemberOfDO memberOf, Boolean removing, Link link,
			Composite composite, boolean refreshNested) {
		ReadWriteFileSingleton.instance();
		// The progress shell is a child of parentShell with title, close and border styles, and
		// its icon depends on AdvLdapMainApp.browserFlag.
		this.shell = new Shell(parentShell, SWT.TITLE | SWT.CLOSE | SWT.BORDER);
		if (!AdvLdapMainApp.browserFlag)
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					StaticVersion.BritefenAdminIcon_16x16));
		else
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
					"images/BritefenIcon_16x16.ico"));

		GridLayout shellLayout = new GridLayout();
		shellLayout.marginWidth = 0;
		shellLayout.marginHeight = 0;
		shellLayout.horizontalSpacing = 0;
		shell.setLayout(shellLayout);
		// The size is fixed before createContents runs, because createContents reads
		// shell.getBounds to centre the window.
		shell.setSize(480, 173);
		this.parentShell = parentShell;
		this.browser = browser;
		this.title = title;
		this.message = message;
		this.dialogTitle = dialogTitle;
		this.entryDn = entryDn;
		this.groupDn = groupDn;
		this.modificationType = modificationType;
		this.tabItem = tabItem;
		this.memberOf = memberOf;
		// removing is unboxed from a Boolean here, so callers must pass a non-null value. It
		// decides only how the tables are updated, while modificationType decides which LDAP
		// operation is sent.
		this.removing = removing;
		this.composite = composite;
		this.refreshNested = refreshNested;

		// createContents is called last because it starts the worker thread that reads entryDn,
		// groupDn, modificationType, removing and the tab references, so every field must be
		// assigned before it.
		createContents(shell);
	}

	/**
	 * Commit changes.
	 *
	 * @throws LDAPException the LDAP exception
	 */
	public void commitChanges() throws LDAPException {
		// Uses the browser's shared connection and runs on the worker thread, so waiting on the
		// directory blocks only that thread.
		AddUserToGroup(this.browser.conn, entryDn, groupDn);
	}

	/**
	 * Adds the user to group.
	 *
	 * @param connection the connection
	 * @param entry the entry
	 * @param group the group
	 * @throws LDAPException the LDAP exception
	 */
	public void AddUserToGroup(LDAPConnection connection, String entry,
			String group) throws LDAPException {
		LDAPModification[] groupModifications = null;
		LDAPModification[] entryModifications = null;
		// uniqueAttrCount counts the entry-side attributes (groupMembership, securityEquals) and
		// memberAttrCount counts the group-side ones (uniqueMember, equivalentToMe).
		int uniqueAttrCount = 0;
		int memberAttrCount = 0;

		// For Active Directory or ADAM only the group's member attribute is changed and
		// entryModifications stays null. Otherwise each of the four attributes is counted only if
		// the schema has it.
		if (this.browser.activeDirectoryFlag || this.browser.adamDirectoryFlag) {
			groupModifications = new LDAPModification[1];
			if (browser.schemaSingleton.checkAttributeExist("member")) {
				LDAPAttribute mod1 = new LDAPAttribute("member", entry);
				groupModifications[0] = new LDAPModification(modificationType,
						mod1);
			}
		} else {
			if (browser.schemaSingleton.checkAttributeExist("groupMembership")) {
				uniqueAttrCount++;
			}
			if (browser.schemaSingleton.checkAttributeExist("securityEquals")) {
				uniqueAttrCount++;
			}
			if (browser.schemaSingleton.checkAttributeExist("uniqueMember")) {
				memberAttrCount++;
			}
			if (browser.schemaSingleton.checkAttributeExist("equivalentToMe")) {
				memberAttrCount++;
			}
			// With no entry-side attribute and exactly one group-side attribute, the attribute
			// name comes from browser.returnGroupTypeClass(group), and entryModifications stays
			// null, so only the group is modified.
			if ((uniqueAttrCount == 0) && (memberAttrCount == 1)) {
				groupModifications = new LDAPModification[1];
				LDAPAttribute mod1 = new LDAPAttribute(
						browser.returnGroupTypeClass(group), entry);
				groupModifications[0] = new LDAPModification(modificationType,
						mod1);
			} else {
				// each side is sized by the count of its own attributes
				groupModifications = new LDAPModification[memberAttrCount];
				entryModifications = new LDAPModification[uniqueAttrCount];
				// Example: with all four attributes present, both counts are 2. The entry gets
				// groupMembership and securityEquals holding the group DN, and the group gets
				// uniqueMember and equivalentToMe holding the entry DN. With only uniqueMember and
				// equivalentToMe present, the entry array is empty and only the group is modified.
				int entryIndex = 0;
				int groupIndex = 0;
				// Slots are filled in order, one per attribute present in the schema, so every
				// slot passed to modify is filled.
				if (browser.schemaSingleton
								.checkAttributeExist("groupMembership")) {
					LDAPAttribute mod1 = new LDAPAttribute("groupMembership",
							group);
					entryModifications[entryIndex++] = new LDAPModification(
							modificationType, mod1);
				}
				if (browser.schemaSingleton
								.checkAttributeExist("securityEquals")) {
					LDAPAttribute mod2 = new LDAPAttribute("securityEquals",
							group);
					entryModifications[entryIndex++] = new LDAPModification(
							modificationType, mod2);
				}
				if (browser.schemaSingleton
								.checkAttributeExist("uniqueMember")) {
					LDAPAttribute mod1 = new LDAPAttribute("uniqueMember",
							entry);
					groupModifications[groupIndex++] = new LDAPModification(
							modificationType, mod1);
				}

				if (browser.schemaSingleton
								.checkAttributeExist("equivalentToMe")) {
					LDAPAttribute mod2 = new LDAPAttribute("equivalentToMe",
							entry);
					groupModifications[groupIndex++] = new LDAPModification(
							modificationType, mod2);
				}

			}
		}

		// The entry is modified before the group. When the else branch found no attribute at all,
		// both arrays are empty and a NO_SUCH_ATTRIBUTE LDAPException is thrown before anything is
		// sent. A null entryModifications skips this step.
		try {
			if ((entryModifications != null) && (entryModifications.length > 0))
				connection.modify(entry, entryModifications);
			else if ((entryModifications != null)
					&& (entryModifications.length == 0)
					&& (groupModifications.length == 0)) {
				throw new LDAPException("Unable to change group membership",
						LDAPException.NO_SUCH_ATTRIBUTE,
						"No uniquemember attribute available");
			}
		} catch (LDAPException ex) {
			throw ex;
		}

		// If the group update fails after an ADD has already written the entry side, doCleanup
		// deletes those entry values so the two sides stay consistent. The original exception is
		// then rethrown, but if doCleanup itself throws, its exception propagates instead.
		try {
			if ((groupModifications != null)
					&& (groupModifications.length > 0)) {
				connection.modify(group, groupModifications);
			}
		} catch (LDAPException ex) {
			ex.printStackTrace();
			if ((entryModifications != null) && (entryModifications.length > 0)
					&& (modificationType == LDAPModification.ADD)) {
				doCleanup(connection, entry, group);
			}
			throw ex;
		}
		// Reached only when every modification succeeded. The table and label changes are posted
		// to the UI thread because this method runs on the worker thread.
		parentShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				String statusString;
				// On removal the group leaves the top table and is appended to the bottom table's
				// input, after the optional composite is disposed.
				if (removing) {
					if (composite != null)
						composite.dispose();

					tabItem.topTableViewer.remove(memberOf);
					if ((tabItem.bottomTableViewer != null)
							&& (!tabItem.bottomTableViewer.getTable()
									.isDisposed())) {
						// The bottom viewer's input is an array, so a new array one element longer
						// is built and set in its place.
						MemberOfDO[] objects = (MemberOfDO[]) tabItem.bottomTableViewer
								.getInput();
						ArrayList list = new ArrayList();
						for (int i = 0; i < objects.length; i++)
							list.add(objects[i]);
						list.add(memberOf);

						MemberOfDO[] modos = new MemberOfDO[list.size()];
						list.toArray(modos);
						tabItem.bottomTableViewer.setInput(modos);
					}
					if ((tabItem.composite_1 != null)
							&& (!tabItem.composite_1.isDisposed()))
						tabItem.composite_1.layout();
					if ((tabItem.composite_2 != null)
							&& (!tabItem.composite_2.isDisposed())) {
						tabItem.composite_2.layout();
					}
					statusString = "Removed Entry: " + entryDn
							+ " from the Group " + groupDn;

					browser.logListener.publishMessage(LogListener
							.getPrefixString()
							+ " Successfully Processed:  "
							+ statusString
							+ "\n");
				} else {
					if (composite != null) {
						composite.dispose();
					}
					// On add the group goes into the top table and is filtered out of the bottom
					// input by matching dn, so every bottom row with that DN is dropped before the
					// new array is set and refreshed.
					tabItem.topTableViewer.add(memberOf);
					if ((tabItem.bottomTableViewer != null)
							&& (!tabItem.bottomTableViewer.getTable()
									.isDisposed())) {
						MemberOfDO[] objects = (MemberOfDO[]) tabItem.bottomTableViewer
								.getInput();
						ArrayList list = new ArrayList();
						for (int i = 0; i < objects.length; i++) {
							MemberOfDO movo = objects[i];
							if (!movo.dn.equals(memberOf.dn)) {
								list.add(movo);
							}
						}
						MemberOfDO[] modos = new MemberOfDO[list.size()];
						list.toArray(modos);
						tabItem.bottomTableViewer.setInput(modos);
						tabItem.bottomTableViewer.refresh();
					}
					if ((tabItem.composite_1 != null)
							&& (!tabItem.composite_1.isDisposed())) {
						tabItem.composite_1.layout();
					}
					if ((tabItem.composite_2 != null)
							&& (!tabItem.composite_2.isDisposed())) {
						tabItem.composite_2.layout();
					}
					statusString = "Added Entry: " + entryDn
							+ " to the Group: " + groupDn;
					browser.logListener.publishMessage(LogListener
							.getPrefixString()
							+ " Successfully Processed:  "
							+ statusString
							+ "\n");
				}

				// Each counter is changed inside the text it sets, so it moves only when its label
				// still exists. Example: removing with bottomCount 5 and topCount 3 shows
				// "Available Groups(6) :" and "Member of (2) :".
				if (removing) {
					if ((tabItem.availableGroupsLabel != null)
							&& (!tabItem.availableGroupsLabel.isDisposed())) {
						tabItem.availableGroupsLabel.setText("Available Groups("
								+ (++tabItem.bottomCount) + ") :");
					}
					if ((tabItem.memberOfLabel != null)
							&& (!tabItem.memberOfLabel.isDisposed()))
						tabItem.memberOfLabel.setText("Member of ("
								+ (--tabItem.topCount) + ") :");
				} else {
					if ((tabItem.availableGroupsLabel != null)
							&& (!tabItem.availableGroupsLabel.isDisposed()))
						tabItem.availableGroupsLabel.setText("Available Groups("
								+ (--tabItem.bottomCount) + ") :");

					if ((tabItem.memberOfLabel != null)
							&& (!tabItem.memberOfLabel.isDisposed()))
						tabItem.memberOfLabel.setText("Member of ("
								+ (++tabItem.topCount) + ") :");
				}
			}
		});
	}

	/**
	 * Creates the contents.
	 *
	 * @param shell the shell
	 */
	protected void createContents(Shell shell) {
		// Builds a message label, the progress bar and a status label above a separator, with a
		// right-aligned Cancel button below.
		shell.setText(this.title);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		Composite rootComposite = new Composite(shell, SWT.NONE);
		rootComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		rootComposite.setLayout(layout);

		Composite composite = new Composite(rootComposite, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		
		GridLayout layout_1 = new GridLayout();
		layout_1.marginWidth = 8;
		layout_1.marginHeight = 8;
		composite.setLayout(layout_1);

		// add a message label at the top of the dialog
		this.messageLabel = new Label(composite, SWT.WRAP);
		this.messageLabel.setText(this.message);
		GridData messageData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		messageData.widthHint = 456;
		messageLabel.setLayoutData(messageData);

		// add a progress bar
		this.progressBar = new ProgressBar(composite, SWT.NONE);
		GridData progressBarData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		progressBarData.widthHint = 456;
		progressBar.setLayoutData(progressBarData);
		// maxProgress is 2, matching the two updateProgressBar calls in the worker, so the bar
		// reads full once commitChanges has returned.
		progressBar.setMaximum(this.maxProgress);
		this.statusLabel = new CLabel(composite, SWT.NONE);
		GridData filenameData = new GridData(SWT.FILL, SWT.CENTER, true, true);
		filenameData.widthHint = 456;
		statusLabel.setLayoutData(filenameData);
		statusLabel.setText("");

		Label lblNewLabel = new Label(rootComposite, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		lblNewLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				false));

		Composite composite_1 = new Composite(rootComposite, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));
		GridLayout gl_composite_1 = new GridLayout();
		composite_1.setLayout(gl_composite_1);

		Button btnCancel = new Button(composite_1, SWT.NONE);
		btnCancel.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true,
				false));
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Cancel sets cancelled and closes the window, but the worker thread keeps
				// running. The LDAP change can still finish and update the tables; only
				// progress-bar updates are suppressed.
				processClose();
				LdapGroupModificationProgress.this.shell.close();
			}
		});
		btnCancel.setText("   Cancel   ");

		Rectangle primaryBounds = this.parentShell.getDisplay()
				.getPrimaryMonitor().getBounds();
		Rectangle rect = shell.getBounds();

		// Centres on the primary monitor. Example: a 1920x1080 monitor at 0,0 and the 480x173
		// shell give x = (1920-480)/2 = 720 and y = (1080-173)/2 = 453 by integer division.
		int x = primaryBounds.x + (primaryBounds.width - rect.width) / 2;
		int y = primaryBounds.y + (primaryBounds.height - rect.height) / 2;

		shell.setLocation(x, y);

		shell.open();

		// The worker always ends with processClose and closeThis, whether commitChanges returned
		// or threw. update runs only on success, an LDAPException goes to displayError, and other
		// exceptions are not caught here.
		final Runnable task = new Runnable() {
			public void run() {
				try {
					updateProgressBar(++progressCount, null);
					commitChanges();
					updateProgressBar(++progressCount, null);
					update();
				} catch (LDAPException ex) {
					ex.printStackTrace();
					displayError(ex);
				}
				processClose();
				closeThis();
			}
		};
		Thread thread = new Thread(task);
		thread.start();
	}

	/**
	 * Do cleanup.
	 *
	 * @param connection the connection
	 * @param entry the entry
	 * @param group the group
	 * @throws LDAPException the LDAP exception
	 */
	public void doCleanup(LDAPConnection connection, String entry, String group)
			throws LDAPException {
		// The cleanup sends one slot per attribute present in the schema.
		LDAPModification[] entryModifications = null;

		// Uses the same two schema checks as below, so every slot gets filled. For example, only
		// groupMembership present gives length 1. The operation is always DELETE, whatever
		// modificationType was, because this undoes an ADD.
		entryModifications = new LDAPModification[(browser.schemaSingleton
				.checkAttributeExist("groupMembership") ? 1 : 0)
				+ (browser.schemaSingleton.checkAttributeExist("securityEquals") ? 1 : 0)];
		int index = 0;

		if (browser.schemaSingleton.checkAttributeExist("groupMembership")) {
			LDAPAttribute mod1 = new LDAPAttribute("groupMembership", group);

			entryModifications[index++] = new LDAPModification(
					LDAPModification.DELETE, mod1);
		}
		if (browser.schemaSingleton.checkAttributeExist("securityEquals")) {
			LDAPAttribute mod2 = new LDAPAttribute("securityEquals", group);
			entryModifications[index++] = new LDAPModification(
					LDAPModification.DELETE, mod2);
		}

		try {
			// The caller invokes this only when the entry side had at least one attribute, so the
			// array is non-empty here.
			connection.modify(entry, entryModifications);
		} catch (LDAPException ex) {
			throw ex;
		}
	}

	/**
	 * Update progress bar.
	 *
	 * @param value the value
	 * @param dn the dn
	 */
	public void updateProgressBar(final int value, final String dn) {
		// The disposed check runs on the calling thread, and the runnable checks cancelled and the
		// bar again because the window may close between posting and running. With dn null, as in
		// both calls here, only the selection changes and entryCount stays the same.
		if (!shell.isDisposed()) {
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					try {
						if ((cancelled) || (progressBar.isDisposed())) {
							return;
						}

						progressBar.setSelection(value);
						if (dn == null) {
							return;
						}
						entryCount++;
						statusLabel.setText("Creating Entry #: " + entryCount
								+ " DN:" + dn);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Closes the progress window and shows the failure on parentShell. ENTRY_ALREADY_EXISTS gets a
	 * fixed short message, and any other code shows the exception's localized message. The same
	 * text is written to the browser log.
	 */
	public void displayError(final LDAPException ex) {
		if (!shell.isDisposed()) {
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!shell.isDisposed()) {
						shell.close();
					}

					String message = "";

					if (ex.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
						message = "Entry already exists";
					else {
						message = ex.getLocalizedMessage();
					}

					// The dialog detail carries the exception text.
					IStatus iStatus = new Status(IStatus.ERROR, "Plug12", 0,
							ex.getLocalizedMessage(), new Exception(ex
									.toString()));

					browser.logListener.publishMessage(LogListener
							.getPrefixString()
							+ "Error: " + message + "\n");

					ErrorDialog.openError(parentShell, dialogTitle, message,
							iStatus);
				}
			});
		}
	}

	/**
	 * Update.
	 */
	public void update() {
		// Runs only after a successful commit. It re-shows AdvLdapMainApp.currentHistory and then,
		// when refreshNested is set and the nested member-of dialog's shell is still open,
		// refreshes that dialog. Exceptions from this are printed and ignored.
		if (!shell.isDisposed()) {
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (AdvLdapMainApp.currentHistory != null) {
						AdvLdapMainApp
								.showHistoryItem(AdvLdapMainApp.currentHistory);
						try {
							if (refreshNested) {
								if ((AdvLdapMainApp.currentAdvLdapBrowser != null)
										&& (AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog != null)
										&& (AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog
												.getShell() != null)
										&& (!AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog
												.getShell().isDisposed())) {
									AdvLdapMainApp.currentAdvLdapBrowser.showNestedMemberOfListDialog
											.refresh();
								}

							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			});
		}
	}

	/**
	 * Close this.
	 */
	public void closeThis() {
		// Closes and disposes the window on the UI thread, then clears references through
		// disposeAll and sets shell to null. The inner disposed check covers a shell already
		// closed by Cancel or displayError.
		if (!shell.isDisposed())
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!shell.isDisposed()) {
						shell.close();
						shell.dispose();
						disposeAll();
						shell = null;
					}
				}
			});
	}

	/**
	 * Process close.
	 */
	public void processClose() {
		// lock becomes null after the first call, so later calls do nothing. cancelled is read by
		// the runnables that updateProgressBar posts.
		if (lock != null) {
			synchronized (lock) {
				this.cancelled = true;
			}
			lock = null;
		}
	}

	/**
	 * Dispose all.
	 */
	public void disposeAll() {
		// Drops the references to the browser, strings and tab objects once the window is
		// disposed, while cancelled and the widget fields are left as they are.
		this.lock = null;
		this.browser = null;
		this.title = null;
		this.message = null;
		this.dialogTitle = null;
		this.memberTableViewer = null;
		this.entryDn = null;
		this.groupDn = null;
		this.tabItem = null;
		this.memberOf = null;
	}
}
