package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener for the Anonymous referral button; it only marks the page's referral choice
 * as touched.
 */
class ConnectionWizardPage3AnonymousReferralTouchedListener extends SelectionAdapter {
	ConnectionWizardPage3AnonymousReferralTouchedListener(ConnectionWizardPage3 ConnectionWizardPage3) {
		this.page = ConnectionWizardPage3;
	}
	private ConnectionWizardPage3 page;

	public void widgetSelected(final SelectionEvent e) {
				this.page.referralTouched = true;
			}
		}
