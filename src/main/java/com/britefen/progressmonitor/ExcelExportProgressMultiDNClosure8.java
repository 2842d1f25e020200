/*
 * Finishes the dialog after an export. It composes the status text, shows the exported count,
 * enables both open buttons, relabels the close button and fills the progress bar.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import java.util.Iterator;

import org.eclipse.swt.widgets.Display;

class ExcelExportProgressMultiDNClosure8 implements Runnable
{
    private ExcelExportProgressMultiDN owner;
    
    ExcelExportProgressMultiDNClosure8(final ExcelExportProgressMultiDN owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Unreachable domain controllers replace any earlier resultMessage; each list entry is
        // appended followed by a space, e.g. entries A and B end the message with "A B ".
        if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
            this.owner.resultMessage = "Results may be incorrect, unable to connect to: ";
            final Iterator it = AdvLdapMainApp.dcsNotRespondingList.iterator();
            while (it.hasNext()) {
                this.owner.resultMessage = this.owner.resultMessage + it.next().toString() + " ";
            }
        }
        // A null message means nothing was recorded, so the plain success text is shown; any
        // message is shown in a system color instead.
        if (this.owner.resultMessage == null) {
            this.owner.statusLabel.setText("File Created");
        }
        else {
            this.owner.statusLabel.setText(this.owner.resultMessage);
            this.owner.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
        }
        this.owner.detailLabel.setText("Done... No of records exported : " + this.owner.exportedCount);
        this.owner.openFileButton.setEnabled(true);
        this.owner.openFolderButton.setEnabled(true);
        // After relabelling, the close-button handler closes the dialog instead of cancelling.
        this.owner.closeButton.setText("Close");
        this.owner.progressBar.setSelection(this.owner.progressBar.getMaximum());
    }
}
