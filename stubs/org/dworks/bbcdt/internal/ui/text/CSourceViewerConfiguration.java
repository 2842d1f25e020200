/*
 * Stand-in for org.dworks.bbcdt.internal.ui.text.CSourceViewerConfiguration, written from its
 * callers in this project: colours the partitions made by CTextTools (code, comments, strings) in
 * a SourceViewer. Only the members the project calls.
 */
package org.dworks.bbcdt.internal.ui.text;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;

public class CSourceViewerConfiguration extends SourceViewerConfiguration {
    private final CTextTools tools;

    public CSourceViewerConfiguration(CTextTools tools) {
        this.tools = tools;
    }

    public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
        return new String[] {IDocument.DEFAULT_CONTENT_TYPE, CTextTools.COMMENT, CTextTools.STRING};
    }

    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
        PresentationReconciler reconciler = new PresentationReconciler();
        add(reconciler, new DefaultDamagerRepairer(tools.getCodeScanner()), IDocument.DEFAULT_CONTENT_TYPE);
        add(reconciler, new DefaultDamagerRepairer(tools.getScanner(SWT.COLOR_DARK_GREEN)), CTextTools.COMMENT);
        add(reconciler, new DefaultDamagerRepairer(tools.getScanner(SWT.COLOR_DARK_MAGENTA)), CTextTools.STRING);
        return reconciler;
    }

    private static void add(PresentationReconciler reconciler, DefaultDamagerRepairer dr, String type) {
        reconciler.setDamager(dr, type);
        reconciler.setRepairer(dr, type);
    }
}
