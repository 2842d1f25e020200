package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Button;

/**
 * UI-thread error handler: hides the progress bar, turns the button back to Refresh and shows the
 * error.
 */
class ListOfGroupsCompositeADFetchErrorRunnable implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADFetchErrorRunnable(ListOfGroupsCompositeAD owner, final Button b, final Exception e)
    {
       this.owner = owner;
       button = b;
       error = e;
    }
    private Button button;
    private Exception error;
    public void run()
    {
        owner.progressBar.setVisible(false);
        button.setText("Refresh");
        error.printStackTrace();
        AdvLdapMainApp.currentAdvLdapBrowser.displayError(error,"Error Occured while listing groups","Error:");
    }
}
