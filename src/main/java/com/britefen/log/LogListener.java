/*
 * Keeps a per-connection log that appends messages to a daily file named after the connection and
 * mirrors them into every registered StyledText widget on the SWT UI thread. When file logging is
 * enabled, the constructor opens the writer on a background thread through LogListenerFileCreator.
 * Because of this, `out` can still be null right after construction, and the publish methods check
 * for it. Registering a widget starts a LogListenerHistoryLoader, which replays the file's current
 * contents into the widgets. The helper classes read and write the `out`, `fileName`,
 * `fileNotFound` and `styledTextListener` fields directly.
 */
package com.britefen.log;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;

public class LogListener {
	
	/**
	 * Holds StyledText widgets; the UI-thread tasks read it, while add and remove change it from
	 * the caller's thread.
	 */
	public ArrayList styledTextListener = new ArrayList();
	
	/**
	 * Derives the working directory as the parent of a relative file's absolute path; the static
	 * block below replaces it outside Windows.
	 */
	public static String curDir = new File(new File("t.tmp").getAbsolutePath()).getParentFile().getAbsolutePath();
	public static String logDirectoryPath = curDir + File.separator + StaticVersion.admintoollogs ;
	
	
    
    public String fileName = "";
    public boolean directoryExists = false;
    public boolean fileNotFound = false;
	public BufferedWriter out;
    
    public static SimpleDateFormat messageTimeFormat = new SimpleDateFormat("MM-dd-yy-HH:mm:ss");
    public String connectionName, replacedConnectionName;
    
    static {
        // outside Windows the logs go to the user's home directory
        String osName = System.getProperty("os.name");
        // Matches any name that starts with "win" after lower-casing, such as "Windows 10".
        if (!osName.toLowerCase().startsWith("win")) {
        	curDir = System.getProperty("user.home");
        	logDirectoryPath = curDir + File.separator + StaticVersion.admintoollogs;
        }
    }
    
    public LogListener(String connectionName){
    	this.connectionName = connectionName;
    	
    	// Only the sanitized name goes into the file name; the raw name is kept for retries in
    	// publishMessage.
    	this.replacedConnectionName = replaceRestrictedCharacter(connectionName);
    	
    	if(ReadWriteFileSingleton.preferences.logToFile)
    		createLogFile();
    }

    
    public void createLogFile(){
    	

        LogListenerFileCreator runn = new LogListenerFileCreator(this);
        Thread thread = new Thread(runn);
        thread.start();
        
    }
    
   public void createLogFileSameThread(String connectionName){
    	
        
        File logDirectory =new File(logDirectoryPath);
        
        // Only records the mkdir result, so it stays false when the directory already existed.
        if(!logDirectory.exists()){
        	directoryExists = logDirectory.mkdir();
        }
        
        try{
        	
        	// A connection named "a.b:389" gives "a_b_389-log-" followed by a six-digit
        	// month-day-year stamp and ".txt".
        	fileName = logDirectoryPath + File.separator + replacedConnectionName + "-log-"+  new SimpleDateFormat("MMddyy").format(new Date(System.currentTimeMillis())) +".txt";
        	
//      		if file doesnt exists, then create it
            out = new BufferedWriter(new FileWriter(fileName,true));

		}catch (Exception e){//Catch exception if any
			e.printStackTrace();
			// While this flag is set, publishMessage tries to reopen on every call, and
			// publishMessageToLogOnly writes nothing.
			fileNotFound = true;
		}

        
    }
             
    
    public void addToTheListenerList(StyledText styledText){
    	// A history replay is started on each registration, not only the first one.
    	styledTextListener.add(styledText);
    	
    	// RUN IN THE THREAD
    	LogListenerHistoryLoader runn = new LogListenerHistoryLoader(this); 
    	Thread thread = new Thread( runn );
        thread.start();
    	
    }
    
    public void removeFromTheListnerList(StyledText styledText){
		styledTextListener.remove(styledText);
    }
    
    public void publicMessageToStyledText(final String message){
        // asyncExec queues the append on the UI thread and returns without waiting.
        Display.getDefault().asyncExec(new LogListenerAppendTask(this, message));    
    }
    
    
    
    /**
     * Builds a prefix such as "|MM-dd-yy-HH:mm:ss|  cn=x |  ". If reading the bind DN throws, the
     * user part stays empty.
     */
    public static String getPrefixString(){
    	String loggedInUser = "";
    	
    	try{
    		loggedInUser = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN();
    		// A null or empty bind DN is shown as "Anonymous".
    		if(loggedInUser==null || loggedInUser.equals("")){
    			loggedInUser = "Anonymous";
    		}
     		
    		loggedInUser = loggedInUser + " |  " ;
    		
    	}catch (Exception exp){
    		exp.printStackTrace();
    	}
    	
    	
    	return "|" + messageTimeFormat.format(new Date(System.currentTimeMillis())) + "|  " + loggedInUser;
    }
    
    
    /**
     * Writes to the file only; no widget is updated.
     */
    public void publishMessageToLogOnly(String message){
    	if(!ReadWriteFileSingleton.preferences.logToFile)
    		return;
    	
    	if(fileNotFound)
    		return;
    	
    	
    	try{
    		
    		if(out == null)
    			return;
    		
    		out.newLine();
    		
            out.write(message);
            out.flush();

		}catch (Exception e){//Catch exception if any
			e.printStackTrace();
		}
    }

    public void publishMessage(String message){
    	
    	if(ReadWriteFileSingleton.preferences.logToFile){
    		if(fileNotFound)
    			createLogFileSameThread(connectionName);
    		
    		try{
    			if(out != null){
    				out.newLine();
    				out.write(message);
    				out.flush();
    			}

    		}catch (Exception e){//Catch exception if any
    			e.printStackTrace();
    		}

    	}
    	
    	// The widgets are updated even when file logging is off.
    	LogListenerPublishTask runn = new LogListenerPublishTask(this, message);
        Display.getDefault().asyncExec(runn);    
        
    }
    
    /**
     * After this, `out` is null, so writes are skipped until a create method opens the file again.
     */
    public void closeLogFile(){
    	
    	try{
    		if(out != null)
            	out.close();      
            
		}catch (Exception e){
			e.printStackTrace();
		}
        
    	out = null;
        
    }
    
    
    /**
     * Each listed character becomes "_"; characters such as "=" are kept, so "ou=a,dc=b" becomes
     * "ou=a_dc=b".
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
