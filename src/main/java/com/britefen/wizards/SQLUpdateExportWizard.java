/*
 * Turns the single export page's settings into a ConnectionDO and starts an SQL update statement
 * export from it. Connection details, credentials and referral flags come from the browser's
 * current connection, while base, limits, filter, scope and output options come from the page. The
 * chosen options are saved through ReadWriteFileSingleton, and the user may be asked before an
 * existing file is overwritten. addPages must create the page before performFinish reads it, and
 * the export itself runs later on the UI thread.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.SQLUpdateExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Wizard for exporting entries as SQL update statements.
 *  
 **/
public class SQLUpdateExportWizard extends Wizard {
	/**
	 * Created in addPages and read throughout performFinish, so finishing before the pages are
	 * added would have no page to read.
	 */
	private SQLUpdateExportWizardPage1 exportPage;
	Shell parentShell;
	AdvLdapBrowser browser;
	ConnectionDO exportConnection;
	private boolean useDefaults;
	/**
	 * Overwritten in performFinish with the first character of the page's delimiter text, so "; "
	 * becomes ";"; an empty field keeps the comma.
	 */
	String delimiter = ",";
	boolean delimitStringContaining = true;
	/**
	 * Set only by the eight-argument constructor and decides which page constructor addPages
	 * calls, so the preset base, filter, limits and attributes reach the page.
	 */
	private boolean hasPreset = false;
	private String baseDn;
	private int countLimit;
	private String filter;
	private String[] searchAttributes;
	private int timeLimit;

	/**
	 * Export wizard for exporting SQL update statements to a file.
	 * 
	 * @param parentShell
	 * @param browser
	 * @param useDefaults
	 *            passed on to the wizard page
	 */
	public SQLUpdateExportWizard(Shell parentShell, AdvLdapBrowser browser, boolean useDefaults) {
		super();
		this.parentShell = parentShell;
		this.setHelpAvailable(false);
		this.browser = browser;
		this.useDefaults = useDefaults;
	}

	public SQLUpdateExportWizard(Shell parentShell, AdvLdapBrowser browser, boolean useDefaults, String baseDn,
			int countLimit, String filter, String[] searchAttributes, int timeLimit) {
		super();
		this.parentShell = parentShell;
		this.setHelpAvailable(false);
		this.browser = browser;
		this.useDefaults = useDefaults;
		this.baseDn = baseDn;
		this.countLimit = countLimit;
		this.filter = filter;
		this.searchAttributes = searchAttributes;
		this.timeLimit = timeLimit;
		hasPreset = true;
	}

	public SQLUpdateExportWizard() {
		super();
	}

	/**
	 * Add initial page.
	 */
	@Override
	public void addPages() {

		if(hasPreset) {
			// The preset search values are handed straight to the page, which fills its fields
			// from them instead of from saved settings.
			exportPage = new SQLUpdateExportWizardPage1(parentShell, browser, useDefaults, null, baseDn, countLimit, filter, searchAttributes, timeLimit);
		} else {
			exportPage = new SQLUpdateExportWizardPage1(parentShell, browser, useDefaults, null);
		}
		addPage(exportPage);
	}

	/**
	 * On finish we start the SQL update export.
	 * 
	 * @return <code>false</code> if the user declined to overwrite an existing file
	 */
	@Override
	public boolean performFinish() {
		// A fresh object on each finish, so settings from an earlier run of the wizard never leak
		// into this export.
		exportConnection = new ConnectionDO();
		exportConnection.setBaseDn(exportPage.getSearchBase().getText());
		exportConnection.setProtocol(browser.connectionDO.getProtocol());
		exportConnection.setPort(browser.connectionDO.getPort());
		exportConnection.setHostName(browser.connectionDO.getHostName());
		exportConnection.setConnectionName(browser.connectionDO.getConnectionName());
		exportConnection.setPassword(browser.connectionDO.getPassword());
		exportConnection.setBindDN(browser.connectionDO.getBindDN());

		exportConnection.setEntryCountLimit(exportPage.getCountLimitText().getText());
		exportConnection.setTimeout(exportPage.getTimeLimit().getText());
		exportConnection.setFilter(exportPage.getFilterText().getText());
		exportConnection.setSsl(browser.connectionDO.isSsl());
		exportConnection.setSavePassword(browser.connectionDO.isSavePassword());
		exportConnection.setNever(browser.connectionDO.never);
		exportConnection.setSearching(browser.connectionDO.searching);
		exportConnection.setFinding(browser.connectionDO.finding);
		exportConnection.setAlways(browser.connectionDO.always);
		exportConnection.setEnableReferals(exportPage.getEnableReferralsButton().getSelection());
		exportConnection.setConnectNow(browser.connectionDO.isConnectNow());
		exportConnection.setAnonymousAuthentication(browser.connectionDO.isAnonymousAuthentication());
		exportConnection.setSimpleAuthentication(browser.connectionDO.isSimpleAuthentication());
		exportConnection.setAnonymousReferrals(browser.connectionDO.anonymousReferrals);
		exportConnection.setAuthReferrals(browser.connectionDO.authReferrals);
		exportConnection.setBindReferrals(browser.connectionDO.bindReferrals);
		exportConnection.setRebingReferrals(browser.connectionDO.rebingReferrals);
		exportConnection.setBaseSearch(exportPage.getBaseButton().getSelection());
		exportConnection.setOnelevelSearch(exportPage.getOneLevelButton().getSelection());
		exportConnection.setSubTreeSearch(exportPage.getSubtreeButton().getSelection());

		// save these also for later
		final ConnectionDO cdo = exportConnection.clone();
		// The clone's protocol, host name, ssl and save-password fields carry the returning
		// attributes, delimiter text, delimit checkbox and replace-file checkbox. Setting them
		// only on the copy keeps the real protocol and host in exportConnection.
		cdo.setProtocol(exportPage.getReturningAttributes().getText());
		cdo.setHostName(exportPage.getDelimiterText().getText());
		cdo.setSsl(exportPage.getDelimitStringContainingButton().getSelection());
		cdo.setSavePassword(exportPage.getReplaceFileButton().getSelection());
		ReadWriteFileSingleton.saveExportConnectionDO(browser.connectionName, cdo);

		try {
			// Only one character is used as the delimiter: "|;" gives "|".
			if(exportPage.getDelimiterText().getText().length() > 0) {
				delimiter = exportPage.getDelimiterText().getText().substring(0, 1);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		delimitStringContaining = exportPage.getDelimitStringContainingButton().getSelection();

		boolean includeOperational = false;
		boolean allUserAttributes = false;
		boolean exportDn = false;

		// check if all user attributes must be returned
		if(exportPage.getReturningAttributes().getText().equals("All User Attributes with DN")) {
			allUserAttributes = true;
			exportDn = true;
		} else if(exportPage.getReturningAttributes().getText().equals("All User Attributes without DN")) {
			allUserAttributes = true;
			exportDn = false;
		} else if(exportPage.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")) {

			allUserAttributes = true;
			includeOperational = true;
			exportDn = true;
		} else if(exportPage.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")) {

			allUserAttributes = true;
			includeOperational = true;
			exportDn = false;
		}

		// handle remaining options		
		exportConnection.setExportDN(exportDn);
		// For one of the fixed menu texts the split result is meaningless, but those cases always
		// set allUserAttributes and are replaced just below. Since includeOperational is only true
		// for a fixed text, a typed list such as "cn,mail" simply becomes ["cn", "mail"].
		exportConnection.setSearchAttributes(createAttributesArray(exportPage.getReturningAttributes().getText(), includeOperational));
		exportConnection.setExportFileName(exportPage.getExportFileName().getText());
		exportConnection.setAllUserAttributes(allUserAttributes);

		// With operational attributes the connection-specific list from ReadWriteFileSingleton is
		// used; otherwise the shared user-only list from AdvLdapBrowser.
		if(allUserAttributes && includeOperational) {
			exportConnection.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		} else if(allUserAttributes) {
			exportConnection.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}

		// save the chosen options
		ReadWriteFileSingleton.saveSearchBase(exportConnection.getConnectionName(), exportPage.getSearchBase().getText());
		ReadWriteFileSingleton.saveUpdateStatementFileName(exportConnection.getConnectionName(), exportPage.getExportFileName().getText());
		ReadWriteFileSingleton.saveReturningAttributes(exportConnection.getConnectionName(), exportPage.getReturningAttributes().getText());
		ReadWriteFileSingleton.saveFileFilter(browser.connectionName, exportPage.getFilterText().getText(), exportPage.getFilterText().getText());

		File file = new File(exportPage.getExportFileName().getText());
		// The prompt appears only when replace is unticked and the file exists. Returning false on
		// No or Cancel keeps the wizard open so another name can be chosen.
		if(!exportPage.getReplaceFileButton().getSelection()) {
			// file already existing, what shall we do
			if(file.exists()) {
				MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
				messageBox.setText("overwrite?");
				messageBox.setMessage("File exists, do you want to overwrite?");

				// check user input
				int done = messageBox.open();
				if(done == SWT.NO || done == SWT.CANCEL) {
					return false;
				}
			}
		}

		// Queued with asyncExec, so performFinish returns true and the wizard closes before the
		// export starts. Errors in the export are only printed, not reported to the caller.
		parentShell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {
					new SQLUpdateExportProgress(exportConnection, parentShell, null,
							null, null, browser, ReadWriteFileSingleton.formatDates(), delimiter, delimitStringContaining,
							null);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		return true;
	}

	/**
	 * Creates search attributes array
	 * 
	 * @param attributes comma separated attribute names
	 * @param includeOperational whether the operational attributes are appended
	 * @return the attribute names
	 */
	public String[] createAttributesArray(String attributes, boolean includeOperational) {
		// No trimming is done, so "cn, mail" yields "cn" and " mail", and trailing empty entries
		// are dropped by split.
		String[] array = attributes.split(",");
		if(includeOperational) {
			// The operational names are appended after the user names: two user names plus three
			// operational ones give five entries, the operational ones starting at index 2.
			String[] fullArray = new String[array.length + ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length];

			// copy user attributes only
			System.arraycopy(array, 0, fullArray, 0, array.length);

			// copy operational attributes
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName), 0, fullArray, array.length, ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
			return fullArray;
		}
		return array;
	}

}
