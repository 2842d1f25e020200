package com.britefen.groups.addresstab;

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
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Properties tab for the postal address attributes of the entry at dn (streetAddress,
 * postOfficeBox, l, st, postalCode, co), written back on Apply.
 */
public class UserAddressComposite extends PropertiesSuper {

	private static final String[] ATTRIBUTES = { "streetAddress", "postOfficeBox", "l", "st", "postalCode", "co" };
	private static final String[] LABELS = { "Street:", "P.O. Box:", "City:", "State/province:", "Zip/Postal Code:", "Country/region:" };

	String dn;
	AdvLdapAttribute attributes[];
	private String[] values = new String[ATTRIBUTES.length];
	private Text[] texts = new Text[ATTRIBUTES.length];

	public UserAddressComposite(String dn, AdvLdapAttribute attributes[]) {
		this.dn = dn;
		SetValues(attributes);
		this.attributes = attributes;
	}

	public void SetValues(AdvLdapAttribute attributes[]) {
		for (int i = 0; i < attributes.length; i++) {
			for (int j = 0; j < ATTRIBUTES.length; j++) {
				if (attributes[i].attribute.equalsIgnoreCase(ATTRIBUTES[j])) {
					values[j] = attributes[i].value;
				}
			}
		}
	}

	public void modifyReplaceValues() {
		ArrayList modifyAttributeList = new ArrayList();
		for (int i = 0; i < attributes.length; i++) {
			for (int j = 0; j < ATTRIBUTES.length; j++) {
				if (attributes[i].attribute.equalsIgnoreCase(ATTRIBUTES[j])) {
					CreateAttributeList.createModifyArrayList(modifyAttributeList, values[j], attributes[i].value, attributes[i]);
				}
			}
		}
		if (modifyAttributeList.size() > 0) {
			new LdapModificationProgress(Display.getCurrent().getActiveShell(),
					modifyAttributeList,
					AdvLdapMainApp.currentAdvLdapBrowser, "Modifying Attribute", "Modifying Attribute, please wait....", "Error occured while modifying attribute(s)", null, false, null, this, dn, false);
		}
	}

	public void setFieldValues() {
		for (int j = 0; j < ATTRIBUTES.length; j++) {
			if (values[j] != null)
				texts[j].setText(values[j]);
		}
	}

	public void setStringValues() {
		for (int j = 0; j < ATTRIBUTES.length; j++) {
			values[j] = texts[j].getText();
		}
	}

	public void createComposite(Composite parentComposite) {
		Composite myComposite = new Composite(parentComposite, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		gridLayout.verticalSpacing = 10;
		myComposite.setLayout(gridLayout);

		Group addressGroup = new Group(myComposite, SWT.NONE);
		addressGroup.setText("Address");
		addressGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		gridLayout = new GridLayout();
		gridLayout.horizontalSpacing = 10;
		gridLayout.marginWidth = 8;
		gridLayout.numColumns = 2;
		gridLayout.verticalSpacing = 8;
		gridLayout.marginHeight = 15;
		addressGroup.setLayout(gridLayout);

		for (int j = 0; j < ATTRIBUTES.length; j++) {
			Label label = new Label(addressGroup, SWT.NONE);
			label.setText(LABELS[j]);
			label.setToolTipText(ATTRIBUTES[j]);
			// the street takes several lines
			if (j == 0) {
				texts[j] = new Text(addressGroup, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
				GridData gridData = new GridData(SWT.FILL, SWT.CENTER, true, false);
				gridData.heightHint = 50;
				texts[j].setLayoutData(gridData);
			} else {
				texts[j] = new Text(addressGroup, SWT.BORDER);
				texts[j].setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			}
		}

		final Button applyButton = new Button(myComposite, SWT.NONE);
		applyButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				setStringValues();
				modifyReplaceValues();
			}
		});
		applyButton.setLayoutData(new GridData(SWT.END, SWT.BOTTOM, true, true));
		applyButton.setText("   Apply   ");

		this.setFieldValues();
	}

	public void resetValuesAfterApply() {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				try {
					Object objData[] = AdvLdapMainApp.currentAdvLdapBrowser.refreshAttributeForProperties(dn);
					attributes = (AdvLdapAttribute[]) objData;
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
