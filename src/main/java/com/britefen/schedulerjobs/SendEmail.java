/*
 * Builds and sends one SMTP email with JavaMail, either as a test message from the dialog or as a
 * scheduled export report. Each constructor fills the same public fields: the first takes explicit
 * values and turns on debug mode, and the second reads them from an UnAttendedExportDO, extends
 * the subject and body, and keeps the export file for attaching. sendMessage then turns the fields
 * into session properties, an optional authenticator and a MIME message. It reports the outcome to
 * the text widget in debug mode or to the scheduler log otherwise. sendMessageToTextBox separately
 * redirects System.out into the widget.
 */
package com.britefen.schedulerjobs;

import com.britefen.StaticVersion;
import com.britefen.log.SchedulerLogListener;
import com.britefen.scheduler.UnAttendedExportDO;
import com.britefen.singletons.ReadWriteFileSingleton;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.Provider;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.eclipse.swt.widgets.Text;

public class SendEmail {
	public String defaultUserpasswordString;
	public String smtpHostNameString;
	public String defaultUsernameString;
	public  String toEmailString;
	public String fromEmailString;
	/**
	 * Both constructors overwrite this initial value; sendMessage resets a null or empty port to
	 * 25 before sending.
	 */
	public String smtpPortNumberString = "25";//default this to port 25
	public String ccEmailString;
	 public boolean useTLS;
	/**
	 * Selects test-mode behaviour: session protocol tracing on System.out, and results appended to
	 * outputLog instead of the scheduler log.
	 */
	public boolean debug=false;
	public String subject;
	public String message;
	public Text outputLog;
	public UnAttendedExportDO unAttendedExportDO;
	public File file ;

	

	 /**
	  * Test-mail constructor: copies the arguments as given, with newstring as the body, and sets
	  * debug so that sendMessage traces the SMTP exchange and reports into outputLog.
	  */
	 public 	SendEmail(String defaultUserpasswordString2, String smtpHostNameString2, String defaultUsernameString2, 
			 String toEmailString2, 
			 	String fromEmailString2, String smtpPortNumberString2,
			 boolean useTLS2, String subject2, String newstring, Text outputLog2, String ccEmailString2){		 
		 defaultUserpasswordString=defaultUserpasswordString2;
		 smtpHostNameString=smtpHostNameString2;
		 defaultUsernameString=defaultUsernameString2;
		 toEmailString=toEmailString2;
		 fromEmailString=fromEmailString2;
		 smtpPortNumberString=smtpPortNumberString2;
		 useTLS=useTLS2;
		 
		 subject=subject2;
		 message=newstring;
		 outputLog=outputLog2;//used for the log
		 ccEmailString=ccEmailString2;
		 
		 debug=true;
		 
	 }
	 /**
	  * Scheduled-report constructor: takes all connection and address settings from the export
	  * object, then builds the subject and body. trialDaysLeft is printed only when the
	  * preferences mark a trial version. debug stays false, so results go to the scheduler log.
	  */
	 public SendEmail(long trialDaysLeft, String traceString, int recordBound, 
			 UnAttendedExportDO unAttendedExportDO, File file) {
		
			defaultUserpasswordString=unAttendedExportDO.stage2_defaultUserpasswordString;
			smtpHostNameString=unAttendedExportDO.stage2_serverName;
			defaultUsernameString=unAttendedExportDO.stage2_defaultUsernameString;
			toEmailString=unAttendedExportDO.stage2_toEmail;
			fromEmailString=unAttendedExportDO.stage2_fromEmail;
			smtpPortNumberString=unAttendedExportDO.smtpPortNumberString;
			useTLS=unAttendedExportDO.useTLS;
			this.ccEmailString = unAttendedExportDO.stage2_ccEmail;
			 
			subject=unAttendedExportDO.stage2_subject;
			 if (unAttendedExportDO.stage2_emailAppendDate){
				 try {
					 // The current time is formatted with the export's own pattern and appended in
					 // parentheses; a pattern SimpleDateFormat rejects throws, and the catch
					 // leaves the subject without the date.
					 subject += " ("+new SimpleDateFormat(unAttendedExportDO.stage2_emailDateFormat).format(System.currentTimeMillis())+")";
				 } catch(Exception e){
					 e.printStackTrace();
				 }
			 }
			 
			message=unAttendedExportDO.stage2_message;
			// The values -1 and -25 skip the count line; any other value, including 0, is
			// appended, e.g. recordBound 12 adds "\nTotal Count: 12".
			if (recordBound!=-1 && recordBound!=-25){
				message+="\nTotal Count: "+recordBound;
			}
			// The trace is added after a blank line only when one is passed and the export asks
			// for system and error details.
			if (traceString!=null && unAttendedExportDO.stage2_appendSystemAndError){
				message+="\n\n"+traceString;
			}
			
		
			if (ReadWriteFileSingleton.preferences.trialVersion){
				message+="\n\n"+"Created with the Trial Version of "+StaticVersion.ldapAdminToolSpecificString;
				message+="\n\n"+"Number of Trial Days remaining: "+trialDaysLeft+" days";
			}
			
			 // Keeping the export object enables the attachment branch in sendMessage; the test
			 // constructor leaves it null, so test mails are always plain text.
			 this.unAttendedExportDO=unAttendedExportDO;
			 this.file = file;
			 debug=false;
			 
		
	}
	/**
	 * Hands the stored credentials to JavaMail whenever the session needs to log in; sendMessage
	 * creates it only when both user name and password are non-empty.
	 */
	class MyAuthenticator extends javax.mail.Authenticator {
		 
	    private String username, password;

	    public MyAuthenticator(String username, String password) {
	        this.username = username;
	        this.password = password;
	    }

	    @Override
	    public PasswordAuthentication getPasswordAuthentication() {
	        return new PasswordAuthentication(username, password);
	    }
	}

	/**
	 * Every Exception raised while building or sending is caught here, printed, and published to
	 * the scheduler log, so callers get no exception back.
	 */
	public void sendMessage(){


		 try {
			// Get system properties
			 Properties props = new Properties(System.getProperties());

			// Setup mail server
			if (smtpHostNameString!=null)
				props.put("mail.smtp.host", smtpHostNameString);
			// A missing port is written back to the field as 25, so later calls on this object see
			// it too.
			if (smtpPortNumberString==null || smtpPortNumberString.equals("")){
				smtpPortNumberString="25";
			}
			props.put("mail.smtp.port", smtpPortNumberString);
			props.put("mail.transport.protocol", "smtp");
			
			// "Use TLS" connects in plain text on the SMTP port and switches to TLS with STARTTLS
			// when the server offers it; the SSL socket factory is the one for that switch.
			if (useTLS){
				// Prints each installed security provider's name and version to standard output
				// before the socket settings are made.
				Provider[] providers = Security.getProviders();
				for (int providersIndex = 0; providersIndex < providers.length; providersIndex++) {
					System.out.println(providers[providersIndex].getName() + " " + providers[providersIndex].getVersion());
				}
				
				props.put("mail.smtp.socketFactory.port", smtpPortNumberString);
				props.put("mail.smtp.ssl.socketFactory.class","javax.net.ssl.SSLSocketFactory");
				props.put("mail.smtp.socketFactory.fallback", "false");
				props.put("mail.smtp.starttls.enable", "true");
				props.put("mail.smtp.ssl", "true");
			}
			
			// get the Session, authenticated when user name and password are given
			boolean authentication =false;
			// Login is attempted only when both user name and password are non-empty; otherwise
			// the session has no authenticator and mail.smtp.auth is not set here.
			if (defaultUsernameString!=null && !defaultUsernameString.equals(""))
				if (defaultUserpasswordString!=null && !defaultUserpasswordString.equals("")){
					authentication = true;
				} 
			Session session=null;
			if (authentication){
				Authenticator auth = new MyAuthenticator(defaultUsernameString, defaultUserpasswordString);
				props.put("mail.user", defaultUsernameString);
				props.put("mail.smtp.auth", "true");
				session = Session.getInstance(props, auth);
			} else {
				session = Session.getInstance(props, null);
			}
			// Session tracing writes the SMTP dialogue to System.out, which sendMessageToTextBox
			// can route into outputLog.
			if (debug){
				session.setDebug(true);
			}

			// create a message
			    Message msg = new MimeMessage(session);
			    // Without a From value, setFrom() takes the sender from the session's default
			    // address settings.
			    if (fromEmailString!=null && !fromEmailString.equals(""))
			    	msg.setFrom(new InternetAddress(fromEmailString));
			   else  
			    	msg.setFrom();
			
			   // Both address lists are parsed non-strictly as comma-separated lists; a To list
			   // that fails to parse throws into the catch below and nothing is sent.
			   msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(toEmailString, false));
			   if (ccEmailString!=null && !ccEmailString.equals(""))
				   msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(ccEmailString, false));
			
				msg.setSubject(subject);
				
				// The file is attached only for scheduled exports that request it. The text part
				// goes first and the file second; a file that cannot be read makes the send fail
				// into the catch.
				if (unAttendedExportDO!=null && unAttendedExportDO.stage2_attachFileToEmail && file!=null){
	
		               // Create the message part 
		               MimeBodyPart messageBodyPart = new MimeBodyPart();
		
		               // Fill the message
		               messageBodyPart.setText(message);
		               
		               // Create the attachment part
		               MimeBodyPart messageBodyPart2 = new MimeBodyPart();
		             
		             //set up a multi part 
		              Multipart multipart = new MimeMultipart();
					multipart.addBodyPart(messageBodyPart);
					SchedulerLogListener.instance().publishMessage("Attaching File:"+file.getAbsolutePath());
					messageBodyPart2.attachFile(file);
					multipart.addBodyPart(messageBodyPart2);
	
		               // Set the complete message parts
		               msg.setContent(multipart);
		               msg.setSentDate(new Date());
		    		
				} else {
					msg.setSentDate(new Date());
					msg.setContent(message, "text/plain");
				}

				// Transport.send opens the connection, authenticates if needed, and blocks until
				// the server accepts or rejects the message.
				Transport.send(msg);
			    // A debug send reports only to a live widget, so with no widget its success is
			    // reported nowhere; non-debug sends report to the scheduler log.
			    if (debug && outputLog!=null && !outputLog.isDisposed())
			    	outputLog.append(">>>>>Test Email has been sent successfully");
			    else {
			    	if (!debug)
			    		SchedulerLogListener.instance().publishMessage("Email has been sent successfully");
			    } 

		} catch (Exception mex) {
			mex.printStackTrace();
			// Failures always reach the scheduler log, even in debug mode; the widget gets the
			// exception text only while it is undisposed.
			if (debug && outputLog!=null && !outputLog.isDisposed())
			outputLog.append(mex.toString());
			SchedulerLogListener.instance().publishMessage("Email Process Failed");
			SchedulerLogListener.instance().publishMessage(mex.getMessage());
		}
	}
	/**
	 * Redirects System.out into outputLog so that session traces appear in the dialog; with no
	 * live widget it installs the passed stream instead and returns.
	 */
	public void sendMessageToTextBox(PrintStream newSystemOut){
		
		if (outputLog == null || outputLog.isDisposed()){
			System.setOut(newSystemOut);
			return;
		}
		
		OutputStream out = new OutputStream()
        {
            @Override
            public void write(int b)
            {
            	// Each byte becomes one char, so multi-byte characters written one byte at a time
            	// show as separate characters.
            	outputLog.append( String.valueOf ( (char) b ) );
            }

            @Override
            public void write(byte[] b, int off, int len)
            {
            	// Array writes are decoded with the platform default charset before being
            	// appended.
            	outputLog.append(  new String(b, off, len) );
            }
        };
        // Autoflush pushes each println through to the widget at once.
        System.setOut( new PrintStream( out, true ));
		
	}
}
