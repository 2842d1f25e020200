package com.britefen.audit;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.progressmonitor.ExcelExportProgressAudit;
import com.britefen.progressmonitor.ExcelExportProgressMultiDNAudit;
import com.britefen.progressmonitor.ExcelExportProgressNestedMembersAudit;
import com.britefen.progressmonitor.PdfExportProgressAudit;
import com.britefen.progressmonitor.PdfExportProgressMultiDNAudit;
import com.britefen.progressmonitor.PdfExportProgressNestedMembersAudit;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResults;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import com.bribetec.jdbcLdap.sql.statements.JdbcLdapSelect;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class AuditExportDialogPdf extends TitleAreaDialog {

	int scope = -1;

	Shell parentShell;
	java.lang.String searchBase = "RootDSE";
	Composite composite;
	Composite composite_1;
	Composite composite_7;
	ProgressBar progressBar;
	ProgressBar progressBar_1;
	Label label;
	Label label_1;

	ArrayList synList = new ArrayList();
	/**
	 * This count is static, so it is shared by every dialog instance and is read by
	 * addStatusComposite for the finished message.
	 */
	public static int totalCount = 0;
	File directoryPath = null;

	boolean pdfExport;

	public transient boolean workerCancelled = false;
	public String errorMessage = "";
	public boolean errorOccured = false;

	Button exportButton;
	boolean processing;

	/**
	 * The content area shrinks by 50 pixels here and grows back by 50 in removeStatusComposite, so
	 * the two calls must stay paired or the dialog drifts in size.
	 */
	public void addProgressBarComposite() {
		// remove previous status controls first
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		// get composite size
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// resize to deduct status control size
		composite.setSize(pt.x, (compHeight - 50));
		// add status control composite
		composite_7 = new Composite(composite_1, SWT.NONE);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		composite_7.setLayout(new GridLayout(1, false));

		label = new Label(composite_7, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// status pb
		progressBar = new ProgressBar(composite_7, SWT.NONE);
		progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// item label
		label_1 = new Label(composite_7, SWT.NONE);
		label_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// item pb
		progressBar_1 = new ProgressBar(composite_7, SWT.NONE);
		progressBar_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));

		// The parent is laid out again so the new controls get a size and become visible.
		composite_1.layout();
	}

	public void removeStatusComposite() {
		// remove status control composite
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		// get composite height
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// adjust composite for additional controls (status)
		composite.setSize(pt.x, (compHeight + 50));
	}

	/**
	 * This replaces the progress area with a result line and an Open Folder button. It grows the
	 * content area by 25 pixels and re-enables export.
	 */
	public void addStatusComposite(boolean success) {
		// remove progress composite
		if (composite_7 != null && !composite_7.isDisposed()) {
			composite_7.dispose();
		}
		processing = false;
		exportButton.setEnabled(true);
		// get composite size
		Point pt = composite.getSize();
		int compHeight = pt.y;
		// resize to add additional controls (status)
		composite.setSize(pt.x, (compHeight + 25));
		// add status control composite
		composite_7 = new Composite(composite_1, SWT.NONE);
		composite_7.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		composite_7.setLayout(new GridLayout(2, false));

		Label label = new Label(composite_7, SWT.NONE);
		label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		label.setText("New Label");
		// A cancelled run reports errorMessage even when success is true.
		if (success && !workerCancelled) {
			String numberOfFilesCreated = "Export Finished - Number of Files Created: " + totalCount;
			if (AdvLdapMainApp.auditExportMultiDNError) {
				numberOfFilesCreated += ("    -- Error Occured, please see logs for details. Unable to connect to : ");
				// Each unresponsive entry is appended with a trailing space, and the message turns
				// red instead of green.
				Iterator it = AdvLdapMainApp.dcsNotRespondingList.iterator();
				while (it.hasNext()) {
					numberOfFilesCreated += it.next().toString() + " ";
				}
			}
			label.setText(numberOfFilesCreated);
			if (AdvLdapMainApp.auditExportMultiDNError) {
				label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_RED));
			} else {
				label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_GREEN));
			}
		} else {
			label.setText(errorMessage);
			label.setForeground(SWTResourceManager.getColor(SWT.COLOR_DARK_RED));
		}
		// reset global error
		AdvLdapMainApp.auditExportMultiDNError = false;
		Button btnOpenFolder = new Button(composite_7, SWT.NONE);
		btnOpenFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The folder is handed to the desktop's default program for that path.
				Program.launch(directoryPath.getPath());
			}
		});
		// The padding spaces widen the button.
		btnOpenFolder.setText("                   Open Folder                   ");
		// recacalculate composite layout to accomodate
		composite_1.layout();
	}

	/**
	 * Each call exports one query to one file. lastElement and processedCount are passed through
	 * so the exporter can track overall progress. Failures reach the caller as exceptions.
	 */
	protected synchronized boolean processSql(String processName, String sqlString, String searchScope, int sizeLimit, String fileName1,
			boolean lastElement, int processedCount, String filePath) throws Exception {
		// The file extension follows the export type, so a base name of "users" becomes
		// "users.pdf" or "users.xls", joined to filePath with the platform separator.
		String fileName = fileName1 + (pdfExport ? ".pdf" : ".xls");
		String[] additionalControls = null;
		boolean showHighest = false;
		boolean showLowest = false;
		boolean showGroupNestedMembers = false;
		boolean showUserMemberOf = false;
		boolean notLoggedIn7Days = false;
		boolean notLoggedIn30Days = false;
		boolean notLoggedIn60Days = false;
		boolean notLoggedIn90Days = false;
		boolean notLoggedIn120Days = false;
		boolean notLoggedIn150Days = false;
		boolean notLoggedIn180Days = false;
		boolean neverLoggedIn = false;
		String fileNameString = filePath + File.separator + fileName;
		String originalSqlString = "";
		originalSqlString = sqlString; // save original statement
		// This copy keeps only the search base substitution. The scope rewrite, control split and
		// time/date substitution below apply to sqlString alone, and the exporters receive this
		// copy unchanged, control clause included.
		originalSqlString = originalSqlString.replace("$SEARCHBASE$", searchBase);
		String match = AdvLdapBrowser.find("(?i)select", sqlString);
		// check if not select statment
		if (match == null) {
			throw new Exception("Statemet must be select statement");
		}
		sqlString = sqlString.replace("$SEARCHBASE$", searchBase);
		// The search base is substituted before the scope rewrite, so the rewrite sees the final
		// base value.
		sqlString = replaceScoreFromSql(sqlString);
		// separate additional controls
		if (sqlString != null && sqlString.toLowerCase().contains("add ldapcontrols(")) {
			// separate out statement and additional controls
			String[] splitArray = sqlString.split("(?i)\\badd ldapcontrols\\b");
			String tempString = null;
			if (splitArray.length == 2) {
				sqlString = splitArray[0];
				tempString = splitArray[1];
			}
			// now separate out the controls
			if (tempString != null) {
				// separate out quotes
				tempString = tempString.replaceAll("\"", "");
				tempString = tempString.replaceAll("'", "");
				// separate out the main add ldapcontrols with (ctrl1,ctrl2,ctrl3)
				tempString = tempString.substring(tempString.indexOf("(") + 1, tempString.indexOf(")"));
				// and now split based on comma
				additionalControls = tempString.split(",");
			}
		}
		// loop through controls and clean, setting necessary flags
		if (additionalControls != null) {
			ArrayList controlList = new ArrayList();
			java.util.Collections.addAll(controlList, additionalControls);
			// Only the first matching branch applies, and only its marker code is removed. Any
			// other codes stay in the list and are passed on to the exporter as controls.
			if (controlList.contains("1.2.940.113558")) {
				showHighest = true;
				showLowest = false;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113558");
			} else if (controlList.contains("1.2.940.113559")) {
				showLowest = true;
				showHighest = false;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113559");
			} else if (controlList.contains("1.2.940.113568")) {
				showLowest = false;
				showHighest = false;
				showGroupNestedMembers = true;
				showUserMemberOf = false;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113568");
			} else if (controlList.contains("1.2.940.113569")) {
				showLowest = false;
				showHighest = false;
				showGroupNestedMembers = false;
				showUserMemberOf = true;
				notLoggedIn7Days = false;
				notLoggedIn30Days = false;
				notLoggedIn60Days = false;
				notLoggedIn90Days = false;
				notLoggedIn120Days = false;
				notLoggedIn150Days = false;
				notLoggedIn180Days = false;
				neverLoggedIn = false;
				// and remove
				controlList.remove("1.2.940.113569");
			} else if (controlList.contains("1.2.840.113579") || controlList.contains("1.2.840.113589")
					|| controlList.contains("1.2.840.113599") || controlList.contains("1.2.840.113609")
					|| controlList.contains("1.2.840.113619") || controlList.contains("1.2.840.113629")
					|| controlList.contains("1.2.840.113639") || controlList.contains("1.2.840.113649")) {
				// Every login-age code also sets showHighest, so these requests go to the multi-DN
				// exporters below. Only one login-age flag is set even when several codes are
				// present.
				showLowest = false;
				showHighest = true;
				showGroupNestedMembers = false;
				showUserMemberOf = false;
				if (controlList.contains("1.2.840.113579")) {
					notLoggedIn7Days = true;
					// and remove
					controlList.remove("1.2.840.113579");
				} else if (controlList.contains("1.2.840.113589")) {
					notLoggedIn30Days = true;
					// and remove
					controlList.remove("1.2.840.113589");
				} else if (controlList.contains("1.2.840.113599")) {
					notLoggedIn60Days = true;
					// and remove
					controlList.remove("1.2.840.113599");
				} else if (controlList.contains("1.2.840.113609")) {
					notLoggedIn90Days = true;
					// and remove
					controlList.remove("1.2.840.113609");
				} else if (controlList.contains("1.2.840.113619")) {
					notLoggedIn120Days = true;
					// and remove
					controlList.remove("1.2.840.113619");
				} else if (controlList.contains("1.2.840.113629")) {
					notLoggedIn150Days = true;
					// and remove
					controlList.remove("1.2.840.113629");
				} else if (controlList.contains("1.2.840.113639")) {
					notLoggedIn180Days = true;
					// and remove
					controlList.remove("1.2.840.113639");
				} else if (controlList.contains("1.2.840.113649")) {
					neverLoggedIn = true;
					// and remove
					controlList.remove("1.2.840.113649");
				}
			}
			// finally reset controls to the remaining list
			additionalControls = new String[controlList.size()];
			controlList.toArray(additionalControls);
		}
		// Time and date substitution runs after the control clause has been cut off, so it affects
		// only the statement part.
		sqlString = AdvLdapBrowser.findCurrentTimeAndDate(sqlString);
		JndiLdapConnection jndiLdapConnection = null;
		LDAPSearchResults searchResults = null;
		Object searchQueue = null;
		// connection creation and query execution run one at a time
		synchronized (synList) {
			// if a previous attempt failed, force a connection refresh before recreating
			// it; any exception is passed on to the caller
			try {
				// errorOccured is public and is cleared only after a connection is created. If
				// createConnection throws, the flag stays set and the next call forces a refresh
				// again.
				if (errorOccured) {
					AdvLdapMainApp.forceRefreshConnection();
				}
				// pick up standard connection returned from pool or create new, if need be
				jndiLdapConnection = AdvLdapMainApp.currentAdvLdapBrowser.createConnection(searchScope, sizeLimit);
				// reset current error occured flag
				errorOccured = false;
				JdbcLdapSelect sel = new JdbcLdapSelect();
				sel.initForExport(jndiLdapConnection, sqlString, false, AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
				LDAPSearchQueue ldifQueue = null;
				searchQueue = sel.executeQueryExport(scope, sizeLimit);
				ConnectionDO connectionDO = new ConnectionDO();
				// temp hold connection limit in connectionDO
				connectionDO.setEntryCountLimit(new Integer(sizeLimit).toString());
				// temp hold export file name in connectionDO
				connectionDO.setExportFileName(fileNameString);
				connectionDO.setExportDN(true);
				// Branch order matters: the multi-DN flags are tested before the nested-member
				// flags. Exactly one exporter is constructed, and construction itself starts the
				// export.
				if (!pdfExport && (showHighest || showLowest)) { // excel multi-dn export
					new ExcelExportProgressMultiDNAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showHighest, notLoggedIn7Days, notLoggedIn30Days, notLoggedIn60Days, notLoggedIn90Days,
							notLoggedIn120Days, notLoggedIn150Days, notLoggedIn180Days, neverLoggedIn);
				} else if (!pdfExport && (showGroupNestedMembers || showUserMemberOf)) { // excel nested members export
					new ExcelExportProgressNestedMembersAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showGroupNestedMembers, showUserMemberOf);
				} else if (!pdfExport) { // excel standard export
					new ExcelExportProgressAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName);
				} else if (pdfExport && (showHighest || showLowest)) { // pdf multi-dn export
					new PdfExportProgressMultiDNAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showHighest, notLoggedIn7Days, notLoggedIn30Days, notLoggedIn60Days, notLoggedIn90Days,
							notLoggedIn120Days, notLoggedIn150Days, notLoggedIn180Days, neverLoggedIn);
				} else if (pdfExport && (showGroupNestedMembers || showUserMemberOf)) { // pdf nested members export
					new PdfExportProgressNestedMembersAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName,
							showGroupNestedMembers, showUserMemberOf);
				}  else if (pdfExport) { // pdf standard export
					new PdfExportProgressAudit(searchQueue, connectionDO, parentShell, AdvLdapMainApp.currentAdvLdapBrowser,
							ReadWriteFileSingleton.formatDates(), additionalControls, originalSqlString, false, progressBar, label,
							lastElement, this, processedCount, progressBar_1, processName, label_1, processName, processName);
				}
			} catch (Exception e) {
				throw e;
			}
		}
		// The method reaches this line only when no exception was thrown, so callers learn of
		// failure by the exception alone.
		return true;
	}

}
