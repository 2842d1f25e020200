/*
 * Builds an SWT form for entering a new directory user account and copies what is typed into the
 * attribute array of a NewEntry. The constructor first makes sure the entry carries sAMAccountName
 * and userAccountControl, taking default logon and account names from its cn, then lays out the
 * widgets and fills them. Edits to the initials, last name, password, confirmation and
 * sAMAccountName fields run userDialogChanged. It checks the fields in a fixed order, shows the
 * first problem in red and enables the Finish button only when every check passes. Before the form
 * is rebuilt, setUserFields caches the typed text so initializeUserFields can restore it;
 * copyUserAttributeToLatestAttribute later writes the values, the principal name and the computed
 * account-control number into matching attributes. Behaviour splits on the current browser's
 * adamDirectoryFlag, which drops two checkboxes and relaxes the password rule.
 */
package com.britefen.editors.entry.sub;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.editors.entry.NewEntry;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.thirdparty.dialog.UserAccountControlDialog;
import com.britefen.util.PasswordComplexityChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Holds the widgets, a string cache of their text and the checkbox flags. The widget fields are
 * replaced each time createUserComposite runs, while the cache and flags survive so a rebuilt form
 * can be refilled.
 */
public class CreateADUserScreen
{
  private Text firstNameText;
  private Text initialsText;
  private Text lastNameText;
  private Text nameText;
  private Text passwordText;
  private Text confirmPasswordText;
  private Text logonNameText;
  private Text preWin2000NameText;
  private Text samAccountNameText;
  private Combo domainCombo;
  /**
   * Cached text for each field. setUserFields fills it, and addRequiredAttributes fills logonName
   * and samAccountName from cn. initializeUserFields pushes it back into new widgets, and a null
   * value leaves the widget as created.
   */
  private String firstName;
  private String initials;
  private String lastName;
  private String name;
  private String password;
  private String confirmPassword;
  private String logonName;
  private String preWin2000Name;
  private String samAccountName;
  private String domain;
  /**
   * Checkboxes for the account options. The first two are created only when adamDirectoryFlag is
   * false and stay null otherwise, so code touching them checks that flag first.
   */
  Button mustChangePasswordButton;
  Button cannotChangePasswordButton;
  Button passwordNeverExpiresButton;
  Button accountDisabledButton;
  /**
   * Each flag is kept in step with its checkbox by a selection listener and restores the box after
   * a rebuild. mustChangePassword starts true, and within this class only its checkbox listener
   * clears it, so pwdLastSet is written as "0" unless the user unticks the box.
   */
  boolean mustChangePassword = true;
  boolean cannotChangePassword;
  boolean passwordNeverExpires;
  boolean accountDisabled;
  private Label messageLabel;
  private Button finishButton;
  private Label infoLabel;
  /**
   * Entry whose latestAttributeArray is read for defaults, may be replaced by a longer array in
   * addRequiredAttributes, and receives the final values in copyUserAttributeToLatestAttribute.
   */
  private NewEntry entry;
  /**
   * Password rules used by userDialogChanged; they may be overwritten from the browser's directory
   * settings when the form is built.
   */
  private int minPasswordLength = 4;
  private boolean requireComplexPassword = true;
  
  public CreateADUserScreen(NewEntry entry, Label messageLabel, Button finishButton, Label infoLabel, Composite topComposite, boolean addButtonEnabled)
  {
    this.entry = entry;
    this.messageLabel = messageLabel;
    this.finishButton = finishButton;
    this.infoLabel = infoLabel;
    // Under adamDirectoryFlag the minimum is four characters and the complexity rule is turned
    // off.
    if (AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag)
    {
      this.minPasswordLength = 4;
      this.requireComplexPassword = false;
    }
    // Must run before the form is built: it sets logonName and samAccountName from cn, and
    // initializeUserFields at the end of createUserComposite puts those into the new text fields.
    addRequiredAttributes();
    createUserComposite(topComposite);
  }
  
  /**
   * Rebuilds the form under a new parent and then points validation at the given save button. The
   * button is swapped only after the build, so validation fired while the fields are refilled
   * still acts on the previous finishButton. Call setUserFields first, because the old widgets are
   * disposed here and their text is otherwise lost.
   */
  public void createComposite(Composite topComposite, Button saveCreateButton)
  {
    createUserComposite(topComposite);
    this.finishButton = saveCreateButton;
  }
  
  // Ensures sAMAccountName and userAccountControl are part of the attributes of the new entry
  private void addRequiredAttributes()
  {
    // Scans every attribute by case-insensitive name; if cn appears more than once, the last value
    // wins. Example: [objectClass, cn=jdoe] leaves logonName and samAccountName as "jdoe". With
    // neither required attribute present, it ends as [objectClass, cn, sAMAccountName,
    // userAccountControl], the two new ones holding null values.
    boolean containsSamAccount = false;
    boolean containsUSerAccount = false;
    for (int i = 0; i < this.entry.latestAttributeArray.length; i++) {
      if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("cn"))
      {
        this.logonName = this.entry.latestAttributeArray[i].value;
        this.samAccountName = this.entry.latestAttributeArray[i].value;
      }
      if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName")) {
        containsSamAccount = true;
      }
      if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("userAccountControl")) {
        containsUSerAccount = true;
      }
    }
    if (!containsSamAccount)
    {
      // The array is rebuilt rather than grown in place, so entry.latestAttributeArray now points
      // at a new array; anything still holding the old array does not see the added attribute.
      List<AdvLdapAttribute> latestAttributeList = new ArrayList(Arrays.asList(this.entry.latestAttributeArray));
      latestAttributeList.add(new AdvLdapAttribute("sAMAccountName", null, false));
      
      this.entry.latestAttributeArray = null;
      this.entry.latestAttributeArray = new AdvLdapAttribute[latestAttributeList.size()];
      latestAttributeList.toArray(this.entry.latestAttributeArray);
    }
    if (!containsUSerAccount)
    {
      List<AdvLdapAttribute> latestAttributeList = new ArrayList(Arrays.asList(this.entry.latestAttributeArray));
      latestAttributeList.add(new AdvLdapAttribute("userAccountControl", null, false));
      
      this.entry.latestAttributeArray = null;
      this.entry.latestAttributeArray = new AdvLdapAttribute[latestAttributeList.size()];
      latestAttributeList.toArray(this.entry.latestAttributeArray);
    }
  }
  
  public void createUserComposite(Composite topComposite)
  {
    // A new child composite is made on every call. Grid cells are filled in creation order across
    // four columns, so adding or removing a widget shifts everything after it.
    Composite composite = new Composite(topComposite, SWT.NONE);
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    GridLayout layout = new GridLayout();
    layout.horizontalSpacing = 7;
    layout.marginWidth = 10;
    layout.verticalSpacing = 8;
    layout.numColumns = 4;
    composite.setLayout(layout);
    
    Label firstNameLabel = new Label(composite, SWT.NONE);
    firstNameLabel.setText("First name:");
    // Field widgets left from an earlier build are disposed and cleared before new ones are
    // created, so the fields always point at the widgets of the latest composite.
    if (this.firstNameText != null) {
      this.firstNameText.dispose();
    }
    this.firstNameText = null;
    if (this.initialsText != null) {
      this.initialsText.dispose();
    }
    this.initialsText = null;
    if (this.lastNameText != null) {
      this.lastNameText.dispose();
    }
    this.lastNameText = null;
    if (this.nameText != null) {
      this.nameText.dispose();
    }
    this.nameText = null;
    if (this.passwordText != null) {
      this.passwordText.dispose();
    }
    this.passwordText = null;
    if (this.confirmPasswordText != null) {
      this.confirmPasswordText.dispose();
    }
    this.confirmPasswordText = null;
    if (this.logonNameText != null) {
      this.logonNameText.dispose();
    }
    this.logonNameText = null;
    if (this.preWin2000NameText != null) {
      this.preWin2000NameText.dispose();
    }
    this.preWin2000NameText = null;
    if (this.samAccountNameText != null) {
      this.samAccountNameText.dispose();
    }
    this.samAccountNameText = null;
    if (this.domainCombo != null) {
      this.domainCombo.dispose();
    }
    this.domainCombo = null;
    if (this.mustChangePasswordButton != null) {
      this.mustChangePasswordButton.dispose();
    }
    this.mustChangePasswordButton = null;
    if (this.cannotChangePasswordButton != null) {
      this.cannotChangePasswordButton.dispose();
    }
    this.cannotChangePasswordButton = null;
    if (this.passwordNeverExpiresButton != null) {
      this.passwordNeverExpiresButton.dispose();
    }
    this.passwordNeverExpiresButton = null;
    if (this.accountDisabledButton != null) {
      this.accountDisabledButton.dispose();
    }
    this.accountDisabledButton = null;
    
    // Row one holds the first-name label and text in columns one and two, then the initials label
    // and a 40-pixel-wide text in columns three and four. The first-name text has no modify
    // listener and is never checked.
    this.firstNameText = new Text(composite, SWT.BORDER);
    GridData gd_firstNameText = new GridData(SWT.FILL, SWT.CENTER, true, false);
    
    this.firstNameText.setLayoutData(gd_firstNameText);
    
    Label initialsNameLabel = new Label(composite, SWT.NONE);
    GridData gd_initialsNameLabel = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
    
    initialsNameLabel.setLayoutData(gd_initialsNameLabel);
    initialsNameLabel.setText("Initials:");
    
    this.initialsText = new Text(composite, SWT.BORDER);
    this.initialsText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent arg0)
      {
        CreateADUserScreen.this.userDialogChanged();
      }
    });
    GridData gd_initialsNameText = new GridData(40, SWT.DEFAULT);
    
    this.initialsText.setLayoutData(gd_initialsNameText);
    
    Label lastNameLabel = new Label(composite, SWT.NONE);
    lastNameLabel.setText("Last name:*");
    
    this.lastNameText = new Text(composite, SWT.BORDER);
    this.lastNameText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent arg0)
      {
        CreateADUserScreen.this.userDialogChanged();
      }
    });
    // Last name, password and confirm password each take a label plus a text spanning the
    // remaining three columns.
    GridData gd_lastNameText = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    
    this.lastNameText.setLayoutData(gd_lastNameText);
    
    Label nameLabel = new Label(composite, SWT.NONE);
    nameLabel.setLayoutData(new GridData());
    nameLabel.setText("Password:*");
    // The PASSWORD style masks the typed characters.
    this.passwordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
    this.passwordText.setToolTipText("You must supply a password that conforms to the policy defined by your Active Directory for example:\n1. Password must be at least 8 characters long and a maximum of 32 characters.\n2. Must contain a mixture of alphabetic and numeric characters with atleast one uppercase character.\n3. Do not include empty spaces in your password.");
    this.passwordText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent arg0)
      {
        CreateADUserScreen.this.userDialogChanged();
      }
    });
    GridData gd_PasswordText = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    
    this.passwordText.setLayoutData(gd_PasswordText);
    
    Label confirmPasswordLabel = new Label(composite, SWT.NONE);
    confirmPasswordLabel.setLayoutData(new GridData());
    confirmPasswordLabel.setText("Confirm Password:*");
    this.confirmPasswordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
    this.confirmPasswordText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent arg0)
      {
        CreateADUserScreen.this.userDialogChanged();
      }
    });
    GridData gd_confirmPasswordText = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    
    this.confirmPasswordText.setLayoutData(gd_confirmPasswordText);
    
    // The full name row is created but kept hidden
    Label fullNameLabel = new Label(composite, SWT.NONE);
    // Hidden widgets still occupy their grid cells, so this row keeps its space in the layout.
    fullNameLabel.setVisible(false);
    fullNameLabel.setLayoutData(new GridData());
    fullNameLabel.setText("Name:");
    
    this.nameText = new Text(composite, SWT.BORDER);
    this.nameText.setVisible(false);
    GridData gd_fullNameText = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    
    this.nameText.setLayoutData(gd_fullNameText);
    this.nameText.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
      }
    });
    this.nameText.addModifyListener(new CreateADUserScreenNameModifyListener(this));
    // The logon label spans three columns and the bare Label after it fills column four. The next
    // row is the logon text in columns one and two and the domain combo in columns three and four.
    Label userLogonNameLabel = new Label(composite, SWT.NONE);
    userLogonNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
    
    userLogonNameLabel.setText("User logon name:*");
    
    new Label(composite, SWT.NONE);
    this.logonNameText = new Text(composite, SWT.BORDER);
    this.logonNameText.addModifyListener(new CreateADUserScreenLogonNameModifyListener(this));
    GridData gd_logonNameText = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
    
    this.logonNameText.setLayoutData(gd_logonNameText);
    GridData gd_logonNameText2 = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
    
    this.logonNameText.setLayoutData(gd_logonNameText2);
    this.logonNameText.addModifyListener(new CreateADUserScreenLogonNameSecondModifyListener(this));
    this.domainCombo = new Combo(composite, SWT.NONE);
    GridData gd_domainCombo = new GridData(SWT.FILL, SWT.CENTER, false, false, 2, 1);
    
    this.domainCombo.setLayoutData(gd_domainCombo);
    this.domainCombo.addModifyListener(new CreateADUserScreenDomainModifyListener(this));
    // Same pattern as the logon rows: a three-column label and a filler, then the read-only prefix
    // text and the sAMAccountName text, two columns each.
    Label preWin2000NameLabel = new Label(composite, SWT.NONE);
    preWin2000NameLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
    
    preWin2000NameLabel.setText("User logon name (pre-Windows 2000):");
    
    new Label(composite, SWT.NONE);
    this.preWin2000NameText = new Text(composite, SWT.BORDER);
    // Read-only; initializeUserFields fills it with a prefix derived from the selected domain.
    this.preWin2000NameText.setEditable(false);
    this.preWin2000NameText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    
    this.samAccountNameText = new Text(composite, SWT.BORDER);
    this.samAccountNameText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent arg0)
      {
        CreateADUserScreen.this.userDialogChanged();
      }
    });
    GridData gd_preWin2000NameText = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
    
    this.samAccountNameText.setLayoutData(gd_preWin2000NameText);
    // The two password-change checkboxes and their fillers are built only when adamDirectoryFlag
    // is false; otherwise those fields stay null and the remaining two boxes move up a row.
    if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag)
    {
      this.mustChangePasswordButton = new Button(composite, SWT.CHECK);
      this.mustChangePasswordButton.addSelectionListener(new SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent e)
        {
          CreateADUserScreen.this.mustChangePassword = CreateADUserScreen.this.mustChangePasswordButton.getSelection();
        }
      });
      GridData gd_mustChangePasswordButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
      this.mustChangePasswordButton.setLayoutData(gd_mustChangePasswordButton);
      this.mustChangePasswordButton.setText("User must change password at next logon");
      // Each checkbox spans three columns and the empty Label pads column four, so the next box
      // starts a new row.
      new Label(composite, SWT.NONE);
      this.cannotChangePasswordButton = new Button(composite, SWT.CHECK);
      this.cannotChangePasswordButton.addSelectionListener(new SelectionAdapter()
      {
        public void widgetSelected(SelectionEvent e)
        {
          CreateADUserScreen.this.cannotChangePassword = CreateADUserScreen.this.cannotChangePasswordButton.getSelection();
        }
      });
      GridData gd_cannotChangePasswordButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
      this.cannotChangePasswordButton.setLayoutData(gd_cannotChangePasswordButton);
      
      this.cannotChangePasswordButton.setText("User cannot change password");
      new Label(composite, SWT.NONE);
    }
    this.passwordNeverExpiresButton = new Button(composite, SWT.CHECK);
    this.passwordNeverExpiresButton.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        CreateADUserScreen.this.passwordNeverExpires = CreateADUserScreen.this.passwordNeverExpiresButton.getSelection();
      }
    });
    GridData gd_passwordNeverExpiresButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    this.passwordNeverExpiresButton.setLayoutData(gd_passwordNeverExpiresButton);
    this.passwordNeverExpiresButton.setText("Password never expires");
    new Label(composite, SWT.NONE);
    this.accountDisabledButton = new Button(composite, SWT.CHECK);
    this.accountDisabledButton.addSelectionListener(new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        CreateADUserScreen.this.accountDisabled = CreateADUserScreen.this.accountDisabledButton.getSelection();
      }
    });
    GridData gd_accountDisabledButton = new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1);
    this.accountDisabledButton.setLayoutData(gd_accountDisabledButton);
    this.accountDisabledButton.setText("Account is disabled");
    
    // Initial prompt; any later setText that fires a listener calling userDialogChanged replaces
    // it with that method's result.
    this.messageLabel.setText("Please provide value for the attributes. Enter at least the required fields marked with *");
    // The rules are loaded before initializeUserFields, so validation triggered while the fields
    // are filled already uses the directory's length and complexity settings.
    if (AdvLdapMainApp.currentAdvLdapBrowser.activeDirectoryFlag)
    {
      this.minPasswordLength = AdvLdapMainApp.currentAdvLdapBrowser.getADPasswordLength();
      this.requireComplexPassword = AdvLdapMainApp.currentAdvLdapBrowser.getADPasswordComplex();
    }
    initializeUserFields();
  }
  
  /**
   * Checks run in a fixed order and stop at the first failure: last name, password present,
   * minimum length, complexity, confirmation present, match, then logon name. Each failure shows a
   * red message and disables Finish, and Finish is enabled only when all pass. The first name,
   * initials and sAMAccountName are never checked.
   */
  public void userDialogChanged()
  {
    if (this.lastNameText.getText().length() == 0)
    {
      showMessage("Please provide Last name", true);
      return;
    }
    if (this.passwordText.getText().length() == 0)
    {
      showMessage("Please enter password", true);
      return;
    }
    // A short password can carry two messages. Example: with minPasswordLength 7 and "abc", the
    // text starts "Password must be atleat 7 character long". If complexity is required and the
    // checker rejects "abc", the mix-of-types sentence is appended.
    if (this.passwordText.getText().length() < this.minPasswordLength)
    {
      String message = "";
      message = message + "Password must be atleat " + this.minPasswordLength + " character long\n";
      if (this.requireComplexPassword)
      {
        boolean complexPassword = PasswordComplexityChecker.checkPasswordComplex(this.passwordText.getText());
        if (!complexPassword) {
          message = message + "Passwords must have a mix of character types from uppercase, lowercase and digit ";
        }
      }
      showMessage(message, true);
      return;
    }
    // Reached only with a long enough password, so a complexity failure here shows a single
    // message.
    if (this.requireComplexPassword)
    {
      boolean complexPassword = PasswordComplexityChecker.checkPasswordComplex(this.passwordText.getText());
      if (!complexPassword)
      {
        showMessage("Passwords must have a mix of character types from uppercase, lowercase and digit", true);
        return;
      }
    }
    if (this.confirmPasswordText.getText().length() == 0)
    {
      showMessage("Please confirm password", true);
      return;
    }
    // Both lengths are already known to be non-zero here, so this is an exact, case-sensitive
    // comparison of the two texts.
    if ((this.passwordText.getText().length() > 0) && (this.confirmPasswordText.getText().length() > 0) && (!this.passwordText.getText().equals(this.confirmPasswordText.getText())))
    {
      showMessage("New Password and retypePassword must match", true);
      this.messageLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
      return;
    }
    if (this.logonNameText.getText().length() == 0)
    {
      showMessage("Please provide User logon name", true);
      return;
    }
    if (this.confirmPasswordText.getText().length() == 0)
    {
      showMessage("Please confirm password", true);
      return;
    }
    showMessage("Click Finish to create an entry", false);
  }
  
  /**
   * The colour is reset to the default first, so a success message is never left red from an
   * earlier error.
   */
  private void showMessage(String message, boolean isError)
  {
    this.messageLabel.setText(message);
    this.messageLabel.setForeground(null);
    if (isError)
    {
      this.messageLabel.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_RED));
      // The button is skipped when it is null or already disposed.
      if ((this.finishButton != null) && (!this.finishButton.isDisposed())) {
        this.finishButton.setEnabled(false);
      }
    }
    else
    {
      // On success the info label's colour is also reset to the default.
      this.infoLabel.setForeground(null);
      if ((this.finishButton != null) && (!this.finishButton.isDisposed())) {
        this.finishButton.setEnabled(true);
      }
    }
  }
  
  /**
   * Writes each matching attribute, with names compared case-insensitively. Attributes missing
   * from the array are not created here; addRequiredAttributes has already added sAMAccountName
   * and userAccountControl. Values are read from the widgets, so the current form must not yet be
   * disposed.
   */
  public void copyUserAttributeToLatestAttribute()
  {
    for (int i = 0; i < this.entry.latestAttributeArray.length; i++) {
      if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("givenName"))
      {
        this.entry.latestAttributeArray[i].value = this.firstNameText.getText();
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sn"))
      {
        this.entry.latestAttributeArray[i].value = this.lastNameText.getText();
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("initials"))
      {
        this.entry.latestAttributeArray[i].value = this.initialsText.getText();
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("unicodePwd"))
      {
        // The password is copied only when both fields are non-empty and equal; otherwise the
        // attribute keeps its previous value.
        if ((this.passwordText.getText().length() > 0) && (this.confirmPasswordText.getText().length() > 0) && (this.passwordText.getText().equals(this.confirmPasswordText.getText()))) {
          this.entry.latestAttributeArray[i].value = this.passwordText.getText();
        }
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("pwdLastSet"))
      {
        // Written as "0" only when must-change is set; when the flag is cleared, the attribute is
        // left untouched rather than removed.
        if (this.mustChangePassword) {
          this.entry.latestAttributeArray[i].value = "0";
        }
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("userPrincipalName"))
      {
        // Built from the logon name and the domain text; see generatePrinicipalName.
        this.entry.latestAttributeArray[i].value = generatePrinicipalName();
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sAMAccountName"))
      {
        this.entry.latestAttributeArray[i].value = this.samAccountNameText.getText();
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("userAccountControl"))
      {
        // Computed from the checkboxes' current selection, not from the cached boolean flags.
        int createInt = generateLdapAccountInt();
        this.entry.latestAttributeArray[i].value = Integer.toString(createInt);
      }
    }
  }
  
  /**
   * Reads givenName, sn and initials back from the entry's attributes and shows them in the
   * widgets, which must already exist. A pwdLastSet of "0" turns the must-change flag on, but
   * nothing here turns it off. Missing values leave the widgets as they are.
   */
  public void setFieldsForSameEntry()
  {
    for (int i = 0; i < this.entry.latestAttributeArray.length; i++) {
      if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("givenName"))
      {
        this.firstName = this.entry.latestAttributeArray[i].value;
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("sn"))
      {
        this.lastName = this.entry.latestAttributeArray[i].value;
      }
      else if (this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("initials"))
      {
        this.initials = this.entry.latestAttributeArray[i].value;
      }
      else if ((this.entry.latestAttributeArray[i].attribute.equalsIgnoreCase("pwdLastSet")) && 
        (this.entry.latestAttributeArray[i].value.equals("0")))
      {
        this.mustChangePassword = true;
      }
    }
    if (this.firstName != null) {
      this.firstNameText.setText(this.firstName);
    }
    if (this.initials != null) {
      this.initialsText.setText(this.initials);
    }
    if (this.lastName != null) {
      this.lastNameText.setText(this.lastName);
    }
    // The must-change checkbox exists only without adamDirectoryFlag; with the flag set, the
    // domain and sAMAccountName fields are disabled instead.
    if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag) {
      this.mustChangePasswordButton.setSelection(this.mustChangePassword);
    }
    if (AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag)
    {
      this.domainCombo.setEnabled(false);
      this.samAccountNameText.setEnabled(false);
    }
  }
  
  public void initializeUserFields()
  {
    // Each naming context is reduced by AdvLdapBrowser.domainNameSplit and added in order. A fresh
    // combo is built on each rebuild, so items are not doubled.
    String[] namingContextArray = AdvLdapMainApp.currentAdvLdapBrowser.getADDomainNameArray();
    for (int i = 0; i < namingContextArray.length; i++) {
      this.domainCombo.add(AdvLdapBrowser.domainNameSplit(namingContextArray[i]));
    }
    if (this.domainCombo.getItemCount() > 0)
    {
      // Example: a selected text of "@corp.example" splits on dots to "@corp", loses the "@" and
      // becomes the prefix "CORP\". Any exception while deriving it is printed and the prefix
      // stays empty.
      this.domainCombo.select(0);
      try
      {
        String combText = this.domainCombo.getText();
        String[] nameArray = combText.split("\\.");
        if (nameArray.length > 0)
        {
          String user = nameArray[0].replace("@", "").toUpperCase() + "\\";
          this.preWin2000NameText.setText(user);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Cached values then override what was set above, including the derived prefix and the
    // selected domain when setUserFields cached them.
    if (this.firstName != null) {
      this.firstNameText.setText(this.firstName);
    }
    if (this.initials != null) {
      this.initialsText.setText(this.initials);
    }
    if (this.lastName != null) {
      this.lastNameText.setText(this.lastName);
    }
    if (this.name != null) {
      this.nameText.setText(this.name);
    }
    if (this.password != null) {
      this.passwordText.setText(this.password);
    }
    if (this.confirmPassword != null) {
      this.confirmPasswordText.setText(this.confirmPassword);
    }
    if (this.logonName != null) {
      this.logonNameText.setText(this.logonName);
    }
    if (this.preWin2000Name != null) {
      this.preWin2000NameText.setText(this.preWin2000Name);
    }
    if (this.samAccountName != null) {
      this.samAccountNameText.setText(this.samAccountName);
    }
    if (this.domain != null) {
      this.domainCombo.setText(this.domain);
    }
    // Checkbox states come from the flags, which the listeners keep current, so no cache step is
    // needed for them.
    if (!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag)
    {
      this.mustChangePasswordButton.setSelection(this.mustChangePassword);
      this.cannotChangePasswordButton.setSelection(this.cannotChangePassword);
    }
    this.passwordNeverExpiresButton.setSelection(this.passwordNeverExpires);
    this.accountDisabledButton.setSelection(this.accountDisabled);
    if (AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag)
    {
      this.domainCombo.setEnabled(false);
      this.samAccountNameText.setEnabled(false);
    }
  }
  
  /**
   * Takes a snapshot of every text widget and the combo text into the cache. Call it while the
   * widgets are alive and before createComposite disposes them, or the typed values are lost on
   * rebuild.
   */
  public void setUserFields()
  {
    this.firstName = this.firstNameText.getText();
    this.initials = this.initialsText.getText();
    this.lastName = this.lastNameText.getText();
    this.name = this.nameText.getText();
    this.password = this.passwordText.getText();
    this.confirmPassword = this.confirmPasswordText.getText();
    this.logonName = this.logonNameText.getText();
    this.preWin2000Name = this.preWin2000NameText.getText();
    this.samAccountName = this.samAccountNameText.getText();
    this.domain = this.domainCombo.getText();
  }
  
  public String generatePrinicipalName()
  {
    String principalName = "";
    if (!this.logonNameText.getText().equals("")) {
      principalName = principalName + this.logonNameText.getText();
    }
    if (!this.domainCombo.getText().equals("")) {
      principalName = principalName + this.domainCombo.getText();
    }
    return principalName;
  }
  
  /**
   * Starts from the normal-account constant and adds one constant per selected option. Example:
   * with "Password never expires" and "Account is disabled" ticked, the result is
   * NORMAL_ACCOUNT_INT + DONT_EXPIRE_PASSWORD_INT + ACCOUNTDISABLE_INT.
   */
  public int generateLdapAccountInt()
  {
    int createInt = UserAccountControlDialog.NORMAL_ACCOUNT_INT;
    if (this.passwordNeverExpiresButton.getSelection()) {
      createInt += UserAccountControlDialog.DONT_EXPIRE_PASSWORD_INT;
    }
    // The flag is tested first because the cannot-change checkbox is null when adamDirectoryFlag
    // is set.
    if ((!AdvLdapMainApp.currentAdvLdapBrowser.adamDirectoryFlag) && 
      (this.cannotChangePasswordButton.getSelection())) {
      createInt += UserAccountControlDialog.PASSWD_CANT_CHANGE_INT;
    }
    if (this.accountDisabledButton.getSelection()) {
      createInt += UserAccountControlDialog.ACCOUNTDISABLE_INT;
    }
    return createInt;
  }
  
  /**
   * Static helper that needs no form: returns the fixed sum of the normal-account,
   * password-not-required, password-expired and account-disabled constants.
   */
  public static int generateDisabledUserInt()
  {
    
    return UserAccountControlDialog.NORMAL_ACCOUNT_INT + UserAccountControlDialog.PASSWD_NOTREQD_INT + UserAccountControlDialog.PASSWORD_EXPIRED_INT + UserAccountControlDialog.ACCOUNTDISABLE_INT;
  }
  
  /**
   * Sums the normal-account and password-expired constants.
   */
  public static int generatePassswordExpired()
  {
    
    return UserAccountControlDialog.NORMAL_ACCOUNT_INT + UserAccountControlDialog.PASSWORD_EXPIRED_INT;
  }
  
  /**
   * Uses no instance state; sums the normal-account and password-expired constants.
   */
  public static int generatePassswordMustChange()
  {
    
    return UserAccountControlDialog.NORMAL_ACCOUNT_INT + UserAccountControlDialog.PASSWORD_EXPIRED_INT;
  }
}
