/*
 * Runs the report search for the progress monitor and shows its outcome. Based on whether the node
 * is the root or a child, whether several domain controllers are in use, and whether nested
 * members or groups were asked for, it fills the monitor's results through one of the monitor's
 * list builders, may narrow them with a day-count filter and may record a history entry. Display
 * work is then queued to the display thread, which fills or refreshes the report table, advances
 * the bar, updates the count and closes the monitor. An LDAPException from any search goes to the
 * monitor's error display instead.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.reports.ReportsDO;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.sql.HistoryDO;
import com.britefen.util.CommonUtil;
import com.novell.ldap.LDAPException;

import java.util.Date;

import org.eclipse.swt.widgets.Table;

class InitializeTreeEntryReportsProgressClosure2
    implements Runnable
{

  InitializeTreeEntryReportsProgressClosure2(InitializeTreeEntryReportsProgress initializetreeentryreportsprogress)
  {
    progress = initializetreeentryreportsprogress;
  }

  @Override
  public void run()
  {
    // An LDAPException from a builder skips the history entry, the bar update and the whole
    // display step.
    try
    {
      //RootDSE, not expanded
      if(!progress.expanded && progress.parentDn.equals(""))
      {
          // An unexpanded root with an empty parent DN lists the root's children only and saves no
          // history; the two other branches insert a history entry at the front of the shared list
          // when saveHistory is set, with the time, connection name, trimmed query and a text such
          // as "12 item(s) displayed".
          progress.results = progress.ChildListForRootDSE();
      } else
      //RootDSE, expanded
      if(progress.expanded && (progress.parentDn.equals("") || progress.parentDn.equals("RootDSE")))
      {
          //Multiple DC
          if(progress.multiDc || progress.multiDcRoot)
          {
              // With several domain controllers the root search goes through the multi-DC builder,
              // and the nested options are not consulted on this path.
              progress.results = progress.createListForMultiDCNullParent(progress.parentDn, progress.scope, progress.filter, progress.attributes, false);
              // Only the first set flag in the order 7, 30, 60, 90, 120, 150, 180 days, then
              // not-logged-in, is applied; e.g. with both 30 and 90 set, only filterDays(results,
              // -30) runs.
              if(progress.filter7Days || progress.filter30Days || progress.filter60Days || progress.filter90Days || progress.filter120Days || progress.filter150Days ||
              progress.filter180Days || progress.filterNotLoggedIn)
              {
                  if(progress.filter7Days)
                      progress.results = CommonUtil.filterDays(progress.results, -7);
                  else
                  if(progress.filter30Days)
                      progress.results = CommonUtil.filterDays(progress.results, -30);
                  else
                  if(progress.filter60Days)
                      progress.results = CommonUtil.filterDays(progress.results, -60);
                  else
                  if(progress.filter90Days)
                      progress.results = CommonUtil.filterDays(progress.results, -90);
                  else
                  if(progress.filter120Days)
                      progress.results = CommonUtil.filterDays(progress.results, -120);
                  else
                  if(progress.filter150Days)
                      progress.results = CommonUtil.filterDays(progress.results, -150);
                  else
                  if(progress.filter180Days)
                      progress.results = CommonUtil.filterDays(progress.results, -180);
                  else
                  if(progress.filterNotLoggedIn)
                      progress.results = CommonUtil.filterDaysNotLoggedIn(progress.results);
              }
          //Single DC
          } else
          if(progress.nestedMembers)
              progress.results = progress.ChildListForNestedGroupMembers(progress.parentDn, progress.scope, progress.filter, progress.attributes, false, true, false);
          else
          if(progress.nestedGroups)
              progress.results = progress.ChildListForNestedGroupMembers(progress.parentDn, progress.scope, progress.filter, progress.attributes, false, true, true);
          //Normal - Single DC Search
          else
              progress.results = progress.ChildListForNullParent(progress.parentDn, progress.scope, progress.filter, progress.attributes, false);
        //Save History
        if(progress.saveHistory)
            ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp.currentAdvLdapBrowser.connectionName, progress.queryText.trim(), (new StringBuilder(String.valueOf(progress.results.length))).append(" item(s) displayed").toString(), AdvLdapMainApp.STATUS_WORKING));
      } else
      //Child Expansion
      {
          //Multiple DC
          if(progress.multiDc || progress.multiDcRoot)
          {
              // Child expansion mirrors the root branch with the report builders; its
              // nested-search calls differ from the root ones only in the second-to-last argument,
              // false here and true there, while the last argument picks groups over members.
              progress.results = progress.createListForReports(progress.parentDn, progress.scope, progress.filter, progress.attributes, false);
              // Same first-match filter order as in the root branch.
              if(progress.filter7Days || progress.filter30Days || progress.filter60Days || progress.filter90Days || progress.filter120Days || progress.filter150Days ||
              progress.filter180Days || progress.filterNotLoggedIn)
              {
                  if(progress.filter7Days)
                      progress.results = CommonUtil.filterDays(progress.results, -7);
                  else
                  if(progress.filter30Days)
                      progress.results = CommonUtil.filterDays(progress.results, -30);
                  else
                  if(progress.filter60Days)
                      progress.results = CommonUtil.filterDays(progress.results, -60);
                  else
                  if(progress.filter90Days)
                      progress.results = CommonUtil.filterDays(progress.results, -90);
                  else
                  if(progress.filter120Days)
                      progress.results = CommonUtil.filterDays(progress.results, -120);
                  else
                  if(progress.filter150Days)
                      progress.results = CommonUtil.filterDays(progress.results, -150);
                  else
                  if(progress.filter180Days)
                      progress.results = CommonUtil.filterDays(progress.results, -180);
                  else
                  if(progress.filterNotLoggedIn)
                      progress.results = CommonUtil.filterDaysNotLoggedIn(progress.results);
              }
          //Single DC
          } else
          if(progress.nestedMembers)
              progress.results = progress.ChildListForNestedGroupMembers(progress.parentDn, progress.scope, progress.filter, progress.attributes, false, false, false);
          else
          if(progress.nestedGroups)
              progress.results = progress.ChildListForNestedGroupMembers(progress.parentDn, progress.scope, progress.filter, progress.attributes, false, false, true);
          //Normal - Single DC Child Expansion
          else
              progress.results = progress.ChildListForReports(progress.parentDn, progress.scope, progress.filter, progress.attributes, false);
        //Save History
        if(progress.saveHistory)
            ReadWriteFileSingleton.sqlHistoryList.add(0, new HistoryDO(AdvLdapMainApp.sqlDateFormat.format(new Date(System.currentTimeMillis())), AdvLdapMainApp.currentAdvLdapBrowser.connectionName, progress.queryText.trim(), (new StringBuilder(String.valueOf(progress.results.length))).append(" item(s) displayed").toString(), AdvLdapMainApp.STATUS_WORKING));
      }
      //Update Progress Bar
      progress.updateProgresBarTable();
      //Display Reported Results
      progress.parentShell.getDisplay().asyncExec(new Runnable()
      {
        // This body runs later on the display thread, and the outer run returns without waiting
        // for it; it reads the monitor's fields at that later time.
        @Override
        public void run()
        {
            // The full table is rebuilt unless single selection is on and a report is selected;
            // single selection with no selected report also rebuilds.
            if(!progress.singleSelection || progress.selectedReport == null)
            {
                //Show the Report Table
                progress.advLdapBrowser.createMainTableForReports(progress.tableViewer, progress.tableComposite, progress.reportTitle, progress.reportType, progress.results.length, progress.reportOptions, progress.reportColumns, progress.attributes);
                // Columns are packed after the input is set, so their widths fit the loaded rows.
                progress.tableViewer.setInput(progress.results);
                Table table = progress.tableViewer.getTable();
                for(int i = 0; i < table.getColumnCount(); i++)
                    table.getColumn(i).pack();
                // The filter and attributes are stored on the viewer under the keys "SearchFilter"
                // and "Attributes" for later lookups.
                progress.tableViewer.setData("SearchFilter", progress.filter);
                progress.tableViewer.setData("Attributes", progress.attributes);
            } else
            //Refresh only the selected report
            if(progress.results.length > 0)
            {
                // The first result replaces the selected report and only its row is refreshed; an
                // empty result leaves the old selection and the table untouched.
                progress.selectedReport = (ReportsDO)progress.results[0];
                if(progress.selectedReport != null && progress.tableViewer != null && !progress.tableViewer.getTable().isDisposed())
                    progress.tableViewer.refresh(progress.selectedReport);
            }
            //Re-layout the table composite
            if(progress.tableComposite != null && !progress.tableComposite.isDisposed())
                progress.tableComposite.layout();
            //Update Progress Bar
            if(!progress.nestedMembers && !progress.progressBar.isDisposed())
            {
                // progressValue is raised twice and each value is pushed to the bar, e.g. from 10
                // the bar ends at 12; nested-member searches and a disposed bar skip both steps.
                InitializeTreeEntryReportsProgress initializetreeentryreportsprogress = progress;
                initializetreeentryreportsprogress.progressValue = initializetreeentryreportsprogress.progressValue + 1;
                progress.updateProgressBar(progress.progressValue, null);
                initializetreeentryreportsprogress = progress;
                initializetreeentryreportsprogress.progressValue = initializetreeentryreportsprogress.progressValue + 1;
                progress.updateProgressBar(progress.progressValue, null);
            }
            //Update item count
            if(progress.expanded || progress.saveHistory)
                progress.updateCount();
            //Close Progress Monitor Screen
            progress.processClose();
            progress.closeThis();
        }
      });
    }
    catch(LDAPException e)
    {
      // On failure only the error display runs; this runnable neither shows a table nor closes the
      // monitor.
      progress.displayError(e);
    }
  }

  /**
   * Shared with the anonymous display runnable, which reads the monitor's state when it runs, not
   * when it is queued.
   */
  InitializeTreeEntryReportsProgress progress;
}
