/*
 * Copies a single LDAP entry to the clipboard as LDIF text. The constructor runs three steps in
 * order on the calling thread: a base-scope search for the DN on the current connection, then
 * writing each search result into an in-memory LDIFWriter, then finishing the writer. That last
 * step copies the text to the clipboard, or puts a red failure message in the main status label if
 * the text is empty. Each step catches and reports its own exceptions, so the later steps still
 * run.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.novell.ldap.util.LDIFWriter;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPMessage;
import com.novell.ldap.LDAPSearchQueue;
import com.novell.ldap.LDAPSearchResult;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class LdifCopyProgress{
	 public ConnectionDO connectionDO;
	 public LDAPSearchQueue queue;
	 public LDAPConnection connection;
	 public String dn;
	 public ByteArrayOutputStream byteArrayStream;
	 public LDIFWriter writer;
	private LDAPMessage currentMessage;
		
	
	/**
	 * Must be built on the SWT UI thread, because doAfter and displayError use
	 * Display.getCurrent().
	 */
	public LdifCopyProgress(String dn) {	
		this.connectionDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO;
		this.dn = dn;
		this.beforeOperations();
		this.exportData();
		this.doAfter();
	}
	
	public void beforeOperations(){
   		try{
   			connection = AdvLdapMainApp.getCurrentConnection();
   			// The attrs and attrsOnly arguments are accepted, but getResults searches with a null
   			// attribute list and attrsOnly false.
   			getResults(dn,LDAPConnection.SCOPE_BASE,"(objectclass=*)",AdvLdapBrowser.onlyUserAttr,false);
   			byteArrayStream = new ByteArrayOutputStream();
   			writer = new LDIFWriter(byteArrayStream);
   		}catch (Exception e) {
   			displayError(e, "Error Occured");
		}
	}
	
	public void getResults(String dn,int scope,String filter,String[] attrs,boolean attrsOnly) throws LDAPException{
		if(connection != null){
			// With no current connection the queue stays null.
			queue = connection.search(dn,scope,filter,null,false,null,null);
		}
	}
	
	public void exportData(){
		try{
			// getResponse returns null once the search is done; only entry results are written and
			// all other messages are skipped.
			while ((currentMessage = queue.getResponse()) != null) {
				if (currentMessage instanceof LDAPSearchResult) {
					writer.writeMessage(currentMessage);
				}
		   }
		}catch (Exception e) {
			displayError(e, "Error Occured");
		}
	}
	
	public void doAfter(){
		try{
			// finish flushes the writer so that the stream holds the whole LDIF before it is read.
			writer.finish();
			String ldif = byteArrayStream.toString();
			// Empty text means that no entry was written.
			if(ldif == null || ldif.equals("")){
				AdvLdapMainApp.leftLabel.setText("Copy Entry as LDIF Operation Failed");
				AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			}else{
				AdvLdapMainApp.copyToClipBoard(ldif);
			}
			byteArrayStream.close();
			writer = null;
			byteArrayStream = null;
			queue = null;
			currentMessage = null;
			this.dn = null;
			
			
		}catch (Exception e) {
			displayError(e, "Error Occured");
		}finally{
			try{
			  if(writer != null)
				writer = null;
			}catch (Exception exx) {
				
			}
			try{
				if(byteArrayStream != null)
					byteArrayStream.close();
				byteArrayStream = null;
			}catch (Exception exx) {
				
			}
		}
	}
	
	
    /**
     * Prints the stack trace, then queues an error dialog over the active shell.
     */
    public void displayError(final Exception exception, final String title) {				
    	  exception.printStackTrace();
      	 Display.getCurrent().asyncExec(new Runnable(){
				public void run() {

					 Status status = new Status(IStatus.ERROR,"Plug12",0,exception.getLocalizedMessage(),
	  							new Exception(exception.toString()));
					 ErrorDialog.openError(Display.getCurrent().getActiveShell(), title,
			  					exception.getLocalizedMessage(), status);
				}
			});
	 }
	
}
