package com.britefen;

import com.britefen.progressmonitor.RefereshConnection;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Text;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener {  // class used for gui

	private Action exitAction2;

	/**
	 * These flags are static and are read while the welcome tab is built, so they must be set
	 * before createWelcomeTab runs. Later changes do not update a tab that is already shown.
	 */
	public static boolean browserFlag = false;
	public static boolean adAdminToolFlag = false;
	public static boolean adReportingToolFlag = false;
	public static boolean ldapReportingToolFlag = false;
	public static boolean ldapAdminToolProfessionalFlag = false;
	public static boolean helpDeskReportingToolFlag = false;
	public static boolean ldapadminToolFlag = false;
	/**
	 * Holds AdvLdapBrowser instances. The lookups above cast every element to that type, so
	 * nothing else may be added.
	 */
	public static ArrayList browserList = new ArrayList();
	public static long trialDays = 30;
	public static boolean activationRequired = false;
	public static long activationDays = 14;

	public static boolean windowsPlatform = true;

	/**
	 * Returns the first open browser whose connectionName equals the argument, or null when none
	 * matches or the list is empty. Matching is case-sensitive.
	 */
	public static LDAPConnection getConnectionByConnectionName(String connectionName) {
		AdvLdapBrowser browser;	   
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			if (browser.connectionName.equals(connectionName)) {
				// A missing connection is handed to RefereshConnection with the active shell. The
				// field is read again afterwards, so the caller gets whatever it holds once that
				// returns, which may still be null. This needs a current Display, so call it on
				// the UI thread.
				if (browser.conn==null) {
					RefereshConnection rc = new RefereshConnection(Display.getCurrent().getActiveShell(),browser); 

				}
				return browser.conn;
			}		
		}
		return null;
	}	

	/**
	 * Same lookup as getConnectionByConnectionName, but returns the stored connection settings
	 * instead of the live connection.
	 */
	public static ConnectionDO getConnectionDOByConnectionName(String connectionName) {
		AdvLdapBrowser browser;	   
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			if (browser.connectionName.equals(connectionName)) {
				if (browser.connectionDO==null) {
					RefereshConnection rc = new RefereshConnection(Display.getCurrent().getActiveShell(),browser); 

				}
				return browser.connectionDO;
			}		
		}
		return null;
	}	

	/**
	 * Finds the first browser whose host matches case-insensitively and whose SSL setting is the
	 * same. This does not try to re-open a missing connection, so it can return null even when a
	 * host matches.
	 */
	public static LDAPConnection getConnectionByHostAndSSLName(String hostName, boolean ssl) {
		AdvLdapBrowser browser;	   
		for ( int i=0;i<browserList.size();i++) {
			browser = (AdvLdapBrowser) browserList.get(i);
			// This reads connectionDO for every browser in the list, so each entry is expected to
			// have one set by this point.
			if (browser.connectionDO.getHostName().equalsIgnoreCase(hostName)) {
				if (browser.connectionDO.isSsl()==ssl) {
					return browser.conn;
				}
			}		
		}
		return null;
	}

	/**
	 * Builds the Welcome tab, selects it, and returns it. The two test-connection links and their
	 * description texts are stored on the tab with setData under fixed keys, so code that looks
	 * them up depends on those keys.
	 */
	public CTabItem createWelcomeTab(CTabFolder tabFolder) {

		CTabItem welcomeItem = new CTabItem(tabFolder, SWT.NONE);
		welcomeItem.setText("Welcome");
		welcomeItem.setText("  Welcome");

		Composite composite = new Composite(tabFolder, SWT.NONE);
		composite.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_WHITE));    	      		
		// INHERIT_FORCE makes every child draw the white background. The header row at 105 opts
		// out with INHERIT_NONE.
		composite.setBackgroundMode(SWT.INHERIT_FORCE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;

		composite.setLayout(gridLayout);

		welcomeItem.setControl(composite);

		final Composite composite1 = new Composite(composite, SWT.BORDER);
		composite1.setBackgroundMode(SWT.INHERIT_NONE);
		composite1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		// The header row has eight columns: the info block, the blank link, Product Home, Get
		// Support, Online Help, Options, Buy Now and the trailing separator. Adding a cell without
		// raising this count wraps the layout onto a second line.
		gridLayout.numColumns = 8;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 0;
		composite1.setLayout(gridLayout);

		// Resize handler for the header row. It gets the row itself so it can lay out again when
		// the size changes.
		composite1.addListener (SWT.Resize, new AdvLdapMainAppClosure148(this, composite1));   	    


		Composite composite2 = new Composite(composite1, SWT.NONE);
		composite2.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.numColumns = 2;
		composite2.setLayout(gridLayout);

		Label label1 = new Label(composite2, SWT.NONE);
		label1.setText("Version: ");

		Text text1 = new Text(composite2, SWT.READ_ONLY);
		text1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		text1.setText(StaticVersion.versionNumber);

		Label label2 = new Label(composite2, SWT.NONE);	    
		label2.setText("Release Date:");

		Text text2 = new Text(composite2, SWT.NONE);
		text2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		text2.setText(StaticVersion.versionDate);

		Label label3 = new Label(composite2, SWT.NONE);	    
		label3.setText("Status:");

		Composite composite3 = new Composite(composite2, SWT.NONE);
		composite3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 0;
		gridLayout.marginWidth = 0;
		gridLayout.horizontalSpacing = 3;
		gridLayout.marginHeight = 0;
		// Two columns, but only one child is added, depending on activationRequired.
		gridLayout.numColumns = 2;
		composite3.setLayout(gridLayout);

		// When activation is pending, the status shows a clickable countdown in activationDays
		// instead of the edition or trial text.
		if (AdvLdapMainApp.activationRequired) {
			Link link3 = new Link(composite3,SWT.NONE);	    		
			link3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			link3.addSelectionListener (new AdvLdapMainAppClosure149(this));	    	
			link3.setText("<a href=\"http://www.vendor.example\">Product Activation is Required in " + AdvLdapMainApp.activationDays + " Day(s)</a>");	    	    

		} else {


			Text text3 = new Text(composite3, SWT.NONE);	    	
			text3.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));

			if (AdvLdapMainApp.browserFlag) {
				text3.setText("Free Version");
			} else if (AdvLdapMainApp.trialDays!=-33333333) {	    		
				text3.setText("Trial Version " + AdvLdapMainApp.trialDays + " Day(s) Remaining");
			} else {

				// The flags are tested in a fixed order, so if several are set the first match
				// wins. The banner chain at 338 uses the same order, so the status text and the
				// banner image agree.
				if (AdvLdapMainApp.ldapAdminToolProfessionalFlag) { //Registered Version
					text3.setText("LDAP Admin Tool Registered Professional Edition");
				} else if (AdvLdapMainApp.ldapReportingToolFlag) { //Registered Version
					text3.setText("LDAP Admin & Reporting Tool Registered Version");
				} else if (AdvLdapMainApp.adAdminToolFlag) { //Registered Version
					text3.setText("AD Admin Tool Registered Version");
				} else if (AdvLdapMainApp.adReportingToolFlag) { //Registered Version
					text3.setText("AD Admin & Reporting Tool Registered Version");
				} else if (AdvLdapMainApp.helpDeskReportingToolFlag) { //Registered Version
					text3.setText("LDAP Plus AD Help Desk Professional Tool Registered Version");
				} else { //Registered Version
					text3.setText("LDAP Admin Tool Registered Version");
				}

				text3.setForeground(null);
			}

		}

		Composite composite6 = new Composite(composite1, SWT.NONE);
		composite6.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, true));
		GridLayout gd2 = new GridLayout();
		composite6.setLayout(gd2);
		// Link with empty text. It still takes up one of the eight header cells.
		Link link6 = new Link(composite6, SWT.NONE);
		link6.setText("<a href=\"http://www.vendor.example\"></a>");

		Composite composite4 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite4.setLayout(gridLayout);
		GridData gd3 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite4.setLayoutData(gd3);

		Label iconLabel = new Label(composite4, SWT.NONE);
		GridData gd4 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd4.heightHint = 33;
		iconLabel.setLayoutData(gd4);
		iconLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GoHome_16x16.gif"));

		Link link1 = new Link(composite4, SWT.WRAP);
		link1.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link1.addSelectionListener (new AdvLdapMainAppClosure150(this));
		link1.setText("<a href=\"http://www.vendor.example\">Product Home</a>");

		Composite composite5 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite5.setLayout(gridLayout);
		// Declared final, unlike the other GridData objects here, and its width is set in the
		// platform branch at 280.
		final GridData gd5 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite5.setLayoutData(gd5);


		Label iconLabel5 = new Label(composite5, SWT.NONE);
		GridData gd7 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd7.heightHint = 33;
		iconLabel5.setLayoutData(gd7);
		iconLabel5.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GetSupport_16x16.gif"));

		final Link link5 = new Link(composite5, SWT.WRAP);
		link5.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link5.addSelectionListener (new AdvLdapMainAppClosure151(this));	    	
		link5.setText("<a href=\"http://www.vendor.example\">Get Support</a>");


		Composite composite7 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite7.setLayout(gridLayout);
		GridData gd6 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite7.setLayoutData(gd6);

		Label iconLabel7 = new Label(composite7, SWT.NONE);
		GridData gd8 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd8.heightHint = 33;
		iconLabel7.setLayoutData(gd8);
		iconLabel7.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/OnlineHelp_16x16.gif"));

		Link link7 = new Link(composite7, SWT.WRAP);
		link7.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link7.addSelectionListener (new AdvLdapMainAppClosure152(this));

		link7.setText("<a href=\"http://www.vendor.example\">Online Help</a>");

		Composite composite8 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite8.setLayout(gridLayout);
		GridData gd9 = new GridData(SWT.LEFT, SWT.FILL, false, true);
		composite8.setLayoutData(gd9);

		Label iconLabel8 = new Label(composite8, SWT.NONE);
		GridData gd10 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd10.heightHint = 33;
		iconLabel8.setLayoutData(gd10);
		iconLabel8.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Options_16x16.gif"));

		Link link8 = new Link(composite8, SWT.WRAP);
		link8.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link8.addSelectionListener (new AdvLdapMainAppClosure153(this));

		link8.setText("<a href=\"http://www.vendor.example\">Options</a>");

		// Options is shown but disabled in the free build.
		if (AdvLdapMainApp.browserFlag) {
			link8.setEnabled(false);
		}

		Composite composite9 = new Composite(composite1, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 10;
		composite9.setLayout(gridLayout);
		GridData gd11 = new GridData(SWT.FILL, SWT.FILL, false, true);
		// Width hints for the header cells differ between Windows and other platforms. gd5 and gd6
		// are the same in both branches.
		if (AdvLdapMainApp.windowsPlatform) {
			gd3.widthHint = 100;
			gd5.widthHint = 90;
			gd6.widthHint = 87;
			gd9.widthHint = 70;
			gd11.widthHint = 100;
		} else {
			gd3.widthHint = 105;
			gd5.widthHint = 90;
			gd6.widthHint = 87;
			gd9.widthHint = 60;
			gd11.widthHint = 105;
		}
		composite9.setLayoutData(gd11);

		Label iconLabel9 = new Label(composite9, SWT.NONE);
		GridData gd12 = new GridData(SWT.CENTER, SWT.CENTER, false, false);
		gd12.heightHint = 33;
		iconLabel9.setLayoutData(gd12);

		if (!AdvLdapMainApp.browserFlag) {
			iconLabel9.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/BuyNow_16x16.gif"));
		} else {
			iconLabel9.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapAdminForBrowser_24x24.ico"));
		}

		Link link9 = new Link(composite9, SWT.WRAP);
		link9.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		link9.addSelectionListener (new AdvLdapMainAppClosure154(this));
		if (!AdvLdapMainApp.browserFlag) {
			link9.setText("<a href=\"http://www.eclipse.org\">Buy Now!</a>");
		} else {
			link9.setText("<a href=\"http://www.eclipse.org\">" + StaticVersion.ldapAdminToolSpecificString + "</a>");
		}


		// The purchase link and its icon are hidden for the free build and whenever trialDays
		// equals -33333333. This must match the test at 165, which uses the same value to pick the
		// registered-edition text.
		if (AdvLdapMainApp.browserFlag || AdvLdapMainApp.trialDays==-33333333) {	    
			link9.setVisible(false);
			iconLabel9.setVisible(false);
		} else {
			link9.setVisible(true);
			iconLabel9.setVisible(true);
		}

		// An empty label that fills the eighth header cell.
		Label separator = new Label(composite1, SWT.NONE);
		separator.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, true));

		Composite composite10 = new Composite(composite, SWT.NONE);
		composite10.setForeground(SWTResourceManager.getColor(39, 112, 223)); 
		// Spans one column and two rows within the outer single-column grid.
		composite10.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 2));
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 8;
		gridLayout.marginBottom = 5;
		gridLayout.marginTop = 5;
		gridLayout.numColumns = 2;
		composite10.setLayout(gridLayout);

		Label label4 = new Label(composite10, SWT.NONE);
		if (AdvLdapMainApp.ldapAdminToolProfessionalFlag) {  
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapAdminToolProfessional500x21.gif"));
		} else if (AdvLdapMainApp.ldapReportingToolFlag) {  
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLDAPAdminAndReportin600_26.gif"));
		}  else if (AdvLdapMainApp.adAdminToolFlag) { 
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithADAdmin500_21.gif"));
		}  else if (AdvLdapMainApp.adReportingToolFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithADAdminAndReporting500_21.gif"));
		} else if (AdvLdapMainApp.helpDeskReportingToolFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLDAPPlusADHelp500_21.gif"));
		} else if (!AdvLdapMainApp.browserFlag) {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapAdminTool500x21.gif"));
		}
		else {
			label4.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/GettingStartedWithLdapBrowser500x21.gif"));
		}


		label4.setFont(SWTResourceManager.getFont("", 12, SWT.BOLD));

		Button button = new Button(composite10, SWT.CHECK);    	
		button.setForeground(SWTResourceManager.getColor(39, 112, 223));
		button.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		button.setText("Don't show this next time");
		button.setToolTipText("You can always open this screen from the menu Help --> Welcome ");
		button.addSelectionListener(new AdvLdapMainAppClosure155(this));

		Composite composite11 = new Composite(composite, SWT.NONE);
		composite11.setLayout(new FillLayout());
		composite11.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		composite11.setBackgroundMode(SWT.NO_BACKGROUND);

		final Composite composite12 = new Composite(composite11, SWT.NONE);
		composite12.setBackgroundMode(SWT.NO_BACKGROUND);
		gridLayout = new GridLayout();
		gridLayout.marginLeft = 10;
		gridLayout.verticalSpacing = 7;
		gridLayout.marginHeight = 7;
		// Two columns: the arrow or blank label on the left, the link or description on the right.
		// Every row below adds cells in pairs, and the empty labels such as label5a keep the
		// descriptions in the right-hand column.
		gridLayout.numColumns = 2;
		composite12.setLayout(gridLayout);

		Label label5 = new Label(composite12, SWT.NONE);
		label5.setLayoutData(new GridData());
		label5.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite13 = new Composite(composite12, SWT.NONE);
		gridLayout = new GridLayout();
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		composite13.setLayout(gridLayout);
		composite13.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Link link4 = new Link(composite13, SWT.NONE);
		link4.addSelectionListener (new AdvLdapMainAppClosure156(this, tabFolder));
		link4.setText("<a href=\"\">Create a new Connection</a>");

		Label label5a = new Label(composite12, SWT.NONE);
		Text text5 = new Text(composite12, SWT.READ_ONLY);
		text5.setText("Run a wizard for creating a new connection");
		text5.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));


		Label label10 = new Label(composite12, SWT.NONE);
		label10.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Link link10 = new Link(composite12, SWT.NONE);
		link10.addSelectionListener (new AdvLdapMainAppClosure157(this));
		link10.setText("<a href=\"\">Open an existing connection</a>");

		Label label10a = new Label(composite12, SWT.NONE);
		Text text10a = new Text(composite12, SWT.READ_ONLY);
		text10a.setText("Invokes a dialog for opening existing connection");
		text10a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// For AD only

		if (AdvLdapMainApp.windowsPlatform && !AdvLdapMainApp.ldapadminToolFlag) {

			Label label11 = new Label(composite12, SWT.NONE);
			label11.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

			Link link11 = new Link(composite12, SWT.NONE);
			link11.addSelectionListener (new AdvLdapMainAppClosure158(this));

			link11.setText("<a href=\"\">Connect to Active Directory" + (char)198 +  " or Domain Directory</a>");

			Label label11a = new Label(composite12, SWT.NONE);
			Text text11a = new Text(composite12, SWT.READ_ONLY);
			text11a.setText("Invokes a dialog for opening Active Directory" + (char)198 + " or domain SSL or Non-SSL connection");
			text11a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			Label label11b = new Label(composite12, SWT.NONE);
			Text text11b = new Text(composite12, SWT.READ_ONLY);
			text11b.setText("This computer must be connected to a domain in order to use this option");
			text11b.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

			Label label11c = new Label(composite12, SWT.NONE);
			Text text11c = new Text(composite12, SWT.READ_ONLY);
			text11c.setText("This option auto fills all connection parameters");
			text11c.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		}

		Label label6 = new Label(composite12, SWT.NONE);
		label6.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite14 = new Composite(composite12, SWT.NONE);
		composite14.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout g = new GridLayout();
		g.numColumns=2;
		g.marginWidth=0;
		g.marginHeight=0;
		composite14.setLayout(g);
		final Link link6a = new Link(composite14, SWT.NONE);
		// The host and port come from the saved preferences when the tab is built. If the
		// preferences change later, this text keeps the old values unless it is rewritten through
		// the "testConnection1Link" data key.
		link6a.setText("<a href=\"\">Test Connection to Vendor test server (" + ReadWriteFileSingleton.preferences.testServer1HostName + ":" + ReadWriteFileSingleton.preferences.testServer1Port + ")</a>");
		welcomeItem.setData("testConnection1Link",link6a);
		link6a.addSelectionListener(new AdvLdapMainAppClosure159(this));

		final Label configLabel = new Label(composite14, SWT.NONE);
		// Hidden at first. It is the double-click target for configuring the test server, so
		// something else must make it visible.
		configLabel.setVisible(false);
		configLabel.addMouseListener(new AdvLdapMainAppClosure160(this));

		configLabel.setToolTipText("Double click here to configure the test connection");
		configLabel.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configure_16x16.gif"));


		Label label7a = new Label(composite12, SWT.NONE);
		Text text6a = new Text(composite12, SWT.READ_ONLY);
		text6a.setText("Creates a non-ssl connection to " + ReadWriteFileSingleton.preferences.testServer1HostName + " , if the server is available.");
		text6a.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		welcomeItem.setData("runAWizardText_6",text6a);

		Label label7aa = new Label(composite12, SWT.NONE);

		final Text textAa = new Text(composite12, SWT.READ_ONLY);
		textAa.setText("Requires internet connection");
		textAa.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));


		Label label10xx = new Label(composite12, SWT.NONE);
		label10xx.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ButtonArrow_14x14.gif"));

		Composite composite15 = new Composite(composite12, SWT.NONE);
		composite15.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gg = new GridLayout();
		gg.numColumns=2;
		gg.marginWidth=0;
		gg.marginHeight=0;
		composite15.setLayout(gg);
		final Link link6b = new Link(composite15, SWT.NONE);
		// SSL test link, built the same way as the plain one at 450. It uses the second test
		// server's preferences and the "testConnection2Link" key.
		link6b.setText("<a href=\"\">Test SSL Connection to Vendor test server (" + ReadWriteFileSingleton.preferences.testServer2HostName + ":" + ReadWriteFileSingleton.preferences.testServer2Port + ")</a>");
		welcomeItem.setData("testConnection2Link",link6b);
		link6b.addSelectionListener(new AdvLdapMainAppClosure161(this));
		final Label configLabel1 = new Label(composite15, SWT.NONE);
		configLabel1.setVisible(false);
		configLabel1.addMouseListener(new AdvLdapMainAppClosure162(this));

		configLabel1.setToolTipText("Double click here to configure the test connection");
		configLabel1.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Configure_16x16.gif"));

		Label label7ba = new Label(composite12, SWT.NONE);
		Text text7b = new Text(composite12, SWT.READ_ONLY);
		text7b.setText("Creates a SSL connection to " + ReadWriteFileSingleton.preferences.testServer2HostName + " server, if the server is available.");
		text7b.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		Label label7bb = new Label(composite12, SWT.NONE);
		// Stored under "runAWizardText_8", while the non-SSL description is stored as
		// "runAWizardText_6". Code that updates these texts must use these exact keys.
		welcomeItem.setData("runAWizardText_8",text7b);
		Text text7bb = new Text(composite12, SWT.READ_ONLY);
		text7bb.setText("Requires internet connection");
		text7bb.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		// Selecting the new tab here means the Welcome tab is in front whenever it is created.
		tabFolder.setSelection(welcomeItem);

		return welcomeItem;
	}
}
