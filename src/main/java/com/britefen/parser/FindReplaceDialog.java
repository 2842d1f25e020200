package com.britefen.parser;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Find and replace in a text viewer's document.
 */
public class FindReplaceDialog extends Dialog {
    private static final int FIND_ID = 101, REPLACE_ID = 102, REPLACE_FIND_ID = 103, REPLACE_ALL_ID = 104;

    private IDocument document;
    private ITextViewer viewer;
    private FindReplaceDocumentAdapter adapter;
    private Text findText, replaceText;
    private Button caseButton, wholeWordButton, regexButton, forwardButton;
    private Label statusLabel;

    public FindReplaceDialog(Shell shell, IDocument document, ITextViewer viewer) {
        super(shell);
        setShellStyle(SWT.DIALOG_TRIM | SWT.MODELESS);
        setBlockOnOpen(false);
        this.document = document;
        this.viewer = viewer;
        this.adapter = new FindReplaceDocumentAdapter(document);
    }

    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText("Find/Replace");
    }

    protected Control createDialogArea(Composite parent) {
        Composite area = (Composite) super.createDialogArea(parent);
        area.setLayout(new GridLayout(2, false));
        new Label(area, SWT.NONE).setText("Find:");
        findText = new Text(area, SWT.BORDER);
        findText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        String selection = viewer.getTextWidget().getSelectionText();
        if (selection.indexOf('\n') < 0) findText.setText(selection);
        new Label(area, SWT.NONE).setText("Replace with:");
        replaceText = new Text(area, SWT.BORDER);
        replaceText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        Composite options = new Composite(area, SWT.NONE);
        options.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        options.setLayout(new GridLayout(2, true));
        forwardButton = new Button(options, SWT.RADIO);
        forwardButton.setText("Forward");
        forwardButton.setSelection(true);
        caseButton = new Button(options, SWT.CHECK);
        caseButton.setText("Case sensitive");
        new Button(options, SWT.RADIO).setText("Backward");
        wholeWordButton = new Button(options, SWT.CHECK);
        wholeWordButton.setText("Whole word");
        new Label(options, SWT.NONE);
        regexButton = new Button(options, SWT.CHECK);
        regexButton.setText("Regular expressions");
        statusLabel = new Label(area, SWT.NONE);
        statusLabel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        return area;
    }

    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, FIND_ID, "Find", true);
        createButton(parent, REPLACE_FIND_ID, "Replace/Find", false);
        createButton(parent, REPLACE_ID, "Replace", false);
        createButton(parent, REPLACE_ALL_ID, "Replace All", false);
        createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, false);
    }

    protected void buttonPressed(int buttonId) {
        statusLabel.setText("");
        try {
            if (buttonId == FIND_ID) {
                find();
            } else if (buttonId == REPLACE_ID) {
                replace();
            } else if (buttonId == REPLACE_FIND_ID) {
                if (replace()) find();
            } else if (buttonId == REPLACE_ALL_ID) {
                replaceAll();
            } else {
                close();
            }
        } catch (BadLocationException | RuntimeException e) {
            statusLabel.setText(e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private IRegion findFrom(int offset, boolean forward) throws BadLocationException {
        return adapter.find(offset, findText.getText(), forward, caseButton.getSelection(),
                wholeWordButton.getSelection() && !regexButton.getSelection(), regexButton.getSelection());
    }

    /** selects the next match, going round the end of the text */
    private boolean find() throws BadLocationException {
        if (findText.getText().length() == 0) return false;
        boolean forward = forwardButton.getSelection();
        Point sel = viewer.getSelectedRange();
        IRegion region = findFrom(forward ? sel.x + sel.y : sel.x - 1, forward);
        if (region == null) region = findFrom(forward ? 0 : document.getLength() - 1, forward);
        if (region == null) {
            statusLabel.setText("String Not Found");
            return false;
        }
        viewer.setSelectedRange(region.getOffset(), region.getLength());
        viewer.revealRange(region.getOffset(), region.getLength());
        return true;
    }

    /** replaces the selected match and gives true, or finds one first when nothing matching is selected */
    private boolean replace() throws BadLocationException {
        Point sel = viewer.getSelectedRange();
        IRegion region = findFrom(sel.x, true);
        if (region == null || region.getOffset() != sel.x || region.getLength() != sel.y) {
            find();
            return false;
        }
        IRegion replaced = adapter.replace(replaceText.getText(), regexButton.getSelection());
        viewer.setSelectedRange(replaced.getOffset() + replaced.getLength(), 0);
        return true;
    }

    private void replaceAll() throws BadLocationException {
        if (findText.getText().length() == 0) return;
        int count = 0;
        int offset = 0;
        IRegion region;
        while (offset <= document.getLength() && (region = findFrom(offset, true)) != null) {
            IRegion replaced = adapter.replace(replaceText.getText(), regexButton.getSelection());
            offset = replaced.getOffset() + Math.max(replaced.getLength(), region.getLength() == 0 ? 1 : 0);
            count++;
        }
        statusLabel.setText(count + " match(es) replaced");
    }
}
