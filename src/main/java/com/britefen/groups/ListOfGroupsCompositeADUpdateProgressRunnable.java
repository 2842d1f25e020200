package com.britefen.groups;

/**
 * Sets the progress bar on the UI thread and skips the update if the bar is already disposed.
 */
class ListOfGroupsCompositeADUpdateProgressRunnable implements Runnable
{
    private ListOfGroupsCompositeAD owner;
    
    ListOfGroupsCompositeADUpdateProgressRunnable(ListOfGroupsCompositeAD owner, final int progressValue)
    {
       this.owner = owner;
       progress = progressValue;
    }
    private final int progress;
    public void run()
    {
        try
        {
            if(owner.progressBar.isDisposed()) return;
            owner.progressBar.setSelection(progress);
        }
        catch(Exception e1)
        {
            // Errors are only printed, so a failed progress update does not affect the fetch.
            e1.printStackTrace();
        }
    } 
}
