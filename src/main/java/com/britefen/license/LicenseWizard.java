/*
 * Builds a JFace wizard of license pages, with page one optional and page two always present. Each
 * constructor fixes which flags the pages get: the first sets serialMode, the second sets
 * skipFirstPage and secondPageFlag, and any flag a constructor does not set stays false. Finishing
 * depends on a flag held by page two, and cancelling records in AdvLdapMainApp whether the wizard
 * was on that page.
 */
package com.britefen.license;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.wizard.Wizard;

public class LicenseWizard extends Wizard{

	private String licenseEmail=null;
	private boolean trialMode=false;
	private LicenseWizardPage1 firstPage;
	private LicenseWizardPage2 secondPage;
	private boolean skipFirstPage=false;
	private boolean secondPageFlag=false;
	private boolean serialMode=false;

	public LicenseWizard(String licenseEmailArg,boolean trialModeParam,boolean serialModeParam) {
		super();
		setWindowTitle("New Wizard");
		this.licenseEmail=licenseEmailArg;
		this.trialMode=trialModeParam;
		this.serialMode=serialModeParam;
	}

	public LicenseWizard(String licenseEmailArg,boolean trialModeParam,boolean skipFirstPageFlag,boolean secondPageFlagParam) {
		super();
		setWindowTitle("New Wizard");
		this.licenseEmail=licenseEmailArg;
		this.trialMode=trialModeParam;
		this.skipFirstPage=skipFirstPageFlag;
		this.secondPageFlag=secondPageFlagParam;
	}

	/**
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Page one is only built and added when it is not skipped, so firstPage stays null
		// otherwise.
		if(!skipFirstPage)
		{
			firstPage=new LicenseWizardPage1(this.licenseEmail, this.trialMode,this,serialMode);
		}
		secondPage=new LicenseWizardPage2(secondPageFlag,serialMode,trialMode);
		if(!skipFirstPage)
		{
			addPage(firstPage);
		}
		addPage(secondPage);
	} 



	public boolean performFinish() {
		// Returns true without doing anything else, so finishing only closes the wizard.
		return true;
	}

	public boolean canFinish() {
		//ok to close out wizard
		if(secondPage.canFinish)
			return true;
		else
			return false;
	}

	public boolean performCancel() {
		// Sets the static AdvLdapMainApp.licenseDialogPage2 flag to true only when the current
		// page is named "page2"; returning true lets the cancel go ahead.
		if (this.getContainer().getCurrentPage().getName().equals("page2")) {
			AdvLdapMainApp.licenseDialogPage2=true;
		} else {
			AdvLdapMainApp.licenseDialogPage2 = false;
		}
		return true;
	}
}
