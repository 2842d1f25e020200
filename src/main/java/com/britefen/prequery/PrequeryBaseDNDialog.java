/*
 * Lets the user set the LDAP search base saved for the current connection, either for predefined
 * queries or for reports, as chosen by the flag given at construction. createDialogArea builds a
 * combo offering "RootDSE", fills it with the saved base and adds a browse button. Its modify
 * listener calls userDialogChanged, which enables OK only while the text is non-empty. On OK,
 * buttonPressed writes the combo text back through ReadWriteFileSingleton before the dialog
 * closes.
 */
package com.britefen.prequery;

import com.britefen.AdvLdapMainApp;
import com.britefen.search.BrowseSearchBase;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PrequeryBaseDNDialog extends TitleAreaDialog
{
	/**
	 * Left package-private and handed as-is to BrowseSearchBase by the browse button's listener.
	 */
	Combo searchBaseCombo;
	private Button okButton;
	/**
	 * Picks which saved setting is read, shown and written: true means reports, false means
	 * predefined queries.
	 */
	private boolean forReports;

	public PrequeryBaseDNDialog(Shell parentShell,boolean forReports)
	{
		super(parentShell);

		this.forReports = forReports;
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		final Composite container = (Composite) super.createDialogArea(parent);

		Composite composite = new Composite(container, SWT.NONE);
		final GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = 8;
		gridLayout.marginTop = 5;
		gridLayout.numColumns = 3;
		composite.setLayout(gridLayout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label lblSearchBase = new Label(composite, SWT.NONE);
		lblSearchBase.setText("Search Base:");
		searchBaseCombo = new Combo(composite, SWT.NONE);
		searchBaseCombo.select(0);
		String[] items = new String[1];
		items[0] = "RootDSE";
		// "RootDSE" is the only preset choice; the setText call below replaces the visible text
		// with the stored base.
		searchBaseCombo.setItems(items);
		GridData gd_searchBaseCombo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		searchBaseCombo.setLayoutData(gd_searchBaseCombo);
		Button btnSearch = new Button(composite, SWT.NONE);
		btnSearch.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				BrowseSearchBase browseSearchBase = new BrowseSearchBase(PrequeryBaseDNDialog.this.searchBaseCombo, Display.getCurrent().getActiveShell(),
						AdvLdapMainApp.currentAdvLdapBrowser);
				browseSearchBase.open();
			}

		});

		btnSearch.setImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/Search_16x16.gif"));

		setTitleImage(SWTResourceManager.getImage(AdvLdapMainApp.class, "images/addsrcloc_wiz.png"));

		if (!forReports)
		{
			setTitle("Search Base For Predefined Queries");
			setMessage("By default Predefined queries search the rootDSE for objects and entries, you can define a different search base here");
			String searchBase = ReadWriteFileSingleton.getSearchBaseForPredefinedSearch(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			searchBaseCombo.setText(searchBase);
		}
		else
		{
			setTitle("Search Base For Reports");
			setMessage("By default Report queries search the rootDSE for objects and entries, you can define a different search base here");
			String searchBase = ReadWriteFileSingleton.getSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName);
			searchBaseCombo.setText(searchBase);
		}

		// Added only after the saved text is set, so loading it does not call userDialogChanged.
		// JFace builds the dialog area before the button bar, so okButton is still null here and
		// userDialogChanged would fail on it.
		searchBaseCombo.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent event)
			{
				userDialogChanged();
			}
		});

		return container;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		// create OK and Cancel buttons by default
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	@Override
	protected Point getInitialSize()
	{
		// Fixed starting size in pixels: 500 wide by 255 high.
		return new Point(500, 255);
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		if (!forReports)
			newShell.setText("Predefined Queries Search Base");
		else
			newShell.setText("Reports Search Base");
	}

	@Override
	protected void buttonPressed(int buttonId)
	{
		// Only OK stores the value; Cancel skips straight to the superclass handling and leaves
		// the saved base unchanged.
		if (buttonId == IDialogConstants.OK_ID)
		{
			if (forReports)
				ReadWriteFileSingleton.setSearchBaseForReports(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, searchBaseCombo.getText());
			else
				ReadWriteFileSingleton.setSearchBaseForPredefinedSearch(AdvLdapMainApp.currentAdvLdapBrowser.connectionName, searchBaseCombo.getText());
		}
		// Runs after the save, so the superclass's OK handling closes the dialog only once the new
		// base is stored.
		super.buttonPressed(buttonId);
	}

	public void userDialogChanged()
	{
		// Only an empty string blocks OK; text made only of spaces still counts as non-empty and
		// enables the button.
		if (searchBaseCombo.getText().length() == 0)
		{
			setMessage("Please enter search base for queries", IMessageProvider.INFORMATION);
			okButton.setEnabled(false);
		}
		else
		{
			setMessage("Please click 'OK' to set search base for queries");
			okButton.setEnabled(true);
		}

	}

}
