/*
 * UI-thread task queued by publishMessage that appends one message to each registered, undisposed
 * widget and scrolls to the new end.
 */
package com.britefen.log;

import org.eclipse.swt.custom.StyledText;

class LogListenerPublishTask implements Runnable{
    private LogListener logListener;
    private final String message;

    LogListenerPublishTask(LogListener logListener, String msg){
        this.logListener = logListener;
        this.message = msg;
    }

    @Override
    public void run(){
        StyledText styledText;
        for(int i=0; i< logListener.styledTextListener.size(); i++){
            styledText = (StyledText) logListener.styledTextListener.get(i);
            // Disposed widgets are skipped but stay in the list until removeFromTheListnerList is
            // called.
            if( !styledText.isDisposed() ){
                styledText.append(message);

                styledText.setSelection ( styledText.getCharCount() );
                styledText.showSelection();
            }
        }
    }


}
