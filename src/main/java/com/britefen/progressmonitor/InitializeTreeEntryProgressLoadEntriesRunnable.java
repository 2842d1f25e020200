package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.novell.ldap.LDAPException;

import java.util.Date;

/**
 * Loads the children or search results for the tree entry, records a history row in SQL mode, then
 * refreshes the tree and closes the progress dialog. An LDAPException skips the close steps and
 * goes to displayError instead.
 */
class InitializeTreeEntryProgressLoadEntriesRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    
    InitializeTreeEntryProgressLoadEntriesRunnable(InitializeTreeEntryProgress progress) {
        this.progress = progress;
    }
    
    public void run() {
        try {
            // A plain browse of an empty base DN lists the RootDSE children. Only this branch sets
            // ready, which later makes tree items show the full DN instead of a shortened one.
            if (progress.isSearch == false && progress.baseDn.equals("")) {
                progress.cachedItems = progress.ChildListForRootDSE();
                progress.ready = true;

            } else if (progress.isSearch == true && (progress.baseDn.equals("")
                    || progress.baseDn.equals("RootDSE"))) {
                progress.cachedItems = progress.ChildListForNullParent(progress.baseDn, progress.scope, progress.searchFilter, InitializeTreeEntryProgress.subAttr, false);
                if (progress.sqlMode) {
                    // The history list is newest-first, since each entry is inserted at index 0.
                    ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp.currentAdvLdapBrowser.connectionName, progress.dn.trim(), String.valueOf(progress.cachedItems.length) + " item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
                }

            } else {
                progress.cachedItems = progress.ChildList(progress.baseDn, progress.scope, progress.searchFilter, InitializeTreeEntryProgress.subAttr, false, progress.constraintAttributes);
                if (progress.sqlMode) {
                    ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp.currentAdvLdapBrowser.connectionName, progress.dn.trim(), String.valueOf(progress.cachedItems.length) + " item(s) displayed", AdvLdapMainApp.STATUS_WORKING));
                }
            }
            // The tree is refreshed only while the progress bar still exists, so a dialog that was
            // already closed causes no widget updates. The counter advances once before and once
            // after the tree update.
            if (!progress.progressBar.isDisposed()) {
                progress.updateProgressBar(++progress.progressCount, null);
                progress.updateTreeItem(progress.constraintAttributes);
                progress.updateProgressBar(++progress.progressCount, null);
            }
            
            // Result counts are shown only for searches and SQL mode.
            if (progress.isSearch || progress.sqlMode) {
                progress.updateCount();
            }
            progress.processClose();
            progress.closeThis();
        } catch (LDAPException e) {
            progress.displayError(e);
        }
    }
}
