/*
 * Shows one LDAP group entry in an SWT form and writes back the edited name, description and mail
 * values. The constructor parses the attribute array into string fields. createComposite builds
 * the widgets, then setFieldValues fills them and decodes groupType into the static flags and the
 * read-only radio buttons. Apply copies the text fields into the strings, and modifyReplaceValues
 * compares them with the values in the cached attribute array, giving any changes to
 * LdapModificationProgress along with this object. The reset methods re-read values on the UI
 * thread: from the server after an apply, or from the cached array after an exception.
 */
package com.britefen.groups.grouptab;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GroupMainComposite extends PropertiesSuper{
	private Text entryDnText;
	private Text emailText;
	private Text descriptionText;
	private Text samAccountNameText;

	//value read from server
	String entryDn;
	/**
	 * These strings hold the server values until Apply, when setStringValues overwrites them with
	 * the text field contents; groupType stays as decimal text until setFieldValues parses it.
	 */
	private String email;
	private String description;
	private String samAccountName;
	private String groupType;

	/**
	 * Snapshot of the last attribute read; modifyReplaceValues takes each attribute's old value
	 * from here, and resetValuesAfterApply replaces it with a fresh server read.
	 */
	AdvLdapAttribute[] attributes;

	//flags
	private static boolean securityEnabled = false;
	/**
	 * Static, so the decoded flags are shared by every instance; setAccountFlags clears and resets
	 * all of them on each call.
	 */
	private static boolean builtinLocal = false;
	private static boolean globalScope = false;
	private static boolean domainLocalScope = false;
	private static boolean universalScope = false;

	//uses the most signifiant int bit for security enabled or disabled
	private static int globalFlag = 0x000000002;
	/**
	 * Each scope flag is a separate low bit, so adding flags gives the same result as OR-ing them.
	 */
	private static int domainLocalFlag = 0x000000004;
	private static int universalFlag = 0x000000008;
	private static int builtinLocalFlag = 0x000000001;
	/**
	 * 0x80000000 is Integer.MIN_VALUE, so a security-enabled groupType is negative as a Java int,
	 * e.g. security plus global is 0x80000002 = -2147483646.
	 */
	private static int securityFlag = 0x80000000;

	private Button domainLocalButton;
	private Button globalButton;
	private Button universalButton;
	private Button securityButton;
	private Button distributionButton;

	/**
	 * SetValues runs before the array is stored and dereferences it, so attributes and each
	 * element's attribute name must be non-null.
	 */
	public GroupMainComposite(String entryDn,AdvLdapAttribute[] attributes){
		this.entryDn = entryDn;
		SetValues(attributes);
		this.attributes = attributes;
	}


	/**
	 * Must run before setFieldValues or setButtons, which dereference the widget fields created
	 * here; it calls setFieldValues itself once every widget exists.
	 */
	public void createComposite(Composite parent){

		Composite groupComposite = new Composite(parent,SWT.NONE);
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.marginHeight = 10;
		gridLayout1.verticalSpacing = 10;
		groupComposite.setLayout(gridLayout1);

		Composite detailsComposite = new Composite(groupComposite, SWT.NONE);
		detailsComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginHeight = 8;
		gridLayout.verticalSpacing = 10;
		gridLayout.numColumns = 2;
		detailsComposite.setLayout(gridLayout);

		final Label entryDnLabel = new Label(detailsComposite, SWT.NONE);
		entryDnLabel.setText("Entry DN:");

		// The DN is display-only and is never compared or sent by modifyReplaceValues.
		entryDnText = new Text(detailsComposite, SWT.READ_ONLY);
		final GridData entryDnData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		entryDnText.setLayoutData(entryDnData);

		final Label horizontalLine = new Label(detailsComposite, SWT.SEPARATOR | SWT.HORIZONTAL);
		// Spans both columns of the two-column details grid.
		horizontalLine.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		horizontalLine.setText("Label");

		final Label groupNameLabel = new Label(detailsComposite, SWT.NONE);
		groupNameLabel.setLayoutData(new GridData());
		groupNameLabel.setText("Group name (pre-Windows 2000):");

		samAccountNameText = new Text(detailsComposite, SWT.BORDER);
		final GridData groupNameData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		samAccountNameText.setLayoutData(groupNameData);

		final Label descriptionLabel = new Label(detailsComposite, SWT.NONE);
		descriptionLabel.setLayoutData(new GridData());
		descriptionLabel.setText("Description:");

		descriptionText = new Text(detailsComposite, SWT.BORDER);
		final GridData descriptionData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		descriptionText.setLayoutData(descriptionData);

		final Label emailLabel = new Label(detailsComposite, SWT.NONE);
		emailLabel.setLayoutData(new GridData());
		emailLabel.setText("Email:");

		emailText = new Text(detailsComposite, SWT.BORDER);
		final GridData emailData = new GridData(SWT.FILL, SWT.CENTER, true, false);
		emailText.setLayoutData(emailData);

		Composite typesComposite = new Composite(detailsComposite, SWT.NONE);
		final GridData gd_composite1 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		typesComposite.setLayoutData(gd_composite1);
		GridLayout typesCompositeLayout = new GridLayout();
		typesCompositeLayout.numColumns = 2;
		typesComposite.setLayout(typesCompositeLayout);

		Group group_1 = new Group(typesComposite, SWT.NONE);
		group_1.setText("Group scope");
		group_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		group_1.setLayout(new GridLayout());

		domainLocalButton = new Button(group_1, SWT.RADIO);
		// Scope and type radios start disabled; setButtons enables only the ones that end up
		// selected, so the user can see but not change them.
		domainLocalButton.setEnabled(false);
		domainLocalButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		domainLocalButton.setText("Domain Local");

		globalButton = new Button(group_1, SWT.RADIO);
		globalButton.setEnabled(false);
		globalButton.setText("Global");

		universalButton = new Button(group_1, SWT.RADIO);
		universalButton.setEnabled(false);
		universalButton.setText("Universal");

		Group typeOfGroupGroup = new Group(typesComposite, SWT.NONE);
		typeOfGroupGroup.setText("Group type");
		typeOfGroupGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		typeOfGroupGroup.setLayout(new GridLayout());

		securityButton = new Button(typeOfGroupGroup, SWT.RADIO);
		securityButton.setEnabled(false);
		securityButton.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
		securityButton.setText("Security");

		distributionButton = new Button(typeOfGroupGroup, SWT.RADIO);
		distributionButton.setEnabled(false);
		distributionButton.setText("Distribution");

		final Button buttonHidden = new Button(typeOfGroupGroup, SWT.RADIO);
		buttonHidden.setEnabled(false);
		buttonHidden.setVisible(false);
		new Label(detailsComposite, SWT.NONE);

		// Text is copied into the fields first, so the comparison in modifyReplaceValues uses what
		// the user typed.
		Button applyButton = new Button(groupComposite,SWT.NONE);
		applyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setStringValues();
				modifyReplaceValues();
			}
		});

		final GridData applyButtonData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		applyButton.setLayoutData(applyButtonData);
		applyButton.setText("   Apply   ");

		setFieldValues();
	}

	/**
	 * Null values leave the widget's current text unchanged, so a missing attribute shows whatever
	 * was there before.
	 */
	public void setFieldValues()
	{
		if(email != null) {
			emailText.setText(email);
		}
		if(description != null) {
			descriptionText.setText(description);
		}
		if(samAccountName != null) {
			samAccountNameText.setText(samAccountName);
		}

		// A null or non-numeric groupType makes parseInt throw; the exception is printed and the
		// buttons keep their earlier state. The DN is still filled in below.
		try {
			// For example, "-2147483644" is 0x80000004, which sets securityEnabled and
			// domainLocalScope.
			setAccountFlags(Integer.parseInt(groupType));
			setButtons();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		if(entryDn != null) {
			entryDnText.setText(entryDn);
		}
	}

	/**
	 * An empty field yields "" rather than null.
	 */
	public void setStringValues()
	{
		email = emailText.getText();
		description = descriptionText.getText();
		samAccountName = samAccountNameText.getText();
	}



	/**
	 * Names are matched case-insensitively. If a name repeats, the last value wins, and an
	 * attribute missing from the array leaves the previous field value in place.
	 */
	public void SetValues(AdvLdapAttribute[] attributes){

		for(int i=0; i<attributes.length; i++){

			AdvLdapAttribute attribute = attributes[i];

			//get all values from array of AdvLdapAttribute
			if(attribute.attribute.equalsIgnoreCase("sAMAccountName")){
				samAccountName =  attribute.value;
			}
			else if(attribute.attribute.equalsIgnoreCase("Description")){
				description = attribute.value;
			}
			else if(attribute.attribute.equalsIgnoreCase("mail")){
				email = attribute.value;
			}
			else if(attribute.attribute.equalsIgnoreCase("groupType")){
				groupType = attribute.value;
			}
		}
	}


	@Override
	public void resetValuesAfterApply()
	{
		// syncExec runs the refresh on the UI thread and blocks the caller until it finishes,
		// because setFieldValues touches widgets.
		Display.getDefault().syncExec((new Runnable()
		{
			public void run()
			{
				try
				{
					attributes = (AdvLdapAttribute[]) AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(entryDn);
					SetValues(attributes);
					setFieldValues();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}));
	}

	@Override
	public void resetValuesAfterException()
	{
		// Restores the strings from the cached snapshot, discarding what setStringValues copied
		// from the edited fields, and then redisplays them.
		Display.getDefault().syncExec((new Runnable()
		{
			public void run()
			{
				try
				{
					SetValues(attributes);
					setFieldValues();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}));
	}

	/**
	 * Only sAMAccountName, Description and mail are compared; groupType is never written. An
	 * attribute absent from the array is skipped even if the user typed a value for it.
	 */
	public void modifyReplaceValues(){

		ArrayList changedAttributes = new ArrayList();

		for(int i=0; i<attributes.length; i++){

			AdvLdapAttribute attribute = attributes[i];
			if(attribute.attribute.equalsIgnoreCase("sAMAccountName")){
				CreateAttributeList.createModifyArrayList(changedAttributes,samAccountName,attribute.value,attribute);
			}
			else if(attribute.attribute.equalsIgnoreCase("Description")){
				CreateAttributeList.createModifyArrayList(changedAttributes,description,attribute.value,attribute);
			}
			else if(attribute.attribute.equalsIgnoreCase("mail")){
				CreateAttributeList.createModifyArrayList(changedAttributes,email,attribute.value,attribute);
			}
		}

		// Display.getCurrent() is non-null only on the UI thread, which holds when this is called
		// from the Apply listener.
		if(changedAttributes.size()>0){
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					changedAttributes,
					AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute","Modifying Attribute, please wait....",
					"Error occured while modifying attribute(s)",
					null,false,null,this,entryDn,false);
		}
	}


	/**
	 * Matches the whole value exactly, not bit by bit. Any value outside the nine listed
	 * combinations, such as one with extra bits, leaves every flag false.
	 */
	public void setAccountFlags(int value){
		securityEnabled = false;
		builtinLocal = false;
		globalScope = false;
		domainLocalScope = false;
		universalScope = false;

		// 0x80000000 + 0x1 = 0x80000001; adding small positive flags to MIN_VALUE cannot overflow.
		if( (securityFlag+builtinLocalFlag ) ==value )
		{
			securityEnabled = true;
			builtinLocal = true;
			return;
		}
		if( (securityFlag + builtinLocalFlag + domainLocalFlag)==value )
		{
			securityEnabled = true;
			builtinLocal = true;
			domainLocalScope = true;
			return;
		}
		if((securityFlag+globalFlag)==value )
		{
			securityEnabled = true;
			globalScope = true;
			return;
		}
		if( (securityFlag + domainLocalFlag)==value )
		{
			securityEnabled = true;
			domainLocalScope = true;
			return;
		}
		if( (securityFlag+universalFlag)==value )
		{
			securityEnabled = true;
			universalScope = true;
			return;
		}
		if( (universalFlag)==value )
		{
			universalScope = true;
			return;
		}
		if( (domainLocalFlag)==value )
		{
			domainLocalScope = true;
			return;
		}
		if((globalFlag)== value )
		{
			globalScope = true;
			return;
		}
		if( (builtinLocalFlag)==value )
		{
			builtinLocal = true;
			return;
		}
	}

	/**
	 * Distribution is always the inverse of security. Buttons are enabled only when selected and
	 * are never disabled here, so one enabled by an earlier decode stays enabled.
	 */
	public void setButtons(){

		domainLocalButton.setSelection(domainLocalScope);
		globalButton.setSelection(globalScope);
		universalButton.setSelection(universalScope);
		securityButton.setSelection(securityEnabled);
		distributionButton.setSelection(!securityEnabled);

		if ( domainLocalButton.getSelection() )
		{
			domainLocalButton.setEnabled(true);
		}
		if( globalButton.getSelection())
		{
			globalButton.setEnabled(true);
		}
		if ( universalButton.getSelection())
		{
			universalButton.setEnabled(true);
		}
		if ( securityButton.getSelection())
		{
			securityButton.setEnabled(true);
		}
		if ( distributionButton.getSelection())
		{
			distributionButton.setEnabled(true);
		}
	}

	/**
	 * Inverse of setAccountFlags: summing distinct bits equals OR-ing them, e.g. security plus
	 * universal gives 0x80000008 = -2147483640.
	 */
	public int generateLdapAccountInt(){
		int accountValue = 0;

		if (securityEnabled) {
			accountValue += securityFlag;
		}
		if (builtinLocal) {
			accountValue += builtinLocalFlag;
		}
		if (globalScope) {
			accountValue += globalFlag;
		}
		if (domainLocalScope) {
			accountValue += domainLocalFlag;
		}
		if (universalScope) {
			accountValue += universalFlag;
		}

		return accountValue;
	}
}
