/*
 * A JFace wizard that gathers LDAP search and output settings on one page and starts an export
 * through SQLInsertExportProgress. addPages builds that page, seeding it with initial search
 * values when the longer constructor was used. performFinish combines connection details from the
 * browser's current ConnectionDO with the page's search options into a new ConnectionDO, saves the
 * user's choices through ReadWriteFileSingleton, asks before overwriting an existing file, and
 * queues the export on the display thread. The exportConnection, delimiter and
 * delimitStringContaining fields are set in performFinish and read later by that queued task.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.SQLInsertExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class SQLInsertExportWizard extends Wizard{
	private SQLInsertExportWizardPage1 page;
	Shell shell;
	AdvLdapBrowser browser;
	ConnectionDO exportConnection;
	private boolean connected;
	/**
	 * Default used when the page's delimiter field is empty; otherwise performFinish keeps only
	 * the field's first character.
	 */
	String delimiter = ",";
	boolean delimitStringContaining = true;
	/**
	 * Set to true only by the seeding constructor, and addPages uses it to choose which page
	 * constructor to call.
	 */
	private boolean hasInitialValues;
	private String initialSearchBase;
	private int initialCountLimit;
	private String initialFilter;
	private String[] initialAttributes;
	private int initialTimeLimit;

	public SQLInsertExportWizard(Shell shell, AdvLdapBrowser browser, boolean connected) {
		this.shell = shell;
		setHelpAvailable(false);
		this.browser = browser;
		this.connected = connected;
	}
	
	public SQLInsertExportWizard(Shell shell, AdvLdapBrowser browser, boolean connected, 
			String initialSearchBase, int initialCountLimit, String initialFilter, 
			String[] initialAttributes, int initialTimeLimit) {
		this.shell = shell;
		setHelpAvailable(false);
		this.browser = browser;
		this.connected = connected;
		this.initialSearchBase = initialSearchBase;
		this.initialCountLimit = initialCountLimit;
		this.initialFilter = initialFilter;
		this.initialAttributes = initialAttributes;
		this.initialTimeLimit = initialTimeLimit;
		hasInitialValues = true;
	}

	public SQLInsertExportWizard() {
	}

	/**
	 * The page must exist before performFinish runs, because every user input is read from it.
	 */
	public void addPages() {
		if(hasInitialValues){
			page = new SQLInsertExportWizardPage1(shell, browser, connected, null, 
					initialSearchBase, initialCountLimit, initialFilter, initialAttributes, initialTimeLimit);
		}else{
			page = new SQLInsertExportWizardPage1(shell, browser, connected, null);
		}
		addPage(page);
	}

	/**
	 * Returning false keeps the wizard open when the user declines to overwrite the file, while
	 * returning true lets it close even though the export itself runs later.
	 */
	public boolean performFinish() {
		exportConnection = new ConnectionDO();
		exportConnection.setBaseDn(page.getSearchBase().getText());
		exportConnection.setProtocol(browser.connectionDO.getProtocol());
		exportConnection.setPort(browser.connectionDO.getPort());
		exportConnection.setHostName(browser.connectionDO.getHostName());
		exportConnection.setConnectionName(browser.connectionDO.getConnectionName());
		exportConnection.setPassword(browser.connectionDO.getPassword());
		exportConnection.setBindDN(browser.connectionDO.getBindDN());
		exportConnection.setEntryCountLimit(page.getCountLimitText().getText());
		exportConnection.setTimeout(page.getTimeLimit().getText());
		exportConnection.setFilter(page.getFilterText().getText());
		exportConnection.setSsl(browser.connectionDO.isSsl());
		exportConnection.setSavePassword(browser.connectionDO.isSavePassword());
		exportConnection.setNever(browser.connectionDO.never);
		exportConnection.setSearching(browser.connectionDO.searching);
		exportConnection.setFinding(browser.connectionDO.finding);
		exportConnection.setAlways(browser.connectionDO.always);
		exportConnection.setEnableReferals(page.getEnableReferralsButton().getSelection());
		exportConnection.setConnectNow(browser.connectionDO.isConnectNow());
		exportConnection.setAnonymousAuthentication(browser.connectionDO.isAnonymousAuthentication());
		exportConnection.setSimpleAuthentication(browser.connectionDO.isSimpleAuthentication());
		exportConnection.setAnonymousReferrals(browser.connectionDO.anonymousReferrals);
		exportConnection.setAuthReferrals(browser.connectionDO.authReferrals);
		exportConnection.setBindReferrals(browser.connectionDO.bindReferrals);
		exportConnection.setRebingReferrals(browser.connectionDO.rebingReferrals);
		exportConnection.setBaseSearch(page.getBaseButton().getSelection());
		exportConnection.setOnelevelSearch(page.getOneLevelButton().getSelection());
		exportConnection.setSubTreeSearch(page.getSubtreeButton().getSelection());
		
		/*
		 * save parameters (export settings are stored in otherwise unused fields of a copy)
		 */
		ConnectionDO cdo = exportConnection.clone();
		// The copy stores the returning attributes, delimiter and the two checkbox states in its
		// protocol, hostName, ssl and savePassword fields, and is saved under
		// browser.connectionName, while exportConnection keeps the real connection values.
		cdo.setProtocol(page.getReturningAttributes().getText());
		cdo.setHostName(page.getDelimiterText().getText());
		cdo.setSsl(page.getDelimitStringContainingButton().getSelection());
		cdo.setSavePassword(page.getReplaceFileButton().getSelection());
		ReadWriteFileSingleton.saveExportConnectionDO(browser.connectionName, cdo);
		try{
			// The length check guards substring, and an entry such as ";|" yields the delimiter
			// ";".
			if (page.getDelimiterText().getText().length()>0){
				delimiter = page.getDelimiterText().getText().substring(0,1);
			}
		}catch (Exception xe){
			xe.printStackTrace();
		}

		delimitStringContaining = page.getDelimitStringContainingButton().getSelection();
		/*
		 * create exportConnection object from user input
		 */
		boolean includeOperational = false;
		// Only the four preset labels below set these flags, and any other text is treated as a
		// comma-separated attribute list with all three flags false.
		boolean allUserAttributes = false;
		boolean exportDn = false;
		if(page.getReturningAttributes().getText().equals("All User Attributes with DN")){
			allUserAttributes = true;
			exportDn = true;
		}else if(page.getReturningAttributes().getText().equals("All User Attributes without DN")){
			allUserAttributes = true;
			exportDn = false;
		}else if(page.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			allUserAttributes = true;
			includeOperational = true;
			exportDn = true;
		}else if(page.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			allUserAttributes = true;
			includeOperational = true;
			exportDn = false;
		}
		
		exportConnection.setExportDN(exportDn);
		// For a custom list such as "cn,mail" this yields ["cn","mail"], but for a preset the
		// split label is replaced in the block below.
		exportConnection.setSearchAttributes(createAttributesArray(page.getReturningAttributes().getText(), includeOperational));
		exportConnection.setExportFileName(page.getExportFileName().getText());
		exportConnection.setAllUserAttributes(allUserAttributes);
		
		// Presets that include operational attributes take the full list from getAllUserAttr,
		// while the others use the fixed onlyUserAttr list.
		if(allUserAttributes&&includeOperational){
			exportConnection.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		}else if(allUserAttributes){
			//only user attributes
			exportConnection.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
			
		}
		/*
		 * store user entered data
		 */
		ReadWriteFileSingleton.saveSearchBase(exportConnection.getConnectionName(), page.getSearchBase().getText());
		// Saved under the connection name copied from browser.connectionDO, whereas the filter and
		// the copied settings above are saved under browser.connectionName.
		ReadWriteFileSingleton.saveInsertStatementFileName(exportConnection.getConnectionName(), page.getExportFileName().getText());
		ReadWriteFileSingleton.saveReturningAttributes(exportConnection.getConnectionName(), page.getReturningAttributes().getText());
		ReadWriteFileSingleton.saveFileFilter(browser.connectionName, page.getFilterText().getText(), page.getFilterText().getText());
		/*
		 * start export
		 */
		File exportFile = new File(page.getExportFileName().getText());
		// The prompt appears only when the replace checkbox is unchecked and the file already
		// exists, and Display.getCurrent() works only on the UI thread, where performFinish is
		// called.
		if(!page.getReplaceFileButton().getSelection()&&exportFile.exists()){
			final MessageBox messageBox = new MessageBox(
					Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
			messageBox.setText("overwrite?");
			messageBox.setMessage("File exists, do you want to overwrite?");
			int response = messageBox.open();
			if(response==SWT.NO||response==SWT.CANCEL){
				return false;
			}
		}
		// asyncExec runs the runnable after performFinish has returned, so the dialog closes
		// first, and the runnable then reads the fields as this call left them.
		shell.getDisplay().asyncExec(
				new Runnable() {
					public void run() {
						try{
							new SQLInsertExportProgress(SQLInsertExportWizard.this.exportConnection, 
									SQLInsertExportWizard.this.shell, null, null, 
									null, 
									SQLInsertExportWizard.this.browser, ReadWriteFileSingleton.formatDates(),
									SQLInsertExportWizard.this.delimiter, SQLInsertExportWizard.this.delimitStringContaining, null);
						}catch (Exception e){
							// Failures during export are only printed, because the wizard has
							// already reported success by returning true.
							e.printStackTrace();
						}
					}
				});
		
		return true;
	}
	/**
	 * The string is split on commas without trimming, so "cn, mail" gives "cn" and " mail". With
	 * appendOperational, the operational list is appended after those entries: for example, two
	 * attributes and three operational ones give five entries, with the operational ones at
	 * indices 2 to 4.
	 */
	public String[] createAttributesArray(String attr, boolean appendOperational){
		String[] attributes = attr.split(",");
		if(appendOperational){
			String[] newAttributes = new String[attributes.length+ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length];
			System.arraycopy(attributes, 0, newAttributes, 0, attributes.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName),0, 
					newAttributes, attributes.length, ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
			return newAttributes;
		}else {
			return attributes;
		}
		
	}

}
