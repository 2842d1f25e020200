/*
 * Background counterpart of createLogFileSameThread: it builds the same dated path, opens an
 * append writer, and stores the path and writer into the listener's fields.
 */
package com.britefen.log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

class LogListenerFileCreator implements Runnable{
    private LogListener logListener;

    LogListenerFileCreator(LogListener logListener){
        this.logListener = logListener;
    }

    @Override
    public void run(){
        File logDirectory = new File(LogListener.logDirectoryPath);

        if(!logDirectory.exists())
            logListener.directoryExists = logDirectory.mkdir();

        try{
            logListener.fileName = LogListener.logDirectoryPath + File.separator + logListener.replacedConnectionName + "-log-"+  new SimpleDateFormat("MMddyy").format(new Date(System.currentTimeMillis())) +".txt";
            // Until this assignment runs, the listener's publish methods see `out` as null and
            // skip writing.
            logListener.out = new BufferedWriter(new FileWriter(logListener.fileName,true));
        }catch (Exception e){
            e.printStackTrace();
            // Setting this makes a later publishMessage retry the open on the calling thread.
            logListener.fileNotFound = true;
        }


    }


}
