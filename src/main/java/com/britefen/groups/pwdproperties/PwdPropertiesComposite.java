package com.britefen.groups.pwdproperties;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.maintable.AdvLdapAttribute;
import com.britefen.progressmonitor.LdapModificationProgress;
import com.britefen.properties.PropertiesSuper;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;

/**
 * Properties tab for the pwdProperties flags of the domain entry at dn, one check box per bit,
 * written back as the decimal value on Apply.
 */
public class PwdPropertiesComposite extends PropertiesSuper {

	private static final int[] FLAGS = { 1, 2, 4, 8, 16, 32 };
	private static final String[] LABELS = {
			"DOMAIN_PASSWORD_COMPLEX: passwords must be complex",
			"DOMAIN_PASSWORD_NO_ANON_CHANGE: the password cannot be changed without logging on",
			"DOMAIN_PASSWORD_NO_CLEAR_CHANGE: the password cannot be changed in clear text",
			"DOMAIN_LOCKOUT_ADMINS: the administrator account can be locked out",
			"DOMAIN_PASSWORD_STORE_CLEARTEXT: passwords are stored with reversible encryption",
			"DOMAIN_REFUSE_PASSWORD_CHANGE: machine account passwords are not changed" };

	String dn;
	AdvLdapAttribute[] attributes;
	private String pwdProperties;
	private Button[] flagButtons = new Button[FLAGS.length];

	public PwdPropertiesComposite(String dn, AdvLdapAttribute[] attributes) {
		this.dn = dn;
		SetValues(attributes);
		this.attributes = attributes;
	}

	public void SetValues(AdvLdapAttribute[] attributes) {
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].attribute.equalsIgnoreCase("pwdProperties")) {
				pwdProperties = attributes[i].value;
			}
		}
	}

	public void createComposite(Composite parentComposite) {
		Composite composite = new Composite(parentComposite, SWT.NONE);
		GridLayout gl_composite = new GridLayout();
		gl_composite.verticalSpacing = 10;
		composite.setLayout(gl_composite);

		Group group = new Group(composite, SWT.NONE);
		group.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		GridLayout gl_group = new GridLayout();
		gl_group.verticalSpacing = 8;
		gl_group.marginHeight = 15;
		group.setLayout(gl_group);
		group.setText("pwdProperties");

		for (int i = 0; i < FLAGS.length; i++) {
			flagButtons[i] = new Button(group, SWT.CHECK);
			flagButtons[i].setText(LABELS[i]);
		}

		Button btnApply = new Button(composite, SWT.NONE);
		btnApply.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setStringValues();
				modifyReplaceValues();
			}
		});
		btnApply.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, true, true, 1, 1));
		btnApply.setText("   Apply   ");

		setFieldValues();
	}

	public void modifyReplaceValues() {
		ArrayList modificationArray = new ArrayList();
		for (int i = 0; i < attributes.length; i++) {
			if (attributes[i].attribute.equalsIgnoreCase("pwdProperties")) {
				CreateAttributeList.createModifyArrayList(modificationArray, pwdProperties, attributes[i].value, attributes[i]);
			}
		}
		if (modificationArray.size() > 0) {
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					modificationArray,
					AdvLdapMainApp.currentAdvLdapBrowser,
					"Modifying Attribute",
					"Modifying Attribute, please wait....",
					"Error occured while modifying attribute(s)",
					null,
					false,
					null,
					this,
					dn, false);
		}
	}

	/** The bits of the check boxes, kept with any other bits the value had. */
	public void setStringValues() {
		int value = 0;
		try {
			if (pwdProperties != null && pwdProperties.length() > 0)
				value = Integer.parseInt(pwdProperties.trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (int i = 0; i < FLAGS.length; i++) {
			if (flagButtons[i].getSelection())
				value |= FLAGS[i];
			else
				value &= ~FLAGS[i];
		}
		pwdProperties = Integer.toString(value);
	}

	public void setFieldValues() {
		int value = 0;
		if (pwdProperties != null) {
			try {
				value = Integer.parseInt(pwdProperties.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < FLAGS.length; i++) {
			flagButtons[i].setSelection((value & FLAGS[i]) != 0);
		}
	}

	public void resetValuesAfterApply() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					Object[] objects = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
					attributes = (AdvLdapAttribute[]) objects;
					SetValues(attributes);
					setFieldValues();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void resetValuesAfterException() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					SetValues(attributes);
					setFieldValues();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
