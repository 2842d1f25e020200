/*
 * Edits a single integer account-type value through a JFace dialog of eleven radio buttons, each
 * tied to one boolean field. The constructor parses the incoming text into value. createDialogArea
 * builds the buttons, calls setSamAccountType to turn value into a flag, then copies each flag
 * into its button. Each button's listener writes its selection state back into its flag as the
 * user clicks. When Submit is pressed, buttonPressed calls getSamAccountType to turn the flags
 * back into value before the dialog closes, so callers read the chosen number from value.
 */
package com.britefen.thirdparty.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class SamAccountTypeDialog extends Dialog {
 
  /**
   * There is one flag per radio button. setSamAccountType sets at most one of them, and during
   * user clicks SWT's radio grouping keeps at most one true, because the sibling being deselected
   * also fires a selection event that writes false.
   */
  boolean domainObject;
  boolean group;
  boolean nonSecurityGroup;
  boolean alias;
  boolean nonSecurityAlias;
  boolean normalUserAccount;
  boolean machineAccount;
  boolean trustAccount;
  boolean appBasicGroup;
  boolean appQueryGroup;
  boolean accountTypeMax;

  /**
   * Holds the number passed in as text and, after Submit, the number chosen. It is 0 both when the
   * text did not parse and when the domain object button is picked.
   */
  public int value = 0;

  public SamAccountTypeDialog(Shell parentShell, String value) {
    super(parentShell);
    // The window is resizable and has a border, a title bar and a close box.
    setShellStyle(SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
    // parseInt throws NumberFormatException for null, empty or non-numeric text such as "abc". The
    // catch swallows it, so the dialog opens with the SAM_DOMAIN_OBJECT button selected.
    try {
      this.value = Integer.parseInt(value);
    } catch (Exception e) {
      // A value that is not a number leaves the type at 0
    }
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    // The superclass supplies the standard dialog area composite. Its layout is replaced with a
    // grid that has no margins or spacing, so the inner panel and the separator fill it edge to
    // edge.
    Composite container = (Composite) super.createDialogArea(parent);
    GridLayout gridLayout = new GridLayout();
    gridLayout.verticalSpacing = 0;
    gridLayout.marginWidth = 0;
    gridLayout.marginHeight = 0;
    gridLayout.horizontalSpacing = 0;
    container.setLayout(gridLayout);
    // All radio buttons share this one parent, which is what makes SWT treat them as a single
    // exclusive group. Placing a button in another composite would let two be selected at once.
    Composite controlPanel = new Composite(container, SWT.NONE);
    controlPanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    GridLayout cp = new GridLayout();
    cp.marginHeight = 10;
    cp.marginWidth = 10;
    cp.verticalSpacing = 10;
    controlPanel.setLayout(cp);
   
    Button domainObjectButton = new Button(controlPanel, SWT.RADIO);
    // Each listener keeps the dialog and its button in fields set by an instance initializer.
    // widgetSelected fires both for the button being chosen and for the one being deselected, so
    // the flag always follows getSelection.
    domainObjectButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = domainObjectButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.domainObject = this.button.getSelection();
      }
    });
   
    domainObjectButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    domainObjectButton.setToolTipText("SAM_DOMAIN_OBJECT");
    domainObjectButton.setText("SAM_DOMAIN_OBJECT");
   
    Button groupButton = new Button(controlPanel, SWT.RADIO);
    // This follows the same pattern as above: the flag becomes true when this button is chosen and
    // false when another radio button takes over.
    groupButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = groupButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.group = this.button.getSelection();
      }
    });
    groupButton.setToolTipText("SAM_GROUP_OBJECT");
    groupButton.setText("SAM_GROUP_OBJECT");
   
    Button nonSecurityGroupButton = new Button(controlPanel, SWT.RADIO);
    nonSecurityGroupButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = nonSecurityGroupButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.nonSecurityGroup = this.button.getSelection();
      }
    });
    nonSecurityGroupButton.setToolTipText("SAM_NON_SECURITY_GROUP_OBJECT");
    nonSecurityGroupButton.setText("SAM_NON_SECURITY_GROUP_OBJECT");
   
    Button aliasButton = new Button(controlPanel, SWT.RADIO);
    aliasButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = aliasButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.alias = this.button.getSelection();
      }
    });
    aliasButton.setToolTipText("SAM_ALIAS_OBJECT");
    aliasButton.setText("SAM_ALIAS_OBJECT");
   
    Button nonSecurityAliasButton = new Button(controlPanel, SWT.RADIO);
    nonSecurityAliasButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = nonSecurityAliasButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.nonSecurityAlias = this.button.getSelection();
      }
    });
    nonSecurityAliasButton.setToolTipText("SAM_NON_SECURITY_ALIAS_OBJECT");
    nonSecurityAliasButton.setText("SAM_NON_SECURITY_ALIAS_OBJECT");
   
    Button normalUserAccountButton = new Button(controlPanel, SWT.RADIO);
    normalUserAccountButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = normalUserAccountButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.normalUserAccount = this.button.getSelection();
      }
    });
    normalUserAccountButton.setToolTipText("SAM_NORMAL_USER_ACCOUNT");
    normalUserAccountButton.setText("SAM_NORMAL_USER_ACCOUNT");
   
    Button machineAccountButton = new Button(controlPanel, SWT.RADIO);
    machineAccountButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = machineAccountButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.machineAccount = this.button.getSelection();
      }
    });
    machineAccountButton.setToolTipText("SAM_MACHINE_ACCOUNT");
    machineAccountButton.setText("SAM_MACHINE_ACCOUNT");
   
    Button trustAccountButton = new Button(controlPanel, SWT.RADIO);
    trustAccountButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = trustAccountButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.trustAccount = this.button.getSelection();
      }
    });
    trustAccountButton.setToolTipText("SAM_TRUST_ACCOUNT");
    trustAccountButton.setText("SAM_TRUST_ACCOUNT");
   
    Button appBasicGroupButton = new Button(controlPanel, SWT.RADIO);
    appBasicGroupButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = appBasicGroupButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.appBasicGroup = this.button.getSelection();
      }
    });
    appBasicGroupButton.setToolTipText("SAM_APP_BASIC_GROUP");
    appBasicGroupButton.setText("SAM_APP_BASIC_GROUP");
   
    Button appQueryGroupButton = new Button(controlPanel, SWT.RADIO);
    appQueryGroupButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = appQueryGroupButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.appQueryGroup = this.button.getSelection();
      }
    });
    appQueryGroupButton.setToolTipText("SAM_APP_QUERY_GROUP");
    appQueryGroupButton.setText("SAM_APP_QUERY_GROUP");
   
    Button accountTypeMaxButton = new Button(controlPanel, SWT.RADIO);
    accountTypeMaxButton.addSelectionListener(new SelectionAdapter() {
      private SamAccountTypeDialog dialog;
      private final Button button;
     
      {
        this.dialog = SamAccountTypeDialog.this;
        this.button = accountTypeMaxButton;
      }
     
      public void widgetSelected(SelectionEvent event) {
        this.dialog.accountTypeMax = this.button.getSelection();
      }
    });
    accountTypeMaxButton.setToolTipText("SAM_ACCOUNT_TYPE_MAX");
    accountTypeMaxButton.setText("SAM_ACCOUNT_TYPE_MAX");

    // The separator sits in the outer container below the panel, drawing a line between the radio
    // buttons and the dialog's button bar.
    Label lbl = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
    lbl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // Flags are derived from value only here, after every button exists. setSelection does not
    // fire selection events, so the listeners do not rewrite the flags during this step. For
    // example, with value 805306369 only machineAccount becomes true and only its button starts
    // selected.
    setSamAccountType(this.value);
    domainObjectButton.setSelection(this.domainObject);
    groupButton.setSelection(this.group);
    nonSecurityGroupButton.setSelection(this.nonSecurityGroup);
    aliasButton.setSelection(this.alias);
    nonSecurityAliasButton.setSelection(this.nonSecurityAlias);
    normalUserAccountButton.setSelection(this.normalUserAccount);
    machineAccountButton.setSelection(this.machineAccount);
    trustAccountButton.setSelection(this.trustAccount);
    appBasicGroupButton.setSelection(this.appBasicGroup);
    appQueryGroupButton.setSelection(this.appQueryGroup);
    accountTypeMaxButton.setSelection(this.accountTypeMax);
    return container;
  }
 
  /**
   * Sets the one flag whose constant equals the argument and only ever sets flags to true, never
   * to false. A number matching no constant, such as 5, sets nothing, and no radio button starts
   * selected.
   */
  public void setSamAccountType(int samAccountType) {
    if (samAccountType == 0) {
      this.domainObject = true;
    }
    // 268435456 and 268435457 differ by one and select group versus nonSecurityGroup. Each value
    // is compared exactly, with no masking of bits.
    if (samAccountType == 268435456) {
      this.group = true;
    }
    if (samAccountType == 268435457) {
      this.nonSecurityGroup = true;
    }
    if (samAccountType == 536870912) {
      this.alias = true;
    }
    if (samAccountType == 536870913) {
      this.nonSecurityAlias = true;
    }
    if (samAccountType == 805306368) {
      this.normalUserAccount = true;
    }
    if (samAccountType == 805306369) {
      this.machineAccount = true;
    }
    if (samAccountType == 805306370) {
      this.trustAccount = true;
    }
    if (samAccountType == 1073741824) {
      this.appBasicGroup = true;
    }
    if (samAccountType == 1073741825) {
      this.appQueryGroup = true;
    }
    if (samAccountType == 2147483647) {
      this.accountTypeMax = true;
    }
  }
 
  /**
   * Checks the flags in a fixed order and returns the constant of the first true one, so if
   * several were true the earliest in this list wins. With no flag set, it falls through to 0, the
   * same result as domainObject.
   */
  public int getSamAccountType() {
    if (this.domainObject) {
      return 0;
    }
    if (this.group) {
      return 268435456;
    }
    if (this.nonSecurityGroup) {
      return 268435457;
    }
    if (this.alias) {
      return 536870912;
    }
    if (this.nonSecurityAlias) {
      return 536870913;
    }
    if (this.normalUserAccount) {
      return 805306368;
    }
    if (this.machineAccount) {
      return 805306369;
    }
    if (this.trustAccount) {
      return 805306370;
    }
    if (this.appBasicGroup) {
      return 1073741824;
    }
    if (this.appQueryGroup) {
      return 1073741825;
    }
    if (this.accountTypeMax) {
      return 2147483647;
    }
    return 0;
  }
 
  /**
   * Ids 0 and 1 match the JFace OK and Cancel ids, so the superclass handling in buttonPressed
   * treats Submit as OK and the second button as Cancel. Submit is the default button, so Enter
   * triggers it.
   */
  protected void createButtonsForButtonBar(Composite parent) {
    createButton(parent, 0, "Submit", true);
    createButton(parent, 1, IDialogConstants.CANCEL_LABEL, false);
  }
 
  @Override
  protected void buttonPressed(int buttonId) {
    // value is updated only on Submit, before super.buttonPressed runs okPressed and closes the
    // dialog. Cancel or the close box leave value as the constructor parsed it, even if radio
    // buttons were clicked.
    if (buttonId == 0) {
      this.value = getSamAccountType();
    }
    super.buttonPressed(buttonId);
  }
 
  /**
   * The starting size is fixed at 474 by 510 pixels regardless of how much room the buttons need.
   * Because the shell is resizable, the user can change it.
   */
  protected Point getInitialSize() {
    return new Point(474, 510);
  }
 
  @Override
  protected void configureShell(Shell newShell) {
    // configureShell runs when the shell is created, before the dialog area is built, so the title
    // is set once each time the dialog opens.
    super.configureShell(newShell);
    newShell.setText("sAMAccountType Editor");
  }
}
