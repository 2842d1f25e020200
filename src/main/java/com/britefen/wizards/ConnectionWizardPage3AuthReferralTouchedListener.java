package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener for the Auth referral button; it only marks the page's referral choice as
 * touched.
 */
class ConnectionWizardPage3AuthReferralTouchedListener extends SelectionAdapter {
	ConnectionWizardPage3AuthReferralTouchedListener(ConnectionWizardPage3 ConnectionWizardPage3) {
		this.page = ConnectionWizardPage3;

	}
	private ConnectionWizardPage3 page;
			public void widgetSelected(final SelectionEvent e) {
				this.page.referralTouched = true;
			}
		}
