/*
 * UI-thread task queued by publicMessageToStyledText that appends one message to every registered,
 * undisposed widget and scrolls it to the end.
 */
package com.britefen.log;

import org.eclipse.swt.custom.StyledText;

class LogListenerAppendTask implements Runnable{
    private LogListener logListener;
    private final String message;

    LogListenerAppendTask(LogListener logListener, String message){
        this.logListener = logListener;
        this.message = message;
    }

    @Override
    public void run(){
        StyledText styledText;
        for(int i=0; i< logListener.styledTextListener.size(); i++){
            styledText = (StyledText) logListener.styledTextListener.get(i);
            if( !styledText.isDisposed() ){
                styledText.append(message);

                // Placing the caret at the character count and then calling showSelection scrolls
                // the newest text into view.
                styledText.setSelection ( styledText.getCharCount() );
                styledText.showSelection();
            }
        }
    }
}
