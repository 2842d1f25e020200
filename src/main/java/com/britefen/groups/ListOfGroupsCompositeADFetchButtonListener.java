package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;

/**
 * The button's click handler; it acts on the current button text, switching between stopping the
 * fetch and refreshing the list.
 */
class ListOfGroupsCompositeADFetchButtonListener extends SelectionAdapter
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADFetchButtonListener(ListOfGroupsCompositeAD owner)
    {
       super();
       this.owner = owner;
    }
    public void widgetSelected(SelectionEvent e)
    {
        if(owner.fetchButton.getText().equals("Stop Fetching Groups"))
        {
            // The button is disabled while cancelling so a second click cannot start another
            // cancel.
            owner.fetchButton.setText("Cancelling..");
            owner.fetchButton.setEnabled(false);
            AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
            try
            {
                AdvLdapMainApp.forceRefreshConnection();
            }
            catch(Exception e2)
            {
                e2.printStackTrace();
                // If reconnecting fails, the cached group list is cleared.
                AdvLdapMainApp.currentAdvLdapBrowser.searchGroupList =null;
            }
            owner.progressBar.setVisible(false);
            owner.fetchButton.setText("Refresh");
            owner.fetchButton.setEnabled(true);
        }
        else if(owner.fetchButton.getText().equals("Refresh"))
        {
            owner.filterText.setText("");
        
            owner.fetchButton.setText("Stop Fetching Groups");
            owner.progressBar.setSelection(1);
            owner.progressBar.setVisible(true);
            owner.fetchButton.setVisible(true);
        
            // The old table is disposed and a new viewer built, because the columns are added
            // again from scratch.
            owner.groupsViewer.getTable().dispose();
            owner.groupsViewer = null;
            owner.groupsViewer = new TableViewer(owner.composite_2, SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
            
            owner.tabItem.bottomTableViewer = owner.groupsViewer;
            owner.groupsTable = owner.groupsViewer.getTable(); 
            owner.groupsTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1));
            ListOfGroupsCompositeAD.access$500(owner, owner.groupsViewer, false);
            // This adds one more resize listener on every refresh; the call after it sizes the new
            // table's columns straight away.
            owner.setTableColumnWidth(owner.composite_2,owner.groupsTable,false);
            owner.controlResized2(owner.composite_2,owner.groupsViewer.getTable(),false);
            owner.groupsViewer.getTable().layout();
            owner.composite_2.layout();
            // Cleared filter text, the new viewer and the button state must all be set before the
            // fetch starts, since the fetch fills the current viewer.
            owner.fetchGroupsInBackground();
            owner.shell.layout();
        
        }
        
     }
}
