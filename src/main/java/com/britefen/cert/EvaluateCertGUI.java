/*
 * Modal warning for an unrecognised server certificate that shows its subject and validity dates
 * and offers the full certificate viewer. Each of the three custom bar buttons sets its own return
 * code before closing, so callers compare the result of open() with ACCEPT_ALWAYS, ACCEPT_ONCE or
 * REJECT.
 */
package com.britefen.cert;

import com.britefen.AdvLdapMainApp;
import com.britefen.cert.ui.CertViewer;
import com.swtdesigner.SWTResourceManager;

import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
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

public class EvaluateCertGUI extends TitleAreaDialog {
  /**
   * These IDs serve both as the bar button IDs and as the value that open() returns.
   */
  public static final int REJECT = 1039;

  public static final int ACCEPT_ALWAYS = 1038;
  public static final int ACCEPT_ONCE = 1037;

  X509Certificate certificate;
  Shell shell;

  public EvaluateCertGUI(Shell shell, X509Certificate certificate) {
    super(shell);
    this.certificate = certificate;
    this.shell = shell;
  }

  @Override
  protected Control createDialogArea(Composite parent) {
    // The base dialog area sits below the title area; all content is added inside it and it is
    // returned as is.
    Composite area = (Composite) super.createDialogArea(parent);
    // Any failure while building the content, such as a null certificate, is only printed and
    // leaves a partly filled area.
    try {
      Composite container = new Composite(area, SWT.NONE);
      container.setLayout(new GridLayout());
      container.setLayoutData(new GridData(GridData.FILL_BOTH));
      Composite composite_1 = new Composite(container, SWT.BORDER);
      GridData gd_composite_1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
      gd_composite_1.heightHint = 209;
      composite_1.setLayoutData(gd_composite_1);
      composite_1.setLayout(new GridLayout());
      Composite composite_2 = new Composite(composite_1, SWT.NONE);
      composite_2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      GridLayout gl_composite_2 = new GridLayout();
      gl_composite_2.verticalSpacing = 10;
      gl_composite_2.marginWidth = 10;
      gl_composite_2.marginHeight = 10;
      // Two columns pair each caption label with its value label, so labels must be added in
      // caption, value order.
      gl_composite_2.numColumns = 2;
      composite_2.setLayout(gl_composite_2);
      Label lblNewLabel = new Label(composite_2, SWT.NONE);
      GridData gd_lblNewLabel = new GridData(SWT.FILL, SWT.CENTER, false, false);
      gd_lblNewLabel.widthHint = 92;
      lblNewLabel.setLayoutData(gd_lblNewLabel);
      lblNewLabel.setText("Subject:");
      Label lblNewLabel_1 = new Label(composite_2, SWT.NONE);
      lblNewLabel_1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

      lblNewLabel_1.setText(certificate.getSubjectDN().getName());
      Label lblNewLabel_2 = new Label(composite_2, SWT.NONE);
      lblNewLabel_2.setText("Valid From:");
      // The pattern gives the weekday, month name, day and four-digit year in the default locale.
      SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy");
      Label lblNewLabel_4 = new Label(composite_2, SWT.NONE);
      lblNewLabel_4.setText(sdf.format(certificate.getNotBefore()));
      Label lblNewLabel_3 = new Label(composite_2, SWT.NONE);
      lblNewLabel_3.setText("Valid To:");
      Label lblNewLabel_5 = new Label(composite_2, SWT.NONE);
      lblNewLabel_5.setText(sdf.format(certificate.getNotAfter()));
      Label lblNewLabel_6 = new Label(composite_2, SWT.NONE);
      // Spans both columns so the question sits on its own row.
      lblNewLabel_6.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
      lblNewLabel_6.setText("Would you like to continue anyway?");
      // empty cell to fill the grid row
      new Label(composite_2, SWT.NONE);
      // Holds the View Certificate button, right-aligned under the details grid inside the
      // bordered box.
      Composite composite_3 = new Composite(composite_1, SWT.NONE);
      composite_3.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
      GridLayout gl_composite_3 = new GridLayout();
      gl_composite_3.marginWidth = 0;
      gl_composite_3.marginHeight = 0;
      composite_3.setLayout(gl_composite_3);
      Button btnNewButton = new Button(composite_3, SWT.NONE);
      btnNewButton.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          // The viewer title is the subject DN followed by the serial number in parentheses.
          CertViewer viewer =
              new CertViewer(shell, certificate, certificate.getSubjectDN() + " ("
                  + certificate.getSerialNumber().toString() + ")");
          viewer.open();
        }
      });
      btnNewButton.setText("View Certificate");
      // Title and message are set here because the title area already exists once
      // super.createDialogArea has run.
      setTitle("Unknown Certificate");
      setMessage("The Ldap Server you are connecting to is using an unkown security certificate",
          IMessageProvider.WARNING);

    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return area;
  }

  protected void createButtonsForButtonBar(Composite parent) {
    // Replaces the default OK and Cancel buttons; "This Session Only" is the default button, so
    // Enter chooses ACCEPT_ONCE.
    createButton(parent, ACCEPT_ALWAYS, "Always", false);
    createButton(parent, ACCEPT_ONCE, "This Session Only", true);
    createButton(parent, REJECT, "End Connection", false);
  }

  protected Point getInitialSize() {
    return new Point(491, 376);
  }

  @Override
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText("Certificate Warning");
    newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));

  }

  @Override
  protected void buttonPressed(int buttonId) {
    // Only the three custom IDs change the return code; any other ID leaves it as it was.
    if (buttonId == REJECT) {
      setReturnCode(REJECT);
      
    }
    if (buttonId == ACCEPT_ONCE) {
      setReturnCode(ACCEPT_ONCE);
    }
    if (buttonId == ACCEPT_ALWAYS) {
      setReturnCode(ACCEPT_ALWAYS);
    }
    // The base handler acts only on the OK and Cancel IDs, so close() is called directly to end
    // the modal loop for these custom buttons.
    super.buttonPressed(buttonId);
    this.close();
  }

}
