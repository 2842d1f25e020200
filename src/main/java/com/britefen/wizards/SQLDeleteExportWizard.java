/*
 * Collects LDAP search settings and an output file name through a single wizard page, then starts
 * a delete-statement export with them. addPages must run before performFinish, because it creates
 * the page that every later read depends on. performFinish builds a ConnectionDO from the
 * browser's current connection plus the page's search fields, and saves a copy of those settings
 * and several page values through ReadWriteFileSingleton. It then turns the returning-attributes
 * choice into flags and an attribute list, asks before overwriting an existing file, and hands the
 * result to SQLDeleteExportProgress on the UI thread.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.SQLDeleteExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class SQLDeleteExportWizard extends Wizard {

	private SQLDeleteExportWizardPage1 page;
	Shell shell;
	AdvLdapBrowser browser;
	ConnectionDO exportConnection;
	private boolean connected;
	/**
	 * Comma unless performFinish finds non-empty delimiter text on the page, in which case only
	 * its first character is kept.
	 */
	String delimiter = ",";
	boolean delimitStringContaining = true;
	/**
	 * Set only by the preset constructor; addPages checks it to decide whether the page receives
	 * the initial search values.
	 */
	private boolean hasPresets;
	
	private String filter;
	private int timeLimit;
	private String searchBase;
	private String[] returningAttributes;
	private int countLimit;
	
	public SQLDeleteExportWizard(Shell shell, AdvLdapBrowser browser, boolean connected){
		this.shell = shell;
		this.setHelpAvailable(false);
		this.browser = browser;
		this.connected = connected;
	}
	
	/**
	 * Stores search values that addPages passes on to the page, so the wizard opens with them
	 * already filled in.
	 */
	public SQLDeleteExportWizard(Shell shell, AdvLdapBrowser browser, boolean connected
			, String filter, int timeLimit, String searchBase,
			String[] returningAttributes, int countLimit){
		this.shell = shell;
		this.setHelpAvailable(false);
		this.browser = browser;
		this.connected = connected;
		
		this.filter = filter;
		this.timeLimit = timeLimit;
		this.searchBase = searchBase;
		this.returningAttributes = returningAttributes;
		this.countLimit = countLimit;
		
		this.hasPresets = true;
	}

	/**
	 * Leaves every field at its default, so hasPresets is false and addPages uses the page
	 * constructor without presets.
	 */
	public SQLDeleteExportWizard() {
	}
	@Override
	public void addPages() {
		if(this.hasPresets){
			page = new SQLDeleteExportWizardPage1(shell,browser, this.connected, null
					,this.filter, this.timeLimit, this.searchBase,
					this.returningAttributes, this.countLimit);
		}else{
			page = new SQLDeleteExportWizardPage1(shell,browser, this.connected, null);
		}
		
		addPage(page);
	}
	/**
	 * Connection and authentication details come from browser.connectionDO, while base DN, limits,
	 * filter, referrals and scope come from the page.
	 */
	public boolean performFinish() {
		this.exportConnection = new ConnectionDO();
		this.exportConnection.setBaseDn(this.page.getSearchBase().getText());
		this.exportConnection.setProtocol(browser.connectionDO.getProtocol());
		this.exportConnection.setPort(browser.connectionDO.getPort());
		this.exportConnection.setHostName(browser.connectionDO.getHostName());
		this.exportConnection.setConnectionName(browser.connectionDO.getConnectionName());
		this.exportConnection.setPassword(browser.connectionDO.getPassword());
		this.exportConnection.setBindDN(browser.connectionDO.getBindDN());
		this.exportConnection.setEntryCountLimit(this.page.getCountLimitText().getText());
		this.exportConnection.setTimeout(this.page.getTimeLimit().getText());
		this.exportConnection.setFilter(this.page.getFilterText().getText());
		this.exportConnection.setSsl(browser.connectionDO.isSsl());
		this.exportConnection.setSavePassword(browser.connectionDO.isSavePassword());
		this.exportConnection.setNever(browser.connectionDO.never);
		this.exportConnection.setSearching(browser.connectionDO.searching);
		this.exportConnection.setFinding(browser.connectionDO.finding);
		this.exportConnection.setAlways(browser.connectionDO.always);
		this.exportConnection.setEnableReferals(this.page.getEnableReferralsButton().getSelection());
		this.exportConnection.setConnectNow(browser.connectionDO.isConnectNow());
		this.exportConnection.setAnonymousAuthentication(browser.connectionDO.isAnonymousAuthentication());
		this.exportConnection.setSimpleAuthentication(browser.connectionDO.isSimpleAuthentication());
		this.exportConnection.setAnonymousReferrals(browser.connectionDO.anonymousReferrals);
		this.exportConnection.setAuthReferrals(browser.connectionDO.authReferrals);
		this.exportConnection.setBindReferrals(browser.connectionDO.bindReferrals);
		this.exportConnection.setRebingReferrals(browser.connectionDO.rebingReferrals);
		this.exportConnection.setBaseSearch(this.page.getBaseButton().getSelection());
		this.exportConnection.setOnelevelSearch(this.page.getOneLevelButton().getSelection());
		this.exportConnection.setSubTreeSearch(this.page.getSubtreeButton().getSelection());
		
		// The copy takes the repurposed fields described below, so exportConnection itself keeps
		// the real protocol, host and flags for the export.
		ConnectionDO cdo = this.exportConnection.clone();
		cdo.setProtocol(this.page.getReturningAttributes().getText());//returning attributes are stored in protocol field
		cdo.setHostName(this.page.getDelimiterText().getText());//delimiter is stored in host name field
		cdo.setSsl(this.page.getDelimitStringContainingButton().getSelection());//delimit strings containing is stored in ssl field
		cdo.setSavePassword(this.page.getReplaceFileButton().getSelection());//replace file option is stored in save password field
		ReadWriteFileSingleton.saveExportConnectionDO(this.browser.connectionName, cdo);
		
		try{
			// A value such as "; " gives ";", and empty text keeps the current delimiter.
			if(this.page.getDelimiterText().getText().length() > 0 ){
				this.delimiter = this.page.getDelimiterText().getText().substring(0, 1);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		this.delimitStringContaining = this.page.getDelimitStringContainingButton().getSelection();
		
		boolean operational = false;
		boolean allUserAttributes = false;
		boolean exportDn = false;
		// Only these four exact labels set the flags; any other text is read as an explicit
		// comma-separated attribute list with all three flags false.
		if(this.page.getReturningAttributes().getText().equals("All User Attributes with DN")){
			allUserAttributes = true;
			exportDn = true;
		}else if(this.page.getReturningAttributes().getText().equals("All User Attributes without DN")){
			allUserAttributes = true;
			exportDn = false;
		}else if(this.page.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){
			allUserAttributes = true;
			operational = true;
			exportDn = true;
		}else if(this.page.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){
			allUserAttributes = true;
			operational = true;
			exportDn = false;
		}
		this.exportConnection.setExportDN(exportDn);
		// Called for every choice; for the four "All User Attributes" labels this result is
		// replaced just below.
		this.exportConnection.setSearchAttributes(createAttributesArray(this.page.getReturningAttributes().getText(), operational));
		
		this.exportConnection.setExportFileName(this.page.getExportFileName().getText());        
		this.exportConnection.setAllUserAttributes(allUserAttributes);
		
		// Operational plus user attributes take the connection's stored list from
		// ReadWriteFileSingleton; user attributes alone take the static
		// AdvLdapBrowser.onlyUserAttr.
		if(allUserAttributes && operational){
			this.exportConnection.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		}else if(allUserAttributes){
			this.exportConnection.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		ReadWriteFileSingleton.saveSearchBase(this.exportConnection.getConnectionName(), this.page.getSearchBase().getText());
        ReadWriteFileSingleton.saveDeleteStatementFileName(this.exportConnection.getConnectionName(), this.page.getExportFileName().getText());
        ReadWriteFileSingleton.saveReturningAttributes(this.exportConnection.getConnectionName()
        		, this.page.getReturningAttributes().getText());
        ReadWriteFileSingleton.saveFileFilter(browser.connectionName, this.page.getFilterText().getText(),this.page.getFilterText().getText());
        
		// A relative name resolves against the process working directory, as java.io.File does.
		File file = new File(this.page.getExportFileName().getText());
		
		// The question is asked only when the replace option is unchecked and the file already
		// exists.
		if(!this.page.getReplaceFileButton().getSelection() 
				&& file.exists()){
			MessageBox messageBox = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
			messageBox.setText("overwrite?");  				
			messageBox.setMessage("File exists, do you want to overwrite?");  				
			int result = messageBox.open();
		
			// Returning false keeps the wizard open with nothing started, although the settings
			// above have already been saved.
			if(result == SWT.NO || result == SWT.CANCEL){
				return false;
			}
		}
		
		// asyncExec queues the runnable, so performFinish returns true and the wizard closes
		// before the export begins; an exception from the progress constructor is only printed.
		shell.getDisplay().asyncExec(new Runnable() {  
			  public void run() { 
				  try{
					  new SQLDeleteExportProgress(exportConnection,
								shell,null,null,null,browser,ReadWriteFileSingleton.formatDates(),delimiter
								, delimitStringContaining, null);
				  }catch(Exception e){
					  e.printStackTrace();
				  }
	        }
	    });
		
		return true;
	}
	/**
	 * Splits on commas without trimming, so "cn, sn" gives ["cn", " sn"]. Text with no comma gives
	 * a one-element array.
	 */
	public String[] createAttributesArray(String attributes, boolean includeOperational){
		String[] attribs = attributes.split(",");
		
		if(includeOperational){
			// With includeOperational, the connection's operational attributes are appended after
			// the split names; for example, 2 names plus 3 operational attributes give an array of
			// 5.
			String[] temp = new String[attribs.length +
			                           ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length];
			System.arraycopy(attribs, 0, temp, 0, attribs.length);
			System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName)
					, 0, temp, attribs.length, ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
			
			return temp;
		}
		
		return attribs;
	}
}
