package com.britefen;
import com.britefen.actionMenus.BackwardDropDownActionMenu;
import com.britefen.actionMenus.ForwardDropDownActionMenu;
import com.swtdesigner.ResourceManager;
import com.swtdesigner.SWTResourceManager;
import java.util.ArrayList;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.CoolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.ApplicationWindow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class AdvLdapMainApp extends ApplicationWindow implements IPropertyChangeListener{     

	private Action exitAction2;	
	private Action helpAction;
	public static boolean browserFlag=false;
	private static Action advancedSearchAction2;
	public static Action printAction;
	private static Action csvExportAction;
	private static Action attributeAction;
	private static Action ldifExportAction;
	private static Action fullSearchAction;
	private static Action preferencesBindAction;
	public static ForwardDropDownActionMenu forwardAction;
	public static BackwardDropDownActionMenu backwardAction;
	private static Action disconnectAction2;
	private static Action fontFamilyAction;
	public static Action fontAction;

	public Control buildSearchCoolItem(Composite parent)
	{

		// numColumns=5 matches the five children in order: label, combo, operator toolbar, text
		// field, and the Find/Clear toolbar.
		Composite searchComposite=new Composite(parent,SWT.NONE);
		GridData searchCompositeData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		// heightHint=1 together with vertical grab lets the row take its height from the cool bar,
		// not from its children.
		searchCompositeData.heightHint=1;
		searchCompositeData.widthHint=402;
		searchComposite.setLayoutData(searchCompositeData);

		GridData grabAreaData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		grabAreaData.widthHint=200;

		GridLayout searchGridLayout=new GridLayout();
		searchGridLayout.marginRight=7;
		searchGridLayout.marginLeft=7;
		searchGridLayout.verticalSpacing = 0;
		searchGridLayout.horizontalSpacing = 3;
		searchGridLayout.marginWidth = 0;
		searchGridLayout.marginTop = 0;
		searchGridLayout.marginBottom=0;
		searchGridLayout.marginHeight = 0;
		searchGridLayout.numColumns=5;
		searchComposite.setLayout(searchGridLayout);

		lookForLabel=new Label(searchComposite,SWT.NONE);
		lookForLabel.setText("Search:  ");

		lookForCombo=new Combo(searchComposite,SWT.NONE);		
		GridData lookForCombData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		lookForCombo.setLayoutData(lookForCombData);
		// Active Directory connections get the AD attribute list. Everything else, including when
		// no browser is open yet, gets the generic list.
		if(AdvLdapMainApp.currentAdvLdapBrowser!=null && AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
			lookForCombo.setItems(quickSearchAD);
		else
			lookForCombo.setItems(quickSearch);
		// Selecting index 0 shows the first attribute of whichever list was chosen:
		// "sAMAccountName" for AD, "cn" otherwise.
		lookForCombo.select(0);

		ToolBar toolBar=new ToolBar(searchComposite,SWT.FLAT);
		operationdropDown= new ToolItem(toolBar,SWT.DROP_DOWN);
		operationdropDown.addSelectionListener(new AdvLdapMainAppClosure134(this));
		operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));
		operationMenu = new Menu(toolBar);
		toolBar.setMenu(operationMenu);

		equalmenuItem=new MenuItem(operationMenu,SWT.NONE);
		equalmenuItem.addSelectionListener(new AdvLdapMainAppClosure135(this));
		equalmenuItem.setText("=");

		notEqualMenuItem=new MenuItem(operationMenu,SWT.NONE);
		notEqualMenuItem.addSelectionListener(new AdvLdapMainAppClosure136(this));

		notEqualMenuItem.setText("!=");

		greaterThanEqualTo=new MenuItem(operationMenu,SWT.NONE);
		greaterThanEqualTo.addSelectionListener(new AdvLdapMainAppClosure137(this));
		greaterThanEqualTo.setText(">=");

		lessThanEqualTo=new MenuItem(operationMenu,SWT.NONE);
		lessThanEqualTo.addSelectionListener(new AdvLdapMainAppClosure138(this));
		lessThanEqualTo.setText("<=");

		sumEqualTo=new MenuItem(operationMenu,SWT.NONE);
		sumEqualTo.addSelectionListener(new AdvLdapMainAppClosure139(this));
		sumEqualTo.setText("~=");
		// These final copies exist so the closure can capture the drop-down item and its menu.
		final ToolItem item = operationdropDown;
		final Menu menu =  operationMenu;
		item.addListener (SWT.Selection, new AdvLdapMainAppClosure20(item, menu));

		searchInText=new Text(searchComposite,SWT.BORDER|SWT.FLAT);
		// "*" is the starting value of the search text field.
		searchInText.setText("*");
		GridData searchInData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		searchInData.heightHint=15;
		searchInData.widthHint=100;
		searchInText.setLayoutData(searchInData);

		ToolBar toolBar1=new ToolBar(searchComposite,SWT.FLAT|SWT.WRAP);
		GridData toolBar1GridData=new GridData(SWT.LEFT,SWT.CENTER,false,false);
		toolBar1.setLayoutData(toolBar1GridData);
		findNowToolItem=new ToolItem(toolBar1,SWT.PUSH);
		findNowToolItem.addSelectionListener(new AdvLdapMainAppClosure140(this));
		findNowToolItem.setText("Find Now");

		clearToolItem=new ToolItem(toolBar1,SWT.PUSH);
		clearToolItem.addSelectionListener(new AdvLdapMainAppClosure141(this));
		clearToolItem.setText("Clear");

		return searchComposite;

	}
	/**
	 * Selects the menu item of the given filter operator and shows its image;
	 * an unknown operator falls back to "=".
	 */
	public static void setSetOperationImage(String operationStr)
	{
		// operationStr must not be null, because equals is called on it. Each branch both checks
		// the matching menu item and swaps the drop-down image, so the two always agree.
		if(operationStr.equals("="))
		{
			equalmenuItem.setSelection(true);			
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));

		}
		else if(operationStr.equals("!="))
		{
			notEqualMenuItem.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Not_Equal_9x9.gif"));

		}
		else if(operationStr.equals(">="))
		{
			greaterThanEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Greater_Equal_9x9.gif"));

		}
		else if(operationStr.equals("<="))
		{
			lessThanEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Less_Equal_9x9.gif"));

		}
		else if(operationStr.equals("~="))
		{
			sumEqualTo.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Sum_Equal_9x9.gif"));

		}
		else
		{
			equalmenuItem.setSelection(true);
			operationdropDown.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class,"images/Equal_9x9.gif"));

		}	
	}
	public Control buildMaxResultsCoolItem(Composite parent)
	{	

		Composite maxResultComposite=new Composite(parent,SWT.NONE);
		GridData maxResultCompositeData=new GridData(SWT.LEFT,SWT.CENTER,true,true);
		maxResultComposite.setLayoutData(maxResultCompositeData);

		GridLayout maxResultGridLayout=new GridLayout();
		maxResultGridLayout.verticalSpacing = 0;
		maxResultGridLayout.horizontalSpacing = 3;
		maxResultGridLayout.marginWidth = 0;
		maxResultGridLayout.marginHeight = 0;
		maxResultGridLayout.numColumns = 2;
		maxResultGridLayout.marginTop = 0;
		maxResultGridLayout.marginBottom=0;
		maxResultGridLayout.marginHeight = 0;
		maxResultComposite.setLayout(maxResultGridLayout);

		maxLabel=new Label(maxResultComposite,SWT.NONE);
		maxLabel.setText("Max Results:  ");

		maxResults=new Text(maxResultComposite, SWT.BORDER|SWT.FLAT);
		// The value comes from the current connection's entryCountLimit when one exists. With no
		// browser or no connection the field starts at "1000", which matches the maxResultsText
		// default.
		if(currentAdvLdapBrowser!=null && currentAdvLdapBrowser.connectionDO!=null)
			maxResults.setText(currentAdvLdapBrowser.connectionDO.entryCountLimit);
		else
			maxResults.setText("1000");
		GridData maxResultsData=new GridData(SWT.FILL,SWT.CENTER,true,true);
		maxResults.setLayoutData(maxResultsData);
		maxResultsData.widthHint=45;
		// The integer listeners are attached before maxResultsText is read, so the cached text is
		// what the field holds after they are in place.
		addIntegerFieldListener(maxResults, 0);
		maxResultsText=maxResults.getText();	

		return maxResultComposite;	
	}
	public static Text searchInText;
	public static Combo lookForCombo;
	public static Text maxResults;
	public static String maxResultsText="1000";
	public static boolean showMenuTextRight=false;
	public static final String[] quickSearch = new String[] {
		//openLdap/edirectory                                 
		"cn", "givenName", "sn", "mail", "dn", 
		"telephoneNumber", "uid", "objectClass"		

	};

	public static final String[] quickSearchAD = new String[] {
		"sAMAccountName","cn", "mail", "department","distinguishedName", 
		"givenName", "sn", "postalCode","streetAddress", "title","userPrincipalName","objectClass"		

	};
	public static ToolItem connectNowToolItem;
	public Control buildDomainControllerCoolItem(Composite parent)
	{	

		Composite comboBoxComposite=new Composite(parent,SWT.NONE);
		GridData comboBoxCompositeData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		comboBoxComposite.setLayoutData(comboBoxCompositeData);
		comboBoxCompositeData.widthHint=220;
		GridLayout comboBoxGridLayout=new GridLayout();
		comboBoxGridLayout.verticalSpacing = 0;
		comboBoxGridLayout.horizontalSpacing = 3;
		comboBoxGridLayout.marginWidth = 0;
		comboBoxGridLayout.marginHeight = 0;
		comboBoxGridLayout.numColumns = 2;
		comboBoxGridLayout.marginTop = 0;
		comboBoxGridLayout.marginBottom=0;
		comboBoxGridLayout.marginHeight = 0;
		comboBoxComposite.setLayout(comboBoxGridLayout);

		// The combo starts with a single placeholder entry selected.
		domainControllerCombo=new Combo(comboBoxComposite,SWT.FLAT);
		domainControllerCombo.setItems(new String[]{"--Domain Controllers--"});			
		domainControllerCombo.select(0);		
		GridData domainControllerCombGridData=new GridData(SWT.LEFT,SWT.CENTER,false,true);
		domainControllerCombo.setLayoutData(domainControllerCombGridData);
		// The combo is given a narrower width on Windows (120) than on other platforms (180).
		if(windowsPlatform)
			domainControllerCombGridData.widthHint=120;
		else
			domainControllerCombGridData.widthHint=180;

		ToolBar toolBar=new ToolBar(comboBoxComposite,SWT.FLAT|SWT.WRAP);
		GridData toolBarData=new GridData(SWT.LEFT,SWT.CENTER,true,false);
		toolBar.setLayoutData(toolBarData);
		connectNowToolItem=new ToolItem(toolBar,SWT.PUSH);
		connectNowToolItem.setText("Connect..");
		// setADDCCombo runs only after domainControllerCombo and connectNowToolItem exist. When no
		// browser is open yet, the placeholder stays.
		if(currentAdvLdapBrowser!=null)
		{
			currentAdvLdapBrowser.setADDCCombo();
		}
		connectNowToolItem.addSelectionListener(new AdvLdapMainAppClosure142(this));

		return comboBoxComposite;	
	}




	public static CoolBarManager coolBarManager;
	public static ToolBarManager forwardBackwardToolBar;
	public static ToolBarManager fullSearchToolBar;
	public static ToolBarContributionItem connectionToolBarItem;
	public static ToolBarContributionItem forwardBackwardToolBarItem;
	public static ToolBarContributionItem sqlToolBarItem;	
	public static ToolBarContributionItem sqlToolBarManagerItem;	
	public static ToolBarContributionItem preferencesBindToolBarItem;
	public static ToolBarContributionItem fullSearchToolBarItem;
	public static ToolBarContributionItem maxResultToolBarItem;
	public static ToolBarContributionItem domainControllerToolItem;
	public static ToolBarContributionItem ldifExcelCsvExportToolBarItem;
	public static ToolBarContributionItem printHelToolBarItem;
	public static MenuItem equalmenuItem;
	public static MenuItem notEqualMenuItem;
	public static MenuItem lessThanEqualTo;
	public static MenuItem sumEqualTo;
	public static MenuItem greaterThanEqualTo;
	public static ToolItem findNowToolItem;
	public static ToolItem clearToolItem;
	public static Menu operationMenu;
	public static Label lookForLabel;
	public static Label maxLabel;
	public static Combo domainControllerCombo;
	public static ToolItem operationdropDown;

	/**
	 * Fonts replaced in setFont are collected here, with room for 5 before the list grows.
	 */
	public static ArrayList disposedFontList=new ArrayList(5);

	/**
	 * Creates the cool bar manager.
	 */
	protected CoolBarManager createCoolBarManager(int style)
	{
		// The cool bar shows items in the order they are added. Each ToolBarContributionItem gets
		// a fixed string id ("0", "2", "3" and so on), and these ids do not follow the on-screen
		// order.
		coolBarManager=new CoolBarManager(style);


		// With showMenuTextRight, SWT.RIGHT puts an item's text to the right of its image.
		// Otherwise the items below use MODE_FORCE_TEXT so the text is still shown on a toolbar.
		ToolBarManager connectionToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		connectionToolBarItem=new ToolBarContributionItem(connectionToolBarManager,"0");		

		coolBarManager.add(connectionToolBarItem);


		ActionContributionItem newConnectionactionContributionItem=new ActionContributionItem(newConnectionAction);
		newConnectionactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		connectionToolBarManager.add(newConnectionactionContributionItem);

		ActionContributionItem disconnectactionContributionItem=new ActionContributionItem(disconnectAction2);
		disconnectactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
		connectionToolBarManager.add(disconnectactionContributionItem);


		forwardBackwardToolBar=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		forwardBackwardToolBarItem=new ToolBarContributionItem(forwardBackwardToolBar,"2");



		backwardAction=new BackwardDropDownActionMenu();
		backwardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class,"images/Back_16x16.gif"));
		if(!showMenuTextRight)
		{
			ActionContributionItem backwardAct=new ActionContributionItem(backwardAction);
			backwardAct.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			forwardBackwardToolBar.add(backwardAct);
		}
		else
			forwardBackwardToolBar.add(backwardAction);

		forwardAction=new ForwardDropDownActionMenu();
		forwardAction.setImageDescriptor(ResourceManager.getImageDescriptor(AdvLdapMainApp.class,"images/Forward_16x16.gif"));
		if(!showMenuTextRight)
		{
			ActionContributionItem forAct=new ActionContributionItem(forwardAction);
			forAct.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			forwardBackwardToolBar.add(forAct);
		}
		else
			forwardBackwardToolBar.add(forwardAction);


		coolBarManager.add(forwardBackwardToolBarItem);


		ToolBarManager preferencesBindToolBarManager;




		ToolBarManager sqlToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		sqlToolBarItem=new ToolBarContributionItem(sqlToolBarManager,"5");

		coolBarManager.add(sqlToolBarItem);



		preferencesBindToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		preferencesBindToolBarItem=new ToolBarContributionItem(preferencesBindToolBarManager,"3");

		if(!showMenuTextRight)
		{
			final ActionContributionItem preferencesactionContributionItem=new ActionContributionItem(preferencesBindAction);
			preferencesactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			preferencesBindToolBarManager.add(preferencesactionContributionItem);
		}
		else
		{
			preferencesBindToolBarManager.add(preferencesBindAction);
		}

		coolBarManager.add(preferencesBindToolBarItem);


		ToolBarManager ldifExportToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		ldifExcelCsvExportToolBarItem=new ToolBarContributionItem(ldifExportToolBarManager,"4");


		// When browserFlag is set, the export group is added to the cool bar empty. The domain
		// controller item, the search and max-results controls, and the print action are left out
		// as well.
		if(!browserFlag)
		{
			if(!showMenuTextRight)
			{
				final ActionContributionItem ldifExportactionContributionItem=new ActionContributionItem(ldifExportAction);
				ldifExportactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(ldifExportactionContributionItem);
			}
			else
			{
				ldifExportToolBarManager.add(ldifExportAction);
			}

			if(!showMenuTextRight)
			{
				final ActionContributionItem attributeactionContributionItem=new ActionContributionItem(attributeAction);
				attributeactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(attributeactionContributionItem);
			}
			else		
				ldifExportToolBarManager.add(attributeAction);

			if(!showMenuTextRight)
			{
				final ActionContributionItem csvExportactionContributionItem=new ActionContributionItem(csvExportAction);
				csvExportactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				ldifExportToolBarManager.add(csvExportactionContributionItem);
			}
			else
			{
				ldifExportToolBarManager.add(csvExportAction);
			}

		}

		coolBarManager.add(ldifExcelCsvExportToolBarItem);		

		// fullSearchToolBar carries no SWT.RIGHT, unlike the others, and it ends up holding the
		// search control built by the closure. fullSearchAction itself goes into
		// sqlToolBarManager.
		fullSearchToolBar=new ToolBarManager(SWT.WRAP | SWT.FLAT );
		if(!showMenuTextRight)
		{
			final ActionContributionItem fullSearchactionContributionItem=new ActionContributionItem(fullSearchAction);
			fullSearchactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			sqlToolBarManager.add(fullSearchactionContributionItem);
		}
		else		
		{
			sqlToolBarManager.add(fullSearchAction);
		}


		fullSearchToolBarItem=new ToolBarContributionItem(fullSearchToolBar,"7");

		coolBarManager.add(fullSearchToolBarItem);
		// This adds fullSearchAction to the cool bar a second time, directly, as well as through
		// the sqlToolBarManager item.
		coolBarManager.add(fullSearchAction);


		ToolBarManager maxResultToolBar=new ToolBarManager(SWT.FLAT );
		maxResultToolBarItem=new ToolBarContributionItem(maxResultToolBar,"10");
		coolBarManager.add(maxResultToolBarItem);


		ToolBarManager domainControllerToolBar=new ToolBarManager(SWT.FLAT );
		domainControllerToolItem=new ToolBarContributionItem(domainControllerToolBar,"11");
		// The domain controller toolbar is filled below even when browserFlag is set, but in that
		// case it is never placed on the cool bar.
		if(!browserFlag)
			coolBarManager.add(domainControllerToolItem);

		if(!browserFlag)
		{
			fullSearchToolBar.add(new AdvLdapMainAppClosure17(this, "12"));
			// update(true) forces the managers to rebuild their widgets, so the control
			// contributions appear right away.
			fullSearchToolBar.update(true);
			maxResultToolBar.add(new AdvLdapMainAppClosure18(this, "13"));
			maxResultToolBar.update(true);
		}
		domainControllerToolBar.add(new AdvLdapMainAppClosure19(this, "14"));
		domainControllerToolBar.update(true);

		ToolBarManager printHelToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
		printHelToolBarItem=new ToolBarContributionItem(printHelToolBarManager,"6");


		if(!browserFlag)
		{
			if(!showMenuTextRight)
			{
				final ActionContributionItem printactionContributionItem=new ActionContributionItem(printAction);
				printactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
				printHelToolBarManager.add(printactionContributionItem);
			}
			else		
				printHelToolBarManager.add(printAction);
		}

		if(!showMenuTextRight)
		{
			final ActionContributionItem helpactionContributionItem=new ActionContributionItem(helpAction);
			helpactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			printHelToolBarManager.add(helpactionContributionItem);
		}
		else
		{
			printHelToolBarManager.add(helpAction);
		}

		coolBarManager.add(printHelToolBarItem);

		// This item is created but never added to any manager.
		final ActionContributionItem advSearchactionContributionItem=new ActionContributionItem(advancedSearchAction2);
		advSearchactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);

		{
			final ToolBarManager toolsToolBarManager=new ToolBarManager((showMenuTextRight?SWT.RIGHT:0)| SWT.WRAP | SWT.FLAT );
			sqlToolBarManagerItem=new ToolBarContributionItem(toolsToolBarManager,"8");			

			coolBarManager.add(sqlToolBarManagerItem);			

			final ActionContributionItem runactionContributionItem=new ActionContributionItem(runAction);
			runactionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(runactionContributionItem);

			final ActionContributionItem fontActionContributionItem=new ActionContributionItem(fontAction);
			fontActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(fontActionContributionItem);

			final ActionContributionItem fontFamilyActionContributionItem=new ActionContributionItem(fontFamilyAction);
			fontFamilyActionContributionItem.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(fontFamilyActionContributionItem);


			final ActionContributionItem aboutactionContributionItem3=new ActionContributionItem(aboutAction3);
			aboutactionContributionItem3.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolsToolBarManager.add(aboutactionContributionItem3);
			// the tools toolbar is filled but kept off the cool bar
			coolBarManager.remove(sqlToolBarManagerItem);
		}

		return coolBarManager;

	}	
	private static Action runAction;
	private static Action newConnectionAction;
	private static Action aboutAction3;

	/**
	 * This is the browser whose connection drives the search combo, the max results value and the
	 * domain controller combo. It is null until a browser exists.
	 */
	public static AdvLdapBrowser currentAdvLdapBrowser=null;

	public static ArrayList browserList=new ArrayList(); 
	public static Shell shell;

	/**
	 * A null fontData drops the custom font and gives every open viewer null, which returns their
	 * text widgets to the platform default. Any other value builds a new Font and pushes it to
	 * every browser in browserList.
	 */
	public void setFont(FontData[] fontData)
	{
		if(fontData==null)
		{
			if(font!=null)
				font.dispose();
			font=null;
			for(int i=0;i<browserList.size();i++)
			{
				AdvLdapBrowser advLdapBrowser=(AdvLdapBrowser)browserList.get(i);

				if(advLdapBrowser!=null && advLdapBrowser.viewer!=null)					
					advLdapBrowser.viewer.getTextWidget().setFont(font);
			}
			return;
		}
		// The new font is created before the old one is retired, so no viewer is ever left
		// pointing at a font that no longer exists.
		Font newFont=new Font(getShell().getDisplay(),fontData);

		// the previous font is kept for later disposal
		if(font!=null)
			disposedFontList.add(font);
		font=newFont;
		// Entries that are null, or that have no viewer yet, are skipped. They pick up the font
		// only on a later call.
		for(int i=0;i<browserList.size();i++)
		{
			AdvLdapBrowser advLdapBrowser=(AdvLdapBrowser)browserList.get(i);
			if(advLdapBrowser!=null && advLdapBrowser.viewer!=null )
			{
				advLdapBrowser.viewer.getTextWidget().setFont(font);
			}
		}

	}



	public static Font font=null;
	public static PreferenceStore prefs;
	public static boolean windowsPlatform=true;



	protected void loadPreferences()
	{
		IPreferenceStore store =prefs;

		store.getBoolean("wrap");
		String fontString = store.getString("font");
		// An empty string means no font preference is stored, so the viewers keep the default
		// font. A stored value is parsed as a single FontData.
		if (fontString.length() > 0) 
		{
			// read and set the user defined font for the text viewer
			FontData[] fontData =new FontData[1];
			fontData[0]=new FontData(fontString);
			setFont(fontData);
		}

	}

	@Override
	public void propertyChange(PropertyChangeEvent event) 
	{
		if ("wrap".equals(event.getProperty())) 
		{

			// the wrap value is read but not applied
			Object o = event.getNewValue();
			if ( o!=null )
			{
				boolean b=((Boolean) o).booleanValue();
			}
			else
				return;
		} 
		else if ("font".equals(event.getProperty())) 
		{
			// The new value must be a FontData[] or null. Null resets the viewers to the default
			// font, and any other type fails the cast.
			setFont((FontData[]) event.getNewValue());
		} 


	}

	protected void addActionToMenu(Menu mainMenu, Action action)
	{		
		ActionContributionItem contributionItem=new ActionContributionItem(action);
		// Index -1 appends the item at the end of the menu.
		contributionItem.fill(mainMenu, -1);

	}	

	/**
	 * A Verify listener and a Modify listener are added to the same Text. maxValue is passed only
	 * to the modify listener.
	 */
	public static void addIntegerFieldListener(Text text,final int maxValue)
	{
		text.addListener(SWT.Verify, new AdvLdapMainAppClosure143());
		text.addModifyListener(new AdvLdapMainAppClosure144(text, maxValue));

	}
	public static void addIntegerFieldListenerSql(Text text,final int maxValue)
	{
		text.addListener(SWT.Verify, new AdvLdapMainAppClosure145());
		text.addModifyListener(new AdvLdapMainAppClosure146(text, maxValue));

	}
	public static void addCsvListener(Text emailIdList,String fname)
	{
		try
		{
			if(null!=emailIdList & !emailIdList.equals(""))
			{
				emailIdList.addModifyListener(new AdvLdapMainAppClosure147(emailIdList));				
			}
		}
		catch(Exception e)
		{

		}	  
	}
	public static void copyToClipBoard(String str)
	{
		//  Get the clipboard
		Clipboard clipboard = new Clipboard(AdvLdapMainApp.shell.getDisplay());
		TextTransfer textTransfer = TextTransfer.getInstance();

		clipboard.setContents(new Object[] { str }, new Transfer[]{textTransfer});
		// The Clipboard holds native resources and is disposed straight after setContents. The
		// copied text stays available to other applications once it has been placed.
		clipboard.dispose();
	}


}
