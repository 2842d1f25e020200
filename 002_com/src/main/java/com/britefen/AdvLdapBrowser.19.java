package com.britefen;

import com.jacob.com.ComFailException;
import com.britefen.editors.entry.sub.ADPasswordDialog;
import com.britefen.groups.util.MemberOfDO;
import com.britefen.jacob.WinFunctions;
import com.britefen.log.LogListener;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.parser.PersistentDocument;
import com.britefen.progressmonitor.LdapRenameProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.singletons.SchemaSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPControl;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;
import com.novell.ldap.controls.LDAPPagedResultsControl;
import com.novell.ldap.controls.LDAPPagedResultsResponse;
import com.bribetec.jdbcLdap.jndi.JndiLdapConnection;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.FocusCellOwnerDrawHighlighter;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerEditor;
import org.eclipse.jface.viewers.TableViewerFocusCellManager;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class AdvLdapBrowser {


	public LDAPConnection conn = null;

	public IconCache iconCache = null;
	public CTabFolder tabFolder;
	Shell shell;
	public String defaultSearchFilter;
	public String connectionName;
	public ConnectionDO connectionDO;
	public SchemaSingleton schemaSingleton;
	public SashForm sashForm_2;
	public boolean activeDirectoryFlag = false;
	public boolean adamDirectoryFlag = false;
	public AdvLdapAttribute[] attributeArray;
	public ArrayList compositeList = new ArrayList();
	public ReadWriteFileSingleton readWriteFileSingleton = ReadWriteFileSingleton
			.instance();
	MenuItem column2Item;
	MenuItem menuItem;
	public CTabFolder topTabFolder;
	public String currentDn = "";
	public String parentDn;
	public ArrayList expandedItemList = new ArrayList();
	public Object previousObject;
	AdvLdapAttribute[] attributes;
	private FontData fontData;
	public SourceViewer viewer;
	public PersistentDocument sqlDocument;
	public String[] sqlAttributes;
	JndiLdapConnection jndiConnection = null;
	public X509Certificate cert;
	boolean busy;
	public String noOfRequiredAttributes;
	public String noOfOptionalAttributes;
	public String totalNoOfAttributes;
	AdvLdapBrowser parentBrowser;
	public LogListener logListener;
	public LDAPSearchConstraints maxConstraints;
	public static final String[] noAttrs = { "1.1" };
	public static final String[] adSystemAttr = { "lDAPDisplayName" };
	public static final String[] adDomainAndSchemaContainersAttributes = {
			"DefaultNamingContext", "schemaNamingContext" };
	public static final String[] adPasswordPropertiesAttributes = {
			"pwdProperties", "minPwdLength" };
	public String adComputerDN = null;
	public String adComputerDomain = null;

	public ViewerFilter attributeFilter;
	public ViewerFilter attributesWithValuesFilter;
	public ViewerFilter currentFilter;
	// Paged results control used for the group search
	private LDAPPagedResultsControl pagedResultsControl = AdvLdapMainApp.getPrc();

	private ArrayList adDomainNames = null;
	private String adSchemaContainerName = null;
	private ArrayList attributeBuffer;
	private boolean adPasswordComplex = false;
	private int adPasswordLength = 0;
	private boolean adPasswordPolicyLoaded;
	private boolean directoryCheckDisabled;

	/**
	 * Three paths. A non-SSL Active Directory connection on Windows resets the password through
	 * the local computer logon, and only when the host is local or its domain matches this
	 * computer's domain. Any other non-SSL Active Directory connection is refused. SSL connections
	 * and ADAM write unicodePwd over LDAP.
	 */
	public void activeDirectoryResetPassword() {

		if (activeDirectoryFlag && !adamDirectoryFlag
				&& !connectionDO.isSsl() && AdvLdapMainApp.windowsPlatform) {
			
			int result;
			String domain = getDomainStringFromHostName();
			try {
				if (!connectionDO.getHostName().equalsIgnoreCase("localhost")
						&& !connectionDO.getHostName().equalsIgnoreCase(
								"127.0.0.1")
						&& !connectionDO.getHostName().equalsIgnoreCase(
								adComputerDomain)
						&& !domain.equalsIgnoreCase(adComputerDomain)) {
					showMessageBox(
									"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
											+ domain
											+ " \nComputer Domain:"
											+ adComputerDomain
											+ "\n\nTo reset password please run this utility from the computer \n "
											+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
					return;
				}
				ADPasswordDialog adPassword = new ADPasswordDialog(
						shell, currentDn);
				result = adPassword.open();
				// A result of 0 from the dialog is treated as confirmation; any other value leaves
				// the password unchanged.
				if (result == 0) {
					WinFunctions.createPassword(currentDn,adPassword.passwordTextString);
					showMessageBox("The password for "+ currentDn+ " has been changed", "Password is changed", SWT.ICON_WORKING);
				}
				return;

			} catch (ComFailException e) {
				if (adComputerDN != null
						&& adComputerDN
								.equalsIgnoreCase(connectionDO.getBindDN())) {
					showMessageBox(
									"Unable to Reset the password - Password must \nconform to the policy defined by you Active Directory. \n"
											+ "Also make sure that following user has the permission to reset password\n"
											+ adComputerDN,"Unable to Reset Password",SWT.ICON_ERROR);
				} else {
					showMessageBox(
									"Unable to Reset the password - Password must \nconform to the policy defined by you Active Directory. \n"
											+ "Also make sure that following user has the permission to reset password\n"
											+ adComputerDN
											+ "\nas this utility uses you computer logon to set/reset password","Reset Password Error",SWT.ICON_ERROR);
				}
				e.printStackTrace();
			}catch(UnsatisfiedLinkError e){
				e.printStackTrace();
				showMessageBox(
								"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
										+ domain
										+ " \nComputer Domain:"
										+ adComputerDomain
										+ "\n\nTo reset password please run this utility from the computer \n "
										+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
			}catch(Exception e){
				e.printStackTrace();
				showMessageBox(
						"To reset password your computer domain must be same \nas the connection domain\nConnection Domain: "
								+ domain
								+ " \nComputer Domain:"
								+ adComputerDomain
								+ "\n\nTo reset password please run this utility from the computer \n "
								+ "connected to the same domain or reset using SSL Connection","Different Domains",SWT.ICON_ERROR);
			}
		} else if (activeDirectoryFlag && !adamDirectoryFlag && !connectionDO.isSsl()) {
			showMessageBox("To reset password you must connect using SSL,\nPlease connect to the host using SSL and try again.",
					"SSL Required",SWT.ICON_ERROR);
			return;
		} else if (activeDirectoryFlag || adamDirectoryFlag) {
			ADPasswordDialog adPassword = new ADPasswordDialog(shell, currentDn);

			int result = adPassword.open();
			if (result == 0) {
				// Active Directory expects the quoted password encoded as UTF-16LE
				String quotedPassword = "\"" + adPassword.passwordTextString
						+ "\"";
				byte[] unicodePwd = null;

				try {
					// If encoding fails, unicodePwd stays null and the modify below sends an
					// attribute with no value.
					unicodePwd = quotedPassword.getBytes("UTF-16LE");
				} catch (Exception e) {
					e.printStackTrace();
				}
				LDAPAttribute attribute = new LDAPAttribute("unicodePwd",
						unicodePwd);

				try {
					LDAPModification[] mods = new LDAPModification[1];
					// REPLACE with a single value sets the new password directly, without needing
					// the old one.
					mods[0] = new LDAPModification(LDAPModification.REPLACE,
							attribute);
					conn.modify(currentDn, mods);
					MessageBox complete = new MessageBox(shell,
							SWT.ICON_WORKING);
					complete.setMessage("The password for " + currentDn+ " has been changed");
					complete.setText("Password is changed");
					complete.open();

				} catch (LDAPException e1) {
					displayError1(e1, "Error Occured while resetting password");

				}
			}

		}

	}

	/**
	 * Loads the naming contexts on first use. A failed load leaves adDomainNames null, and this
	 * method then throws NullPointerException.
	 */
	public boolean checkADDomain(String domain) {

		if (adDomainNames == null)
			setADDomainAndSchema();
		if (adDomainNames.contains(domain))
			return true;
		return false;
	}

	public String[] getADDomainNameArray() {
		if (adDomainNames == null)
			setADDomainAndSchema();

		String[] dnArray = new String[adDomainNames.size()];
		adDomainNames.toArray(dnArray);
		return dnArray;
	}

	public String getADSchemaContainerName() {
		if (adSchemaContainerName == null)
			setADDomainAndSchema();

		return adSchemaContainerName;
	}

	public boolean checkIfAttributeIsSystem(String string) {
		// The list is built once per browser. If the search fails it stays partly filled and is
		// never retried, and later calls use whatever was collected.
		if (attributeBuffer == null) {
			try {

				attributeBuffer = new ArrayList();
				// Collects the lDAPDisplayName of every schema attribute marked systemOnly under
				// the schema container.
				LDAPSearchResults results = conn.search(
						getADSchemaContainerName(),
						LDAPConnection.SCOPE_SUB, "(systemOnly=TRUE)",
						adSystemAttr, false);
				while (results.hasMore()) {
					try {
						LDAPEntry nextEntry = results.next();

						LDAPAttributeSet attributes = nextEntry
								.getAttributeSet();

						Iterator allAttributes = attributes.iterator();
						while (allAttributes.hasNext()) {
							LDAPAttribute anAttribute = (LDAPAttribute) allAttributes
									.next();
							anAttribute.getName();
							String attributeName = anAttribute.getStringValue();
							// Skips entries whose display name is name or objectClass so that
							// those two are not reported as system attributes.
							if (!attributeName.equals("name")
									&& !attributeName.equals("objectClass")) {
								System.out.println(anAttribute.getStringValue());
								attributeBuffer.add(anAttribute.getStringValue());

							}
						}

					} catch (LDAPException e) {

						e.printStackTrace();
					}
				}
				// Adds attributes that are treated as system ones even when the schema search does
				// not return them; the contains checks keep duplicates out.
				if (!attributeBuffer.contains("sAMAccountType"))
					attributeBuffer.add("sAMAccountType");

				if (!attributeBuffer.contains("manager"))
					attributeBuffer.add("manager");

				if (!attributeBuffer.contains("lastLogon"))
					attributeBuffer.add("lastLogon");

				if (!attributeBuffer.contains("whenCreated"))
					attributeBuffer.add("whenCreated");

				if (!attributeBuffer.contains("badPasswordTime"))
					attributeBuffer.add("badPasswordTime");

				if (!attributeBuffer.contains("lockoutTime"))
					attributeBuffer.add("lockoutTime");

				if (!attributeBuffer.contains("whenChanged"))
					attributeBuffer.add("whenChanged");

				if (!attributeBuffer.contains("primaryGroupID"))
					attributeBuffer.add("primaryGroupID");

				if (!attributeBuffer.contains("badPwdCount"))
					attributeBuffer.add("badPwdCount");

				if (!attributeBuffer.contains("lastLogoff"))
					attributeBuffer.add("lastLogoff");

				if (!attributeBuffer.contains("primaryGroupID"))
					attributeBuffer.add("primaryGroupID");

				if (!attributeBuffer.contains("pwdLastSet"))
					attributeBuffer.add("pwdLastSet");

				if (!attributeBuffer.contains("accountExpires"))
					attributeBuffer.add("accountExpires");

				if (!attributeBuffer.contains("logonCount"))
					attributeBuffer.add("logonCount");

				if (!attributeBuffer.contains("adminCount"))
					attributeBuffer.add("adminCount");

				if (!attributeBuffer.contains("userAccountControl"))
					attributeBuffer.add("userAccountControl");

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (attributeBuffer.contains(string))
			return true;

		return false;
	}

	/**
	 * Reads the root DSE, an empty base with base scope. Every DefaultNamingContext value is
	 * collected; for schemaNamingContext the last value returned wins.
	 */
	public void setADDomainAndSchema() {
		try {

			LDAPSearchResults results = conn.search("", LDAPConnection.SCOPE_BASE, "(objectclass=*)",adDomainAndSchemaContainersAttributes, false);
			// The list is created only after the search call returns, so a failed search leaves
			// adDomainNames null.
			adDomainNames = new ArrayList();
			

			while (results.hasMore()) {
				try {
					LDAPEntry nextEntry = results.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();

					
					while (allAttributes.hasNext()) {
						LDAPAttribute anAttribute = (LDAPAttribute) allAttributes.next();

						String attrType = anAttribute.getName();
						if (attrType.equalsIgnoreCase("DefaultNamingContext")) {
							Enumeration enumVals = anAttribute.getStringValues();

							while (enumVals.hasMoreElements()) {
								
								adDomainNames.add(enumVals.nextElement().toString());

							}
						}
						if (attrType.equalsIgnoreCase("schemaNamingContext")) {
							Enumeration enumVals = anAttribute.getStringValues();

							while (enumVals.hasMoreElements()) {
								
								adSchemaContainerName = enumVals.nextElement().toString();

							}
						}
					}
				} catch (LDAPException e) {

					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The policy is read only once per browser; later calls return the cached values, even if the
	 * read failed and left the defaults of 0 and false.
	 */
	public int getADPasswordLength() {
		if (!adPasswordPolicyLoaded) {
			setADPasswordPolicy();

		}

		return adPasswordLength;
	}

	public boolean getADPasswordComplex() {
		if (!adPasswordPolicyLoaded) {
			setADPasswordPolicy();

		}

		return adPasswordComplex;

	}

	/**
	 * Uses the same domain choice as getAllADGroups. minPwdLength and pwdProperties values that
	 * fail to parse are ignored, and the previous value is kept.
	 */
	public void setADPasswordPolicy() {
		try {
			String domainName = "";
			if (adComputerDomain != null && checkADDomain(adComputerDomain))
				domainName = adComputerDomain;
			else if (checkADDomain(connectionDO.getHostName()))
				domainName = connectionDO.getHostName();
			else if (getADDomainNameArray().length > 0)
				domainName = getADDomainNameArray()[0];

			LDAPSearchResults results = conn.search(domainName,
					LDAPConnection.SCOPE_BASE, "(objectclass=*)",
					adPasswordPropertiesAttributes, false);
			while (results.hasMore()) {
				try {
					LDAPEntry nextEntry = results.next();
					LDAPAttributeSet attributeSet = nextEntry.getAttributeSet();
					Iterator allAttributes = attributeSet.iterator();

					
					while (allAttributes.hasNext()) {
						LDAPAttribute anAttribute = (LDAPAttribute) allAttributes.next();

						String attrType = anAttribute.getName();
						if (attrType.equalsIgnoreCase("minPwdLength")) {

							try {
								adPasswordLength = Integer.parseInt(anAttribute
										.getStringValue());
							} catch (Exception e) {
							}

							

						}
						if (attrType.equalsIgnoreCase("pwdProperties")) {

							
							try {
								adPasswordComplex = checkAdComplexPassword(Integer
										.parseInt(anAttribute.getStringValue()));
							} catch (Exception e) {
							}

						}
					}
				} catch (LDAPException e) {

					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set even after a failure, so a failed read is never retried.
		adPasswordPolicyLoaded = true;
	}

	/**
	 * Enables keyboard cell navigation. Tab moves across columns and between rows and cycles
	 * within a row, and editing can start from the keyboard.
	 */
	public static void setTableViewerFocusStrategy(TableViewer viewer2) {
		AdvLdapBrowserClosure281 navigationStrategy = new AdvLdapBrowserClosure281(
				viewer2);

		TableViewerEditor.create(viewer2,
				new TableViewerFocusCellManager(viewer2,
						new FocusCellOwnerDrawHighlighter(viewer2), navigationStrategy),
				new AdvLdapBrowserClosure282(viewer2), ColumnViewerEditor.TABBING_HORIZONTAL|ColumnViewerEditor.TABBING_VERTICAL|
                ColumnViewerEditor.TABBING_CYCLE_IN_ROW|
                ColumnViewerEditor.KEYBOARD_ACTIVATION);
		viewer2.getColumnViewerEditor().addEditorActivationListener(new AdvLdapBrowserClosure283(viewer2));
	
	}

	/**
	 * Returns a MemberOfDO for every group under the chosen domain whose DN is not already in
	 * memberOfArray. The comparison is exact and case-sensitive, so a DN that differs only in case
	 * is listed again. An empty memberOfArray returns every group.
	 */
	public ArrayList getAllADGroups(MemberOfDO[] memberOfArray) throws LDAPException {
		
		ArrayList returnList = new ArrayList();
		String domainName = "";
		// Chooses the search base in order: the computer's domain, then the connection host, then
		// the first default naming context. If none of them match, the base stays empty.
		if (adComputerDomain != null && checkADDomain(adComputerDomain))
			domainName = adComputerDomain;
		else if (checkADDomain(connectionDO.getHostName()))
			domainName = connectionDO.getHostName();
		else if (getADDomainNameArray().length > 0)
			domainName = getADDomainNameArray()[0];
		
	

		do {
			LDAPSearchResults groupResults = conn.search(domainName,
					LDAPConnection.SCOPE_SUB, "(|(objectClass=groupofnames)"
							+ "(objectClass=groupofuniquenames)"
							+ "(objectClass=group)"
							+ "(objectClass=groupOfURLs))", noAttrs, false,setConnectionConstraint(0, null, pagedResultsControl));

			while (groupResults.hasMore()) {
	
				try {
					
					LDAPEntry nextgroupEntry = groupResults.next();
	
					// check the already memberOf groups
					boolean innerFlag = false;
					for (int i = 0; i < memberOfArray.length; i++) {
						if (memberOfArray[i].dn.equals(nextgroupEntry.getDN())) {
							innerFlag = true;
							break;
						}
					}
					if (!innerFlag) {
					
						String groupName = subStringDn(nextgroupEntry.getDN());
	
						MemberOfDO aMemberOfGroup = new MemberOfDO(groupName,
								nextgroupEntry.getDN());
						returnList.add(aMemberOfGroup);
					}
	
				} catch (LDAPException e) {
	
					e.printStackTrace();
				}
	
			}

			LDAPControl[] pagedResponseControl = groupResults
					.getResponseControls();
			// The cookie is cleared before the response is read so that a page with no paged
			// response control ends the loop instead of repeating the same request.
			if (pagedResultsControl != null)
				pagedResultsControl.setCookie(null);

			if (pagedResponseControl != null) {
				for (int i = 0; i < pagedResponseControl.length; i++) {

						if (pagedResponseControl[i] instanceof LDAPPagedResultsResponse) {
							LDAPPagedResultsResponse pagedResponse = (LDAPPagedResultsResponse) pagedResponseControl[i];
							pagedResultsControl.setCookie(pagedResponse
									.getCookie());

						}

					
				}
				
			}

			
		}

		// Paging continues while the control holds a cookie from the last response; a null control
		// or a null cookie ends the loop after one pass.
		while ((pagedResultsControl != null)
				&& (pagedResultsControl.getCookie() != null));
		// Leaves the control without a cookie so that a later search does not resume from the
		// final page.
		if (pagedResultsControl != null)
			pagedResultsControl.setCookie(null);
	
		
		// Once this runs, the field is null, so a second call on the same browser searches unpaged
		// and makes a single pass.
		pagedResultsControl = null;
		// Restores the parent browser's connection constraints after the paged search; a null
		// parentBrowser throws here after all pages have been read.
		parentBrowser.setConnectionConstraint();

		return returnList;
	}

	// Strips the higher pwdProperties flags and reports whether the complexity bit (1) is set
	public boolean checkAdComplexPassword(int value) {
		int checkNumber;
		// Each subtraction only takes effect when the value is at least that flag's weight, so the
		// order from high to low matters; reordering would strip the wrong bits.
		checkNumber = value - 32;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 16;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 8;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 4;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 2;
		if (checkNumber >= 0) {
			value = checkNumber;
		}
		checkNumber = value - 1;
		if (checkNumber >= 0) {
				return true;
		}

		return false;
	}

	public void showMessageBox(String string, String string2,int style) {

		// syncExec runs the dialog on the UI thread and blocks the caller until it is closed, so
		// this can be called from worker threads.
		shell.getDisplay().syncExec(new AdvLdapBrowserClosure284(this, style, string, string2));

	}

	/**
	 * Only clears references and does not close conn. Any later call that reaches a cleared field,
	 * such as conn or connectionDO, throws NullPointerException.
	 */
	public void disposeAll() {

		sqlDocument = null;
		sqlAttributes = null;
		jndiConnection = null;
		cert = null;
		noOfRequiredAttributes = null;
		noOfOptionalAttributes = null;
		totalNoOfAttributes = null;
		logListener = null;
		maxConstraints = null;
		attributeFilter = null;
		attributesWithValuesFilter = null;
		currentFilter = null;
		fontData = null;
		viewer = null;
		parentDn = null;
		expandedItemList = null;
		attributes = null;
		previousObject = null;
		conn = null;
		iconCache = null;
		tabFolder = null;
		defaultSearchFilter = null;
		connectionName = null;
		connectionDO = null;
		schemaSingleton = null;
		sashForm_2 = null;
		attributeArray = null;
		compositeList = null;
		readWriteFileSingleton = null;
		column2Item = null;
		topTabFolder = null;
		currentDn = null;

	}

	static void access$300(AdvLdapBrowser browser, Composite composite) {
		browser.updateComposite(composite);
	}

	/**
	 * Starts editing column 1 for each selected attribute; selected elements must be
	 * AdvLdapAttribute or the cast fails.
	 */
	static void access$400(AdvLdapBrowser browser, TableViewer tableViewer) {
		IStructuredSelection selection = (IStructuredSelection) tableViewer.getSelection();
		if (selection != null) {
			for (Iterator iterator = selection.iterator(); iterator.hasNext();) {
				AdvLdapAttribute attribute = (AdvLdapAttribute) iterator.next();
				tableViewer.editElement(attribute, 1);
			}
		}
	}

	static void access$500(AdvLdapBrowser browser, TableViewer tableViewer) {
	}

	static void access$800(AdvLdapBrowser browser, TreeItem item, String oldDn, String newRdn,
			String parentEntryDn, String deleteOldRdn, Composite composite) {
		// Renaming is skipped when the tree item or composite has already been disposed, because
		// the progress dialog works on both.
		if (item != null && !item.isDisposed() && !composite.isDisposed()) {
			// The new DN is the new RDN plus the parent DN. Example: "cn=b" with "ou=x,dc=y" gives
			// "cn=b,ou=x,dc=y".
			String newDn = String.valueOf(newRdn) + "," + parentEntryDn;
			new LdapRenameProgress(browser.shell, browser, "Rename Entry", "Renaming entry, please wait....",
					"Error occured while renaming entry", item, oldDn, newRdn, newDn, deleteOldRdn, composite);
		}
	}

}
