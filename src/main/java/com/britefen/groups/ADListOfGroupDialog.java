/*
 * Shows a modeless, resizable "Available Groups" dialog whose whole body is a
 * ListOfGroupsCompositeAD. The filter, tab item and memberOf array given to the constructor are
 * passed unchanged to that composite. The only button is Close, and the starting size depends on
 * the platform flag.
 */
package com.britefen.groups;

import com.britefen.AdvLdapMainApp;
import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The AD list of group dialog 
 *
 */
public class ADListOfGroupDialog extends Dialog {

	private String filter;

	private UserGroupMemberShipTabItem tabItem;

	private MemberOfDO[] memberOf;
	/**
	 * The parent shell from the constructor, not this dialog's own shell; it is the shell handed
	 * to the list composite.
	 */
	private Shell shell;

	public ADListOfGroupDialog(Shell parentShell, String filter, UserGroupMemberShipTabItem tabItem, MemberOfDO[] memberOf) {
		super(parentShell);
		shell = parentShell;
		this.filter = filter;
		this.tabItem = tabItem;
		this.memberOf = memberOf;
		// MODELESS leaves the parent window usable while the list is open, and MAX and RESIZE let
		// the user enlarge it.
		setShellStyle(SWT.BORDER | SWT.TITLE | SWT.CLOSE | SWT.MAX | SWT.RESIZE
				| SWT.MODELESS);

	}


	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);

		// Zero spacing and margins so the single filling composite covers the whole dialog area.
		GridLayout parentGridLayout = new GridLayout();
		parentGridLayout.verticalSpacing = 0;
		parentGridLayout.horizontalSpacing = 0;
		parentGridLayout.marginWidth = 0;
		parentGridLayout.marginHeight = 0;
		container.setLayout(parentGridLayout);

		Composite composite = new Composite(container, SWT.NONE);
		composite.setLayout(new FillLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		// The composite receives the parent shell kept in the field, not the dialog's shell.
		ListOfGroupsCompositeAD listOfCompositeAD = new ListOfGroupsCompositeAD(shell, filter, tabItem, memberOf);
		listOfCompositeAD.createComposite(composite);				

		// Lays out the composite after the list has added its children, so they are sized on first
		// show.
		composite.layout();
		return container;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		// Close is bound to CANCEL_ID, so pressing it goes through Dialog's cancel handling and
		// closes with the cancel return code; the dialog has no OK button.
		createButton(parent, IDialogConstants.CANCEL_ID, "Close", false);

	}


	protected Point getInitialSize() {		
		 // The Windows flag selects the smaller starting size, 488 by 536, against 588 by 636
		 // elsewhere.
		 if (AdvLdapMainApp.windowsPlatform) {
	        	return new Point(488, 536);
	        } else {
	        	return new Point(588, 636);
	        }
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Available Groups");
	}

}
