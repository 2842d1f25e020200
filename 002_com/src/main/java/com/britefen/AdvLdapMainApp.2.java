package com.britefen;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Region;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import swing2swt.layout.BorderLayout;

/**
 * Main application window. Most widgets and flags are static, so other classes reach them
 * directly, and only one window per JVM is supported. The static flags must be set before the
 * window opens, because configureShell reads them.
 */
public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener{
	private static Action closeAction;
	private Action secondaryAction;
	public static boolean browserFlag = false;
	public static boolean macOSPlatform = false;
	public static boolean adAdminToolFlag = false;
	public static boolean adReportingToolFlag = false;
	public static boolean ldapReportingToolFlag = false;
	public static boolean ldapAdminToolProfessionalFlag = false;
	public static boolean helpDeskReportingToolFlag = false;
	public static boolean ldapadminToolFlag = false;
	private Shell splashShell;
	private static Action layoutAction;
	private static Action adOnlyAction;
	private static Action adOnlyAltAction;
	private Composite statusBarComposite;
	public static Combo lookForCombo;
	public static final String[] quickSearch = {"cn","givenName","sn","mail","dn","telephoneNumber","uid","objectClass"};
	public static final String[] quickSearchAD = {"sAMAccountName","cn","mail","department","distinguishedName","givenName","sn","postalCode","streetAddress","title","userPrincipalName","objectClass"};
	public static FontData fd;
	public static ArrayList browserList = new ArrayList();
	public static CTabFolder tabFolder_2;
	public static Shell shell;
	public static Composite composite_1;
	public static AdvLdapBrowser currentAdvLdapBrowser = null;
	private Composite leftLabelComposite = null;
	public static Label middleLabel = null;
	public static Label middleLeft = null;
	public static Label label = null;
	public static Label rightLabel = null;
	public static Text leftLabel;
	public static ToolItem showBottomPaneToolItem;
	public static CoolBarManager coolBarManager;
	public static CTabItem welcomeTabItem;
	public static String shellHeading = "";
	public Region splashRegion;
	public Image splashImage;
	public static Listener coolBarResizeListener;
	public static MenuItem configureOperationalAttributes;
	public static MenuItem refreshConnectionMenuItem;
	public static MenuItem closeAllTabsMenuItem;
	public static MenuItem closeThisTabMenuItem;
	public static MenuItem configureConnectionSettingsMenuItem;
	public static PreferenceStore prefs;
	public static long trialDays = 30L;
	public static boolean activationRequired = false;
	public static long activationDays = 14;
	static ToolItem certToolItem;
	static boolean busy = false;
	public static boolean windowsPlatform = true;

	/**
	 * Builds the window title from the first product flag that is set, checked in a fixed order.
	 * If none is set, browserFlag chooses between the browser title and the admin tool title. The
	 * title is then replaced when activation is required. The browser and the plain admin tool do
	 * not stay in step here: the second chain checks ldapadminToolFlag rather than !browserFlag.
	 * The static shell reference is stored here, before createContents runs, because
	 * createContents reads shell for system colours.
	 */
	@Override
	protected void configureShell(Shell paramshell) {
		super.configureShell(paramshell);
		if (adAdminToolFlag){
			// -33333333L marks the case where no remaining-day count is shown. Any other value,
			// including 0 or a negative count, is printed in the title as it stands.
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen AD Admin Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen AD Admin Tool";
				paramshell.setText(shellHeading);
			}
		}else if (adReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen AD Admin & Reporting Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen AD Admin & Reporting Tool";
				paramshell.setText(shellHeading);
			}
		}else if (ldapReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin & Reporting Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin & Reporting Tool";
				paramshell.setText(shellHeading);
			}
		}else if (helpDeskReportingToolFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Plus AD Help Desk Professional Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Plus AD Help Desk Professional Tool";
				paramshell.setText(shellHeading);
			}
		}else if (ldapAdminToolProfessionalFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin Tool Professional Edition - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin Tool Professional Edition";
				paramshell.setText(shellHeading);
			}
		}else if (!browserFlag){
			if (AdvLdapMainApp.trialDays != -33333333L){
				shellHeading = "BriteFen LDAP Admin Tool - " + AdvLdapMainApp.trialDays + " Day(s) Remaining";
				paramshell.setText(shellHeading);
			}
			else{
				shellHeading = "BriteFen LDAP Admin Tool";
				paramshell.setText(shellHeading);
			}
		}else{
			shellHeading = "BriteFen LDAP Browser";
			paramshell.setText(shellHeading);
		}
		// This runs after shellHeading is set, so shellHeading keeps the trial-days wording even
		// when the visible title shows the activation message.
		if (adAdminToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen AD Admin Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (adReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen AD Admin & Reporting Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (ldapReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin & Reporting Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (helpDeskReportingToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Plus AD Help Desk Professional Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (ldapAdminToolProfessionalFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin Tool Professional Edition - Activation is required in " + activationDays + " Day(s)");
			}
		}else if (AdvLdapMainApp.ldapadminToolFlag){
			if (activationRequired){
				paramshell.setText("BriteFen LDAP Admin Tool - Activation is required in " + activationDays + " Day(s)");
			}
		}
		
		AdvLdapMainApp.shell = paramshell;
		boolean b = true;
		try {
			// The shell starts maximized unless string_variable_8 parses as "true". Boolean parses
			// the text case-insensitively, so null or any other text gives false, which makes b
			// true. If reading the preference throws, b keeps its default of true.
			b = new Boolean(ReadWriteFileSingleton.preferences.string_variable_8) == false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		paramshell.setMaximized(b);
	}

	/**
	 * Builds the status bar (south) and the connection tab folder, loads font preferences, and
	 * chooses the first screen. The splash shell is disposed only once the contents exist. The
	 * preferences singleton must be initialised first, because the steps below read its fields.
	 */
	protected Control createContents(Composite composite) {
		ReadWriteFileSingleton.instance();
		ReadWriteFileSingleton.setInstallationLocation();
		if (splashShell != null)
		{
			// Short pause while the splash is up, before the main contents are built.
			try {
				Thread.sleep(100L);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		Composite container = new Composite(composite, SWT.NONE);
		container.setLayout(new BorderLayout(0, 0));

		fd = new FontData();

		statusBarComposite = new Composite(container, SWT.NONE);
		statusBarComposite.setLayout(new FillLayout());
		statusBarComposite.setLayoutData("South");

		final Composite composite_4 = new Composite(statusBarComposite, SWT.NONE);
		composite_4.setLayout(new FormLayout());

		leftLabelComposite = new Composite(composite_4, SWT.NONE);
		FormData formData_7 = new FormData();
		// The left status text spans from 7 px to 29% of the width and is 20 px tall.
		formData_7.right = new FormAttachment(29, 0);
		formData_7.bottom = new FormAttachment(0, 20);
		formData_7.top = new FormAttachment(0, 0);
		formData_7.left = new FormAttachment(0, 7);
		leftLabelComposite.setLayoutData(formData_7);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 3;
		leftLabelComposite.setLayout(fillLayout);

		leftLabel = new Text(leftLabelComposite, SWT.NONE);
		leftLabel.setVisible(true);
		leftLabel.setEditable(false);
		leftLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
		leftLabel.addMouseListener(new AdvLdapMainAppClosure2(this));

		final Composite labelsComposite = new Composite(composite_4, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.numColumns = 3;
		labelsComposite.setLayout(gridLayout);
		final FormData formData_4 = new FormData();
		formData_4.top = new FormAttachment(0, 0);
		formData_4.bottom = new FormAttachment(100, 0);
		labelsComposite.setLayoutData(formData_4);

		final Composite composite_3 = new Composite(composite_4, SWT.NONE);
		// labelsComposite ends 25 px left of the toolbar composite. Its left edge is attached to
		// composite_4a further down, after that composite exists.
		formData_4.right = new FormAttachment(composite_3, -25, SWT.LEFT);

		final FormData formData = new FormData();
		formData.right = new FormAttachment(100, -5);
		formData.bottom = new FormAttachment(100, 0);
		// macOS gets a taller and wider slot for the status toolbar: 150x30 against 118x20. This
		// keeps the icons from being clipped.
		if (AdvLdapMainApp.macOSPlatform){
			formData.top = new FormAttachment(100, -30);
			formData.left = new FormAttachment(100, -150);
		}else{
			formData.top = new FormAttachment(100, -20);
			formData.left = new FormAttachment(100, -118);
		}
		composite_3.setLayoutData(formData);
		composite_3.setLayout(new FormLayout());

		ToolBar toolBar = new ToolBar(composite_3, SWT.FLAT | SWT.RIGHT | SWT.WRAP);
		certToolItem = new ToolItem(toolBar, SWT.PUSH);
		certToolItem.setEnabled(false);
		certToolItem.setImage(null);
		certToolItem.addSelectionListener(new AdvLdapMainAppClosure3(this));
		certToolItem.setToolTipText("SSL");

		ToolItem itemAndroid = new ToolItem(toolBar, SWT.PUSH);
		itemAndroid.setEnabled(false);

		ToolItem messagesToolItem = new ToolItem(toolBar, SWT.PUSH);
		messagesToolItem.setEnabled(false);
		messagesToolItem.addSelectionListener(new AdvLdapMainAppClosure4(this));
		messagesToolItem.setToolTipText("Messages");

		ToolItem conToolItem = new ToolItem(toolBar, SWT.PUSH);
		conToolItem.setEnabled(false);
		conToolItem.addSelectionListener(new AdvLdapMainAppClosure5(this));
		conToolItem.setToolTipText("List of Connections");

		new ToolItem(toolBar, SWT.SEPARATOR);

		showBottomPaneToolItem = new ToolItem(toolBar, SWT.PUSH);
		showBottomPaneToolItem.setToolTipText("Show Bottom Tabs");
		showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
		showBottomPaneToolItem.addSelectionListener(new AdvLdapMainAppClosure6(this));

		final Composite composite_4a = new Composite(composite_4, SWT.NONE);
		// An offset of 0 and alignment -1 attach to the default side of composite_4a, which is its
		// right edge, so the labels start just after the user icon.
		formData_4.left = new FormAttachment(composite_4a, 0, -1);
		middleLeft = new Label(labelsComposite, SWT.NONE);
		middleLeft.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, true));

		middleLabel = new Label(labelsComposite, SWT.NONE);
		// Fixed widths of 107 px and 172 px. middleLeft takes the remaining space.
		GridData gd_middleLabel = new GridData(107, SWT.DEFAULT);
		middleLabel.setLayoutData(gd_middleLabel);

		rightLabel = new Label(labelsComposite, SWT.NONE);
		GridData gd_rightLabel = new GridData(172, SWT.DEFAULT);
		rightLabel.setLayoutData(gd_rightLabel);

		composite_4a.setLayout(new FillLayout());
		FormData fd_composite_4a = new FormData();
		// composite_4a holds the user icon label. It sits 5 to 28 px to the right of the left
		// status text and matches its 20 px height.
		fd_composite_4a.right = new FormAttachment(leftLabelComposite, 28, SWT.RIGHT);
		fd_composite_4a.bottom = new FormAttachment(leftLabelComposite, 20, SWT.TOP);
		fd_composite_4a.top = new FormAttachment(leftLabelComposite, 0, SWT.TOP);
		fd_composite_4a.left = new FormAttachment(leftLabelComposite, 5, SWT.RIGHT);
		composite_4a.setLayoutData(fd_composite_4a);

		label = new Label(composite_4a, SWT.NONE);

		composite_1 = new Composite(container, SWT.NONE);
		composite_1.setLayout(new BorderLayout(0, 0));
		tabFolder_2 = new CTabFolder(composite_1, SWT.CLOSE);
		tabFolder_2.addCTabFolder2Listener(new AdvLdapMainAppClosure7(this));
		tabFolder_2.setBorderVisible(true);
		tabFolder_2.setSimple(false);
		tabFolder_2.setSelectionForeground(shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_FOREGROUND));
		// A gradient tab highlight is set first, then overwritten by a solid colour on the next
		// call. The solid colour is the one shown.
		tabFolder_2.setSelectionBackground(new Color[]{
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND),
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT),
				shell.getDisplay().getSystemColor(SWT.COLOR_WHITE),
		},new int[]{75,75,75},true);
		tabFolder_2.setSelectionBackground(shell.getDisplay().getSystemColor(SWT.COLOR_TITLE_BACKGROUND_GRADIENT));
		tabFolder_2.addSelectionListener(new AdvLdapMainAppClosure8(this));

		Menu menu = new Menu(tabFolder_2);
		// On macOS the tab context menu is built but never attached, so its items exist only as
		// static references.
		if (!AdvLdapMainApp.macOSPlatform){
			tabFolder_2.setMenu(menu);
		}

		closeThisTabMenuItem = new MenuItem(menu, SWT.NONE);
		closeThisTabMenuItem.addSelectionListener(new AdvLdapMainAppClosure9(this));
		closeThisTabMenuItem.setText("Close This Connection");

		new MenuItem(menu, SWT.SEPARATOR);

		closeAllTabsMenuItem = new MenuItem(menu, SWT.NONE);
		closeAllTabsMenuItem.addSelectionListener(new AdvLdapMainAppClosure10(this));
		closeAllTabsMenuItem.setText("Close All Connections");

		new MenuItem(menu, SWT.SEPARATOR);

		refreshConnectionMenuItem = new MenuItem(menu, SWT.NONE);
		refreshConnectionMenuItem.addSelectionListener(new AdvLdapMainAppClosure11(this));
		refreshConnectionMenuItem.setText("Reconnect...");

		new MenuItem(menu, SWT.SEPARATOR);

		configureOperationalAttributes = new MenuItem(menu, SWT.NONE);
		configureOperationalAttributes.addSelectionListener(new AdvLdapMainAppClosure12(this));
		configureOperationalAttributes.setText("Select Operational Attributes to Display");
        configureOperationalAttributes.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/operational_16x16.gif"));

		new MenuItem(menu, SWT.SEPARATOR);

		configureConnectionSettingsMenuItem = new MenuItem(menu, SWT.NONE);
		configureConnectionSettingsMenuItem.addSelectionListener(new AdvLdapMainAppClosure13(this));
		configureConnectionSettingsMenuItem.setText("Connection Properties...");

		// Tab traversal goes from the tabs to the status bar, skipping other children of the
		// container.
		container.setTabList(new Control[]{composite_1, statusBarComposite});

		prefs = new PreferenceStore(StaticVersion.userHome + File.separator + StaticVersion.advLdap + File.separator + "advldapfont.properties");
		prefs.addPropertyChangeListener(this);
		// A missing or unreadable font properties file is ignored, and loadPreferences then works
		// from the store's defaults.
		try
		{
			prefs.load();
		}
		catch (IOException e)
		{
		}
		loadPreferences();

		// Startup screen priority: welcome tab, then the connection dialog, then the
		// new-connection wizard, posted with asyncExec so it opens after the window is built. If
		// none of these applies, the tab folder is hidden on a grey background until a connection
		// opens.
		if (!ReadWriteFileSingleton.preferences.showWelcomeScreen) {
			if (!ReadWriteFileSingleton.preferences.showConnectionDialog)
			{
				if (!ReadWriteFileSingleton.preferences.showNewConnectionWizard)
				{
					tabFolder_2.setVisible(false);
					composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
				}
				else
				{
					shell.getDisplay().asyncExec(new AdvLdapMainAppClosure14(this));
				}
			}
			else
			{
				tabFolder_2.setVisible(false);
				composite_1.setBackground(SWTResourceManager.getColor(128, 128, 128));
				AdvLdapMainApp.openConnectionDialog();
			}
		}
		else
		{
			tabFolder_2.setTopRight(null);
			welcomeTabItem = createWelcomeTab(tabFolder_2);
		}

		if (splashShell != null)
		{
			splashShell.close();
			if (splashRegion != null)
			{
				splashRegion.dispose();
			}
			if (splashImage != null)
			{
				splashImage.dispose();
			}
			splashShell.dispose();
		}
		enablePrintAndOthers(false);
        AdvLdapMainApp.coolBarResizeListener = new AdvLdapMainAppClosure15(this);
        // Grows the cool bar 10 px taller. For example, a height of 30 becomes 40. Its controls
        // must already exist here.
        int height = coolBarManager.getControl().getBounds().height;
        int width = coolBarManager.getControl().getBounds().width;
        coolBarManager.getControl().setSize(width, height + 10);
        coolBarManager.getControl().addListener(SWT.MouseUp, AdvLdapMainApp.coolBarResizeListener);

        
        getMenuBarManager().updateAll(true);
		// Runs only on Windows, and is queued until the window is showing.
		if (ReadWriteFileSingleton.preferences.variable_6 && AdvLdapMainApp.windowsPlatform){
			shell.getDisplay().asyncExec(new AdvLdapMainAppClosure16(this));
		}
		return container;
	}

	/**
	 * Marks the given tab as the active connection and syncs the status bar, the certificate icon,
	 * the console toggles and the actions to the matching browser. The browser is matched by
	 * connection name against the tab text.
	 */
	public static void cTabItemSelection(CTabItem cTabItem)
	{
		for (int i = 0; i < cTabItem.getParent().getItemCount(); i++) 
		{
			cTabItem.getParent().getItem(i).setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapTopEmpty_16x16.gif"));
		}
		cTabItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/LdapTop_16x16.gif"));

		AdvLdapBrowser advLdapBrowser = null;
		if (AdvLdapMainApp.browserList != null)
		{
			// If no name matches, the loop leaves advLdapBrowser as the last entry in the list. If
			// the list is empty, currentAdvLdapBrowser becomes null and the dereference below
			// throws.
			for (int j = 0; j < AdvLdapMainApp.browserList.size(); j++) 
			{
				advLdapBrowser = (AdvLdapBrowser) AdvLdapMainApp.browserList.get(j);
				if (advLdapBrowser.connectionName.equals(cTabItem.getText()))
					break;
			}
			AdvLdapMainApp.currentAdvLdapBrowser = advLdapBrowser;
			AdvLdapMainApp.updateMaximumText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getEntryCountLimit());
			// Shows the bind DN only when it is non-empty. An anonymous bind leaves the previous
			// middleLeft text in place.
			if ((AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN() != null) && (!AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN().equals("")))
			{
				label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
				AdvLdapMainApp.middleLeft.setText(AdvLdapMainApp.currentAdvLdapBrowser.connectionDO.getBindDN());
			}
			else {
				label.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/User_14x14.gif"));
			}
			// The SSL icon is enabled only when the browser holds a certificate.
			if (AdvLdapMainApp.currentAdvLdapBrowser.cert != null)
			{
				certToolItem.setEnabled(true);
				certToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Lock_14x14.gif"));
			}
			else
			{
				certToolItem.setEnabled(false);
				certToolItem.setImage(null);
			}
			leftLabel.setText("");
			AdvLdapMainApp.currentAdvLdapBrowser.setTopToolBar(AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection(), (Composite) AdvLdapMainApp.currentAdvLdapBrowser.tabFolder.getSelection().getData("Composite_8"));
			if (!AdvLdapMainApp.currentAdvLdapBrowser.errorConsoleShown)
			{
				// These console toolbar items are static fields of AdvLdapBrowser and can be
				// disposed or not yet created, hence the guards.
				if( AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Show log window ");
					AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Console_9x9.gif"));
				}
			}
			else
			{
				if( AdvLdapBrowser.showHideConsoleToolItem != null && !AdvLdapBrowser.showHideConsoleToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConsoleToolItem.setToolTipText("Hide log window ");
					AdvLdapBrowser.showHideConsoleToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideConsole_9x9.gif"));
				}
			}
			if (!AdvLdapMainApp.currentAdvLdapBrowser.connectionsConsoleShown)
			{
				if( AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Show Connections List");
					AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Connections_9x9.gif"));
				}
			}
			else
			{
				if( AdvLdapBrowser.showHideConnectionsToolItem != null && !AdvLdapBrowser.showHideConnectionsToolItem.isDisposed()) {
					AdvLdapBrowser.showHideConnectionsToolItem.setToolTipText("Hide Connections List");
					AdvLdapBrowser.showHideConnectionsToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/CloseConnections9x9.gif"));
				}
			}
			
			// The hide-pane icon shows only when both bottom consoles are open. If either one is
			// closed, the show icon is offered.
			if ((AdvLdapMainApp.currentAdvLdapBrowser.connectionsConsoleShown) && (AdvLdapMainApp.currentAdvLdapBrowser.errorConsoleShown)) {			
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/HideBottomPane_14x14.gif"));
			} else {
				showBottomPaneToolItem.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ShowBottomPane_14x14.gif"));
			}

			setResetForActiveDirectory();
		}
	}

	/**
	 * Switches the actions and quick-search attributes between Active Directory and other
	 * directories. This requires currentAdvLdapBrowser and all four actions to be non-null. In the
	 * Active Directory branch, lookForCombo is not checked for null or disposal, unlike the other
	 * branch.
	 */
	public static void setResetForActiveDirectory()
	{
		if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
		{
			resetForActiveDirectory();
			AdvLdapMainApp.closeAction.setEnabled(false);
			AdvLdapMainApp.adOnlyAction.setEnabled(true);
			AdvLdapMainApp.adOnlyAltAction.setEnabled(true);
			AdvLdapMainApp.layoutAction.setEnabled(false);
			if (!AdvLdapMainApp.browserFlag){
				// Selects the first attribute: sAMAccountName for Active Directory, cn otherwise.
				AdvLdapMainApp.lookForCombo.setItems(quickSearchAD);
				AdvLdapMainApp.lookForCombo.select(0);
			}
		}
		else
		{
			resetForOtherDirectories();
			AdvLdapMainApp.closeAction.setEnabled(true);
			AdvLdapMainApp.layoutAction.setEnabled(true);
			AdvLdapMainApp.adOnlyAction.setEnabled(false);
			AdvLdapMainApp.adOnlyAltAction.setEnabled(false);
			if ((!AdvLdapMainApp.browserFlag) && (AdvLdapMainApp.lookForCombo != null) && (!AdvLdapMainApp.lookForCombo.isDisposed()))
			{
				AdvLdapMainApp.lookForCombo.setItems(quickSearch);
				AdvLdapMainApp.lookForCombo.select(0);
			}
		}
	}

}
