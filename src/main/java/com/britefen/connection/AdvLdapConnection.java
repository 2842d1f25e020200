/*
 * Builds Novell LDAP connections from a ConnectionDO's settings and keeps them in static fields of
 * ConnectionDialog and AdvLdapMainApp. The protocol version, port, timeout, count limit,
 * dereference, referral and batch settings become an LDAPSearchConstraints before the connection
 * is connected and, when a bind DN is given, bound. Plain connections are bound at once in
 * CreateLdapConnection. SSL connections are only connected there through LSSSLSocketFactory;
 * setConnectionForSSL then reads ConnectionDialog.currentDO and currenConnection back to bind them
 * and open a browser, so CreateLdapConnection must run first. In credential-test mode the outcome
 * goes to AdvLdapMainApp.sslTestBind and the connection and socket are closed. loadStore and
 * access$000 share the static key store and its password, and checked exceptions leave undeclared
 * through sneakyThrow.
 */
package com.britefen.connection;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.cert.LSSSLSocketFactory;
import com.britefen.cert.ui.CertManager;
import com.britefen.cert.ui.PasswordDialog;
import com.britefen.log.LogListener;
import com.britefen.misc.LDAPOIDs;
import com.britefen.misc.LdapItem;
import com.britefen.novell.AuthImpl;
import com.britefen.novell.BindImpl;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPReferralHandler;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.naming.NamingException;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

/**
 * AdvLdapConnection class deals with creating the LDAP connection and formating the search constraints.
 */
public class AdvLdapConnection implements LDAPOIDs {
	/**
	 * Number of rows in the NamesAndOIDs table from LDAPOIDs; it bounds the scan in getOidInfo.
	 */
	private int oidCount = NamesAndOIDs.length;
	/**
	 * Shared by loadStore and access$000. loadStore replaces it whenever the store file exists,
	 * even when no password is given, and in that case the instance is created but never loaded.
	 */
	static KeyStore keyStore ;
	/**
	 * Holds the password typed into PasswordDialog after a failed load; access$000 stores the file
	 * with it in preference to the caller's password.
	 */
	static String keyStorePassword ;
	/**
	 * Becomes true after the first prompt and is passed to every later PasswordDialog.
	 */
	private static boolean passwordPrompted = false ;
	/**
	 * Sticky: it is only ever set to true in this class, so once a store fails or is cancelled,
	 * every later successful loadStore also returns true.
	 */
	private static boolean keyStoreUnusable = false ;
	// Set by cert/LSTrustManager while it checks the server certificate of this connection.
	public boolean inCertTrust = false ;
	/**
	 * When progressBar is null, updateProgressBar falls back to ConnectionDialog's static progress
	 * bar and label.
	 */
	private ProgressBar progressBar ;
    private Label progressLabel;
    private Dialog dialog ;
    private Shell shell ;
	
	
	
	/**
	 * Leaves all widgets null, so progress goes to ConnectionDialog's bar and setConnectionForSSL
	 * closes only ConnectionDialog.childShell.
	 */
	public AdvLdapConnection(){
		
	}
	/**
	 * Constructor taking the progress widgets and the dialog to close once connected
	 * @param progressBar
	 * @param progressLabel
	 * @param dialog
	 */
	public AdvLdapConnection(ProgressBar progressBar, Label progressLabel, Dialog dialog){
		this.progressBar = progressBar ;
	    this.progressLabel = progressLabel ;
	    this.dialog = dialog ;
	}
	
	
	/**
	 * The shell given here is closed by setConnectionForSSL once the browser has opened.
	 */
	public AdvLdapConnection(ProgressBar progressBar, Label progressLabel, Shell shell){
		this.progressBar = progressBar ;
	    this.progressLabel = progressLabel ;
	    this.shell = shell ;
	}
	
	
	
	/**
	 * Method for creating the LDAP connection
	 * @param currentDO ConnectionDO object with the connection settings
	 * @param connectOnly Only test the bind instead of keeping the connection for the AdvLdap Browser
	 * @param showProgress
	 * @return LDAPConnection current LDAPConnection
	 */
	public LDAPConnection CreateLdapConnection(ConnectionDO currentDO, boolean connectOnly, Shell sh, boolean showProgress, boolean retainConnection) throws LDAPException, UnsupportedEncodingException, NamingException, EOFException {
		try {
		// Published statically so that connectOnly, setConnectionForSSL and the certificate
		// callbacks can find the settings after this call returns.
		ConnectionDialog.currentDO = currentDO ;
		LDAPConnection lc = null;
		// Cleared so that a caller reads only this attempt's result: "Valid Credentials" or the
		// bind error's message.
		AdvLdapMainApp.sslTestBind = null ;
		// Any protocol text other than "LDAP v2" leaves version 3.
		int version = 3;
		if (currentDO.protocol.equals("LDAP v3")){
			version = 3;
		}
		else if (currentDO.protocol.equals("LDAP v2")){
			version = 2;
		}
	
		// A non-numeric port, timeout or count limit throws NumberFormatException, which is
		// rethrown through the outer catch.
		int port = Integer.parseInt(currentDO.getPort()); 
		
		int timeout = Integer.parseInt(currentDO.getTimeout());
		
		// The timeout is in seconds and the client limit in milliseconds; for example "30" gives
		// 30000.
		int timelimit = timeout * 1000;
		int countlimit  = Integer.parseInt(currentDO.getEntryCountLimit());
		int dereference = currentDO.getDereference();
		boolean follow_referral = currentDO.isEnableReferals();
		int maxresult = 0;
		// A batch size of 0 is replaced by 10.
		if (currentDO.getBatchSize() == 0) {
			maxresult = 10;
		} else {
			maxresult = currentDO.getBatchSize();
		}

		String src = currentDO.getBindDN() ;
		String bindName = src;
		String password = currentDO.getPassword();
		String host = currentDO.getHostName() ;
		
		// In the Novell constructor's order: client time limit in ms, server time limit in s,
		// dereference, maximum results (countlimit), follow referrals, batch size (maxresult),
		// referral handler and a hop limit of 10. An unknown referral name throws RuntimeException
		// before any connect.
		LDAPSearchConstraints constraints = new LDAPSearchConstraints(timelimit,
				timeout, dereference, countlimit, follow_referral, maxresult,
				getReferralHandler(currentDO.getReferral(), bindName, password), 10);
		
		
		if (currentDO.isSsl()) {
			try {
				
				// Returns a connected socket with no constraints and no bind; setConnectionForSSL
				// does both later for the connection stored in ConnectionDialog.currenConnection.
				lc = createSslConnection(currentDO, connectOnly, sh,showProgress, retainConnection) ;
				ConnectionDialog.currenConnection = lc ;
			} catch (Exception e) {
				// The wrapped cause may itself be the NamingException built by
				// createSslConnection.
				NamingException ne1 = new NamingException("error pre-initialising SSL for JNDI " + "connection: "
				+ e.toString());
				ne1.setRootCause(e);
				e.printStackTrace();
				throw ne1;
			}
	
		}
		else{			
			if (showProgress)
			updateProgressBar(1, true, true, "Initializing Connection ...", connectOnly);
		 	lc = new LDAPConnection();
		 	if (showProgress)
			updateProgressBar(2, false, true, "Connecting, please wait..", connectOnly);
			// Connect comes before the remembered reference, so a failed connect leaves the
			// previous currentConnectionForException in place.
			lc.connect(host, port);
			AdvLdapMainApp.currentConnectionForException = lc ;
			// The full path runs when a browser is wanted or when there is no bind DN, so a
			// credential test with an empty DN only connects anonymously and leaves sslTestBind
			// null.
			if ((!connectOnly) || (bindName == null) || (bindName.length() == 0)) {
				if (showProgress)
				updateProgressBar(3, false, true, " Connection initialized, setting connection constraints...", connectOnly);
				lc.setConstraints(constraints);
				if (showProgress)
				updateProgressBar(4, false, true, "Binding, Please wait..", connectOnly);
				if ((bindName != null) && (bindName.length() != 0)) {
					// Needs a non-null password whenever a bind DN is set; the password is sent as
					// UTF-8 bytes.
					lc.bind(version, bindName,password.getBytes("UTF-8"), constraints);
				}
				if ((!connectOnly) && (showProgress))
				updateProgressBar(5, false, true, "Finalizing Connection, please wait....", connectOnly);
				
			}
			else {
				// Credential test: success records "Valid Credentials" and failure records the
				// exception's message. Both outcomes disconnect and close the current socket, so
				// the returned connection is already disconnected.
				try {
					lc.bind(version, bindName, password.getBytes("UTF-8"), constraints);
					AdvLdapMainApp.sslTestBind = "Valid Credentials" ;
					lc.disconnect();
					if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
						AdvLdapMainApp.currentSocket.close();
					AdvLdapMainApp.currentSocket = null ;
				} catch (Exception e) {
					e.printStackTrace();
					AdvLdapMainApp.sslTestBind = e.getLocalizedMessage() ;
					try {
						lc.disconnect();
						if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
						AdvLdapMainApp.currentSocket.close();
						AdvLdapMainApp.currentSocket = null ;
					} catch (Exception e2) {
						e2.printStackTrace();
					}

				}
			}
		}
		
		return lc;
		} catch (Exception e) {
			// Checked exceptions, including the NamingException from the SSL branch, are rethrown
			// unchanged.
			throw sneakyThrow(e);
		}
	}
	
	
	
	public void updateProgressBar(int value, boolean create, boolean visible, String message, boolean connectOnly){
		
		// Any exception, such as a null static bar when neither bar is set, is printed and
		// swallowed, so a progress update never stops a connect.
		try {
		
		
		
		// In credential-test mode no progress is shown at all.
		if (connectOnly){
			return ;
		}
		
	// The maximum of 5 matches the five steps of CreateLdapConnection; step 3, for example, fills
	// 60 percent.
	if ((create) && (progressBar != null)){
			
			progressBar.setMaximum(5);
			progressBar.setSelection(value);
			
			progressLabel.setText(message);
			return ;
			
			}
		else if ((!create) && (progressBar!=null) && (!progressBar.isDisposed())){
		
		progressLabel.setText(message);
		progressBar.setSelection(value);
		return ;
		
		
	}
	else if ((!create) && (!ConnectionDialog.connectionDialogProgressBar.isDisposed())){
			
			ConnectionDialog.connectionDialogProgressBar.setVisible(visible);
			ConnectionDialog.connectionDialogProgressBar.setSelection(value);
			ConnectionDialog.progressBarLabel.setText(message);
			return ;
			}
		else if ((create) && (!ConnectionDialog.connectionDialogProgressBar.isDisposed())){
			ConnectionDialog.connectionDialogProgressBar.setMaximum(5);
			ConnectionDialog.connectionDialogProgressBar.setSelection(value);
			ConnectionDialog.progressBarLabel.setText(message);
			return ;
		}
	
	
		}
		catch (Exception e) {
		e.printStackTrace();
		}
	
	}
	
	
	
	
	/**
	 * This method formats the name given in the connections parameter to the types LDAPReferralHandler 
	 * @param handler Name of the handler from the literals table
	 * @param bindName Bind name
	 * @param password password 
	 * @return LDAPReferralHandler Handler to LDAPReferralHandler interface
	 */
	
	
	public static LDAPReferralHandler getReferralHandler(String handler, String bindName,String password) {
		// Matching ignores case. "NO", "ON" and "OFF" give a null handler, "BIND" gives BindImpl,
		// and "AUTH" and "REBIND" both give AuthImpl. A null name throws NullPointerException.
		LDAPReferralHandler rh = null;
		try {
			if (handler.equalsIgnoreCase("NO") || handler.equalsIgnoreCase("ON")) {
				;
			}
			else if (handler.equalsIgnoreCase("BIND")) {
				rh = new BindImpl(bindName, password);
			}
			else if (handler.equalsIgnoreCase("AUTH")) {
				rh = new AuthImpl(bindName, password);
			}
			else if (handler.equalsIgnoreCase("REBIND")) {
				rh = new AuthImpl(bindName, password);
			}

			else if (handler.equalsIgnoreCase("OFF")) {
				/* nothing to do */
		    }
			else {
				// Any other name is reported as an unchecked RuntimeException that carries only
				// the message text.
				throw new NoSuchFieldException(
						"Invalid Referral Following Argument: " + '"' + handler
								+ '"');
			}
		} 
		catch (NoSuchFieldException nsfe) {
			throw new RuntimeException(nsfe.toString());
		}
		
		return rh;
	}
	
	
	/**
	 * Method that disconnects the current LDAP connection
	 * @param lc current LDAPConnection
	 */
	public void closeConnection(LDAPConnection lc){
		// A null connection is ignored, and disconnect failures are printed rather than thrown.
		if (lc != null)
		try {
			lc.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	
	
	/**
	 * Method for creating a plain connection to the given host
	 * @param host
	 * @param port
	 * @return lc LDAPConnection
	 */
	public  LDAPConnection CreateLdapConnection(String host ,String port){
	
		// Only connects: no constraints or bind are applied, and an LDAPException is rethrown
		// undeclared.
		LDAPConnection lc = new LDAPConnection();
			
		try {
			lc.connect ( host, Integer.parseInt(port ) );
		} catch (LDAPException e) {
			throw sneakyThrow(e);
		}
			
		return lc ;
	}
	
	
	/**
	 * Reads the root DSE and returns its naming contexts as sorted LdapItems.
	 */
	public Object[] ChildListForRootDSE (LDAPConnection lc){
		ArrayList alist = new ArrayList() ;
		LDAPSearchResults results;
		try {
			// Base-scope search of the empty DN reads the root DSE. "*" plus "+" asks for user and
			// operational attributes, because namingContexts is returned as an operational
			// attribute.
			results = lc.search("" , LDAPConnection.SCOPE_BASE , "(objectclass=*)" , new String []{"*","+"} ,false) ;
		} catch (LDAPException e) {
			throw sneakyThrow(e);
		}
	
		while (results.hasMore()){
			
			LDAPEntry nextEntry;
			try {
				nextEntry = results.next();
				LDAPAttributeSet allAttributes = nextEntry.getAttributeSet();
		 		Iterator allAttributes_it = allAttributes.iterator();
		 		while( allAttributes_it.hasNext() ) {
		 			
		 			LDAPAttribute attribute = (LDAPAttribute)(allAttributes_it.next());
		 			String attributeName = attribute.getName();
		 			Enumeration<?> allValues = attribute.getStringValues();
		 			if( allValues != null )
		 				while(allValues.hasMoreElements()){
				 					// Every value must be consumed for the enumeration to advance;
				 					// only supportedExtension and supportedControl OIDs are passed
				 					// to getOidInfo.
				 					if ((attributeName.equalsIgnoreCase("supportedExtension")) || 
				 							(attributeName.equalsIgnoreCase("supportedControl"))){
				 						String oid = (String)allValues.nextElement();
				 						getOidInfo(oid);
				 					}
				 					else {
				 						allValues.nextElement();
				 					}
				 			}
				 			// A second enumeration is taken because the first one was exhausted by
				 			// the loop above.
				 			if (attributeName.equalsIgnoreCase("namingcontexts")){
				 			Enumeration<?> en = attribute.getStringValues();
				 			while (en.hasMoreElements()){
				 				String nc = en.nextElement().toString();
				 				// Each naming context becomes a root LdapItem with an empty first
				 				// argument.
				 				LdapItem root = new LdapItem("", nc );
				 				alist.add(root);
				 			}
				 			
				 	}
			
		 		}
			} catch (LDAPException e1) {
				// A failure on one entry is printed and the loop moves on to the next result.
				e1.printStackTrace();
			}
		}	
		
		// Uses LdapItem's natural ordering, so LdapItem has to be Comparable.
		Collections.sort(alist);
		
		return alist.toArray() ;
		
}

	
	/**
	 * Reconnects the stored ConnectionDialog connection to the host and port of the stored
	 * settings. Both statics must already be set, or a NullPointerException follows.
	 */
	public static void connectOnly(){
		ConnectionDO cdo = ConnectionDialog.currentDO ;
		LDAPConnection lc = ConnectionDialog.currenConnection ;
		int port = Integer.parseInt(cdo.getPort()); 
		
		try {
			lc.connect(cdo.getHostName(),port);
		} catch (LDAPException e) {
			throw sneakyThrow(e);
		}
	
	}
	
	
	
	
/*
 * Applies the search constraints to the current SSL connection and binds with the
 * credentials of the connection if any are given. When only the bind is tested, the
 * result is stored and the connection is closed; otherwise a browser is opened for it.
 */	
	
	public synchronized void setConnectionForSSL(X509Certificate cert ,boolean connectOnly , boolean retainConnection){
		ConnectionDO cdo = ConnectionDialog.currentDO;
		LDAPConnection lc = ConnectionDialog.currenConnection ;
		int version = 3;
		if (cdo.getProtocol().equals("LDAP v3")) {
			version = 3;
		} else if (cdo.getProtocol().equals("LDAP v2")) {
			version = 2;
		}

		
		cdo.getPort();
		cdo.getHostName();
		try {

		// Without a stored connection an LDAPException with result code 101 is thrown and leaves
		// through sneakyThrow.
		if (lc == null){
			throw new LDAPException("No Connection found", 101, "No Connection");
		}
		
		if (cdo.getProtocol().equals("LDAP v3")) {
			version = 3;
		} else if (cdo.getProtocol().equals("LDAP v2")) {
			version = 2;
		}

		int timeout = Integer.parseInt(cdo.getTimeout());
		
		int timelimit = timeout * 1000;
		int countlimit = Integer.parseInt(cdo.getEntryCountLimit());
		int dereference = cdo.getDereference();
		boolean referrals = cdo.isEnableReferals();

		int maxresult = 0;
		if (cdo.getBatchSize() == 0) {
			maxresult = 10;
		} else {
			maxresult = cdo.getBatchSize();
		}

		String src = cdo.getBindDN() ;
		String bindName = src;
		String password = cdo.getPassword();


		LDAPSearchConstraints constraints = new LDAPSearchConstraints(
				timelimit, timeout, dereference, countlimit, referrals,
				maxresult, getReferralHandler(cdo.getReferral(), bindName,
						password), 10);


		// Constraints are applied before the bind so that the bind and all later searches use
		// them.
		lc.setConstraints(constraints);

		// On the full path the bind happens only when both the bind DN and the password are
		// non-empty; otherwise the connection stays anonymous. A failed bind disconnects, queues
		// an error dialog and rethrows.
		if ((!connectOnly) || (bindName == null) || (bindName.length() == 0)) {
			if ((bindName != null) && (bindName.length() != 0)) {
				if ((password != null) && (password.length() != 0)){
					try {
					
						lc.bind(version, bindName, password.getBytes("UTF-8"),constraints);
						
				}
					catch (Exception e2){
						lc.disconnect();
						displayError(e2);
						e2.printStackTrace();
						throw e2 ;
						
					}
				}
			}
		} else {
			// Credential test, handled as in CreateLdapConnection: the result goes to sslTestBind,
			// and the connection and socket are closed either way.
			try {
				
				lc.bind(version, bindName, password.getBytes("UTF-8"), constraints);
				AdvLdapMainApp.sslTestBind = "Valid Credentials" ;
				if (lc != null)
				lc.disconnect();
				if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
				AdvLdapMainApp.currentSocket.close();	
				AdvLdapMainApp.currentSocket = null  ;
			} catch (Exception e) {
				e.printStackTrace();
				AdvLdapMainApp.sslTestBind = e.getLocalizedMessage() ;
				try {
					if (lc != null)
					lc.disconnect();
					if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
					AdvLdapMainApp.currentSocket.close();
					AdvLdapMainApp.currentSocket = null  ;
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

		}
		
		// With retainConnection the bound connection stays in ConnectionDialog.currenConnection
		// and no browser opens. The last browser argument is true when the connection name ends in
		// "-IGNOREAUTODETECTION".
		if ((!connectOnly) && (!retainConnection)){			
			AdvLdapBrowser browser = new AdvLdapBrowser(AdvLdapMainApp.shell, cdo, AdvLdapMainApp.tabFolder_2, AdvLdapMainApp.fd , lc, true,cdo.getConnectionName().endsWith("-IGNOREAUTODETECTION"));
			browser.setCert(cert);
			
			// The browser is created first, then whichever of the dialog, the shell and the child
			// shell exist are closed.
			if (dialog != null)
				dialog.close() ;
			if (shell != null)
				shell.close() ;
			if (ConnectionDialog.childShell != null)
				if (!ConnectionDialog.childShell.isDisposed())
				ConnectionDialog.childShell.close();
			
			browser.logListener.publishMessage(LogListener.getPrefixString() + "Connected to " + cdo.getHostName() + ":" + cdo.getPort() );
		}
			
		}
	catch (Exception e1){
		throw sneakyThrow(e1);
	}
		
	
	}
	
	/**
	 * Display.getCurrent() returns null off the UI thread, so this must be called from it; the
	 * error box is then queued asynchronously.
	 */
	public void displayError(final Exception e1){
		e1.printStackTrace();
		Display.getCurrent().asyncExec(new AdvLdapConnectionDisplayErrorRunnable(this, e1));
		
	}
	
	
	/**
	 * Drops the current connection, closes the socket in test mode and clears the static
	 * reference. It then queues AdvLdapConnectionReconnectAlwaysRunnable with the same flags to
	 * connect again on the UI thread. Socket-close failures are ignored.
	 */
	public void setConnectionConstraintsAlways(final boolean connectOnly ,final Shell shell, final boolean tobeDisposed , final boolean retainConnection){
		final LDAPConnection lc = ConnectionDialog.currenConnection ;
		try {
			lc.disconnect();
		} catch (LDAPException e) {
			throw sneakyThrow(e);
		}
		try {
			if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
			AdvLdapMainApp.currentSocket.close();
			AdvLdapMainApp.currentSocket = null  ;
		} catch (Exception e) {
		}
		ConnectionDialog.currenConnection = null ;
		
		if (!connectOnly && tobeDisposed)
		updateProgressBar(4, false, true, "Certificate Stored in the SSL Store ...",  connectOnly);
		Display.getCurrent().asyncExec(new AdvLdapConnectionReconnectAlwaysRunnable(this, connectOnly, shell, tobeDisposed, retainConnection));
		
	}
		
	/**
	 * Disconnects, clears both ConnectionDialog statics and, outside test mode, queues a runnable
	 * that clears the progress display. Any failure is printed.
	 */
	public void certificateRejected(boolean bindOnly, boolean tobeDisposed){
		try {
		LDAPConnection lc = ConnectionDialog.currenConnection ;
		
		lc.disconnect();
		try {
			if ((bindOnly) &&(AdvLdapMainApp.currentSocket != null))
				AdvLdapMainApp.currentSocket.close();
			AdvLdapMainApp.currentSocket = null  ;
		} catch (Exception e) {
		}
		if (!bindOnly)
			Display.getDefault().asyncExec(new AdvLdapConnectionClearProgressRunnable(this));
		
			
		ConnectionDialog.currenConnection = null ;
		ConnectionDialog.currentDO = null ;
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
		
		
	
		
		
		
		
		
	

		
		
/**
 * Works like setConnectionConstraintsAlways, but also hands the bind name, the password
 * characters, the CA path and the alias to AdvLdapConnectionReconnectOneTimeRunnable. The progress
 * message is skipped in test mode by updateProgressBar itself.
 */
public void setConnectionConstraintsOneTime(final String bindName, final char[] rp, final String capath ,final String alias ,final boolean connectOnly , final Shell shell, final boolean tobeDisposed,  final boolean retainConnection ){
			final LDAPConnection lc = ConnectionDialog.currenConnection ;
			try {
				lc.disconnect();
			} catch (LDAPException e) {
				throw sneakyThrow(e);
			}
			try {
				if ((connectOnly) &&(AdvLdapMainApp.currentSocket != null))
					AdvLdapMainApp.currentSocket.close();
				AdvLdapMainApp.currentSocket = null  ;
			} catch (Exception e) {
			}
			ConnectionDialog.currenConnection = null ;
			
			if (tobeDisposed)
			updateProgressBar(4, false, true, "Certificate Accepted For This Session only ...",  connectOnly);
			Display.getCurrent().asyncExec(new AdvLdapConnectionReconnectOneTimeRunnable(this, connectOnly, shell, tobeDisposed, retainConnection, bindName, rp, capath, alias));
				
		}
		
		
	/**
	 * Derives constraints exactly as CreateLdapConnection does, including 10 in place of a zero
	 * batch size, without touching any connection.
	 */
	public static LDAPSearchConstraints getSearchConstraints(ConnectionDO cdo){
		int timeout = Integer.parseInt(cdo.getTimeout());
		
		int timelimit = timeout * 1000;
		int countlimit = Integer.parseInt(cdo.getEntryCountLimit());
		int dereference = cdo.getDereference();
		boolean referrals = cdo.isEnableReferals();

		int maxresult = 0;
		if (cdo.getBatchSize() == 0) {
			maxresult = 10;
		} else {
			maxresult = cdo.getBatchSize();
		}

		String src = cdo.getBindDN() ;
		String bindName = src;
		String password = cdo.getPassword();


		LDAPSearchConstraints constraints = new LDAPSearchConstraints(
				timelimit, timeout, dereference, countlimit, referrals,
				maxresult, getReferralHandler(cdo.getReferral(), bindName,
						password), 10);
		return constraints ;
	}
	
	
	/**
	 * The given value becomes the batch size as it stands, even 0. An unparsable timeout leaves
	 * both time limits at 0, but an unparsable count limit still throws.
	 */
	public static LDAPSearchConstraints setBatchSize(ConnectionDO cdo, int value){
			int timelimit = 0;
			int timeout = 0;
			
					
			try {
						timeout = Integer.parseInt(cdo.getTimeout());
					} catch (Exception e) {
					}
			
			timelimit = timeout * 1000;
			
					
			
			int countlimit = Integer.parseInt(cdo.getEntryCountLimit());
			boolean referrals = cdo.isEnableReferals();

			String src = cdo.getBindDN() ;
			String bindName = src;
			String password = cdo.getPassword();


			LDAPSearchConstraints constraints = new LDAPSearchConstraints(
					timelimit, timeout, cdo.getDereference(), countlimit, referrals,
					value, getReferralHandler(cdo.getReferral(), bindName,
							password), 10);
			return constraints ;

	}
	
	
	public static LDAPSearchConstraints setMaxSearchConstraints(LDAPConnection con){
		
		// Sets maximum results and time limit to 0, which the Novell library reads as no limit.
		LDAPSearchConstraints constraints = con.getSearchConstraints();
			
		constraints.setMaxResults(0);
		constraints.setTimeLimit(0);
		
		return constraints ;

	}
	
		
private LDAPConnection createSslConnection(ConnectionDO connectionDO, boolean connectOnly, final Shell parentShell, boolean showProgress, boolean retainConnection) {
		try {
		String servercaPath = "";
		String clientcaPath = "" ;
		String serverKeyStoreType = "";
		String clientKeyStoreType = "" ;
		BufferedReader buf = null ;
		if (showProgress)
		updateProgressBar(1,true,true,"Reading KeyStore..", connectOnly);
		
		
		// The properties file holds four lines: server CA path, client CA path, server store type
		// and client store type. A short file leaves later values null, because the defaults are
		// used only when reading throws.
		try{ 
			buf = new BufferedReader(new FileReader(new File(StaticVersion.propFileName)));
			servercaPath = buf.readLine();
			clientcaPath = buf.readLine();
			serverKeyStoreType = buf.readLine();
			clientKeyStoreType = buf.readLine();
			buf.close();
			buf = null ;
			}
		catch (Exception e){
			clientKeyStoreType = serverKeyStoreType = CertManager.getDefaultKey();
			clientcaPath = StaticVersion.clientcacert ;
			servercaPath = StaticVersion.servercacert ;
		}
		
		
	finally{
		if (buf != null)
		try {
			buf.close();
		} catch (Exception e) {
		}
	}
	
	
		try {
				if (showProgress)
				updateProgressBar(2,true,true,"Initializing SSL/TLS Connection ...", connectOnly);
				Security.addProvider(Security.getProvider("SunJSSE"));
				// Process-wide properties record the chosen paths and store types before the
				// socket factory is initialised.
				System.setProperty("advldap.javax.net.debug", "ssl handshake verbose");
				System.setProperty("option.ssl.import.cert.during.connection", "true");	
				System.setProperty("option.ssl.clientcerts",clientcaPath);
				System.setProperty("option.ssl.cacerts",servercaPath);
				System.setProperty("keystoreType.cacerts", serverKeyStoreType);
				System.setProperty("keystoreType.clientcerts", clientKeyStoreType);				
				// The factory is initialised with both stores, their passwords, the parent shell
				// and this object. A new factory instance then supplies the socket for this
				// connection.
				LSSSLSocketFactory.init(servercaPath, clientcaPath,ReadWriteFileSingleton.getServerKeyStorePassword().toCharArray() , ReadWriteFileSingleton.getClientKeyStorePassword().toCharArray(),  serverKeyStoreType ,clientKeyStoreType ,parentShell,connectOnly,showProgress,this,retainConnection) ;

				LSSSLSocketFactory lalaSocket = new LSSSLSocketFactory(connectOnly, showProgress, this);
				LDAPConnection lc = new LDAPConnection(lalaSocket);
				// Stored before connect, so the connection is already visible in ConnectionDialog
				// while the TLS handshake runs inside connect.
				ConnectionDialog.currenConnection = lc ;
				int port = Integer.parseInt(connectionDO.getPort())  ;
				String host = connectionDO.getHostName() ;
				lc.connect(host,port);
				return lc ;
			} 
		catch (Exception e) {
				// Every failure becomes a NamingException, which leaves undeclared through the
				// outer sneakyThrow.
				NamingException ne1 = new NamingException("error pre-initialising "
				+ "SSL for JNDI " + "connection: " + e.toString());
				ne1.setRootCause(e);
				e.printStackTrace();
				throw ne1;
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
}



/**
 * Looks up the name registered for the given OID.
 */
public void getOidInfo(String oid){
// Compares the OID with column 3 of each row, ignoring case. A match whose name in column 1 is
// empty does not stop the scan, and the first match with a name ends it.
for (int i = 0 ; i < oidCount ; i++){
	if (oid.equalsIgnoreCase(NamesAndOIDs[i][3])){
		String name = NamesAndOIDs[i][1];
		if (name.length() ==0){
			continue ;
		}
		break ;
	}
	}


}

	
public static boolean loadStore(char[] rp, String type, String folder) {
		// Returns true when the file is missing, when no password is given, or when the store has
		// been marked unusable. Otherwise it returns keyStoreUnusable after loading.
		File file = new File(folder);
		boolean storeExists = file.exists() ;
		int doLoop = 0 ;
		if (storeExists) {
			try {
				// Reset on every entry, including the recursive retry below.
				keyStorePassword = null ;
				keyStore = KeyStore.getInstance(type);
				// With no password the store instance is created but left unloaded.
				if (rp == null) {
					return true;
				} else {
					FileInputStream is = new FileInputStream(file);
					keyStore.load(is, rp);
					is.close();
				}
			}

			catch (IOException e) {
				e.printStackTrace();
				keyStorePassword = null ;
				
				// An IOException, such as a wrong password, prompts for a new password.
				PasswordDialog pd = new PasswordDialog(Display.getDefault().getActiveShell(), passwordPrompted);
				passwordPrompted = true ;
			  
				doLoop = pd.open() ;
				
				// 1 means the password dialog was cancelled
				if (doLoop == 1) {
					keyStoreUnusable = true ;
					return true ;
				}
				keyStorePassword  = pd.password ;
				String entered = keyStorePassword ;
				// Retries with the typed password and prompts again on each failure until a load
				// works or the dialog is cancelled. A successful retry resets keyStorePassword to
				// null, so the next lines restore the typed value.
				loadStore(keyStorePassword.toCharArray(), type, folder) ;
				if (keyStorePassword == null) {
					keyStorePassword = entered ;
				}
			} catch (KeyStoreException e) {
				keyStoreUnusable = true ;
				return true ;
			} catch (CertificateException e) {
			keyStoreUnusable = true ;
			return true ;
			} catch (NoSuchAlgorithmException e) {
			keyStoreUnusable = true ;
			return true ;
			}
			
				
				return keyStoreUnusable ;
			
}
		else{
			MessageBox messageBox = new MessageBox (Display.getDefault().getActiveShell(), SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("Invalid Keystore");
			messageBox.setMessage("Keystore does not exist");
			messageBox.open();
			return true ;
			
		}
		
	}	


/**
 * Replaces the connection of the current browser with a newly connected and bound one.
 */
public static void RefreshConnection() {
	
	LDAPConnection lc ;

	try {
		// A failed disconnect is retried once before the old connection is dropped.
		try {	
		
		AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
		AdvLdapMainApp.currentAdvLdapBrowser.conn = null ;
		}
		catch (Exception e) {
			e.printStackTrace();
			try {
				AdvLdapMainApp.currentAdvLdapBrowser.conn.disconnect();
				AdvLdapMainApp.currentAdvLdapBrowser.conn = null ;
			}
			catch (Exception e1) {
				e.printStackTrace();
			}
		}
		int version;
		ConnectionDO currentDO ;
		currentDO = AdvLdapMainApp.currentAdvLdapBrowser.connectionDO ;
		AdvLdapMainApp.sslTestBind = null ;
		LDAPConnection lc1 = null;
		version = 3;
		if (currentDO.protocol.equals("LDAP v3")){
			version = 3;
		}
		else if (currentDO.protocol.equals("LDAP v2")){
			version = 2;
		}
	
		int port = Integer.parseInt(currentDO.getPort()); 
		
		int timeout = Integer.parseInt(currentDO.getTimeout());
		
		int timelimit = timeout * 1000;
		int countlimit  = Integer.parseInt(currentDO.getEntryCountLimit());
		int dereference = currentDO.getDereference();
		boolean follow_referral = currentDO.isEnableReferals();
		int maxresult = 0;
		if (currentDO.getBatchSize() == 0) {
			maxresult = 10;
		} else {
			maxresult = currentDO.getBatchSize();
		}

		String src = currentDO.getBindDN() ;
		String bindName = src;
		String password = currentDO.getPassword();
		String host = currentDO.getHostName() ;
		
		LDAPSearchConstraints constraints = new LDAPSearchConstraints(timelimit,
				timeout, dereference, countlimit, follow_referral, maxresult,
				getReferralHandler(currentDO.getReferral(), bindName, password), 10);
		
		// Builds a plain LDAPConnection from the browser's settings, with no SSL socket factory,
		// applies constraints and binds when a bind DN is given. Only then does it replace the
		// browser's connection.
		lc1 = new LDAPConnection();
		lc1.connect(host, port);
		AdvLdapMainApp.currentConnectionForException = lc1 ;
		lc1.setConstraints(constraints);			
		
		if (( bindName != null) && (bindName.length() != 0)) {
			lc1.bind(version, bindName,password.getBytes("UTF-8"), constraints);
		}
			lc =  lc1 ;
			AdvLdapMainApp.currentAdvLdapBrowser.conn = lc ;
		
	}
	catch(Exception e){
		throw sneakyThrow(e);
	}
	
}


/**
 * Removes an entry from the key store file and saves the store again.
 */
static void access$000(String alias, char[] password, String storeType, String storePath) {
	// Loads the store, deletes the alias and writes the store back to the same path. It uses the
	// password typed during loading if there was one, otherwise the given one.
	try {
		try {
			loadStore(password, storeType, storePath);
			if (keyStore == null) {
				throw new KeyStoreException("unable to open keystore - no valid password or no valid file");
			}
			keyStore.deleteEntry(alias);
			FileOutputStream os = new FileOutputStream(storePath);
			if (keyStorePassword != null) {
				keyStore.store(os, keyStorePassword.toCharArray());
			} else {
				keyStore.store(os, password);
			}
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
			KeyStoreException kse = new KeyStoreException("unable to access keystore file");
			kse.initCause(e);
			throw kse;
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
			if (e instanceof KeyStoreException) {
				throw (KeyStoreException) e;
			}
			throw new KeyStoreException("unable to save keystore " + StaticVersion.servercacert + " error was: " + e);
		}
	} catch (Exception e) {
		throw sneakyThrow(e);
	}
}


/**
 * Rethrows a checked exception without declaring it.
 */
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	// T is inferred as RuntimeException where this is called and the cast is erased at run time,
	// so the original checked exception is thrown unchanged. The return type lets callers write
	// "throw sneakyThrow(e)".
	throw (T) thrown;
}




}
