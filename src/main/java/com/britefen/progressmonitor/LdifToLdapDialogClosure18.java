/*
 * Runnable that walks the dialog's processedResults and shows each LdifHelper result in the UI.
 * Each result adds its AttributeDO row to the result table and writes a success or error line to
 * both the on-screen log viewer and logBuffer. It then updates the row's status and selection and
 * increments the dialog's success or error counter. On an error, the skip buttons are shown and
 * enabled unless that result has skipAll set. After the loop, a summary built from the running
 * totals replaces the dialog message.
 */
package com.britefen.progressmonitor;

import com.britefen.log.LogListener;
import com.britefen.sql.table.AttributeDO;
import com.britefen.util.LdifHelper;
import com.novell.ldap.LDAPException;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;

class LdifToLdapDialogClosure18 implements Runnable {
    private LdifToLdapDialog dialog;

    LdifToLdapDialogClosure18(LdifToLdapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
      // With no result list, nothing is shown or counted.
      if (dialog.processedResults == null) return;

      // Declared outside the loop so that, after it, the last result's row decides whether the
      // summary is set.
      AttributeDO attributeDO = null;

      for (int i = 0; i < dialog.processedResults.size(); i++) {
        LdifHelper ldifHelper = (LdifHelper) dialog.processedResults.get(i);

        attributeDO = ldifHelper.attributeDO;
        boolean error = ldifHelper.errorOccured;
        LDAPException le = ldifHelper.le;
        boolean skipAll = ldifHelper.skipAll;

        // A result without a row, such as a file that could not be read, adds nothing to the
        // table.
        if (attributeDO != null) {
          dialog.resultTableViewer.add(attributeDO);
        }

        if (error) {
          dialog.errorCount++;
          String message = null;

          // With a row, the message names the exception and the attribute; with neither row nor
          // exception, it names the file; otherwise it shows the exception alone.
          if (attributeDO != null) {
            message = "Error: " + le.toString()
                + " - Unable to process " + attributeDO.attributeName;
          } else {
            if (le == null) {
              message = "Error: Unable to Read the file" + dialog.fileNameText.getText();
            } else {
              message = "Error: " + le.toString();
            }
          }

          dialog.logViewer.getTextWidget().append(message);
          dialog.logViewer.getTextWidget().append("\n");
          dialog.logBuffer.append(LogListener.getPrefixString() + message);
          dialog.logBuffer.append("\n");
          // Putting the caret at the end of the text and showing it scrolls the log to the newest
          // line.
          dialog.logViewer.getTextWidget().setSelection(dialog.logViewer.getTextWidget().getCharCount());
          dialog.logViewer.getTextWidget().showSelection();

          if (attributeDO != null) {
            // "Error" makes the status column show the error icon and lets the error-only filter
            // keep this row.
            attributeDO.status = "Error";
            dialog.resultTableViewer.refresh(attributeDO);
            StructuredSelection structuredSelection = new StructuredSelection(attributeDO);
            dialog.resultTableViewer.setSelection(structuredSelection, true);
          }

          // let the user decide how to go on unless all errors are skipped
          if (!skipAll) {
            dialog.skipButton.setVisible(true);
            dialog.skipAllButton.setVisible(true);
            dialog.skipButton.setEnabled(true);
            dialog.skipAllButton.setEnabled(true);
          }
        } else {
          // A success result must carry a row, since attributeDO is used here without a null
          // check.
          dialog.successCount++;
          // "Working" marks success: the status column shows the tick icon and the success-only
          // filter keeps the row.
          attributeDO.status = "Working";
          String str = " Successfully Processed: " + attributeDO.attributeName;
          dialog.logViewer.getTextWidget().append(str + "\n");
          dialog.logBuffer.append(LogListener.getPrefixString() + str);
          dialog.logBuffer.append("\n");
          dialog.logViewer.getTextWidget().setSelection(dialog.logViewer.getTextWidget().getCharCount());
          dialog.logViewer.getTextWidget().showSelection();
          dialog.resultTableViewer.refresh(attributeDO);
          StructuredSelection structuredSelection = new StructuredSelection(attributeDO);
          dialog.resultTableViewer.setSelection(structuredSelection, true);
        }
      }

      // The summary is set only when the last result had a row; for example, 3 successes and 1
      // error so far give "3 successfull - 1 error(s)".
      if (attributeDO != null) {
        dialog.setMessage(dialog.successCount + " successfull - " + dialog.errorCount + " error(s)",
                  IMessageProvider.INFORMATION);
      }
    }
}
