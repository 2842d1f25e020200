/*
 * Wraps the platform's X509 trust managers so that an LDAP server certificate the base manager
 * rejects can still be accepted by the user, either for the current connection or permanently by
 * adding it to a keystore file. convert builds one wrapper per base manager, and all of them share
 * the same keystore settings, shell and connection flags. During the TLS handshake
 * checkServerTrusted first delegates to the base manager. If that fails, it opens an
 * EvaluateCertGUI dialog on the SWT display thread and, depending on the answer, hands the
 * certificate to the AdvLdapConnection, writes it through saveStore, or rejects it. Scheduler jobs
 * get no dialog and fail with a CertificateException, and saveStore reloads the keystore through
 * loadStore, which prompts for a password when loading fails.
 */
package com.britefen.cert;

import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.cert.ui.PasswordDialog;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.connection.ConnectionDialog;
import com.britefen.schedulerjobs.CheckForScheduler;
import com.novell.ldap.LDAPConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * The password state is static and shared by every instance, so a password typed during one load
 * is seen by a later saveStore.
 */
public class LSTrustManager implements X509TrustManager {
	
	public static String CERTSTORE ="lbecacerts";
	private X509TrustManager trustManager;
	private EvaluateCertGUI verifier;
    private KeyStore caKeyStore;
    private String caKeyStorePath;
    private String caKeyStoreType;
    private char[] caPassphrase;
	/**
	 * Holds the keystore password typed into PasswordDialog; loadStore clears it at the start of
	 * each call, and saveStore uses it instead of caPassphrase when it is non-null.
	 */
	private static String tempFinalPassword;
	/**
	 * Passed to PasswordDialog; it is false for the first prompt in the process and true for every
	 * later one.
	 */
	private static boolean passwordWasWrong = false;
	private static boolean noPassword = false;
	/**
	 * Becomes the loadStore result, and nothing in this class sets it back to false once a load is
	 * cancelled or fails with a key store, certificate or algorithm error.
	 */
	private static boolean cancelPressed = false;
	private boolean testConnection = false;
	private boolean fromConnectionDialog = false;
	private boolean refresh=false;
	AdvLdapConnection advLdapConnection;
	private Shell shell;
	/**
	 * Holds the answer from the certificate dialog, which the switch in checkServerTrusted reads
	 * after syncExec has returned.
	 */
	int verfierInt = 21;
	
	/**
	 * Alias of the last certificate written by saveStore.
	 */
	String alias;

    /**
     * Produces one wrapper per base manager, in input order, each carrying the same keystore and
     * connection settings. A null element, or one that is not an X509TrustManager, ends the
     * conversion with an SSLException.
     */
    public X509TrustManager[] convert(TrustManager[] arrayOfTrustManagers, KeyStore keystore,
            String caKeystorePath, char[] caPassphrase, String caKeystoreType, Shell shell, boolean testConnection, boolean fromConnectionDialog, AdvLdapConnection advLdapConnection, boolean refresh) 
    				throws SSLException {
        int numberOfManagers = arrayOfTrustManagers.length;
        X509TrustManager returnArray[] = new X509TrustManager[numberOfManagers];

        for (int i = 0; i < numberOfManagers; i++) {
            TrustManager old = arrayOfTrustManagers[i];
            if (old == null) {
               throw new SSLException("unexpected SSL error - null trust "
                    + "manager found in trust array: element " + i + " of " +
                    numberOfManagers);
            }
            try {
                returnArray[i] = new LSTrustManager((X509TrustManager) old, keystore, caKeystorePath,
                        caPassphrase, caKeystoreType, shell, testConnection, fromConnectionDialog, advLdapConnection, refresh);
				
            } catch (ClassCastException e) {
				e.printStackTrace();
                throw new SSLException("unexpected SSL error - null trust "
                   + "manager found in trust array: element " + i + " of " +
                   numberOfManagers + " is of type " + old.getClass());
            }
        }
        return returnArray;
    }

	public LSTrustManager()
	{
		
	}
    private LSTrustManager(X509TrustManager baseTrustManager, KeyStore keystore, String certAuthorityKeystorePath, char[] certAuthorityPassphrase, String certAuthorityKeystoreType, Shell shell, 
    		boolean testConnection, boolean fromConnectionDialog, AdvLdapConnection advLdapConnection, boolean refresh) {

        super();

        trustManager = baseTrustManager;

        caKeyStore = keystore;
        caKeyStorePath = certAuthorityKeystorePath;
        caKeyStoreType = certAuthorityKeystoreType;
        caPassphrase = certAuthorityPassphrase;
        this.shell = shell;
        this.testConnection = testConnection;
        this.fromConnectionDialog = fromConnectionDialog;
        this.advLdapConnection = advLdapConnection;
        this.refresh = refresh;
    }

    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    /**
     * Returns the last certificate of the chain when its subject and issuer names are equal, that
     * is, a self-signed root; otherwise it returns null.
     */
    private X509Certificate getCACert(X509Certificate[] chain) {
        X509Certificate ca = chain[chain.length - 1];
        if (ca.getSubjectDN().equals(ca.getIssuerDN()))
            return ca;
        else
            return null;
    }

    /**
     * True only when the base manager's accepted issuers include a certificate equal to caCert; a
     * null issuer list counts as unknown.
     */
    private boolean rootCertIsKnown(X509Certificate caCert) {
        X509Certificate[] certificates = getAcceptedIssuers();
        if (certificates == null)
            return false;
        for (int i = 0; i < certificates.length; i++) {
            if (caCert.equals(certificates[i]))
                return true;
        }
        return false;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        trustManager.checkClientTrusted(chain, authType);
    }

    /**
     * Runs on the handshake thread: returning normally accepts the chain, and throwing
     * CertificateException fails the handshake. syncExec makes the thread wait for the user's
     * choice, while connection updates go through asyncExec and do not hold it.
     */
    public void checkServerTrusted(final X509Certificate chain[], String authType) throws CertificateException {
    	try{
    		
	    	advLdapConnection.inCertTrust = true;
	    	
	    	boolean okToContinue = true;
	    	// When okToContinue is false, the chain is checked and the method returns without
	    	// progress updates.
	    	if(testConnection || CheckForScheduler.jobForScheduler)
	    		okToContinue = false;
	    	
			  boolean sameConnection = false;
			  try{
				  if(AdvLdapMainApp.currentAdvLdapBrowser!=null && ConnectionDialog.currentDO!=null 
							  && AdvLdapMainApp.currentAdvLdapBrowser.connectionName!=null && ConnectionDialog.currentDO.connectionName!=null &&  
							  AdvLdapMainApp.currentAdvLdapBrowser.connectionName.equals(ConnectionDialog.currentDO.connectionName)){
					  sameConnection = true;
				  }
			  }catch(Exception e){e.printStackTrace();}

			  
			  // A reconnect, without refresh, of the connection already open in the browser whose
			  // certificate dialog was already shown also takes this short path.
			  if(!refresh && AdvLdapMainApp.currentAdvLdapBrowser!=null && sameConnection && AdvLdapMainApp.currentAdvLdapBrowser.certGuiShowed){
				  okToContinue = false;
			  }
				if(!okToContinue){
					// Only the certificate already accepted for this connection is taken again
					// without a check; any other one must be in the trusted store.
					if(!(sameConnection && AdvLdapMainApp.currentAdvLdapBrowser.certGuiShowed && chain[chain.length-1].equals(AdvLdapMainApp.currentAdvLdapBrowser.cert)))
						trustManager.checkServerTrusted(chain, authType);
					return;
				}
				
	    	if(fromConnectionDialog && !CheckForScheduler.jobForScheduler){
	        	Display.getDefault().asyncExec(new Runnable() {
	    			public void run() {
	    				try{
	    					advLdapConnection.updateProgressBar(4, false,true, "Verifying Certificate ...", testConnection);
	    				}catch(Exception e){e.printStackTrace();}
	    			}
	    		});
	        }
	    	
	    	
    		// Throws when the base manager does not trust the chain, which moves control to the
    		// catch block.
    		trustManager.checkServerTrusted(chain, authType);
	        getCACert(chain);

		        // For a trusted chain, the connection receives the last certificate of the chain
		        // on the display thread.
		        Display.getDefault().asyncExec(new Runnable() {
	    			public void run() {
	    				try{
	    					advLdapConnection.setConnectionForSSL(chain[chain.length-1], testConnection, refresh);
	    				}catch(Exception e){e.printStackTrace();}
	    			}
	    		});
	        

    	}
    	catch (Exception e) {
    		// Any exception from the try block lands here, including one from the short path. A
    		// scheduler job has no user to ask, so it fails with the cause attached.
    		if(CheckForScheduler.jobForScheduler){
    			throw new CertificateException("server certificate is not trusted", e);
    		}
    		else{
    	        // The dialog is built once per wrapper and reopened on later failures. syncExec is
    	        // required because SWT widgets must be created and opened on the display thread,
    	        // and it blocks until verfierInt is set. With refresh the user is not asked, and
    	        // the answer is ACCEPT_ONCE.
    	        if (verifier == null) {
    	        	Display.getDefault().syncExec(new Runnable() {
    	    			public void run() {
    	    	            	verifier = new EvaluateCertGUI(shell, chain[chain.length-1]);

	    	        		if(!refresh)	
	    	        			verfierInt = verifier.open();
	    	        		else
	    	        			verfierInt = EvaluateCertGUI.ACCEPT_ONCE;
    	    			}
    	    		});
    	        } else {
    	        	Display.getDefault().syncExec(new Runnable() {
    	    			public void run() {
	    	        		if(!refresh)	
	    	        			verfierInt = verifier.open();
	    	        		else
	    	        			verfierInt = EvaluateCertGUI.ACCEPT_ONCE;
    	    			}
    	    		});
    	        }
            
    	        switch (verfierInt) {
    	        // Accepted for this connection only, so nothing is written to the keystore.
    	        case EvaluateCertGUI.ACCEPT_ONCE:{
    	        	Display.getDefault().asyncExec(new Runnable() {
    	    			public void run() {
    	    				try{
    	    					advLdapConnection.setConnectionForSSL(chain[chain.length-1], testConnection, refresh);
    	    				}catch(Exception e){e.printStackTrace();}
    	    			}
    	    		});
    	            break;
    	        }
    	        // The certificate is saved first; if writing the keystore fails, the handshake
    	        // fails and the connection is not updated.
    	        case EvaluateCertGUI.ACCEPT_ALWAYS:
    	            try {
    	                saveStore(chain[chain.length-1]);
    	            }
    	            catch (KeyStoreException e1) {
							e1.printStackTrace();
							throw new CertificateException(
    	                    "unable to save certificate in keystore! " + e1);
    	            }
    	            
    	            
    	            
    	            Display.getDefault().asyncExec(new Runnable() {
    	    			public void run() {
    	    				try{
    	    					advLdapConnection.setConnectionForSSL(chain[chain.length-1], testConnection, refresh);
    	    				}catch(Exception e){e.printStackTrace();}
    	    			}
    	    		});
    	            
    	            
    	            break;
    	        // A rejection from the connection dialog outside a test is reported to the
    	        // connection. Outside the connection dialog, the current connection is
    	        // disconnected and the shell is closed and disposed on the display thread. In
    	        // every case the handshake fails.
    	        case EvaluateCertGUI.REJECT:
    	        	if(!testConnection && fromConnectionDialog){
    	        		advLdapConnection.certificateRejected(testConnection, fromConnectionDialog);
    	        	}
    	        	else if (!fromConnectionDialog){
    	        		Display.getDefault().asyncExec(new Runnable() {
	    	    			public void run() {
	    	    				try{
	    	    					LDAPConnection conn = ConnectionDialog.currenConnection;
	    	    					conn.disconnect();
	    	    				}catch(Exception ee){ee.printStackTrace();}
	    	    				shell.close();
	    	    				shell.dispose();
	    	    			}
	    	    		});
    	        		
    	        	}
	            throw new CertificateException("user chose not to trust "
	                    + "unknown certificate");
	        // Any other dialog answer is treated as a rejection; outside a test, a new
	        // AdvLdapConnection reports it.
	        default:{
	        	if(!testConnection)
	        		new AdvLdapConnection().certificateRejected(testConnection, fromConnectionDialog);
                throw new CertificateException("user chose not to trust "
                        + "unknown certificate");
	        	}
    	        }
    	    }
    	
    	}
    
    }

    /**
     * Reloads the keystore from disk with the server password before adding the entry, so the
     * certificate is added to what is on file, then writes the whole store back to the same path.
     */
    private void saveStore(X509Certificate cert) throws KeyStoreException {
        try {
        	loadStore(LSSSLSocketFactory.finalServerPassword.toCharArray(), caKeyStoreType, caKeyStorePath);
        	if (caKeyStore == null) {
                throw new KeyStoreException("unable to open keystore - no "
                        + "valid password or no valid file");
            }
        	// The alias is built from subject name and serial number, e.g. subject CN=ldap1 with
        	// serial 42 gives "CN=ldap1 (42)". setCertificateEntry replaces a trusted certificate
        	// already stored under that alias.
        	alias = cert.getSubjectDN()+" ("+cert.getSerialNumber()+")";
            caKeyStore.setCertificateEntry(alias, cert);
            
			FileOutputStream fos = new FileOutputStream(caKeyStorePath);
			// After a retry in loadStore succeeds, the inner call has cleared tempFinalPassword
			// again, so the store is written with caPassphrase, which loadStore set to the typed
			// password.
			if(tempFinalPassword!=null)
				caKeyStore.store(fos, tempFinalPassword.toCharArray());
			else
				caKeyStore.store(fos, caPassphrase);
			fos.close();
        }
        catch (IOException e) {
        	e.printStackTrace();
			KeyStoreException kse = new KeyStoreException("unable to access keystore file");
			kse.initCause(e);
			throw kse;
		}
        catch (GeneralSecurityException e) {
			e.printStackTrace();
			// A KeyStoreException keeps its own type; other security errors are wrapped with their
			// message text.
			if (e instanceof KeyStoreException)
				throw (KeyStoreException) e;
			throw new KeyStoreException("unable to save keystore "
					+ StaticVersion.servercacert + " error was: " + e);
        } 
    }
    
    /**
     * Returns false only when the file loaded with a non-null password and cancelPressed was never
     * set. True means a null password (keystore created but not loaded), a missing file, a cancel,
     * or a key store, certificate or algorithm error.
     */
    public boolean loadStore(char[] password, String cacertType, String cacertLocation) {

				File file = new File(cacertLocation);
				if (file.exists()) {
					try {
						tempFinalPassword = null;
	    			    caKeyStore = KeyStore.getInstance(cacertType);
	    			    if(password==null)
	    			    	return true;
	    				FileInputStream fis = new FileInputStream(file);
	    			    caKeyStore.load(fis, password);
	    			    fis.close();
					} catch (IOException ioe) {
						// KeyStore.load throws IOException for a wrong password as well as for
						// unreadable data. The user is therefore asked for a password, and the
						// load repeats recursively with it until it loads, the dialog is
						// cancelled, or another error occurs.
						ioe.printStackTrace();
						tempFinalPassword = null;
		    			PasswordDialog passwordDialog = new PasswordDialog(shell, passwordWasWrong);
		    			passwordWasWrong = true;
		    			int passwordInt = passwordDialog.open();
		    			// 1 is the dialog's cancel return code
		    			if(passwordInt==1){
		    				noPassword = true;
		    				cancelPressed = true;
		    				return cancelPressed;
		    			}
		    				tempFinalPassword = passwordDialog.password;
		    				caPassphrase = tempFinalPassword.toCharArray();
				    		 loadStore(tempFinalPassword.toCharArray(), cacertType, cacertLocation);
		    		  
					} catch (KeyStoreException kse) {
						cancelPressed = true;
						return cancelPressed;
					} catch (CertificateException ce) {
						cancelPressed = true;
						return cancelPressed;
					} catch (NoSuchAlgorithmException nsae) {
						cancelPressed = true;
						return cancelPressed;
					}
					return cancelPressed;
				}
				else {

					// A missing file shows an error and leaves caKeyStore unchanged.
					MessageBox errorBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
					errorBox.setText("Invalid Keystore");
					errorBox.setMessage("Keystore does not exist");
					errorBox.open();
					return true;
				}
    }
}
