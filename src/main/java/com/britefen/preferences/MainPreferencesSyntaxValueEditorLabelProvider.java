package com.britefen.preferences;

import com.britefen.AdvLdapMainApp;
import com.britefen.tableeditor.EditorDescription;
import com.swtdesigner.SWTResourceManager;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label for the value-editor column, with an icon keyed on the editor's exact display name.
 */
class MainPreferencesSyntaxValueEditorLabelProvider extends ColumnLabelProvider {

    MainPreferencesSyntaxValueEditorLabelProvider(final MainPreferences preferences) {
    }

    public String getText(final Object element) {
        return ((EditorDescription) element).valueEditors;
    }

    /**
     * Matching is exact and case-sensitive. Any name not listed below gets no icon, and a null
     * valueEditors throws NullPointerException.
     */
    public Image getImage(final Object element) {
        if (((EditorDescription) element).valueEditors.equals("Image Editor")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/ImageEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("Text Editor")) {
            return SWTResourceManager
                .getImage(AdvLdapMainApp.class, "images/TextEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("DN Editor")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/DnEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("Boolean Editor")) {
            return SWTResourceManager
                .getImage(AdvLdapMainApp.class, "images/BooleanEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("File/Hex Dialog")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class, "images/FileEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("Generalized Time Editor")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class,
                "images/GeneralizedTimeEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("Password Editor")) {
            return SWTResourceManager
                .getImage(AdvLdapMainApp.class, "images/PasswordEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("Integer Editor")) {
            return SWTResourceManager
                .getImage(AdvLdapMainApp.class, "images/NumberEditor_16x16.gif");
        } else if (((EditorDescription) element).valueEditors.equals("AD Time Editor")) {
            return SWTResourceManager.getImage(AdvLdapMainApp.class,
                "images/ADTimeEditor_16x16.gif");
        } else {
            return null;
        }

    }
}
