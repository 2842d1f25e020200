/*
 * Collects LDAP connection settings over three wizard pages and, on finish, copies each page
 * control's value into a ConnectionDO. The record is written to the settings file through
 * ReadWriteFileSingleton, then gets its password, is added to and selected in the connections
 * viewer if one was given, and is connected at once when Connect Now is checked. addPages must
 * have run before performFinish, because finish reads the page fields that addPages creates.
 * performFinish returns true on every path, so the wizard closes even after a connection error;
 * the public performFinish field tells the caller whether Connect Now was set.
 */
package com.britefen.wizards;

import com.britefen.progressmonitor.CreateConnectionOperation;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class LdapConnectionWizard extends Wizard
{
    private ConnectionWizardPage1 connectionPage;
    private ConnectionWizardPage2 authPage;
    private ConnectionWizardPage3 optionsPage;

    /**
     * Null when built with the shell constructor, in which case performFinish skips adding the new
     * record to a viewer.
     */
    private TableViewer connectionsViewer;

    /**
     * Parent for error dialogs and for the connect operation; null when built with the viewer
     * constructor.
     */
    Shell parentShell;
    /**
     * Its final value follows the record's connectNow flag, which is checked after any connection
     * attempt.
     */
    public boolean performFinish = false;

    /**
     * constructor
     */
    public
    LdapConnectionWizard( CTabFolder logTabFolder, FontData fontData, Shell parentShell )
    {
        // Keeps the shell for dialogs; connectionsViewer stays null here.
        setNeedsProgressMonitor( true );
        setHelpAvailable( true );
        this.parentShell = parentShell;
    }

    /**
     * constructor
     */
    public
    LdapConnectionWizard( TableViewer connectionsViewer )
    {
        // No shell is stored by this constructor, so dialogs and the connect operation get a null
        // parent.
        setNeedsProgressMonitor( true );
        setWindowTitle( "New Ldap Connection" );
        setHelpAvailable( true );
        this.connectionsViewer = connectionsViewer;
    }


    /**
     * This method is used to create the wizard pages
     */
    public void addPages()
    {
        connectionPage = new ConnectionWizardPage1( null );
        // The auth page receives the connection page, so the pages must be built in this order.
        authPage = new ConnectionWizardPage2( null, connectionPage );
        optionsPage = new ConnectionWizardPage3( null );

        addPage( connectionPage );
        addPage( authPage );
        addPage( optionsPage );
    }


    /**
     * This method is used to finish the wizard
     */
    public boolean performFinish()
    {
        ConnectionDO cdo = new ConnectionDO();

        cdo.setBaseDn( connectionPage.getBaseDn().getText() );
        cdo.setProtocol( connectionPage.getProtocol().getText() );
        cdo.setPort( connectionPage.getPort().getText() );
        cdo.setHostName( connectionPage.getHostName().getText() );
        cdo.setConnectionName( connectionPage.getConnectionName().getText() );
        cdo.setSsl( connectionPage.getUseSSL().getSelection() );

        cdo.setBindDN( authPage.getBindDN().getText() );
        cdo.setEntryCountLimit( optionsPage.getEntryCountLimit().getText() );
        cdo.setTimeout( optionsPage.getTimeout().getText() );
        cdo.setFilter( optionsPage.getFilter().getText() );

        cdo.setSavePassword( authPage.getSavePasswordButton().getSelection() );

        //aliases
        cdo.setNever( optionsPage.getNeverButton().getSelection() );
        cdo.setSearching( optionsPage.getSearchingButton().getSelection() );
        cdo.setFinding( optionsPage.getFindingButton().getSelection() );
        cdo.setAlways( optionsPage.getAlwaysButton().getSelection() );

        //Referrals
        cdo.setEnableReferals( optionsPage.getEnableReferralsCheck().getSelection() );

        //connect now
        cdo.setConnectNow( optionsPage.getConnectNowCheck().getSelection() );

        cdo.setAnonymousAuthentication( authPage.getAnonymousAuthenticationButton().getSelection() );
        cdo.setSimpleAuthentication( authPage.getSimpleAuthenticationButton().getSelection() );

        // Default referral handling: with simple auth, a non-empty bind DN and password, and
        // referral options never changed by the user, only auth referrals are enabled. For
        // example, simple auth with a bind DN but a blank password falls to the else branch and
        // uses the buttons as shown.
        if ( authPage.getSimpleAuthenticationButton().getSelection() && authPage.getBindDN().getText() != null
                && !authPage.getBindDN().getText().equals( "" )
                && authPage.getPassword().getText() != null && !authPage.getPassword().getText().equals( "" )
                && !optionsPage.referralTouched )
        {
            cdo.setAnonymousReferrals( false );
            cdo.setAuthReferrals( true );
            cdo.setBindReferrals( false );
            cdo.setRebingReferrals( false );
        }
        else
        {
            cdo.setAnonymousReferrals( optionsPage.getAnoymousRefrralButton().getSelection() );
            cdo.setAuthReferrals( optionsPage.getAuthReferalButton().getSelection() );
            cdo.setBindReferrals( optionsPage.getBindReferralButton().getSelection() );
            cdo.setRebingReferrals( optionsPage.getRebingReferralButton().getSelection() );
        }

        // The connection is saved before the password is set on the object, so the stored record
        // is written without it; the password is only attached afterwards for the live connection.
        // Any write of the settings file keeps it out unless Save Password is checked (ConnectionDO).
        ReadWriteFileSingleton.saveConnectionToFile( cdo );
        ReadWriteFileSingleton.sethostNames( connectionPage.getHostName().getText() );
        cdo.setPassword( authPage.getPassword().getText() );
        if ( connectionsViewer != null )
        {
            // The viewer gets the in-memory record, which already holds the password, and it is
            // selected with reveal set so it scrolls into view.
            connectionsViewer.add( cdo );
            StructuredSelection selection = new StructuredSelection( cdo );
            connectionsViewer.setSelection( selection, true );
        }

        if ( optionsPage.getConnectNowCheck().getSelection() )
        {
            try
            {
                ReadWriteFileSingleton.setConnectionNamae( cdo.getConnectionName() );
                // fork=false runs the operation in the UI thread and cancelable=false offers no
                // cancel; the connection name is stored in the singleton just before.
                getContainer().run( false, false, new CreateConnectionOperation( cdo, parentShell ) );
            }
            catch ( Exception ex )
            {
                // A failed connect shows a dialog, but the wizard still closes because the method
                // returns true.
                displayError( ex, "Connection Error", "Connection Error" );
                performFinish = false;
            }
        }

        if ( cdo.connectNow )
        {
            performFinish = true;
        }
        else
        {
            performFinish = false;
        }

        return true;
    }

    /**
     * This method is used to privide informtion about various errors that occur.
     * 
     * @param e
     * @param ms
     * @param msg
     */
    public
    void displayError( final Exception e, final String ms, final String msg )
    {
        // syncExec on Display.getCurrent() needs a UI-thread caller, since getCurrent() returns
        // null on other threads; the exception's string is wrapped as the status's child so the
        // dialog's details show it.
        Display.getCurrent().syncExec( new Runnable()
        {
            public void run()
            {
                Status st = new Status( IStatus.ERROR, "Plug12", 0, e.getLocalizedMessage(), new Exception( e
                    .toString() ) ); //$NON-NLS-1$
                ErrorDialog.openError( parentShell, ms, msg, st );
            }
        } );
    }

}
