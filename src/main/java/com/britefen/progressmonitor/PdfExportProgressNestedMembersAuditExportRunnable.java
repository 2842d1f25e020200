/*
 * Runs one nested-group-members audit export on a worker thread and holds the export dialog's lock
 * for the whole job, so exports run one at a time. It waits for the lock in 10-second tries until
 * it gets it or the dialog is cancelled. It then calls beforeOperations, pushes a ProcessingUpdate
 * to the UI thread, fetches the entries, builds the attribute list and header, and writes each
 * entry. Exceptions are caught and reported through the audit rather than thrown out of run, and
 * the shared cleanup follows.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.audit.AuditExportDialogPdf;
import com.britefen.reports.ReportsDO;
import com.novell.ldap.LDAPException;

import java.util.concurrent.TimeUnit;

/**
 * This class is the Worker thread which runs the export operation
 */
class PdfExportProgressNestedMembersAuditExportRunnable implements Runnable {

	/**
	 * The audit whose dialog, connection, cached items and progress widgets this worker reads and
	 * fills in.
	 */
	PdfExportProgressNestedMembersAudit audit;
	
	/**
	 * @param audit the audit to set
	 */
	PdfExportProgressNestedMembersAuditExportRunnable(PdfExportProgressNestedMembersAudit audit){
		this.audit = audit;
	}
	
	public void run() {
		int i;
		boolean lockAcquired=false;
		// Each tryLock waits up to 10 seconds, so a cancel is noticed within about that time; an
		// exception from a try counts as not acquired and the loop tries again.
		while(!lockAcquired&&(!audit.exportDialog.workerCancelled)){
			try {
				lockAcquired=audit.exportDialog.lock.tryLock(10L,TimeUnit.SECONDS);
			} catch (Exception allEx) {
				lockAcquired=false;
			}
		}
		// The lock is released here only if it was actually taken before the cancel was seen.
		if (audit.exportDialog.workerCancelled) {
			audit.closeForCancelled();
			audit.searchResults = null;
			if (lockAcquired) {
				audit.exportDialog.lock.unlock();
			}
			return;
		}
		audit.beforeOperations();
		// syncExec blocks this thread until the UI update has run, so the status text and bar
		// maxima are set before fetching starts.
		audit.shell.getDisplay().syncExec(new ProcessingUpdate(this));
		try {
		try {
			audit.connection = AdvLdapMainApp.getCurrentConnection();
			// A null, empty or "RootDSE" base selects the root-level search (sixth argument true).
			// The last argument is false when progress is shown and true when only closeOnDone is
			// set; with neither flag, cachedItems is left as it was.
			if(audit.pageObject.getSearchBase()==null||audit.pageObject.getSearchBase().equals("RootDSE")||audit.pageObject.getSearchBase().equals("")){
				if (audit.showProgress) {
					audit.cachedItems = audit.ChildListForNestedGroupMembers(audit.pageObject.getSearchBase(),audit.pageObject.getSearchScope(),audit.pageObject.getFilter(),audit.pageObject.getSearchAttribs(),false,true, false);
				}else if(audit.closeOnDone){
					audit.cachedItems = audit.ChildListForNestedGroupMembers(audit.pageObject.getSearchBase(),audit.pageObject.getSearchScope(),audit.pageObject.getFilter(),audit.pageObject.getSearchAttribs(),false,true, true);
				}
			}else{
				if (audit.showProgress) {
					audit.cachedItems = audit.ChildListForNestedGroupMembers(audit.pageObject.getSearchBase(),audit.pageObject.getSearchScope(),audit.pageObject.getFilter(),audit.pageObject.getSearchAttribs(),false,false, false);
				}else if(audit.closeOnDone){
					audit.cachedItems = audit.ChildListForNestedGroupMembers(audit.pageObject.getSearchBase(),audit.pageObject.getSearchScope(),audit.pageObject.getFilter(),audit.pageObject.getSearchAttribs(),false,false, true);
				}
			 }
			if (!audit.exportDialog.workerCancelled) {
				// Every entry first adds to the attribute list, so the header row holds all
				// columns before any entry row is written.
				for ( i = 0; i < audit.cachedItems.length; i++) {
					audit.generateAttributeList((ReportsDO)audit.cachedItems[i]);
				}
				audit.createHeaderRow();
				for ( i = 0; i < audit.cachedItems.length; i++) {
					// A failing entry is retried once; if the retry also fails, the first
					// exception is rethrown to the outer catch, which ends the loop.
					try {
						audit.processForAllAtributes((ReportsDO)audit.cachedItems[i]);
					} catch (Exception e) {
						try {
							e.printStackTrace();
							//retry once
							audit.processForAllAtributes((ReportsDO)audit.cachedItems[i]);
						} catch (Exception allEx) {
							allEx.printStackTrace();
							throw(e);
						}
					}
				}
			}
		} catch (LDAPException lberr) {
			// Hitting the size limit is not reported as an error; its message is kept only when
			// fewer rows than the connection's entry-count limit were produced.
			if (lberr.getResultCode() == LDAPException.SIZE_LIMIT_EXCEEDED) {
				if (audit.rowCount<Integer.parseInt(audit.connectionDO.getEntryCountLimit())){
					audit.pendingText = lberr.getLocalizedMessage();
				}
			} else {
				audit.pendingText = lberr.getLocalizedMessage();
				audit.displayErrorNoClose(lberr, "Error Occured");
			}
		} catch (Exception allEx) {
			allEx.printStackTrace();
			audit.pendingText = allEx.getLocalizedMessage();
			audit.displayErrorNoClose(allEx, "Error Occured");
		}
		// On cancel the running search is abandoned before the dialog is closed.
		if (!audit.exportDialog.workerCancelled) {
			audit.doAfter();
		} else {
			try{
				audit.connection.abandon(audit.searchResults);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
			audit.closeForCancelled();
		}
		// Runs for finished, failed and cancelled exports alike, so the next export starts with no
		// leftover results or paging cookie.
		audit.searchResults = null;
		if(audit.pagedControl!=null){
			audit.pagedControl.setCookie(null);
		}
		audit.pagedControl = null;
		audit.advLdapBrowser.setConnectionConstraint();
		audit.updateProcessedProgressBar(AuditExportDialogPdf.currentCount);
		} finally {
			// Releases the lock on every exit after it was taken, including a thrown exception.
			audit.exportDialog.lock.unlock();
		}
	}
}
