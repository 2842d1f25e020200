package com.britefen.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener for the Rebind referral button; it only marks the page's referral choice as
 * touched.
 */
class ConnectionWizardPage3RebindReferralTouchedListener extends SelectionAdapter {
	ConnectionWizardPage3RebindReferralTouchedListener(ConnectionWizardPage3 ConnectionWizardPage3) {
		this.page = ConnectionWizardPage3;

	}
	private ConnectionWizardPage3 page;

	public void widgetSelected(final SelectionEvent e) {
				this.page.referralTouched = true;
			}
		}
