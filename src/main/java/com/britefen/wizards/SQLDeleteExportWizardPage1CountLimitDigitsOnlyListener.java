package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

// Inner Class for VerifyListener that accepts digits only
	class SQLDeleteExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener {

		SQLDeleteExportWizardPage1CountLimitDigitsOnlyListener(SQLDeleteExportWizardPage1 sqldeleteexportwizardpage1) {
			super();
		}

		/**
		 * Rejects the whole edit if any inserted character is not 0 to 9. Empty text, as produced
		 * by deletions, passes.
		 */
		public void verifyText(VerifyEvent e) {

			String string = e.text;
			char[] chars = new char[string.length()];

			string.getChars(0, chars.length, chars, 0);

			for (int i = 0; i < chars.length; i++) {
				if (('0' > chars[i] || chars[i] > '9')) {
					e.doit = false;
					return;
				}
			}
		}
	}
