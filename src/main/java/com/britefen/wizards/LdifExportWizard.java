/*
 * Exports LDAP entries to an LDIF file from a single wizard page. On finish it builds a new
 * ConnectionDO from the browser's active connection plus the page's search base, scope, filter,
 * limits, attributes and file name. It stores a modified clone and the chosen page values through
 * ReadWriteFileSingleton, asks before overwriting an existing file unless Replace is checked, and
 * then starts LdifExportProgress later on the UI thread. Only the preset constructor makes
 * addPages pass a search base, scope, filter, attributes and count limit to the page. addPages
 * must run before performFinish, and browser must be set with a connectionDO.
 */
package com.britefen.wizards;

import com.britefen.AdvLdapBrowser;
import com.britefen.progressmonitor.LdifExportProgress;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.britefen.wizarddos.ConnectionDO;

import java.io.File;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public
class LdifExportWizard extends Wizard
{

    Shell parentShell;
    AdvLdapBrowser browser;
    private LdifExportWizardPage1 exportPage;
    /**
     * Whether the browser tree has a selection; passed straight to the page.
     */
    private boolean withSelection;
    /**
     * True only via the preset constructor; chooses which page constructor addPages calls.
     */
    private boolean hasPresetValues;
    private String presetSearchBase;
    private int presetScope;
    private String presetFilter;
    private String[] presetAttributes;
    private int presetCountLimit;

    /**
     * Built in performFinish and read later by the queued export runnable, so it must stay
     * assigned after finish returns.
     */
    ConnectionDO exportConnection;

    /**
     * Leaves hasPresetValues false, so addPages builds the page without preset search values.
     */
    public
    LdifExportWizard( Shell parentShell, AdvLdapBrowser browser, boolean hasTreeSelection )
    {
        this.parentShell = parentShell;
        setHelpAvailable( true );
        this.browser = browser;
        this.withSelection = hasTreeSelection;
    }


    /**
     * Sets hasPresetValues, so addPages forwards these values to the page.
     */
    public
    LdifExportWizard( Shell parentShell, AdvLdapBrowser browser, boolean hasTreeSelection, String searchBase,
        int scope, String filter, String[] attributes, int countLimit )
    {
        this.parentShell = parentShell;
        setHelpAvailable( true );
        this.browser = browser;
        this.withSelection = hasTreeSelection;
        this.presetSearchBase = searchBase;
        this.presetScope = scope;
        this.presetFilter = filter;
        this.presetAttributes = attributes;
        this.presetCountLimit = countLimit;
        this.hasPresetValues = true;
    }

    /**
     * Leaves every field at its default, including browser and parentShell.
     */
    public
    LdifExportWizard()
    {
    }


    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages()
    {
        if ( hasPresetValues )
        {
            exportPage = new LdifExportWizardPage1( parentShell, browser, withSelection, null, presetSearchBase,
                presetScope, presetFilter, presetAttributes, presetCountLimit );
        }
        else
        {
            exportPage = new LdifExportWizardPage1( parentShell, browser, withSelection, null );
        }

        addPage( exportPage );
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish()
    {
        // A fresh record rather than the browser's own, so export settings do not change the live
        // connection's fields; connection details and credentials are copied from
        // browser.connectionDO.
        exportConnection = new ConnectionDO();

        exportConnection.setBaseDn( exportPage.getSearchBase().getText() );
        exportConnection.setProtocol( browser.connectionDO.getProtocol() );
        exportConnection.setPort( browser.connectionDO.getPort() );
        exportConnection.setHostName( browser.connectionDO.getHostName() );
        exportConnection.setConnectionName( browser.connectionDO.getConnectionName() );
        exportConnection.setPassword( browser.connectionDO.getPassword() );
        exportConnection.setBindDN( browser.connectionDO.getBindDN() );
        exportConnection.setEntryCountLimit( exportPage.getCountLimitText().getText() );
        exportConnection.setTimeout( exportPage.getTimeLimit().getText() );
        exportConnection.setFilter( exportPage.getFilterText().getText() );
        exportConnection.setSsl( browser.connectionDO.isSsl() );
        exportConnection.setSavePassword( browser.connectionDO.isSavePassword() );
        exportConnection.setNever( browser.connectionDO.never );
        exportConnection.setSearching( browser.connectionDO.searching );
        exportConnection.setFinding( browser.connectionDO.finding );
        exportConnection.setAlways( browser.connectionDO.always );
        exportConnection.setEnableReferals( exportPage.getEnableReferralsButton().getSelection() );
        exportConnection.setConnectNow( browser.connectionDO.isConnectNow() );
        exportConnection.setAnonymousAuthentication( browser.connectionDO.isAnonymousAuthentication() );
        exportConnection.setSimpleAuthentication( browser.connectionDO.isSimpleAuthentication() );
        exportConnection.setAnonymousReferrals( browser.connectionDO.anonymousReferrals );
        exportConnection.setAuthReferrals( browser.connectionDO.authReferrals );
        exportConnection.setBindReferrals( browser.connectionDO.bindReferrals );
        exportConnection.setRebingReferrals( browser.connectionDO.rebingReferrals );

        // Scope is held as three booleans taken from the page's buttons.
        exportConnection.setBaseSearch( exportPage.getBaseButton().getSelection() );
        exportConnection.setOnelevelSearch( exportPage.getOneLevelButton().getSelection() );
        exportConnection.setSubTreeSearch( exportPage.getSubtreeButton().getSelection() );
        // The split array set here may be replaced below for the user-attribute choices.
        exportConnection.setSearchAttributes( createAttributesArray( exportPage.getReturningAttributes().getText() ) );
        exportConnection.setExportFileName( exportPage.getldifFileName().getText() );
        // The clone is taken before that replacement, so it keeps the split list; its protocol,
        // host name, SSL and save-password fields are then overwritten, the protocol with the raw
        // returning-attributes text and save-password with the replace-file choice, before it is
        // stored under the browser's connection name.
        ConnectionDO clonedConnection = exportConnection.clone();
        clonedConnection.setProtocol( exportPage.getReturningAttributes().getText() );
        clonedConnection.setHostName(",");

        clonedConnection.setSsl(true );

        clonedConnection.setSavePassword( exportPage.getReplaceFileButton().getSelection() );

        ReadWriteFileSingleton.saveExportConnectionDO( browser.connectionName, clonedConnection );

        // check user attributes
        boolean onlyUserAttr = false;

        // Exact, case-sensitive matches against four labels; any other text, for example
        // "cn,mail", keeps the split array.
        if ( exportPage.getReturningAttributes().getText().equals( "All User Attributes with DN" ) )
            onlyUserAttr = true;
        else if ( exportPage.getReturningAttributes().getText().equals( "All User Attributes without DN" ) )
            onlyUserAttr = true;
        else if ( exportPage.getReturningAttributes().getText().equals( "All User Attributes with DN and Operational Attributes" ) )
            onlyUserAttr = true;
        else if ( exportPage.getReturningAttributes().getText().equals( "All User Attributes without DN, with Operational Attributes" ) )
            onlyUserAttr = true;

        if ( onlyUserAttr )
        {
            // user attributes only
            exportConnection.setSearchAttributes( AdvLdapBrowser.onlyUserAttr );
        }

        // Search base, file name and attributes are keyed by the new record's connection name,
        // copied from browser.connectionDO, while the filter is keyed by browser.connectionName
        // and passed in both filter arguments.
        ReadWriteFileSingleton.saveSearchBase( exportConnection.getConnectionName(), exportPage.getSearchBase()
            .getText() );
        ReadWriteFileSingleton.saveLdifFileName( exportConnection.getConnectionName(), exportPage.getldifFileName()
            .getText() );
        ReadWriteFileSingleton.saveReturningAttributes( exportConnection.getConnectionName(),
            exportPage.getReturningAttributes().getText() );
        ReadWriteFileSingleton.saveLdifFileFilter( browser.connectionName, exportPage.getFilterText().getText(),
            exportPage.getFilterText().getText() );

        // A relative path resolves against the process working directory.
        File file = new File( exportPage.getldifFileName().getText() );

        if ( !exportPage.getReplaceFileButton().getSelection() && file.exists() )
        {
            // The response checks below depend on the buttons these style bits enable.
            MessageBox messageBox = new MessageBox( Display.getCurrent().getActiveShell(), SWT.CENTER | SWT.ICON_WARNING | SWT.YES | SWT.NO );

            messageBox.setText( "overwrite?" );
            messageBox.setMessage( "File exists, do you want to overwrite?" );

            int response = messageBox.open();

            // Returning false keeps the wizard open so the user can pick another file; nothing is
            // exported yet, though the settings above are already saved.
            if ( response == SWT.NO || response == SWT.CANCEL )
                return false;
        }

        // asyncExec queues the export to run after this method returns, so the wizard closes
        // first; failures are only printed to the error stream, not shown to the user.
        parentShell.getDisplay().asyncExec( new Runnable()
        {
            public void run()
            {
                try
                {
                    new LdifExportProgress( exportConnection, parentShell, null, null, null, browser, null );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }

            }
        } );

        return true;
    }

    /**
     * This method is used to create the list of attributes
     * 
     * @param list comma separated attribute names
     * @return the attribute names
     */
    public
    String[] createAttributesArray( String list )
    {
        // Splits on bare commas without trimming: "cn, sn," gives "cn" and " sn" because trailing
        // empty strings are dropped, "" gives one empty string, and null throws
        // NullPointerException.
        return list.split( "," );
    }
}
