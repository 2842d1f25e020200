/*
 * Creates each queued LDAP entry in list order while holding the CommonUtil class lock, so no
 * other code that locks on that class runs at the same time. Each created DN is logged and
 * counted. At intervals the log is published and the tree refreshed. After the loop the remaining
 * items are added, the tree is updated and the dialog is closed with the last DN. Any exception is
 * passed to displayError.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

class CreateEntryProgressClosure2 implements Runnable {

	private CreateEntryProgress progress;

	CreateEntryProgressClosure2(CreateEntryProgress progress) {
		this.progress = progress;
	}

	public void run() {
		synchronized (CommonUtil.class) {
			try {
				// An empty list does nothing, so neither the tree nor the dialog is touched.
				if (progress.entries.size() > 0) {
					progress.progressCount++;
					progress.updateProgressBar(progress.progressCount, null);
					String currentModifiedDn = null;
					for (int stationCount = 0; stationCount < progress.entries.size(); stationCount++) {
						// A cancel skips the remaining entries but not the closing steps after the
						// loop, so currentModifiedDn holds the last DN actually created.
						if (!progress.cancelled) {
							LDAPEntry lastLDAPAddedEntry = (LDAPEntry) progress.entries.get(stationCount);
							progress.validateAndCreateADUser(lastLDAPAddedEntry);
							currentModifiedDn = lastLDAPAddedEntry.getDN();
							if (progress.logBuffer != null) {
								progress.logBuffer.append(LogListener.getPrefixString() + "Created Entry: "
										+ currentModifiedDn);
							}
							if (progress.logBuffer != null) {
								progress.logBuffer.append("\n");
							}
							progress.progressCount++;
							// Flush the log and refresh the tree every 25 entries
							if (progress.progressCount % 25 == 1) {
								progress.updateProgressBar(progress.progressCount, currentModifiedDn);
								progress.browser.logListener.publishMessage(progress.logBuffer.toString());
								// A fresh buffer makes each publish carry only the lines added
								// since the previous flush.
								progress.logBuffer = new StringBuffer();
								progress.addItemToTree();
							}
							// DNs are queued for the tree only when there is a parent tree item to
							// place them under.
							if (progress.parentItem != null)
								progress.pendingDns.add(currentModifiedDn);
						}
					}
					progress.addItemToTree();
					progress.updateTree();
					progress.processClose();
					progress.closeThis(currentModifiedDn);
				}
			} catch (LDAPException e) {
				progress.displayError(e);
			} catch (Exception e) {
				progress.displayError(e);
			}
		}
	}
}
