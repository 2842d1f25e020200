package com.britefen.parser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;

/**
 * A text document kept in a file: open reads the file, save writes it, and isDirty tells
 * whether the text changed since.
 */
public class PersistentDocument extends Document {
    private String fileName;
    private boolean dirty;

    public PersistentDocument() {
        addDocumentListener(new IDocumentListener() {
            public void documentAboutToBeChanged(DocumentEvent event) {
            }

            public void documentChanged(DocumentEvent event) {
                dirty = true;
            }
        });
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void open() throws IOException {
        set(new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8));
        dirty = false;
    }

    public void save() throws IOException {
        Files.write(new File(fileName).toPath(), get().getBytes(StandardCharsets.UTF_8));
        dirty = false;
    }

    /** empties the text and forgets the file */
    public void clear() {
        set("");
        fileName = null;
        dirty = false;
    }
}
