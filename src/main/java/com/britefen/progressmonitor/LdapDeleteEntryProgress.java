/*
 * Shows a progress dialog and, on a separate worker thread, deletes the directory entry behind
 * each selected tree item, subtree included, through DeleteContainerThread, then disposes the tree
 * items whose entries are confirmed gone. The worker calls back into this object's update methods,
 * which hand UI work to the SWT display thread with syncExec or asyncExec and return early once
 * workerCancelled is set or the widgets are disposed. The worker thread and the UI thread share
 * workerCancelled, currentIndex, deletedDnList, toDeleteTreeItemList and logBuffer. The worker
 * ends with deleteTreeItem, setFocusToTree, processClose and closeThis, and the Cancel button runs
 * a similar sequence. closeThis publishes leftover log text, disposes the shell and then nulls the
 * references through disposeAll.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.log.LogListener;
import com.britefen.novell.DeleteContainerThread;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.statics.StaticText;
import com.britefen.util.ItemComparator;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPSearchResults;
import com.swtdesigner.SWTResourceManager;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Progress dialog that deletes the selected tree entries on a worker thread.
 */
public class LdapDeleteEntryProgress extends SuperProgressBar {

	public ProgressBar parentProgressBar = null;
	public Label mainLabel = null;
	/**
	 * Progress bar maximum. It is 2 for a single item and the item count for several items;
	 * initializeProgressBar can replace it later.
	 */
	private int maxProgress = 2;

	Shell shell;
	Shell parentShell;
	public ProgressBar progressBar_1;
	/**
	 * Guards the single write of workerCancelled in processClose. It is dropped afterwards, so
	 * later processClose calls do nothing.
	 */
	private transient Object cancelLock = new Object();
	public transient boolean workerCancelled = false;
	CLabel statusLabel;
	private Label descriptionLabel;
	AdvLdapBrowser browser;
	/**
	 * Counts top-level DNs the worker has handled and drives the progress selection.
	 */
	int deletedCount = 0;
	private String title = "";
	private String message = "";
	String dialogTitle = "";
	Tree tree;
	LdapDeleteEntryProgress self;
	LDAPConnection connection;
	/**
	 * Parallel to dns: dns[i] holds the childDn data of treeItems[i], and toDeleteTreeItemList
	 * stores indices into both.
	 */
	TreeItem[] treeItems;
	String[] dns;
	boolean singleEntry = false;

	/**
	 * Replaced before each top-level DN; deleteChildItems appends every DN reported for that DN.
	 */
	ArrayList deletedDnList = new ArrayList();
	public TreeItem workingItem;
	public Object syncObject = new Object();
	/**
	 * Integer indices of treeItems whose entries no longer exist after delete; deleteTreeItem
	 * disposes exactly these.
	 */
	public ArrayList toDeleteTreeItemList = new ArrayList();
	public Vector entryVector = new Vector();

	/**
	 * Index of the top-level item the worker is processing; cancel reads it to find the parent
	 * item to collapse.
	 */
	int currentIndex = 0;
	/**
	 * Static, so the count continues across every dialog instance; getReadingCount increments it.
	 */
	private static int readingCount = 0;

	/**
	 * Log text collected through getBuff, published in chunks by publishBuffer and finally by
	 * closeThis.
	 */
	StringBuffer logBuffer = new StringBuffer();

	/**
	 * Create the dialog
	 * 
	 * @param parent
	 */
	public LdapDeleteEntryProgress(Shell parent, AdvLdapBrowser browser, String title, String message, String dialogTitle, Tree tree, TreeItem[] treeItems) {
		ReadWriteFileSingleton.instance();
		new ItemComparator();

		this.shell = new Shell(parent, SWT.DIALOG_TRIM);

		if (!AdvLdapMainApp.browserFlag) {
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, StaticVersion.BritefenAdminIcon_16x16));
		} else {
			shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BritefenIcon_16x16.ico"));
		}

		GridLayout gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		shell.setLayout(gridLayout);
		shell.setLayout(new GridLayout());
		shell.setSize(480, 173);

		this.parentShell = parent;
		this.browser = browser;
		this.title = title;
		this.message = message;
		this.tree = tree;
		this.dialogTitle = dialogTitle;
		this.self = this;
		this.treeItems = treeItems;

		// With one item the maximum is 2, so the worker's first updateProgressBarOnly(1) shows
		// half a bar. With several items the worker sets the selection only when deletedCount is
		// 1, 26, 51 and so on, so with 60 items the bar stops at 51 of 60 before the dialog
		// closes.
		if (treeItems.length == 1) {
			singleEntry = true;
			maxProgress = 2;
		} else {
			maxProgress = treeItems.length;
		}

		this.connection = AdvLdapMainApp.getConnectionByConnectionName(AdvLdapMainApp.copyFromConnectionName);

		// createContents opens the shell and starts the worker, so constructing the dialog starts
		// the deletion at once.
		createContents(shell);
	}

	/**
	 * Create contents of the dialog
	 */
	protected void createContents(final Shell parent) {

		parent.setText(title);

		Composite composite_1 = new Composite(parent, SWT.NONE);
		composite_1.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.horizontalSpacing = 0;
		composite_1.setLayout(gridLayout);

		Composite composite = new Composite(composite_1, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.marginWidth = 8;
		gridLayout_1.marginHeight = 8;
		composite.setLayout(gridLayout_1);

		descriptionLabel = new Label(composite, SWT.WRAP);
		descriptionLabel.setText(message);
		final GridData gd_label = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label.widthHint = 456;
		descriptionLabel.setLayoutData(gd_label);

		progressBar_1 = new ProgressBar(composite, SWT.NONE);
		final GridData gd_progressBar = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_progressBar.widthHint = 456;
		progressBar_1.setLayoutData(gd_progressBar);
		progressBar_1.setMaximum(maxProgress);

		statusLabel = new CLabel(composite, SWT.NONE);
		final GridData gd_label_1 = new GridData(SWT.FILL, SWT.CENTER, true, true);
		gd_label_1.widthHint = 456;
		statusLabel.setLayoutData(gd_label_1);
		statusLabel.setText("");

		Label label = new Label(composite_1, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Composite composite_2 = new Composite(composite_1, SWT.NONE);
		composite_2.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		GridLayout gridLayout1 = new GridLayout();
		composite_2.setLayout(gridLayout1);

		Button button = new Button(composite_2, SWT.NONE);
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {

				// The button runs cancel while treeItems is still set, then processClose so the
				// worker loop and the callbacks stop. The worker is not interrupted: it checks
				// workerCancelled only before each top-level DN.
				cancel();
				setFocusToTree();
				processClose();
				closeThis();
			}
		});

		button.setText("   Cancel   ");

		// center the dialog on the primary monitor
		final Monitor monitor = Display.getCurrent().getPrimaryMonitor();
		final Rectangle rect = monitor.getBounds();

		final Rectangle pRect = shell.getBounds();
		// Centres the 480x173 shell on the primary monitor. For a 1920x1080 monitor at the origin,
		// x = (1920-480)/2 = 720 and y = (1080-173)/2 = 453 under integer division.
		final int x = rect.x + (rect.width - pRect.width) / 2;
		final int y = rect.y + (rect.height - pRect.height) / 2;

		shell.setLocation(x, y);

		shell.open();

		dns = new String[treeItems.length];

		// Resets the static counter of DeleteContainerThread before this run.
		DeleteContainerThread.count = 0;
		for (int i = 0; i < treeItems.length; i++) {
			// Each item must carry childDn data. Calling toString on missing data throws here on
			// the UI thread, before any worker starts.
			dns[i] = treeItems[i].getData("childDn").toString();
			treeItems[i].getData("childDn");
			treeItems[i].getData("parentDn");

		}

		final Runnable worker = new Runnable() {
			public void run() {
				if (singleEntry) {
					updateProgressBarOnly(1);
				}

				// A DN already being deleted runs to its end; cancellation or disposal only stops
				// the next one from starting.
				for (int i = 0; i < dns.length; i++) {
					if (!workerCancelled && !progressBar_1.isDisposed()) {
						deletedDnList = null;
						deletedDnList = new ArrayList();
						currentIndex = i;
						// Applies the search constraints to the connection before each top-level
						// delete; the returned value is not used here.
						AdvLdapConnection.setMaxSearchConstraints(connection);
						delete(connection, dns[i], progressBar_1, self, i);
						// The count is raised for each top-level DN, and this fires only when the
						// remainder is 1, for example at 1, 26 or 51. Each time it fires, the
						// log text gathered so far is published and a fresh buffer is started.
						if (++deletedCount % 25 == 1) {
							self.updateProgressBarOnly(deletedCount);
							publishBuffer();
						}
					}
				}

				// Runs after the loop even when cancelled. deleteTreeItem and setFocusToTree
				// return early once the shell is disposed.
				deleteTreeItem();
				setFocusToTree();
				processClose();
				closeThis();
			}
		};
		final Thread thread = new Thread(worker);
		// The constructor returns while deletion goes on in this thread.
		thread.start();

	}

	/**
	 * Returns true when the entry is still there, found by a base-scope search with no attributes.
	 * It returns false only for NO_SUCH_OBJECT. Other LDAP errors, cancellation and a disposed bar
	 * all count as present, so the tree item is kept whenever absence is not confirmed.
	 */
	private boolean entryExists(String dn, LDAPConnection connection) {

		final String[] attrs = {};
		String searchDn = dn;

		boolean entryExist = false;
		try {
			if (workerCancelled || progressBar_1.isDisposed()) {
				entryExist = true;
			} else {
				boolean typesOnly = false;
				LDAPSearchResults searchResults = connection.search(searchDn, LDAPConnection.SCOPE_BASE, "(objectclass=*)", attrs, typesOnly, AdvLdapConnection.setMaxSearchConstraints(connection));
				LDAPEntry searchEntry = searchResults.next();
				if (searchEntry != null) {
					entryExist = true;
				}
			}
		} catch (LDAPException e) {
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
				entryExist = false;
			} else {
				entryExist = true;
			}
		}

		return entryExist;
	}

	/**
	 * Deletes the entry and its children, and remembers the tree item index
	 * when the entry is gone.
	 * 
	 * @param dn
	 */
	public void delete(LDAPConnection conn, String dn, ProgressBar progress, LdapDeleteEntryProgress del, int index) {

		DeleteContainerThread delThead = new DeleteContainerThread(conn, dn, del, browser);
		// Calls run on the current worker thread rather than starting a new thread, so the whole
		// subtree delete finishes before the existence check below.
		delThead.run();

		// Only entries confirmed gone are recorded, so an entry that is partly deleted or failed
		// keeps its tree item.
		if (!entryExists(dn, conn)) {
			toDeleteTreeItemList.add(new Integer(index));
		}
	}

	/**
	 * Initialize Progress Bar
	 * 
	 * @param maxValue
	 */
	public void initializeProgressBar(final int maxValue) {

		// syncExec blocks the calling worker until the UI thread has set the new maximum and reset
		// the selection to 0.
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (workerCancelled || progressBar_1.isDisposed()) {
						return;
					} else {
						progressBar_1.setMaximum(maxValue);
						progressBar_1.setSelection(0);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows the reading message during child fetching.
	 */
	public void fetchingUpdateProgressBar() {

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (workerCancelled || progressBar_1.isDisposed()) {
						return;
					} else {
						statusLabel.setText("Reading entry(ies), please wait....");
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * simply update Progress Bar.
	 * 
	 * @param selection
	 */
	public void updateProgressBarOnly(final int selection) {

		// Checked first because calling getDisplay on a disposed shell throws an SWTException.
		if (shell.isDisposed()) {
			return;
		}
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					if (workerCancelled || progressBar_1.isDisposed()) {
						return;
					} else {
						progressBar_1.setSelection(selection);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows the entry being deleted in the status label.
	 * 
	 * @param index
	 * @param dn
	 */
	public void updateProgressBar(final int index, final String dn) {

		if (shell.isDisposed()) {
			return;
		}
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					// A null DN leaves the status text unchanged.
					if (workerCancelled || progressBar_1.isDisposed() || dn == null) {
						return;
					} else {
						statusLabel.setText("Deleting Entry #: " + index + " DN:" + dn);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Closes the dialog, logs the error and shows it in an error dialog.
	 * 
	 * @param exception
	 */
	public void displayError(final LDAPException exception) {

		if (shell.isDisposed()) {
			return;
		}
		// asyncExec lets the calling worker carry on instead of waiting while the modal
		// ErrorDialog is open.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!shell.isDisposed()) {
					shell.close();
				}

				String errorMessage;
				// ENTRY_ALREADY_EXISTS is shown with generic text; every other code shows the
				// exception's localized message. The Status detail below always carries the
				// exception text.
				if (exception.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS) {

					errorMessage = "Error Occured, while deleting entry(ies)";

				} else {
					errorMessage = exception.getLocalizedMessage();
				}

				Status status = new Status(IStatus.ERROR, "Plug12", 0, exception.getLocalizedMessage(), new Exception(exception.toString()));

				browser.logListener.publishMessage(LogListener.getPrefixString() + "Error: " + errorMessage + "\n");

				int errorCode = ErrorDialog.openError(parentShell, dialogTitle, errorMessage, status);
				// After the error dialog closes, the first selected item is selected again and the
				// tree gets focus.
				if (((errorCode == ErrorDialog.OK) || (errorCode == ErrorDialog.CANCEL)) && (tree != null)) {
					if (tree.getSelection() != null && tree.getSelection().length > 0) {
						if (tree.getSelection()[0] != null) {
							tree.setSelection(tree.getSelection()[0]);
						}
					}
					tree.setFocus();
				}
			}
		});
	}

	/**
	 * Collapses the parent of the current item and marks it to be read again.
	 */
	public void cancel() {

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {

				// Reads the worker's currentIndex from the UI thread and moves to that item's
				// parent.
				workingItem = treeItems[currentIndex];
				workingItem = workingItem.getParentItem();

				// A top-level item has no parent item, so there is nothing to mark. A parent that
				// has already been disposed is skipped as well.
				if (workingItem == null || workingItem.isDisposed()) {
					return;
				}

				// Sets both data flags from StaticText values and collapses the parent item.
				workingItem.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
				workingItem.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));

				workingItem.setExpanded(false);
			}
		});

	}

	@Override
	public void deleteChildItems(final String dn, final int index) {

		if (shell.isDisposed()) {
			return;
		}

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				// Checked again because the shell can be disposed between queuing this runnable
				// and running it.
				if (shell.isDisposed()) {
					return;
				}
				// Appends to the list for the current top-level DN, which the worker replaces
				// before each one.
				deletedDnList.add(dn);
				if (dn != null) {
					statusLabel.setText("Deleting Entry #: " + index + " DN:" + dn);
				}
			}
		});
	}

	/**
	 * Disposes the tree items whose entries were deleted.
	 */
	public void deleteTreeItem() {
		if (shell.isDisposed()) {
			return;
		}
		shell.getDisplay().syncExec(new Runnable() {
			public void run() {

				// Only items from treeItems are disposed, picked by index. Using syncExec makes
				// the worker wait until they are gone before it refreshes the tree and closes.
				for (int i = 0; i < toDeleteTreeItemList.size(); i++) {
					int index = ((Integer) toDeleteTreeItemList.get(i)).intValue();

					if (tree != null && treeItems != null && treeItems[index] != null) {
						treeItems[index].dispose();
					}
				}
			}
		});
	}

	public void setFocusToTree() {
		if (shell.isDisposed()) {
			return;
		}
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (tree != null) {
					tree.update();
					tree.redraw();
				}
			}
		});
	}

	public void closeThis() {
		// Publishes the remaining log text once. Setting the buffer to null makes publishBuffer
		// return early and stops a second closeThis call from publishing again.
		if (logBuffer != null) {
			browser.logListener.publishMessage(logBuffer.toString());
		}
		logBuffer = null;

		if (!shell.isDisposed()) {
			// disposeAll runs only after the shell is disposed, and the other methods check
			// shell.isDisposed before touching fields it nulls. A second closeThis finds the shell
			// disposed and does nothing here.
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!shell.isDisposed()) {
						shell.close();
						shell.dispose();
						disposeAll();

					}

				}
			});
		}
	}

	/**
	 * Marks the worker as cancelled.
	 */
	public void processClose() {

		// Only the first call sets the flag; after that cancelLock is null.
		if (cancelLock != null) {
			synchronized (cancelLock) {
				workerCancelled = true;
			}
			cancelLock = null;
		}
	}

	@Override
	public void setWorkerCancelled() {
		// The same steps as the Cancel button, with the flag set before cancel.
		processClose();
		cancel();
		closeThis();
	}

	@Override
	public boolean getWorkerCancelled() {
		return workerCancelled;
	}

	@Override
	public ProgressBar getProgressBar() {

		return progressBar_1;
	}

	@Override
	public CLabel getProgressBarLabel() {

		return statusLabel;
	}

	@Override
	public void setProgressBarLabel(final String text) {
		if (shell.isDisposed()) {
			return;
		}
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				statusLabel.setText(text);
			}
		});

	}

	@Override
	public int getReadingCount() {
		// Pre-increment, so the first call returns 1. The count is never reset.
		return (++readingCount);
	}

	@Override
	public StringBuffer getBuff() {
		return logBuffer;
	}

	public void setBuff(StringBuffer logBuff) {
		this.logBuffer = logBuff;

	}

	/**
	 * This publishes the collected log text and starts an empty buffer. After a cancel it does
	 * nothing: closeThis publishes the buffer, and the dialog's references may already be gone.
	 */
	@Override
	public void publishBuffer() {
		// Copies the fields into locals so the null check and the use below see the same
		// references, even if disposeAll nulls the fields meanwhile.
		AdvLdapBrowser browser = this.browser;
		StringBuffer logBuffer = this.logBuffer;
		if (workerCancelled || browser == null || logBuffer == null)
			return;
		browser.logListener.publishMessage(logBuffer.toString());
		// Starts a new buffer; text appended to the old one after getBuff was called is not
		// published.
		this.logBuffer = new StringBuffer();
	}

	public void disposeAll() {
		// Drops the dialog's references once the shell is disposed. Callbacks reach these fields
		// only after their shell.isDisposed check.
		parentProgressBar = null;
		mainLabel = null;

		descriptionLabel = null;

		progressBar_1 = null;

		cancelLock = null;

		statusLabel = null;

		browser = null;

		title = null;
		message = null;
		dialogTitle = null;

		connection = null;

		treeItems = null;

		workingItem = null;

		syncObject = null;

		entryVector = null;

		logBuffer = null;

		tree = null;
	}

}
