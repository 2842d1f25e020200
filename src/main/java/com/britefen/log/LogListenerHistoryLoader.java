/*
 * Reads the listener's whole current log file in the background and hands it, as one string, to
 * publicMessageToStyledText for display in the registered widgets.
 */
package com.britefen.log;

import java.io.BufferedReader;
import java.io.FileReader;

class LogListenerHistoryLoader implements Runnable{
    private LogListener logListener;

    LogListenerHistoryLoader(LogListener logListener){
        this.logListener = logListener;
    }

    @Override
    public void run(){
        BufferedReader reader = null;
        try{
            // If the file has not been opened yet, fileName is still empty; the FileReader then
            // throws, the exception is printed, and nothing is shown.
            reader = new BufferedReader(new FileReader(logListener.fileName));

            StringBuffer allString = new StringBuffer();
            String line = null;

            while (     (line = reader.readLine() ) != null) {
                // readLine drops line terminators, so "\n" is added back after each line.
                allString .append(line).append("\n");
            }

            logListener.publicMessageToStyledText(allString.toString());

        }catch (Exception e){//Catch exception if any
            e.printStackTrace();
        }finally{

            // The reader is closed in the finally block on both the success path and the failure
            // path.
            try{
                if(reader != null)
                    reader.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
