/*
 * Edits an LDAP postal address attribute in a small window and writes the result back to the
 * directory. The constructor stores the viewer, attribute and browser in public fields, then
 * createContents builds the widgets and fills the text box from the attribute's current value. OK
 * converts typed line breaks to '$' and either closes the window or sends a REPLACE through the
 * browser's connection for the entry named by AdvLdapMainApp.currentDn.
 */
package com.britefen.editors.address;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPModification;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddressEditor extends Shell {

	private Text text;
	/**
	 * Application-modal shell owned by the given parent; it gets a FillLayout but no widgets,
	 * which are all placed on this shell.
	 */
	public Shell childShell;
	public TableViewer tableViewer;
	public AdvLdapAttribute advLdapAttribute;
	public AdvLdapBrowser currentAdvLdapBrowser;
	
	public AddressEditor(Shell parent, TableViewer tableViewer, AdvLdapAttribute advLdapAttribute, AdvLdapBrowser currentAdvLdapBrowser) {
		
		Shell child = new Shell(parent, SWT.APPLICATION_MODAL);
		child.setLayout(new FillLayout());
		childShell = child;
		
		this.tableViewer = tableViewer;
		this.advLdapAttribute = advLdapAttribute;
		this.currentAdvLdapBrowser = currentAdvLdapBrowser;
		
 		// Call creater handler
		createContents(child, child.getDisplay());
		// FillLayout stretches the single composite built in createContents over the whole shell.
		setLayout(new FillLayout());
	}

	/**
	 * Create contents of the shell.
	 * @param child
	 * @param display
	 */
	protected void createContents(Shell child, Display display) {
		
		
		setText("Postal Address Editor");
		setSize(459, 226);
		
		Composite composite = new Composite(this, SWT.NONE);
		composite.setLayout(new FormLayout());
		
		text = new Text(composite, SWT.BORDER);
		FormData fd_text = new FormData();
		// Offsets from 100 are measured in from the right or bottom edge, so the text box stops 42
		// pixels above the bottom, leaving room for the button row.
		fd_text.bottom = new FormAttachment(100, -42);
		fd_text.top = new FormAttachment(0, 5);
		fd_text.right = new FormAttachment(100, -6);
		fd_text.left = new FormAttachment(0, 5);
		text.setLayoutData(fd_text);
		
		final Button cancelButton = new Button(composite, SWT.NONE);
		FormData fd_cancelButton = new FormData();
		fd_cancelButton.bottom = new FormAttachment(100, -9);
		fd_cancelButton.right = new FormAttachment(100, -7);
		fd_cancelButton.left = new FormAttachment(100, -66);
		cancelButton.setLayoutData(fd_cancelButton);
		cancelButton.setText("Cancel");
		
		Button okButton = new Button(composite, SWT.NONE);
		okButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				String returnAddress = text.getText();
				// Line breaks are stored as '$' in a postal address value
				returnAddress = returnAddress.replaceAll("\n", "\\$");
				// Replacing \n before \r turns a Windows line end into "$$", which the next step
				// folds: "a\r\nb" becomes "a\r$b", then "a$$b", then "a$b".
				returnAddress = returnAddress.replaceAll("\r", "\\$");
				returnAddress = returnAddress.replaceAll("\\$\\$", "\\$");
				advLdapAttribute.setValue(returnAddress);
				// The shell closes only when getValue matches the converted text after setValue;
				// otherwise it stays open and the attribute is replaced at
				// AdvLdapMainApp.currentDn.
				if (returnAddress.equals(advLdapAttribute.getValue())) {
					AddressEditor.this.close();
				} else {
					try {
						// Any exception from the modify call is printed to the error stream and
						// otherwise ignored.
						currentAdvLdapBrowser.conn.modify(AdvLdapMainApp.currentDn, 
								new LDAPModification(LDAPModification.REPLACE, 
								new LDAPAttribute(advLdapAttribute.attribute,
								returnAddress)));
					} catch (Exception ee) { ee.printStackTrace(); }
				}
			}
		});
		FormData fd_okButton = new FormData();
		fd_okButton.bottom = new FormAttachment(100, -9);
		fd_okButton.top = new FormAttachment(100, -32);
		// OK sits 72 to 131 pixels in from the right edge, just left of Cancel, and is 23 pixels
		// tall.
		fd_okButton.right = new FormAttachment(100, -72);
		fd_okButton.left = new FormAttachment(100, -131);
		okButton.setLayoutData(fd_okButton);
		okButton.setText("OK");
		
		final Button resetButton = new Button(composite, SWT.NONE);
		FormData fd_resetButton = new FormData();
		// The top is fixed 160 pixels down, so Reset's height follows the window height, unlike
		// OK.
		fd_resetButton.top = new FormAttachment(0, 160);
		fd_resetButton.bottom = new FormAttachment(100, -9);
		fd_resetButton.left = new FormAttachment(0, 5);
		resetButton.setLayoutData(fd_resetButton);
		resetButton.setText("Reset");
		
		final Button openWithButton = new Button(composite, SWT.NONE);
		FormData fd_openWithButton = new FormData();
		fd_openWithButton.top = new FormAttachment(0, 160);
		fd_openWithButton.bottom = new FormAttachment(100, -9);
		fd_openWithButton.left = new FormAttachment(0, 50);
		openWithButton.setLayoutData(fd_openWithButton);
		openWithButton.setText("Open With..");
		
		
		// A null value leaves the box empty; with the raw-data flag set each '$' becomes a
		// newline, otherwise the stored form is shown as is.
		if (advLdapAttribute.getValue() != null) {
			if (ReadWriteFileSingleton.getAddressRawDataFlag()) {
				text.setText(advLdapAttribute.getValue().replaceAll("\\$", "\n"));
			} else {
				text.setText(advLdapAttribute.getValue());
			}
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
