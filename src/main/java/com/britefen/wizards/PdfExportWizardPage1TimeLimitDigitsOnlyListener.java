package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * Lets only ASCII digits into the field, so its text stays a non-negative integer.
 */
class PdfExportWizardPage1TimeLimitDigitsOnlyListener implements VerifyListener
{
    PdfExportWizardPage1TimeLimitDigitsOnlyListener(final PdfExportWizardPage1 page) {
        super();
    }
    
    public void verifyText(final VerifyEvent e) {
        final String string = e.text;
        final char[] chars = new char[string.length()];
        string.getChars(0, chars.length, chars, 0);
        for (int i = 0; i < chars.length; ++i) {
            // Rejects the whole insertion or paste if any character is not a digit. Empty text,
            // such as a deletion, is always allowed.
            if ('0' > chars[i] || chars[i] > '9') {
                e.doit = false;
                return;
            }
        }
    }
}
