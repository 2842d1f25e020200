/*
 * Drives the export: it prepares the dialog and queues the progress-bar setup on the dialog's
 * display. It then either searches from every RootDSE naming context, searches one base DN, or
 * builds a spreadsheet from a child list. Failures are stored in the dialog's errorMessage.
 * Afterwards it either finishes the export or abandons the pending search and closes, and on both
 * paths it clears the search message id.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.misc.LdapItem;
import com.novell.ldap.LDAPException;

class PdfExportProgressOldClosure implements Runnable {
	PdfExportProgressOld exportDialog;
	
	PdfExportProgressOldClosure(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void run() {
		 this.exportDialog.beforeOperations();
		 // asyncExec only queues the setup, so it can run after the searches below have begun.
		 this.exportDialog.progressDialog.getDisplay().asyncExec(new PdfExportProgressOldProgressInit(this));

		try {
			this.exportDialog.connection = AdvLdapMainApp.getCurrentConnection();
			LdapItem item;
			// searchFromSearchBase picks the DN source (connection data or search details); a
			// null, "RootDSE" or empty DN means every naming context in rootDSEList is searched in
			// turn.
			if(!this.exportDialog.spreadSheetLayout) {
				if(!this.exportDialog.searchFromSearchBase  && (this.exportDialog.connectionDO.getBaseDn() == null || this.exportDialog.connectionDO.getBaseDn().equals("RootDSE") || this.exportDialog.connectionDO.getBaseDn().equals("")) ) {
					Object[]  rootDSEList = this.exportDialog.advLdapBrowser.rootDSEList;
					int count = rootDSEList.length;

					for(int index = 0; index < count; ++index) {
						item = (LdapItem)rootDSEList[index];
						this.exportDialog.search(item.getDn());
					}
				} else if(this.exportDialog.searchFromSearchBase  && (this.exportDialog.searchDetails.getSearchBase() == null || this.exportDialog.searchDetails.getSearchBase().equals("RootDSE") || this.exportDialog.searchDetails.getSearchBase().equals("")) ) {

					Object[]  rootDSEList = this.exportDialog.advLdapBrowser.rootDSEList;
					int count = rootDSEList.length;

					for(int index = 0; index < count; ++index) {
						item = (LdapItem)rootDSEList[index];
						this.exportDialog.search(item.getDn());
					}
				} else if(!this.exportDialog.searchFromSearchBase) {
					this.exportDialog.search(this.exportDialog.connectionDO.getBaseDn());
				}  else {
					this.exportDialog.search(this.exportDialog.searchDetails.getSearchBase());
				}
			} else {
				this.exportDialog.createExcelWorksheetForAllColumns(this.exportDialog.getChildListForSpreadSheetLayout());
			}
		} catch (LDAPException ldapException) {
			// Size limit exceeded (4) is only reported when fewer entries than the limit were read
			if(ldapException.getResultCode() == 4) {
				// Parses the configured limit; with limit 500, reading 120 entries sets a message,
				// while reading 500 leaves errorMessage unset.
				if(this.exportDialog.recordCount < Integer.parseInt(this.exportDialog.connectionDO.getEntryCountLimit())) {
					this.exportDialog.errorMessage = ldapException.getLocalizedMessage();
				}
			} else {
				this.exportDialog.errorMessage = ldapException.getLocalizedMessage();
				this.exportDialog.displayErrorNoClose(ldapException, "Error Occured");
			}
		} catch (Exception exception) {		
			this.exportDialog.errorMessage = exception.getLocalizedMessage();
			this.exportDialog.displayErrorNoClose(exception, "Error Occured");
		}

		// doAfter runs even when an error was recorded above; only cancellation skips it.
		if(!this.exportDialog.cancelled) {
			try {
				this.exportDialog.doAfter();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				// Abandon failures are only printed, so closeForCancelled still runs.
				this.exportDialog.connection.abandon(this.exportDialog.searchMessageId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			this.exportDialog.closeForCancelled();
		}

		this.exportDialog.searchMessageId = null;
	}
}
