package com.britefen.progressmonitor;

/**
 * Labels the root item and the results label with the result count, for example "Users (12)".
 */
class InitializeTreeEntryProgressClosure7 implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    
    InitializeTreeEntryProgressClosure7(InitializeTreeEntryProgress progress) {
        this.progress = progress;
    }
    
    public void run() {
        String title = "Search Results";
        if (progress.searchResults != null && progress.searchResults.getText() != null && !progress.searchResults.getText().equals("")) {
            // A trailing space is appended so the count in parentheses is separated from the
            // title.
            title = progress.searchResults.getText().trim() + " ";
        }
        progress.rootItem.setText(title + "(" + progress.cachedItems.length + ")");
        
        if (progress.searchResults != null) {
            // The padding spaces and count are added on every run, so calling this again appends a
            // second count.
            progress.searchResults.setText("  " + progress.searchResults.getText() + " (" + progress.cachedItems.length + ")  ");
        }
    }
}
