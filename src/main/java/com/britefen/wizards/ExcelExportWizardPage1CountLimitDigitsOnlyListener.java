package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

	/**
	 * Accepts only ASCII digits in the text being inserted.
	 */
	class ExcelExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener
	{
		ExcelExportWizardPage1CountLimitDigitsOnlyListener(ExcelExportWizardPage1 wizardPage)
		{
			
		}
		
		public void verifyText(final VerifyEvent e)
		{
			final char[] valid = e.text.toCharArray();
			for (int i = 0; i < valid.length; i++)
			{
				if (!('0' <= valid[i] && valid[i] <= '9'))
				{
					// One non-digit character rejects the whole insertion, such as a paste of 12a;
					// empty text passes, so deletion still works.
					e.doit = false;
					return;
				}
			}
		}
	}
