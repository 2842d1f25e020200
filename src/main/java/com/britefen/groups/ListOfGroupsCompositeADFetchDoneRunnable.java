package com.britefen.groups;

/**
 * Runs on the UI thread after a successful fetch and returns the button to its refresh state.
 */
class ListOfGroupsCompositeADFetchDoneRunnable implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADFetchDoneRunnable(ListOfGroupsCompositeAD owner)
    {
       this.owner = owner;
    }
    public void run()
    {
        if (owner.fetchButton.isDisposed())
            return;
        owner.fetchButton.setText("Refresh");
        owner.progressBar.setVisible(false);
    }
}
