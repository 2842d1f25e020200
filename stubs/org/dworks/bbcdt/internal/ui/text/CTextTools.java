/*
 * Stand-in for org.dworks.bbcdt.internal.ui.text.CTextTools (the SQL editor's text tools), written
 * from its callers in this project: it splits a document into comment, string and code partitions
 * and gives the scanners that colour them. Only the members the project calls.
 */
package org.dworks.bbcdt.internal.ui.text;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.DefaultPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.NumberRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

public class CTextTools {
    public static final String COMMENT = "__sql_comment";
    public static final String STRING = "__sql_string";
    static final String[] PARTITION_TYPES = {COMMENT, STRING};

    static final String[] KEYWORDS = {"select", "from", "where", "and", "or", "not", "like", "is", "null", "count",
            "update", "updateadd", "updatereplace", "set", "insert", "into", "values", "delete", "add", "ldapcontrols",
            "rootdse", "subtreescope", "onelevelscope", "basescope", "currenttimestamp", "currentstartofday",
            "currentendofday", "randomalphabets", "randomnumbers", "base64encoded"};

    /** true for a log viewer: lines starting with "Error" are shown in red */
    final boolean log;

    public CTextTools() {
        this(false);
    }

    public CTextTools(boolean log) {
        this.log = log;
    }

    public IDocumentPartitioner createDocumentPartitioner() {
        RuleBasedPartitionScanner scanner = new RuleBasedPartitionScanner();
        scanner.setPredicateRules(new IPredicateRule[] {
                new EndOfLineRule("--", new Token(COMMENT)),
                new MultiLineRule("/*", "*/", new Token(COMMENT), (char) 0, true),
                new SingleLineRule("'", "'", new Token(STRING), (char) 0, true)});
        // FastPartitioner needs org.eclipse.core.runtime.Platform, which is not on the classpath
        return new DefaultPartitioner(scanner, PARTITION_TYPES);
    }

    /** connects the partitioner the document was given to the document */
    public void setupCDocument(IDocument document) {
        IDocumentPartitioner partitioner = document.getDocumentPartitioner();
        if (partitioner != null)
            partitioner.connect(document);
    }

    static Token token(int color, int style) {
        return new Token(new TextAttribute(Display.getDefault().getSystemColor(color), null, style));
    }

    /** keywords bold blue, numbers dark red, error lines of a log red */
    RuleBasedScanner getCodeScanner() {
        RuleBasedScanner scanner = new RuleBasedScanner();
        WordRule words = new WordRule(new IWordDetector() {
            public boolean isWordStart(char c) {
                return Character.isLetter(c);
            }

            public boolean isWordPart(char c) {
                return Character.isLetterOrDigit(c) || c == '_';
            }
        }, Token.UNDEFINED, true);
        Token keyword = token(SWT.COLOR_DARK_BLUE, SWT.BOLD);
        for (int i = 0; i < KEYWORDS.length; i++)
            words.addWord(KEYWORDS[i], keyword);
        IRule numbers = new NumberRule(token(SWT.COLOR_DARK_RED, SWT.NORMAL));
        if (log)
            scanner.setRules(new IRule[] {new EndOfLineRule("Error", token(SWT.COLOR_RED, SWT.NORMAL)), words, numbers});
        else
            scanner.setRules(new IRule[] {words, numbers});
        return scanner;
    }

    RuleBasedScanner getScanner(int color) {
        RuleBasedScanner scanner = new RuleBasedScanner();
        scanner.setDefaultReturnToken(token(color, SWT.NORMAL));
        return scanner;
    }
}
