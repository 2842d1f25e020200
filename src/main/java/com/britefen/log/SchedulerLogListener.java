/*
 * Keeps a single shared log of scheduler runs in scheduler.txt, inside the log directory under the
 * installation location. The file paths are computed once when the class loads. instance() builds
 * the object lazily, and the constructor opens the file in append mode. Before opening, the
 * constructor renames the file to a timestamped name if its size has reached eight decimal digits.
 * A run calls publishNewParagraph, then publishMessage as needed, then publicEndNewParagraph. That
 * last call closes the writer and clears the static reference, so the next instance() call reopens
 * the file and checks its size again.
 */
package com.britefen.log;

import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SchedulerLogListener {
	
	// SINGLETON
	private static SchedulerLogListener singleton;
	
	public static String curDir;
	public static String logDirectoryPath;
	public static String schedulerFile ;
	public static String remaneToFileIfSizeExceeded ;
    
    public String fileName = "";
    public boolean directoryExists = false;
    public boolean fileNotFound = false;
	public BufferedWriter out;
	
	public static SimpleDateFormat messageTimeFormat;
	
	static{
		ReadWriteFileSingleton.instance();
		
		curDir = ReadWriteFileSingleton.getInstallationLocation();
		logDirectoryPath = curDir + File.separator + StaticVersion.admintoollogs ;
		schedulerFile = curDir + File.separator + StaticVersion.admintoollogs + File.separator + "scheduler.txt" ;
		// The timestamp is fixed at class load and uses "hh", which is the 12-hour clock, so every
		// rollover in one run gets the same target name.
		remaneToFileIfSizeExceeded = curDir + File.separator + StaticVersion.admintoollogs + File.separator + new SimpleDateFormat("yyyyMMddhhmmss").format(new Date(System.currentTimeMillis()))+"scheduler.txt" ;
		messageTimeFormat = new SimpleDateFormat("MM-dd-yy-HH:mm:ss");
		
	}
	
    
    /**
     * When file logging is off, the constructor returns early and `out` stays null.
     */
    private SchedulerLogListener(){
		// SINGLETON - THEREFORE MADE ITS CONSTRUCTOR AS PRIVATE
    	
    	if(!ReadWriteFileSingleton.preferences.logToFile)
    		return;
    	
		singleton = this;
    	
        File logDirectory =new File(logDirectoryPath);
        
        if(!logDirectory.exists()){
        	directoryExists = logDirectory.mkdir();
        }
        
        try{
        	
        	File file = new File(schedulerFile);
        	try{
        		// roll the file over once its size reaches eight digits
        		if(file.exists()){
        			// The size is compared by its digit count: 10,000,000 bytes has 8 digits and
        			// rolls over, while 9,999,999 bytes has 7 digits and does not.
        			String newSize = String.valueOf(file.length());
        			int grt = newSize.length();
        			if(grt>=8){
        				File newName = new File(remaneToFileIfSizeExceeded);
        				file.renameTo(newName);
        				// Points back at the original path, so the writer below starts a fresh
        				// file after the rename.
        				file = new File(schedulerFile);
        			}
        		}
        	}catch (Exception exp){
        		exp.printStackTrace();
        	}
        	
//      		if file doesnt exists, then create it
            out = new BufferedWriter(new FileWriter(file,true));

		}catch (Exception e){//Catch exception if any
			e.printStackTrace();
			fileNotFound = true;
		}

        
    }
    
    // SINGLETON
    public static SchedulerLogListener instance(){
    	if(singleton==null)
    		singleton = new SchedulerLogListener();
    	
    	return singleton;
    }

    
           
    /**
     * The user part is always empty here, so the prefix is only "|MM-dd-yy-HH:mm:ss|  ".
     */
    private static String getPrefixString(){
    	String loggedInUser = "";
    	
    	return "|" + messageTimeFormat.format(new Date(System.currentTimeMillis())) + "|  " + loggedInUser;
    }
    
    public void publishNewParagraph(){
    	if(!ReadWriteFileSingleton.preferences.logToFile)
    		return;
    	
    	try{
    		out.newLine();
    		
    		// Writes a start banner with the current time between two runs of dashes.
    		out.write("--------------------" + messageTimeFormat.format(new Date(System.currentTimeMillis()))+ "--------------------");
            out.flush();

		}catch (Exception e){//Catch exception if any
			e.printStackTrace();
		}
    }
    
    /**
     * Writes the closing rule and then closes the file, which ends this instance's use.
     */
    public void publicEndNewParagraph(){
    	
    	try{
    		out.newLine();

    		out.write("---------------------------------------------------------");
    		
    		out.newLine();
            out.flush();
            
            closeLogFile();

		}catch (Exception e){//Catch exception if any
			e.printStackTrace();
		}
    }

    
    public void publishMessage(String message){
    	
    	if(ReadWriteFileSingleton.preferences.logToFile){
    		
    		try{
    			
    			out.newLine();
				out.write(getPrefixString()+message);
				out.flush();

    		}catch (Exception e){//Catch exception if any
    			e.printStackTrace();
    		}

    	}
    	
    }
        
    public void closeLogFile(){
    	
    	try{
    		if(out != null)
            	out.close();      
            
		}catch (Exception e){
			e.printStackTrace();
		}
        
    	out = null;
    	// Clears the shared reference only when it still points at this object, so a newer
    	// instance is left alone.
    	if(singleton == this)
    		singleton = null;
        
    }
    
    
    /**
     * Same replacement as LogListener.replaceRestrictedCharacter: each listed character becomes
     * "_".
     */
    public static String replaceRestrictedCharacter(String connectionName){
    	connectionName = connectionName.replaceAll("[*]", "_");
    	connectionName = connectionName.replaceAll("[<]", "_");
    	connectionName = connectionName.replaceAll("[>]", "_");
    	connectionName = connectionName.replaceAll("[+]", "_");
    	connectionName = connectionName.replaceAll("[/]", "_");
    	connectionName = connectionName.replaceAll("[/]", "_");
    	connectionName = connectionName.replaceAll("[,]", "_");
    	connectionName = connectionName.replaceAll("[.]", "_");
    	connectionName = connectionName.replaceAll("[:]", "_");
    	connectionName = connectionName.replaceAll("[;]", "_");
    	connectionName = connectionName.replaceAll("\"", "_");
    	
    	return connectionName;
    }

    

    
}
