package com.britefen.wizards;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

class SQLUpdateExportWizardPage1CountLimitDigitsOnlyListener implements VerifyListener {
    SQLUpdateExportWizardPage1CountLimitDigitsOnlyListener(SQLUpdateExportWizardPage1 sQLUpdateExportWizardPage1) {
    }

    /**
     * Rejects the whole edit if any inserted character is not an ASCII digit; deletions carry
     * empty text and pass.
     */
    public void verifyText(VerifyEvent event) {
        int length = event.text.length();
        char[] chars = new char[length];
        event.text.getChars(0, chars.length, chars, 0);
        for (int index = 0; index < chars.length; ++index) {
            if ('0' <= chars[index] && chars[index] <= '9') continue;
            event.doit = false;
            return;
        }
    }
}
