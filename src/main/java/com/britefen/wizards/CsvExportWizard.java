/*
 * Runs a CSV export wizard with a single CsvExportWizardPage1. On finish, it builds a ConnectionDO
 * that merges the browser's current connection settings with the page's search options. It saves
 * the page's entries through ReadWriteFileSingleton and queues CsvExportWizardExportRunnable on
 * the UI thread. The delimiter, delimitStringContaining, includeOperational and exportConnection
 * fields are set in performFinish before the runnable is queued, and the runnable receives this
 * wizard. The preset constructor only changes which page constructor addPages uses.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class CsvExportWizard extends Wizard {
 
    private  CsvExportWizardPage1 page;
    Shell shell;
    AdvLdapBrowser browser;
    ConnectionDO exportConnection;
    private boolean pageMode;
    /**
     * The delimiter defaults to a comma and is replaced only by the first character of a non-empty
     * delimiter entry on the page.
     */
    String delimiter = ",";
    boolean delimitStringContaining = true;
    /**
     * This is true only when the preset constructor was used; addPages then passes the preset
     * search values to the page.
     */
    private boolean hasPresetValues;
	private String presetSearchBase;
	private int presetCountLimit;
	private String presetFilter;
	private String[] presetAttributes;
	private int presetScope;
	boolean includeOperational = false;


    /**
     * Without presets, the page is built with its own defaults.
     */
    public CsvExportWizard(Shell shell, AdvLdapBrowser browser, boolean pageMode) {
        super();
        this.shell = shell;
        this.setHelpAvailable(true);
        this.browser = browser;
        this.pageMode = pageMode;

    }
	public CsvExportWizard(Shell shell, AdvLdapBrowser browser2, boolean pageMode,
			String searchBase, int countLimit, String filter,
			String[] attributes, int scope) {
		super();
		this.shell = shell;
		this.setHelpAvailable(true);
		this.browser = browser2;
		this.pageMode = pageMode;
		this.presetSearchBase = searchBase;
		this.presetCountLimit = countLimit;
		this.presetFilter = filter;
		this.presetAttributes = attributes;
		this.presetScope = scope;
		this.hasPresetValues = true;
		
	}
	/**
	 * The no-argument constructor leaves shell and browser null, while addPages and performFinish
	 * both dereference browser.
	 */
	public CsvExportWizard() {}

	public void addPages()
    {
    	if(hasPresetValues == true)
    	{
    		// Both branches pass null as the page's fourth argument; only the preset branch adds
    		// the search base, count limit, filter, attributes and scope.
    		page = new CsvExportWizardPage1(shell, browser, pageMode, null, presetSearchBase, presetCountLimit, presetFilter, presetAttributes, presetScope);
    	}
    	else
    	{
    		page = new CsvExportWizardPage1(shell, browser, pageMode, null);
    	}
        addPage(this.page);
    }

    /**
     * The base DN, count limit, timeout, filter, enable-referrals flag and scope come from the
     * page; the host, port, credentials, SSL, alias-dereference and referral settings are copied
     * from the browser's current connection.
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
		
		// add csv export properties saved in connection props
		ConnectionDO cdo = exportConnection.clone();
		// The clone reuses its protocol, host name, ssl and savePassword fields to store the
		// attribute list, delimiter text, delimit flag and replace-file flag, so exportConnection
		// keeps the real connection values.
		cdo.setProtocol(page.getReturningAttributes().getText()); // carries information about attributes 
		cdo.setHostName(page.getDelimiterText().getText()); 
		cdo.setSsl(page.getDelimitStringContainingButton().getSelection()); 
		cdo.setSavePassword(page.getReplaceFileButton().getSelection());
		ReadWriteFileSingleton.saveExportConnectionDO(browser.connectionName, cdo);
		// set the delimiter, first character only
		try{
			// Only the first character is kept, so a delimiter entry of "; " gives ";". An empty
			// entry leaves the previous delimiter in place.
			if(page.getDelimiterText().getText().length() > 0)
			{
				delimiter =  page.getDelimiterText().getText().substring(0, 1);
			}
		}
		catch(final Exception ex)
		{
			ex.printStackTrace();
		}
		
		// boolean to delimit string or other
		delimitStringContaining = page.getDelimitStringContainingButton().getSelection();
		// select attributes based on what was on the box
		boolean allUserAttributes = false;
		boolean exportDN = false;
		includeOperational = false;
		// The four cases match the exact preset strings. Any other text, such as "cn,mail", leaves
		// allUserAttributes and includeOperational false and is treated as a comma-separated
		// attribute list.
		if(page.getReturningAttributes().getText().equals("All User Attributes with DN"))
		{
			allUserAttributes = true;
			exportDN = true;
			
		}
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN"))
		{
			allUserAttributes = true;
			exportDN = false;
		}
		// operational attributes
		else if(page.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes"))
		{
			allUserAttributes = true;
			// includeOperational is reset at the start of each finish and reaches the export runnable.
			includeOperational = true;
			exportDN = true;
		}
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes"))
		{
			allUserAttributes = true;
			includeOperational = true;
			exportDN = false;
		}
		exportConnection.setExportDN(exportDN);
		// For a custom list this array is the final one; in both all-user-attribute cases it is
		// replaced just below.
		exportConnection.setSearchAttributes(createAttributesArray(page.getReturningAttributes().getText(), includeOperational));
		exportConnection.setExportFileName(page.getCsvFileName().getText());
		exportConnection.setAllUserAttributes(allUserAttributes);
		if(allUserAttributes == true && includeOperational == true)
		{
			// With operational attributes included, the attribute list saved for this connection
			// is used; without them, the browser's onlyUserAttr is used.
			exportConnection.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		}
		else if(allUserAttributes == true && includeOperational == false)
		{
			exportConnection.setSearchAttributes(browser.onlyUserAttr);
			
		}
		// save text boxes for next time
		ReadWriteFileSingleton.saveSearchBase(exportConnection.getConnectionName(), page.getSearchBase().getText());
		// These saves are keyed by connection name, so the page can offer the same values the next
		// time it opens.
		ReadWriteFileSingleton.saveCsvFileName(exportConnection.getConnectionName(), page.getCsvFileName().getText());
		ReadWriteFileSingleton.saveReturningAttributes(exportConnection.getConnectionName(), page.getReturningAttributes().getText());
		ReadWriteFileSingleton.saveFileFilter(browser.connectionName, page.getFilterText().getText(), page.getFilterText().getText());
		// test if file exists first
		File file = new File(page.getCsvFileName().getText());
		
		// The overwrite prompt appears only when Replace File is unticked and the file already
		// exists. Answering No or closing the box returns false, which keeps the wizard open; Yes
		// goes on to the export.
		if(page.getReplaceFileButton().getSelection() == false && file.exists() == true)
		{
			
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
			messageBox.setText("overwrite?");
			messageBox.setMessage("File exists, do you want to overwrite?");
			int res;
			res = messageBox.open();
			if(res == SWT.NO || res == SWT.CANCEL)
			{
				return false;	
			}
			
				
		}
		// do the export on its way to progress monitor
		shell.getDisplay().asyncExec(new CsvExportWizardExportRunnable(this));
		
		// Returning true lets the wizard close; the queued runnable runs later on the UI thread
		// and reads the fields set above.
		return true;
	}
	/**
	 * Splits on commas without trimming, so "cn, sn" yields "cn" and " sn". With the flag set, the
	 * operational attributes saved for the connection are appended after the split names; for
	 * example, two names plus three operational attributes give an array of five.
	 */
	public String[] createAttributesArray(String attribuesList, boolean includeOperationalFlag)
	{
		String[] attributesArray = attribuesList.split(",");
		String[] fullAttributesArray;
		
		if(includeOperationalFlag == true)
		{
			fullAttributesArray = new String[attributesArray.length + ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length];
			System.arraycopy(attributesArray, 0, fullAttributesArray, 0, attributesArray.length);	
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName), 0, fullAttributesArray, attributesArray.length, ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
			return fullAttributesArray;
		}
		else
		{
			return attributesArray;
			
		}
		
	}
}
