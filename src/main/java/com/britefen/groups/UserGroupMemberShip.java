/*
 * Shows, in a dialog, the groups an LDAP entry is a direct member of, inside one tab that
 * UserGroupMemberShipTabItem builds from the entry's DN, name and attributes. The constructor
 * stores the dialog in AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership, and close clears
 * it, so that field refers to this dialog from construction until close. JFace calls
 * createDialogArea when the dialog opens, which is when the tab is built.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.maintable.AdvLdapAttribute;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

public class UserGroupMemberShip extends Dialog {

    private Shell parentShell;
    private String entryDn;
    private String entryName;
    private UserGroupMemberShipTabItem tabItem;
    private TabFolder tabFolder;
    private AdvLdapAttribute[] attributes;

    public UserGroupMemberShip(Shell parentShell, String entryDn, String entryName, AdvLdapAttribute[] attributes) {
        super(parentShell);

        this.parentShell = parentShell;
        this.entryDn = entryDn;
        this.entryName = entryName;
        this.attributes = attributes;

        /* Keep an instance of this one */
        AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership = this;

        // Replaces JFace's default shell style so the dialog can be maximized and resized; the
        // style set here carries no modality flag.
        setShellStyle(SWT.MAX | SWT.RESIZE | SWT.CLOSE | SWT.TITLE | SWT.BORDER);
    }

    /**
     * Create the main GUI
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        Composite container = (Composite) super.createDialogArea(parent);

        FillLayout layout = new FillLayout();
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        container.setLayout(layout);

        tabFolder = new TabFolder(container, SWT.NONE);

        // The tab item takes the DN and name up front, then the parent shell and attributes when
        // it builds its content into the folder.
        tabItem = new UserGroupMemberShipTabItem(entryDn, entryName);
        tabItem.createTabItem(tabFolder, parentShell, attributes);

        return container;
    }

    /**
     * Create buttons for the button bar
     */
    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // Only a Cancel-id button labelled "Close" is added, so the dialog has no OK result.
        createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);
    }

    /**
     * We have to generate our own initial size.
     */
    @Override
    protected Point getInitialSize() {
        // Fixed sizes per platform replace JFace's default size computed from the content.
        if (AdvLdapMainApp.windowsPlatform) {
            return new Point(632, 706);
        } else {
            return new Point(892, 840);
        }
    }

    /**
     * Configure the shell
     */
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText("Member Of - All Groups the entry is direct member of");
        newShell.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/allgroupsentrymemberof.gif"));
    }

    @Override
    public boolean close() {
        // Cleared before closing so the browser no longer refers to this dialog.
        AdvLdapMainApp.currentAdvLdapBrowser.userGroupMembership = null;
        return super.close();
    }
}
