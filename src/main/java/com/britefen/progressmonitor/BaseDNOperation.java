/*
 * Fetches the base DNs of an LDAP server: it opens a connection from the connection data, stores
 * the root DSE's children in the shared AdvLdapMainApp.baseDNList, and reports the count or a
 * failure on the status button. run does this under an IProgressMonitor for a JFace progress
 * dialog, while runNoMonitor drives an inline progress bar and label instead. The button text is
 * always set inside Display.syncExec, so the widget is only touched on the UI thread. Both methods
 * close the connection in a finally block.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;
import com.britefen.connection.AdvLdapConnection;
import com.britefen.wizarddos.ConnectionDO;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;

public class BaseDNOperation implements IRunnableWithProgress {

   private ConnectionDO connectionData;
   private Display display;
   private Shell shell;
   Button statusButton;
   private ProgressBar progressBar;
   private Label statusLabel;

   /**
    * Meant for run: progressBar and statusLabel stay null here, so runNoMonitor needs the other
    * constructor.
    */
   public BaseDNOperation(ConnectionDO connectionData,
           Combo baseDNCombo, Display display, Shell shell,
           Button statusButton) {
       this.connectionData = connectionData;
       this.display = display;
       this.shell = shell;
       this.statusButton = statusButton;
   }

   /**
    * Supplies the bar and label that runNoMonitor shows; display stays null.
    */
   public BaseDNOperation(ConnectionDO connectionData,
           Combo baseDNCombo, Shell shell, Button statusButton,
           ProgressBar progressBar, Label statusLabel) {
       this.connectionData = connectionData;
       this.shell = shell;
       this.statusButton = statusButton;
       this.progressBar = progressBar;
       this.statusLabel = statusLabel;
   }

   /**
    * Runs on the calling thread and steps the bar from 1 after connecting to 2 after fetching to 3
    * once the button is updated, so the bar is full when max is 3.
    */
   public void runNoMonitor() {
       int max = 3;
       this.progressBar.setVisible(true);
       statusLabel.setVisible(true);
       this.progressBar.setMaximum(max);
       AdvLdapConnection connection = null;
       LDAPConnection ldapConnection = null;
       statusLabel.setText("Connecting, please wait..");
       try {
           connection = new AdvLdapConnection();
           ldapConnection = connection.CreateLdapConnection(connectionData, true, shell, true, false);
           this.progressBar.setSelection(1);
           statusLabel.setText("Fetch Base DNs");
           AdvLdapMainApp.baseDNList = connection.ChildListForRootDSE(ldapConnection);
           this.progressBar.setSelection(2);
           // syncExec blocks until the UI thread has set the text, so the count matches the list
           // just stored; a null list shows "Successfull (0)".
           Display.getDefault().syncExec(new Runnable() {

               @Override
               public void run() {
                   int counter = 0;
                   if (AdvLdapMainApp.baseDNList != null) {
                       counter = AdvLdapMainApp.baseDNList.length;
                   }
                   BaseDNOperation.this.statusButton.setText("Successfull (" + counter + ")");
               }
           });
           this.progressBar.setSelection(3);
       } catch (LDAPException e) {
           // LDAP and other failures both leave the button reading "Failed - Retry?" and are not
           // rethrown.
           Display.getDefault().syncExec(new Runnable() {
               @Override
               public void run() {
                   BaseDNOperation.this.statusButton.setText("Failed - Retry?");
               }
           });
       } catch (Exception e1) {
           Display.getDefault().syncExec(new Runnable() {
               @Override
               public void run() {
                   BaseDNOperation.this.statusButton.setText("Failed - Retry?");
               }
           });
       } finally {
           // Hides the bar and label whether the fetch succeeded or failed, then closes the
           // connection.
           this.progressBar.setVisible(false);
           statusLabel.setVisible(false);
           connection.closeConnection(ldapConnection);
       }
   }

   @Override
   public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
       // The total is 400 units, and the loop reports 300 of them in three 100-unit steps with 100
       // ms pauses; the rest is never reported before done().
       monitor.beginTask("Fetch Base DNs", 4 * 100);
       AdvLdapConnection connection = null;
       LDAPConnection ldapConnection = null;
       try {
           if (!monitor.isCanceled()) {
               // A cancel during the pauses ends the loop early, but the connection is still
               // attempted afterwards.
               for (int i = 0; i < 3 * 100 && !monitor.isCanceled(); i += 100) {
                   Thread.sleep(100);
                   monitor.worked(100);
               }
               connection = new AdvLdapConnection();
               ldapConnection = connection.CreateLdapConnection(connectionData, true, shell, true, false);
               AdvLdapMainApp.baseDNList = connection.ChildListForRootDSE(ldapConnection);
               Display.getDefault().syncExec(new Runnable() {

                   @Override
                   public void run() {
                       int counter = 0;
                       if (AdvLdapMainApp.baseDNList != null) {
                           counter = AdvLdapMainApp.baseDNList.length;
                       }
                       BaseDNOperation.this.statusButton.setText("Successfull (" + counter + ")");
                   }
               });
           }
       } catch (LDAPException e) {
           e.printStackTrace();
           Display.getDefault().syncExec(new Runnable() {
               @Override
               public void run() {
                   BaseDNOperation.this.statusButton.setText("Failed - Retry?");
               }
           });
           // The failure is rethrown as InterruptedException carrying the LDAP error message, so
           // the caller treats it as an aborted operation.
           throw new InterruptedException(e.getLDAPErrorMessage());
       } catch (Exception e1) {
           e1.printStackTrace();
           Display.getDefault().syncExec(new Runnable() {

               @Override
               public void run() {
                   BaseDNOperation.this.statusButton.setText("Failed - Retry?");
               }
           });
           throw new InterruptedException(e1.getLocalizedMessage());
       } finally {
           // connection is still null if the run was cancelled before starting or if the
           // AdvLdapConnection constructor threw.
           if (connection != null) {
               connection.closeConnection(ldapConnection);
           }
       }
       monitor.done();
       // Cancellation is reported only after the work and done(), so a fetch that completed has
       // already set baseDNList.
       if (monitor.isCanceled())
           throw new InterruptedException("Fetching BaseDN was cancelled");
   }
}
