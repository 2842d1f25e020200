package com.britefen.cert.ui;

import com.cert.util.CBSecurity;
import com.cert.util.CertificateDO;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Key;
import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MessageBox;

class ManageCertificateExportKeyListener extends SelectionAdapter{
	
	private ManageCertificate owner;
	
	ManageCertificateExportKeyListener(ManageCertificate owner){
		this.owner = owner;
	}

			/**
			 * Exports the private key of the first selected certificate only; any further selected
			 * rows are ignored.
			 */
			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection selection = (IStructuredSelection) owner.certTableViewer
						.getSelection();

				Iterator it = selection.iterator();
				if (it.hasNext()) {
					FileOutputStream fos = null;
					try {
						CertificateDO cdo = (CertificateDO) it.next();

						// The keystore password doubles as the key password, so a key protected by
						// a different password fails here and is reported through displayError.
						Key key = owner.keyStore
								.getKey(cdo.name, owner.storePassword
										.toCharArray());

						if (key == null) {
							MessageBox err = new MessageBox(
									owner.parentShell,
									SWT.ICON_ERROR
											| SWT.OK);
							err
									.setText("No Key");
							err
									.setMessage("No Key to Export");
							err.open();
							return;
						}

						// A null filename means the user cancelled the dialog, so nothing is
						// written.
						String filename = owner.openFileDialog("Please select a file to save the PKCS8 key to");
						
						if (filename == null) {
							return;
						}

						// getEncoded can return null for keys that do not expose their encoding,
						// which is handled by the error branch below.
						byte[] keyBys = key.getEncoded();
						if (keyBys != null) {
							// The extension check ignores case, so ".PEM" also gets PEM text; any
							// other name receives the raw encoded bytes.
							if (filename.toLowerCase().endsWith(".pem")) {
								keyBys = CBSecurity
										.convertToPEMPrivateKey(keyBys);
							}
							File file = new File(filename);
							fos = new FileOutputStream(file);
							fos.write(keyBys);
							fos.close();
							// Clearing the reference after a successful close keeps the finally
							// block from closing the stream a second time.
							fos = null; // Otherwise the finally will try to close
							
						} else {
							MessageBox err = new MessageBox(
									owner.parentShell,
									SWT.ICON_ERROR
											| SWT.OK);
							err
									.setText("Error Occured while exporting key");
							err
									.setMessage("Unable to access encoded private key data");
							err.open();
						}
					} catch(Exception ex) {
						owner.displayError(ex, "Certificate Error", ex.getMessage());
					} finally {
						// Reached only when writing failed after the stream opened; a failure
						// while closing is ignored so the original error stays the one shown.
						if(fos != null) {
							try {
								fos.close();
							} catch(Exception ex) {
								
							}
						}
					}

				} else {

					MessageBox err = new MessageBox(owner.parentShell,
							SWT.ICON_INFORMATION | SWT.OK);
					err.setText("Select a Certificate");
					err
							.setMessage("Please select a certificate to export key");
					err.open();
				}
			}
		
	}
