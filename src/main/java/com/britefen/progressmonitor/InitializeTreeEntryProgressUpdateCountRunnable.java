package com.britefen.progressmonitor;

/**
 * Labels the root item and the results tab with the result count, for example "Users (12)".
 */
class InitializeTreeEntryProgressUpdateCountRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    
    InitializeTreeEntryProgressUpdateCountRunnable(InitializeTreeEntryProgress progress) {
        this.progress = progress;
    }
    
    public void run() {
        String title = "Search Results";
        if (progress.tabItem != null && progress.tabItem.getText() != null && !progress.tabItem.getText().equals("")) {
            // A trailing space is appended so the count in parentheses is separated from the
            // title.
            title = progress.tabItem.getText().trim() + " ";
        }
        progress.rootItem.setText(title + "(" + progress.cachedItems.length + ")");
        
        if (progress.tabItem != null) {
            // The padding spaces and count are added on every run, so calling this again appends a
            // second count.
            progress.tabItem.setText("  " + progress.tabItem.getText() + " (" + progress.cachedItems.length + ")  ");
        }
    }
}
