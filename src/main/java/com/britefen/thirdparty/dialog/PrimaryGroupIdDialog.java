/*
 * Lets a user pick one of four primary groups with radio buttons and turns the choice into an
 * integer id. The constructor parses the starting id into value. createDialogArea builds the
 * buttons, then setAccountFlags maps value onto one of four static flags and setButtons copies
 * those flags onto the buttons. On Submit, buttonPressed re-reads the buttons and
 * generateLdapAccountInt maps the first set flag back to its id, stored in value. The flags are
 * static, so every instance of the dialog shares them.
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * This class provides an editor for primaryGroupID content using SWT/JFace.
 * 
 * 
 */
public class PrimaryGroupIdDialog extends Dialog {

  /**
   * Ids that the four radio buttons map to; setAccountFlags and generateLdapAccountInt both test
   * them in this same order.
   */
  private static int domainUsersId = 513;
  private static int domainGuestsId = 514;
  private static int domainComputersId = 515;
  private static int domainControllersId = 516;

  /**
   * Static, so one set of flags is shared by every instance; setAccountFlags clears them each time
   * a dialog area is built.
   */
  static boolean usersSelected = false;
  static boolean guestsSelected = false;
  static boolean computersSelected = false;
  static boolean controllersSelected = false;

  Button usersButton;
  Button guestsButton;
  Button computersButton;
  Button controllersButton;

  /**
   * Holds the starting id before the dialog opens and, after Submit, the id of the chosen group,
   * or 0 if none was chosen; Cancel leaves it unchanged.
   */
  public int value = 0;


  public PrimaryGroupIdDialog(final Shell parent, final String value) {
    super(parent);

    // Get rid of modal dialog
    setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE);

    // A null or non-numeric string makes parseInt throw, leaving value at 0, which matches no id,
    // so no button starts selected.
    try {
      this.value = Integer.parseInt(value);
    } catch (final Exception e) {
      // Ignore
    }
  }

  /**
   * Create the dialog area.
   */
  @Override
  protected Control createDialogArea(final Composite parent) {
    final Composite container = (Composite) super.createDialogArea(parent);

    final GridLayout gl_container = new GridLayout();
    gl_container.verticalSpacing = 0;
    gl_container.marginWidth = 0;
    gl_container.marginHeight = 0;
    gl_container.horizontalSpacing = 0;
    container.setLayout(gl_container);

    final Composite composite = new Composite(container, SWT.NONE);
    composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    final GridLayout gl_composite = new GridLayout();
    gl_composite.marginHeight = 8;
    composite.setLayout(gl_composite);

    final Group group = new Group(composite, SWT.NONE);
    group.setText("Primary Group");
    final GridData gd_group = new GridData(SWT.FILL, SWT.CENTER, true, false);
    gd_group.heightHint = 101;
    group.setLayoutData(gd_group);
    final GridLayout gl_group = new GridLayout();
    gl_group.marginHeight = 10;
    group.setLayout(gl_group);

    usersButton = new Button(group, SWT.RADIO);
    // SWT sends a selection event to a radio button both when it becomes selected and when it is
    // deselected, so each flag follows its own button's state.
    usersButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(final SelectionEvent e) {
        usersSelected = usersButton.getSelection();
      }

    });
    final GridData gd_usersButton = new GridData(SWT.FILL, SWT.CENTER, true, false);
    usersButton.setLayoutData(gd_usersButton);
    usersButton.setText("Domain Users");

    guestsButton = new Button(group, SWT.RADIO);
    guestsButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(final SelectionEvent e) {

        guestsSelected = guestsButton.getSelection();
      }
    });
    guestsButton.setText("Domain Guests");

    computersButton = new Button(group, SWT.RADIO);
    computersButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(final SelectionEvent e) {

        computersSelected = computersButton.getSelection();
      }
    });
    computersButton.setText("Domain Computers");

    controllersButton = new Button(group, SWT.RADIO);
    controllersButton.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(final SelectionEvent e) {

        controllersSelected = controllersButton.getSelection();
      }
    });
    controllersButton.setText("Domain Controllers");

    final Label separator = new Label(container, SWT.SEPARATOR | SWT.HORIZONTAL);
    separator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

    // The flags must be set from value before setButtons copies them, and setButtons needs the
    // buttons created above; for example, value 515 sets computersSelected, so Domain Computers
    // starts checked.
    setAccountFlags(value);
    setButtons();

    return container;
  }

  /**
   * Clearing all four flags first leaves at most one true; any value that is not one of the four
   * ids leaves all of them false.
   */
  public void setAccountFlags(final int val) {
    usersSelected = false;
    guestsSelected = false;
    computersSelected = false;
    controllersSelected = false;

    if (val == domainUsersId) {
      usersSelected = true;
    } else if (val == domainGuestsId) {
      guestsSelected = true;
    } else if (val == domainComputersId) {
      computersSelected = true;
    } else if (val == domainControllersId) {
      controllersSelected = true;
    }
  }

  public void setButtons() {
    usersButton.setSelection(usersSelected);
    guestsButton.setSelection(guestsSelected);
    computersButton.setSelection(computersSelected);
    controllersButton.setSelection(controllersSelected);
  }

  /**
   * Tests the flags in a fixed order and returns the id of the first one set, or 0 if none is set;
   * with only guestsSelected true, i goes from 0 to 514.
   */
  public int generateLdapAccountInt() {
    int i = 0;

    if (usersSelected) {
      i = i + domainUsersId;
    } else if (guestsSelected) {
      i = i + domainGuestsId;
    } else if (computersSelected) {
      i = i + domainComputersId;
    } else if (controllersSelected) {
      i = i + domainControllersId;
    }

    return i;
  }

  /**
   * Create contents of the button bar.
   * @param parent
   */
  @Override
  protected void createButtonsForButtonBar(final Composite parent) {
    // Submit uses OK_ID, so buttonPressed treats it as the confirming button, and it is the
    // default button.
    createButton(parent, IDialogConstants.OK_ID, "Submit", true);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
  }

  @Override
  protected void buttonPressed(final int buttonId) {
    if (buttonId == IDialogConstants.OK_ID) {
      // Reads the widgets directly instead of relying on the listener-updated flags, and computes
      // value before super.buttonPressed closes the dialog and its widgets can no longer be read.
      usersSelected = usersButton.getSelection();
      guestsSelected = guestsButton.getSelection();
      computersSelected = computersButton.getSelection();
      controllersSelected = controllersButton.getSelection();
      value = generateLdapAccountInt();
    }

    super.buttonPressed(buttonId);
  }

  /**
   * Return the initial size of the dialog.
   */
  @Override
  protected Point getInitialSize() {
    // Fixed starting width and height in pixels; the RESIZE style set in the constructor still
    // lets the user change them.
    return new Point(390, 260);
  }

  /**
   * Configure the title of the shell
   */
  @Override
  protected void configureShell(final Shell newShell) {
    // Sets the title only after the superclass has configured the shell.
    super.configureShell(newShell);
    newShell.setText("Primary Group Id Editor");
  }
}
