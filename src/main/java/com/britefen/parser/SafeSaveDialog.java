package com.britefen.parser;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * A save dialog that asks before an existing file is overwritten.
 */
public class SafeSaveDialog {
    private FileDialog dialog;

    public SafeSaveDialog(Shell shell) {
        dialog = new FileDialog(shell, SWT.SAVE);
    }

    public void setFilterNames(String[] names) {
        dialog.setFilterNames(names);
    }

    public void setFilterExtensions(String[] extensions) {
        dialog.setFilterExtensions(extensions);
    }

    /**
     * @return the chosen file name, or null when cancelled
     */
    public String open() {
        while (true) {
            String fileName = dialog.open();
            if (fileName == null || !new File(fileName).exists())
                return fileName;
            MessageBox mb = new MessageBox(dialog.getParent(), SWT.ICON_WARNING | SWT.YES | SWT.NO | SWT.CANCEL);
            mb.setText("File Exists");
            mb.setMessage(fileName + " already exists. Do you want to replace it?");
            int answer = mb.open();
            if (answer == SWT.YES)
                return fileName;
            if (answer == SWT.CANCEL)
                return null;
        }
    }
}
