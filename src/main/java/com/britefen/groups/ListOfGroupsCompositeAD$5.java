package com.britefen.groups;

/**
 * Runs on the UI thread after a successful fetch and returns the button to its refresh state.
 */
class ListOfGroupsCompositeAD$5 implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeAD$5(ListOfGroupsCompositeAD owner)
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
