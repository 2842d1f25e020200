/*
 * A one-page JFace wizard that gathers settings for exporting LDAP search results to an Excel file
 * and starts that export when the user finishes. performFinish builds a new ConnectionDO from two
 * sources: connection details from the browser's current connection, and search scope, limits,
 * filter and file name from the page. It stores the dialog values through ReadWriteFileSingleton
 * and asks before overwriting an existing file unless replace is selected. It then queues an
 * ExcelExportProgress on the UI thread. addPages must run before performFinish, because the page
 * is created there.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.ExcelExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class ExcelExportWizard extends Wizard   
{
	/**
	 * Stays null until addPages runs, and performFinish reads every search setting from it.
	 */
	private ExcelExportWizardPage1 page;
	Shell shell;
	AdvLdapBrowser browser;
	ConnectionDO exportConnection;
	private boolean standalone;
	private boolean hasPresets;
	private String searchBase;
	private int scope;
	private String filter;
	private String[] attributes;
	private int sizeLimit;
	/**
	 * Kept as a field so the Runnable queued at the end of performFinish can pass the choice on to
	 * ExcelExportProgress.
	 */
	boolean includeOperational = false;
	

	public ExcelExportWizard(Shell shell,AdvLdapBrowser browser, boolean standalone)
	{
		this.shell = shell;		
		setHelpAvailable(true);
		this.browser = browser;	
		this.standalone = standalone;
	}
	
	/**
	 * Sets hasPresets, so addPages gives the page these search values; the other constructors
	 * leave hasPresets false and the preset fields at their defaults.
	 */
	public ExcelExportWizard(Shell shell,AdvLdapBrowser browser, boolean standalone, String searchBase, int scope, String filter, String[] attributes, int sizeLimit)
	{
		this.shell = shell;		
		setHelpAvailable(true);
		this.browser = browser;	
		this.standalone = standalone;
		this.searchBase = searchBase;
		this.scope = scope;
		this.filter = filter;
		this.attributes = attributes;
		this.sizeLimit = sizeLimit;
		this.hasPresets = true;
	}
	
	/**
	 * Leaves every field at its default, including browser, which performFinish dereferences.
	 */
	public ExcelExportWizard()
	{
		
	}
	
	
	@Override
	public void addPages()
	{
		
		if(hasPresets)
		{
		page  = new ExcelExportWizardPage1(shell,browser, standalone, null, searchBase, scope, filter, attributes, sizeLimit);
		}else
		{
			page  = new ExcelExportWizardPage1(shell,browser, standalone, null);
		}

		addPage(page);
	}
	
	
	/**
	 * Returns false only when the user declines to overwrite an existing file, which keeps the
	 * wizard open; otherwise returns true and the export runs later on the UI thread.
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
		
		//needed for saving dialog memory
		ConnectionDO cdo = exportConnection.clone();
		// The clone carries dialog state in connection fields: the returning-attributes text goes
		// into protocol and the replace-file check into savePassword, saved under
		// browser.connectionName.
		cdo.setProtocol(page.getReturningAttributes().getText());
		cdo.setHostName(",");
		cdo.setSsl(true);
		cdo.setSavePassword(page.getReplaceFileButton().getSelection());
		ReadWriteFileSingleton.saveExportConnectionDO(browser.connectionName,cdo);
		
		
		boolean allUserAttributes = false;
		boolean withDn = false;
		includeOperational = false;
		
		// includeOperational is a field and is set back to false above, so each finish sets it
		// only from the choice made for that run.
		if(page.getReturningAttributes().getText().equals("All User Attributes with DN")){allUserAttributes = true; withDn = true;}
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN")){allUserAttributes = true;withDn=false;}
		else if(page.getReturningAttributes().getText().equals("All User Attributes with DN and Operational Attributes")){allUserAttributes = true;includeOperational = true; withDn = true;}
		else if(page.getReturningAttributes().getText().equals("All User Attributes without DN, with Operational Attributes")){allUserAttributes = true;includeOperational = true; withDn = false;}
		
		// Splits the combo text on commas; "cn,mail" gives ["cn","mail"], while the last preset
		// text splits into two pieces that the branch below replaces.
		exportConnection.setSearchAttributes(createAttributesArray(page.getReturningAttributes().getText(),includeOperational));
		exportConnection.setExportFileName(page.getExcelFileName().getText());
		exportConnection.setAllUserAttributes(allUserAttributes);
		
		// includeOperational is only true together with allUserAttributes, so these branches cover
		// exactly the four preset texts; a custom comma list keeps the split array set above.
		if(allUserAttributes && includeOperational)
		{
			exportConnection.setSearchAttributes(ReadWriteFileSingleton.getAllUserAttr(browser.connectionName));
		}else if(allUserAttributes && !includeOperational)
		{
			exportConnection.setSearchAttributes(AdvLdapBrowser.onlyUserAttr);
		}
		
		
		// withDn stays false for a custom attribute list, so only the presets that mention DN
		// export it.
		exportConnection.setExportDN(withDn);
	
		// These three values are keyed by the connection name copied from browser.connectionDO,
		// while the filter below is keyed by browser.connectionName.
		ReadWriteFileSingleton.saveSearchBase(exportConnection.getConnectionName(), page.getSearchBase().getText());
		ReadWriteFileSingleton.saveExcelFileName(exportConnection.getConnectionName(), page.getExcelFileName().getText());
		ReadWriteFileSingleton.saveReturningAttributes(exportConnection.getConnectionName(), page.getReturningAttributes().getText());
		ReadWriteFileSingleton.saveExcelFileFilter(browser.connectionName, page.getFilterText().getText(), page.getFilterText().getText());
		
		
		
		File file = new File(page.getExcelFileName().getText());
		
		// The path is the raw text field, and the existence check is skipped entirely when replace
		// is selected.
		if(!page.getReplaceFileButton().getSelection())
		{
			if(file.exists())
			{
				// Prompt user
				MessageBox dialog = new MessageBox(Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO);
				dialog.setText("overwrite?");
				dialog.setMessage("File exists, do you want to overwrite?");
				int returnVal = dialog.open();
				// Only YES continues to the export.
				if(returnVal == SWT.NO || returnVal == SWT.CANCEL) return false;
			}
		}
		

	
		// asyncExec queues the runnable to run after performFinish has returned, so the wizard has
		// already reported success. Exceptions while building the export are printed, not passed
		// back.
		shell.getDisplay().asyncExec(new Runnable()
		{
		public void run()
		{
			try
				{
			
				// The progress object is built only for its effect and is not kept; formatDates is
				// read when the runnable runs.
				ExcelExportProgress progress = new ExcelExportProgress(exportConnection,shell,null,null,null,browser,ReadWriteFileSingleton.formatDates(),null, includeOperational);
				
				}catch(Exception ne){ne.printStackTrace();}
			}
		});

		
		
		
		return true;
		
	}
	
	
	 /**
	  * Splits without trimming, so "cn, mail" gives ["cn"," mail"].
	  */
	 public String[] createAttributesArray(String string)
	 {
		 return string.split(",");
	 }
	 
	 /**
	  * When includeOperational is true, the stored operational attributes are appended after the
	  * split ones. For example, "cn,mail" with three stored attributes gives a length-5 array,
	  * with the operational names at indexes 2 to 4.
	  */
	 public String[] createAttributesArray(String string, boolean includeOperational)
	 {
		 String [] attributes =  string.split(",");
		
		 if(includeOperational)
		 {
		 	// getAllOperationalAttr is called again for each copy, so each call must return the
		 	// same length for the array bounds to match.
		 	int totalLength = attributes.length + ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length;
		 	String [] both = new String[totalLength];
		 	System.arraycopy(attributes, 0, both, 0, attributes.length);
		 	System.arraycopy(ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName), 0, both, attributes.length, ReadWriteFileSingleton.getAllOperationalAttr(browser.connectionName).length);
		 	return both;
		 }	 
		 	
		 return  attributes;
	 }
	
	
}
