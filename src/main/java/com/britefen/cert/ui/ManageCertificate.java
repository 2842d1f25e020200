package com.britefen.cert.ui;

import com.britefen.AdvLdapMainApp;
import com.cert.util.CBSecurity;
import com.cert.util.CertificateDO;
import com.swtdesigner.SWTResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Lists the entries of one keystore by alias (sortable), and views, deletes and exports their
 * certificates (DER or PEM) and private keys (PKCS8 DER or PEM).
 */
public class ManageCertificate extends Dialog {

	Shell parentShell;
	String keystoreLocation;
	String keystoreType;
	boolean modifiable;
	String storePassword;
	KeyStore keyStore;
	TableViewer certTableViewer;

	public ManageCertificate(Shell parentShell, String keystoreLocation, String keystoreType, boolean modifiable, String storePassword) {
		super(parentShell);
		this.parentShell = parentShell;
		this.keystoreLocation = keystoreLocation;
		this.keystoreType = keystoreType;
		this.modifiable = modifiable;
		this.storePassword = storePassword;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Opens the keystore with the password given at construction, else with defaultPassword.
	 * Returns false when the store is loaded; true, after an error dialog, when it is not.
	 */
	public boolean loadStore(String defaultPassword) {
		Exception failure = null;
		String[] passwords = { storePassword, defaultPassword };
		for (int i = 0; i < passwords.length; i++) {
			if (passwords[i] == null) {
				continue;
			}
			FileInputStream is = null;
			try {
				KeyStore ks = KeyStore.getInstance(keystoreType);
				is = new FileInputStream(keystoreLocation);
				ks.load(is, passwords[i].toCharArray());
				keyStore = ks;
				storePassword = passwords[i];
				return false;
			} catch (Exception e) {
				failure = e;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
					}
				}
			}
		}
		displayError(failure, "Error opening certificate keystore",
				"Error opening certificate keystore\n" + keystoreLocation + "\nProbably an incorrect password");
		return true;
	}

	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		container.setLayout(new GridLayout(2, false));

		Composite tableComposite = new Composite(container, SWT.NONE);
		tableComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tableComposite.setLayout(new GridLayout());
		certTableViewer = new TableViewer(tableComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI);
		Table table = certTableViewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		certTableViewer.setContentProvider(new ArrayContentProvider());
		TableViewerColumn column = new TableViewerColumn(certTableViewer, SWT.NONE);
		column.getColumn().setText("Alias");
		column.setLabelProvider(new ManageCertificateAliasLabelProvider(this));
		new ManageCertificateAliasSorter(this, certTableViewer, column);
		tableComposite.addControlListener(new ManageCertificateTableResizeListener(this, tableComposite, table));

		Composite buttons = new Composite(container, SWT.NONE);
		buttons.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false));
		buttons.setLayout(new GridLayout());

		Button viewButton = createSideButton(buttons, "View");
		viewButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				CertificateDO cdo = firstSelected("view");
				if (cdo != null && cdo.certificate != null) {
					new CertViewer(parentShell, cdo.certificate, cdo.name).open();
				}
			}
		});
		certTableViewer.addDoubleClickListener(event -> {
			CertificateDO cdo = firstSelected("view");
			if (cdo != null && cdo.certificate != null) {
				new CertViewer(parentShell, cdo.certificate, cdo.name).open();
			}
		});

		Button deleteButton = createSideButton(buttons, "Delete");
		deleteButton.setEnabled(modifiable);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteSelected();
			}
		});

		Button exportCertButton = createSideButton(buttons, "Export Certificate");
		exportCertButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				exportCertificate();
			}
		});

		Button exportKeyButton = createSideButton(buttons, "Export Key");
		exportKeyButton.addSelectionListener(new ManageCertificateExportKeyListener(this));

		refreshList();
		return container;
	}

	private Button createSideButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.NONE);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button.setText(text);
		return button;
	}

	/** Reads the aliases and certificates of the store into the table. */
	public void refreshList() {
		ArrayList list = new ArrayList();
		try {
			for (Enumeration en = keyStore.aliases(); en.hasMoreElements();) {
				String alias = (String) en.nextElement();
				list.add(new CertificateDO(alias, keyStore.getCertificate(alias)));
			}
		} catch (Exception e) {
			displayError(e, "Certificate Error", e.getMessage());
		}
		certTableViewer.setInput(list.toArray(new CertificateDO[list.size()]));
	}

	private CertificateDO firstSelected(String action) {
		IStructuredSelection selection = (IStructuredSelection) certTableViewer.getSelection();
		if (selection.isEmpty()) {
			MessageBox err = new MessageBox(parentShell, SWT.ICON_INFORMATION | SWT.OK);
			err.setText("Select a Certificate");
			err.setMessage("Please select a certificate to " + action);
			err.open();
			return null;
		}
		return (CertificateDO) selection.getFirstElement();
	}

	/** Deletes the selected entries after a confirmation and writes the store back. */
	public void deleteSelected() {
		IStructuredSelection selection = (IStructuredSelection) certTableViewer.getSelection();
		if (selection.isEmpty()) {
			firstSelected("delete");
			return;
		}
		MessageBox confirm = new MessageBox(parentShell, SWT.ICON_QUESTION | SWT.YES | SWT.NO);
		confirm.setText("Delete Certificate");
		confirm.setMessage("Do you want to delete the selected certificate(s)?");
		if (confirm.open() != SWT.YES) {
			return;
		}
		FileOutputStream fos = null;
		try {
			for (Iterator it = selection.iterator(); it.hasNext();) {
				keyStore.deleteEntry(((CertificateDO) it.next()).name);
			}
			fos = new FileOutputStream(keystoreLocation);
			keyStore.store(fos, storePassword.toCharArray());
		} catch (Exception ex) {
			displayError(ex, "Certificate Error", ex.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
				}
			}
		}
		refreshList();
	}

	/** Writes the selected certificate as DER, or as PEM when the file name ends in .pem. */
	public void exportCertificate() {
		CertificateDO cdo = firstSelected("export");
		if (cdo == null) {
			return;
		}
		String filename = openFileDialog("Please select a file to save the certificate to");
		if (filename == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			Certificate certificate = keyStore.getCertificate(cdo.name);
			byte[] data = certificate.getEncoded();
			if (filename.toLowerCase().endsWith(".pem")) {
				data = CBSecurity.convertToPEMCertificate(data);
			}
			fos = new FileOutputStream(new File(filename));
			fos.write(data);
		} catch (Exception ex) {
			displayError(ex, "Certificate Error", ex.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/** A save dialog for DER or PEM files; null when cancelled. */
	public String openFileDialog(String title) {
		FileDialog dlg = new FileDialog(parentShell, SWT.SAVE);
		dlg.setText(title);
		dlg.setFilterNames(new String[] { "DER File(*.der)", "PEM File(*.pem)", "All Files (*.*)" });
		dlg.setFilterExtensions(new String[] { "*.der", "*.pem", "*.*" });
		dlg.setOverwrite(true);
		return dlg.open();
	}

	public void displayError(Exception e, String title, String message) {
		if (parentShell != null && !parentShell.isDisposed()) {
			parentShell.getDisplay().syncExec(new ManageCertificateShowErrorRunnable(this, e, title, message));
		}
	}

	public void controlResized2(Composite composite, Table table) {
		Rectangle area = composite.getClientArea();
		int width = area.width - table.computeTrim(0, 0, 0, 0).width - 10;
		if (width > 0) {
			table.getColumn(0).setWidth(width);
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	protected Point getInitialSize() {
		return new Point(500, 400);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Manage Certificates - " + keystoreLocation);
		newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Certificate_16x16.gif"));
	}
}
