/*
 * An SWT/JFace window for choosing two keystores, a trusted CA/server store and a client
 * private-key store, each with a store type taken from the installed security providers. The
 * constructors create the menu actions and request a menu bar. Opening the window then runs
 * configureShell, which keeps the shell; createContents, which makes the default store files,
 * builds the widgets and fills them from the saved property file; and initializeBounds, which
 * centres the window. Listener and action objects built with this window handle browsing, password
 * links, type changes and OK, and can call back into loadStore, readKeyStore,
 * saveStoreWithNewPassword and writeCacertLocation. Static fields hold the shared type list, the
 * standalone flag and the saved locations and types.
 */
package com.britefen.cert.ui;

import com.cert.util.CertUtil;
import com.britefen.AdvLdapMainApp;
import com.britefen.StaticVersion;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The dialog helpers below use the shell field, which configureShell assigns, so they work only
 * once the window has been created.
 */
public class CertManager extends ApplicationWindow {
	Text caKeystoreText;
	Combo clientTypeCombo;

	Text clientKeystoreText;
	Combo serverTypeCombo;
	protected Shell shell;
	/**
	 * Fallback store type, used when the saved property file cannot be read.
	 */
	public static String ADV_LDAP_CERTIFICATE_TYPE = "GKR";
	public static String SUN_KEY_TYPE = "JKS";
	/**
	 * Store types found by setupKeyList; createContents rebuilds this array each time a window is
	 * built, and both type combos take their items from it.
	 */
	public static String keyList[];
	public static ArrayList fileLocationList = new ArrayList();
	/**
	 * Static, so the last constructor that set it decides for every window whether close()
	 * disposes the shared SWT resources.
	 */
	public static boolean standAlone = true;
	private Action clientCertsAction;
	private Action serverCertsAction;
	private Action closeAction;
	private Action newKeyStoreAction;
	private Action helpAction;
	public static Class certManagerSection = CertManager.class;
	private static String lastFileName = null;
	/**
	 * These four are filled only by getCacertTypeAndLocation, so code that has no window open can
	 * read the saved settings.
	 */
	public static String clientCacertTypeStatic;
	public static String serverCacertTypeStatic;
	public static String serverCacertLocationStatic;
	public static String clientCacertLocationStatic;

	public CertManager() {
		super(null);
		createActions();
		addMenuBar();

	}

	/**
	 * Storing the flag before the window exists lets an embedding application keep its shared
	 * images and colours when this window closes.
	 */
	public CertManager(boolean standalone) {
		super(null);
		standAlone = standalone;
		createActions();
		addMenuBar();

	}

	public static void main(String args[]) {
		try {
			// the links read the stored keystore passwords from the preferences
			ReadWriteFileSingleton.instance();
			CertManager window = new CertManager();
			// With blocking on, open() runs the event loop until the window closes, and only then
			// is the display disposed.
			window.setBlockOnOpen(true);
			window.open();
			Display.getCurrent().dispose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean close() {
		// The resource manager's images and colours are shared, so they are freed only when this
		// window owns the application.
		if (standAlone)
			SWTResourceManager.dispose();
		return super.close();
	}

	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		// Runs before any widget exists, so the default store files are on disk by the time
		// getCacertLocation shows their paths.
		createDefaultKeyStore();

		FormData fd;

		fd = new FormData();
		fd.top = new FormAttachment(0, 5);
		fd.right = new FormAttachment(100, -5);
		fd.left = new FormAttachment(0, 5);
		composite.setLayoutData(fd);
		Vector v = new Vector(10);

		// The type list is built once per window and shared through the static keyList; both
		// combos take their items from it.
		setupKeyList(v);
		keyList = new String[v.size()];
		v.toArray(keyList);

		Composite serverComposite = new Composite(composite, SWT.NONE);
		serverComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout();
		serverComposite.setLayout(layout);

		Group serverGroup = new Group(serverComposite, SWT.NONE);
		serverGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gridlayout = new GridLayout();
		gridlayout.marginWidth = 10;
		gridlayout.verticalSpacing = 10;
		gridlayout.marginHeight = 15;
		gridlayout.horizontalSpacing = 8;
		gridlayout.numColumns = 3;
		serverGroup.setLayout(gridlayout);

		serverGroup.setText("Trusted CA/Server Keystore");

		Label label = new Label(serverGroup, SWT.NONE);
		label.setText("CA/Server Keystore:");

		caKeystoreText = new Text(serverGroup, SWT.BORDER);
		GridData gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 421;
		gd.heightHint = 14;
		caKeystoreText.setLayoutData(gd);

		Button button = new Button(serverGroup, SWT.NONE);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				FileDialog fd = new FileDialog(shell, SWT.OPEN);
				fd.setText("Please select a Keystore to open");
				String[] filterNames = new String[] { "All Files (*.*)" };
				String[] filterExtensions = new String[] { "*.*" };
				fd.setFilterNames(filterNames);
				fd.setFilterExtensions(filterExtensions);
				// The dialog starts at the path already in the field; a cancelled dialog returns
				// null, which leaves the field as it was.
				fd.setFilterPath(caKeystoreText.getText());
				String selected = fd.open();
				if (selected != null)
					caKeystoreText.setText(selected);
			}
		});
		button.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		button.setText("Browse..");

		Label label1 = new Label(serverGroup, SWT.NONE);
		label1.setText("Keystore Type:");

		serverTypeCombo = new Combo(serverGroup, SWT.NONE);

		// Empty cell that fills the third column, so the next row of the three-column grid starts
		// at the left.
		new Label(serverGroup, SWT.NONE);

		serverTypeCombo.setItems(keyList);

		// The type the default stores are made with; the saved type replaces it once
		// getCacertLocation runs.
		serverTypeCombo.setText(getDefaultKey());

		Composite composite8 = new Composite(serverGroup, SWT.NONE);
		// Spans all three columns so the password and manage links sit under the full row.
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		gd.widthHint = 569;
		composite8.setLayoutData(gd);
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 0;
		gridlayout.marginHeight = 0;
		composite8.setLayout(gridlayout);

		Composite composite9 = new Composite(composite8, 67108864);
		composite9.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 0;
		composite9.setLayout(gridlayout);

		Composite compositeSetPasswords = new Composite(composite9, SWT.NONE);
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 0;
		compositeSetPasswords.setLayout(gridlayout);

		Link linkSetPassword = new Link(compositeSetPasswords, SWT.NONE);
		linkSetPassword.addSelectionListener(new CertManagerSetServerKeystorePasswordListener(this));
		linkSetPassword.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		linkSetPassword.setText("<a href=\"\">Set Keystore password</a>");

		Link ManageClient = new Link(composite9, SWT.NONE);
		ManageClient.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		ManageClient.addSelectionListener(new CertManagerManageTrustedServerCertificatesListener(this));

		ManageClient.setText("<a href=\"\">Manage Trusted Server Certificates</a>");

		// The listener is added only after the combo's items and text are set, so setting them
		// does not reach it.
		serverTypeCombo.addSelectionListener(new CertManagerServerKeystoreTypeListener(this, linkSetPassword));

		Composite clientComposite = new Composite(composite, SWT.NONE);
		clientComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		layout = new GridLayout();
		clientComposite.setLayout(layout);

		Group clientGroup = new Group(clientComposite, SWT.NONE);
		clientGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 10;
		gridlayout.verticalSpacing = 10;
		gridlayout.numColumns = 3;
		gridlayout.marginHeight = 15;
		gridlayout.horizontalSpacing = 8;
		clientGroup.setLayout(gridlayout);

		clientGroup.setText("Client's Private Keystore");

		Label label2 = new Label(clientGroup, SWT.NONE);
		label2.setText("Client Keystore        ");

		clientKeystoreText = new Text(clientGroup, SWT.BORDER);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd.widthHint = 421;
		gd.heightHint = 14;
		clientKeystoreText.setLayoutData(gd);

		Button button1 = new Button(clientGroup, SWT.NONE);
		button1.addSelectionListener(new CertManagerBrowseClientKeystoreListener(this));
		button1.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false));
		button1.setText("Browse..");

		Label label3 = new Label(clientGroup, SWT.NONE);
		label3.setText("Keystore Type:");

		clientTypeCombo = new Combo(clientGroup, SWT.NONE);

		clientTypeCombo.setItems(keyList);

		clientTypeCombo.setText(getDefaultKey());

		// Filler for the third column, as in the server group.
		new Label(clientGroup, SWT.NONE);

		Composite composite1 = new Composite(clientGroup, 67108864);
		gd = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
		gd.widthHint = 486;
		composite1.setLayoutData(gd);
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 0;
		composite1.setLayout(gridlayout);

		Composite composite2 = new Composite(composite1, SWT.NONE);
		gridlayout = new GridLayout();
		gridlayout.marginWidth = 0;
		composite2.setLayout(gridlayout);

		Link linkSetPassword2 = new Link(composite2, SWT.NONE);
		linkSetPassword2.addSelectionListener(new CertManagerSetClientKeystorePasswordListener(this));
		linkSetPassword2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		linkSetPassword2.setText("<a href=\"\">Set Keystore password</a>");

		Link ManageClient1 = new Link(composite1, SWT.NONE);
		ManageClient1.addSelectionListener(new CertManagerManagePrivateKeysListener(this));

		ManageClient1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		ManageClient1.setText("<a href=\"\">Manage Your Own Private Keys and Certificates</a>");

		clientTypeCombo.addSelectionListener(new CertManagerClientKeystoreTypeListener(this, linkSetPassword2));

		Composite composite3 = new Composite(composite, SWT.NONE);
		gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd.heightHint = 40;
		composite3.setLayoutData(gd);
		gridlayout = new GridLayout();
		gridlayout.horizontalSpacing = 10;
		gridlayout.numColumns = 4;
		composite3.setLayout(gridlayout);

		// The bottom attachment needs composite3, so it is set only after that button row exists.
		fd.bottom = new FormAttachment(composite3, -5, SWT.TOP);

		Composite composite5 = new Composite(composite3, SWT.NONE);
		composite5.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite5.setLayout(new GridLayout());

		Button button2 = new Button(composite3, SWT.NONE);
		button2.setLayoutData(new GridData(SWT.DEFAULT, SWT.DEFAULT));
		button2.addSelectionListener(new CertManagerOkListener(this));

		button2.setText("    OK    ");

		Button button3 = new Button(composite3, SWT.NONE);
		button3.setLayoutData(new GridData(SWT.DEFAULT, SWT.DEFAULT));
		button3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				close();
			}
		});

		button3.setText("   Cancel   ");

		Composite composite6 = new Composite(composite3, SWT.NONE);
		composite6.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		composite6.setLayout(new GridLayout());
		// Called last because it writes into the text fields and both combos; the saved types
		// replace the default set above.
		getCacertLocation();
		return composite;
	}

	/**
	 * Fills and returns the given vector with each store type named by a provider entry that
	 * begins with "keystore" in any case. Example: entries "KeyStore.JKS", "KeyStore.JKS
	 * ImplementedIn" and "KeyStore.PKCS12" add "JKS" and "PKCS12". A type another provider already
	 * added is skipped, and the order follows the providers and then each provider's key
	 * iteration.
	 */
	public static Vector setupKeyList(Vector v) {
		Set kset = null;
		Provider p[] = Security.getProviders();
		for (int i = 0; i < p.length; i++) {
			kset = p[i].keySet();
			for (Iterator itr = kset.iterator(); itr.hasNext();) {
				String key = (String) itr.next();
				String name = key;
				if (name.toLowerCase().startsWith("keystore")
						&& !name.endsWith("ImplementedIn")) {
					// strip the "KeyStore." prefix
					String keyType = name.substring(9);
					if (!v.contains(keyType)) {
						v.add(keyType);
					}
				}
			}
		}
		return v;
	}

	/**
	 * Scans the same provider entries as setupKeyList and returns whichever of JKS or GKR it meets
	 * first, in any case. If neither is found it still returns "GKR", even though no provider then
	 * offers that type.
	 */
	public static String getDefaultKey() {
		String defaultKey = "GKR";
		String keyType = null;
		Set kset = null;
		Provider p[] = Security.getProviders();
		for (int i = 0; i < p.length; i++) {
			kset = p[i].keySet();
			for (Iterator itr = kset.iterator(); itr.hasNext();) {
				String key = (String) itr.next();
				String name = key;
				if (name.toLowerCase().startsWith("keystore")
						&& !name.endsWith("ImplementedIn")) {
					keyType = name.substring(9);
					if (keyType.equalsIgnoreCase("JKS")) {
						return "JKS";
					}
					if (keyType.equalsIgnoreCase("GKR")) {
						return "GKR";
					}
				}
			}
		}
		return defaultKey;
	}
	
/**
 * Any failure, including a wrong password or a missing file, shows an error dialog and returns
 * null, so callers must check for null.
 */
public KeyStore readKeyStore(char[] password,String keystoreType ,String caLocation) {
	KeyStore ks = null;
	try {
		ks = KeyStore.getInstance(keystoreType);
		FileInputStream is = new FileInputStream(caLocation);		
		ks.load(is, password);
		is.close(); 		
	}catch (Exception e) {			
	    displayError(e,"Error opening certificate keystore",
	    		"Error opening certificate keystore\n"+ caLocation + "\nProbably an incorrect password" 
	);
	    ks = null;
		}		
	return ks;
}
	
	public void displayError(final Exception e, final String title,
			final String message) {
		// Nothing is shown once the shell is disposed. syncExec runs the dialog on the UI thread
		// and blocks the calling thread until the dialog closes.
		if (!shell.isDisposed()) {
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					Status status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, e
							.getLocalizedMessage(), new Exception(e.toString()));
					ErrorDialog.openError(shell, title, message, status);
				}
			});
		}
	}

	/**
	 * Makes the settings directory under the user's home, then writes default stores that do not
	 * yet exist. An existing server store returns early, so the client store is created only in a
	 * run where the server store was missing too. Failures are only printed.
	 */
	public static void createDefaultKeyStore() {
		try {
			File f = new File(StaticVersion.userHome + File.separator + StaticVersion.advLdap);
			if (!f.exists())
				f.mkdir();
			File serverKey = new File(StaticVersion.servercacert);
			if (!serverKey.exists()) {
				createDefaultKeyStore(serverKey, true);
			} else {
				return;
			}
			File clientKey = new File(StaticVersion.clientcacert);
			if (!clientKey.exists()) {
				createDefaultKeyStore(clientKey, false);
			} else {
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an empty store of the default type, adds the certificate bundled next to this class,
	 * and writes it under a fixed password chosen by the server flag. Any exception is rethrown
	 * unchecked, and the finally block closes whichever streams were opened.
	 */
	public static void createDefaultKeyStore(File location, boolean server) {
		try {
			KeyStore store = null;
			InputStream is = null;
			char password[] = null;
			FileOutputStream fos = null;
			try {
				store = KeyStore.getInstance(getDefaultKey());
				if (server)
					password = "changeit".toCharArray();
				else
					password = "passphrase".toCharArray();
				// Loading with a null stream makes an empty store; without this call
				// setCertificateEntry would fail because the store is not initialised.
				store.load(null, password);
				is = CertManager.class.getResourceAsStream("testCertificate.der");
				store.setCertificateEntry("Test Certificate", CertUtil.loadX509Certificate(is));
				fos = new FileOutputStream(location);

				store.store(fos, password);
			} catch (KeyStoreException kse) {
				throw kse;
			} catch (CertificateException ce) {
				throw ce;
			} catch (NoSuchAlgorithmException ne) {
				throw ne;
			} catch (IOException ioe) {
				throw ioe;
			} catch (Exception e) {
				throw e;
			} finally {
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			}
		} catch (Throwable t) {
			// rethrows checked exceptions without declaring them
			throw sneakyThrow(t);
		}
	}

	/**
	 * Replaces the property file with four lines: server store path, client store path, the
	 * clientCacertType argument and the serverCacertType argument, the last with no trailing
	 * newline. Errors are printed to stderr and not reported to the caller.
	 */
	public void writeCacertLocation(String caFileName, String clientFilename, String
			clientCacertType, String serverCacertType) {
		BufferedWriter writer = null;
		try {
			// Nothing is written when this whole condition holds, which needs both paths to equal
			// the default locations.
			if (caFileName.equals(StaticVersion.servercacert) && 
					clientFilename.equals(StaticVersion.clientcacert) &&
						clientCacertType.equals(clientTypeCombo.getText()) && 
							serverTypeCombo.equals(serverTypeCombo.getText()))
				return;
			writer = new BufferedWriter(new FileWriter(StaticVersion.propFileName));
			writer.write(caFileName);
			writer.newLine();
			writer.write(clientFilename);
			writer.newLine();
			writer.write(clientCacertType);
			writer.newLine();	
			writer.write(serverCacertType);
			writer.close();
			writer = null;
		} catch (Exception e) {			
			System.err.println("Error: " + e.getMessage());
		} finally {
			try {if (writer != null)writer.close();}
			catch (Exception ignored) {}
		}
	}

	/**
	 * Fills the two path fields and both type combos from the property file and returns true only
	 * when the file was read. A missing file puts the default paths in and leaves the combos as
	 * they are. A read error puts in the default paths and sets only the client type to the
	 * fallback.
	 */
	public boolean getCacertLocation() {
		BufferedReader reader = null;
		boolean returnValue = false;
		try {
			File propFile = new File(StaticVersion.propFileName);			
			if (!propFile.exists()) {
				 caKeystoreText.setText(StaticVersion.servercacert);
				 clientKeystoreText.setText(StaticVersion.clientcacert);	 
				 returnValue = false;
				return returnValue;
			}			
			reader = new BufferedReader(new FileReader(new File(StaticVersion.propFileName)));
			// Lines are read in a fixed order: server path, client path, then the third line into
			// the server combo and the fourth into the client combo.
			caKeystoreText.setText(reader.readLine());
			clientKeystoreText.setText(reader.readLine());
			serverTypeCombo.setText(reader.readLine());
			clientTypeCombo.setText(reader.readLine());
			reader.close();
			reader = null;
			returnValue = true;
		} catch (IOException e) {
			 caKeystoreText.setText(StaticVersion.servercacert);
			 clientKeystoreText.setText(StaticVersion.clientcacert);
			 clientTypeCombo.setText(ADV_LDAP_CERTIFICATE_TYPE);
		} finally {
			try  {if (reader != null)reader.close();} 
			catch (Exception ignored) {}
		}
		return returnValue;
	}
	
	/**
	 * Reads the same property file into the static fields without touching any widget; an
	 * IOException sets the default paths and the default type for both stores.
	 */
	public static void getCacertTypeAndLocation() {
		BufferedReader reader = null;
		try {
			File propFile = new File(StaticVersion.propFileName);			
			if (!propFile.exists()) {
				 clientCacertTypeStatic = ADV_LDAP_CERTIFICATE_TYPE;
				 serverCacertTypeStatic = ADV_LDAP_CERTIFICATE_TYPE;
				 clientCacertLocationStatic = StaticVersion.clientcacert;
				 serverCacertLocationStatic = StaticVersion.servercacert;				
			}			
			reader = new BufferedReader(new FileReader(new File(StaticVersion.propFileName)));
			serverCacertLocationStatic = reader.readLine();
			clientCacertLocationStatic = reader.readLine();
			serverCacertTypeStatic = reader.readLine();
			clientCacertTypeStatic = reader.readLine();
			reader.close();
			reader = null;
		} catch (IOException e) {
			 clientCacertTypeStatic = getDefaultKey();
			 serverCacertTypeStatic = getDefaultKey();
			 clientCacertLocationStatic = StaticVersion.clientcacert;
			 serverCacertLocationStatic = StaticVersion.servercacert;
		} finally {
		try  {if (reader != null)reader.close();} 
			catch (Exception ignored) {}
		}	
	}

	/**
	 * Returns a new array copied from the list, so later changes to the list are not seen through
	 * it.
	 */
	public static String[] getFileLocationList() {
		String t[] = new String[fileLocationList.size()];
		fileLocationList.toArray(t);
		return t;
	}

	/**
	 * Writes the store over the file at loc, protected by the new password, and then shows a
	 * confirmation. Store and file errors are shown in an error dialog instead.
	 */
	protected void saveStoreWithNewPassword(String password, KeyStore store, String loc) {
		try {
			File f = new File(loc);
			FileOutputStream fos = new FileOutputStream(f);
			store.store(fos, password.toCharArray());
			fos.close();
			MessageBox mb;
			mb = new MessageBox(shell, SWT.ICON_WORKING | SWT.OK);
			mb.setText("Password Changed");
			mb.setMessage("Keystore password is changed");
			mb.open();
		} catch (IOException e) {
			displayError(e, "Error changing the store password", e.getMessage());
		} catch (KeyStoreException e) {
			displayError(e, "Error changing the store password", e.getMessage());
		} catch (CertificateException e) {
			displayError(e, "Error changing the store password", e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			displayError(e, "Error changing the store password", e.getMessage());
		}
	}

	/**
	 * Returns null with no dialog when password is null, and null with a message box when the file
	 * does not exist. Most load failures also set the store to null and show the error, so callers
	 * should treat null as nothing to show.
	 */
	protected KeyStore loadStore(String password, String loc, String storeType) {
		char pass[];
		FileInputStream fis;
		KeyStore store = null;
		File f = new File(loc);
		if (f.exists()) {
			try {
				store = KeyStore.getInstance(storeType);
				if (password != null) {
					pass = password.toCharArray();
					fis = new FileInputStream(f);
					store.load(fis, pass);
					fis.close();
				} else {
					store = null;
				}
			} catch (IOException e) {
				store = null;
				displayError(e, "Error loading the Store", e.getMessage());
			} catch (KeyStoreException e) {
				store = null;
				displayError(e, "Error loading the Store", e.getMessage());
			} catch (CertificateException e) {
				store = null;
				displayError(e, "Error loading the Store", e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				displayError(e, "Error loading the Store", e.getMessage());
			} catch (Exception e) {
				store = null;
				displayError(e, "Error loading the Store", e.getMessage());
			}
		} else {
			store = null;
			MessageBox mb;
			mb = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
			mb.setText("Invalid Keystore");
			mb.setMessage("Keystore does not exist");
			mb.open();
		}
		return store;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Keystore and Certificates Management Utility");
		// Keeping the shell here is what the dialog helpers and the browse dialog use as their
		// parent.
		this.shell = shell;
		shell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,
				"images/Certificate_16x16.gif"));
	}

	protected Point getInitialSize() {
		// A zero size is returned because initializeBounds sets the real size and position
		// straight after.
		return new Point(0, 0);
	}

	/**
	 * Both constructors call this before addMenuBar, so every action exists when createMenuManager
	 * adds them to the menus.
	 */
	private void createActions() {
		helpAction = new Action("Help") {
			public void run() {
				AdvLdapMainApp.openHelpUrl("certificatemanagementutility.html");
			}
		};

		newKeyStoreAction = new Action("New Keystore..") {
			public void run() {
				CreateKeyStore cks = new CreateKeyStore(shell);
				cks.open();
			}
		};

		closeAction = new CertManagerCloseAction(this, "Close");

		serverCertsAction = new CertManagerManageServerCertificatesAction(this, "Manage Server Certificates");

		clientCertsAction = new CertManagerManageClientCertificatesAction(this, "Manage Client Certificates");
	}

	/**
	 * Top level holds File (new keystore, close), Manage Certificates (server, client) and a Help
	 * action added directly to the bar.
	 */
	protected MenuManager createMenuManager() {
		MenuManager menuManager = new MenuManager("menu");

		MenuManager menuFile = new MenuManager("File");
		menuManager.add(menuFile);
		menuFile.add(newKeyStoreAction);
		menuFile.add(closeAction);

		MenuManager menuManageCert = new MenuManager("Manage Certificates");
		menuManager.add(menuManageCert);
		menuManageCert.add(serverCertsAction);
		menuManageCert.add(clientCertsAction);

		menuManager.add(helpAction);

		return menuManager;
	}

	protected void initializeBounds() {
		getShell().setSize(598, 500);
		getShell().setLocation(0, 0);
		// Centres on the primary monitor. Example: a 1920x1080 monitor at 0,0 gives x = (1920 -
		// 598) / 2 = 661 and y = (1080 - 500) / 2 = 290.
		Rectangle display = shell.getDisplay().getPrimaryMonitor().getBounds();
		Rectangle shellBounds = getShell().getBounds();
		int x = display.x + (display.width - shellBounds.width) / 2;
		int y = display.y + (display.height - shellBounds.height) / 2;
		getShell().setLocation(x, y);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
