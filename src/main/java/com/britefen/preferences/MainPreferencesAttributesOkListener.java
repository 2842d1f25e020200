package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;

/**
 * OK handler for the attribute table page. It applies the same settings as the apply handler and
 * then closes the dialog.
 */
class MainPreferencesAttributesOkListener extends SelectionAdapter {
    private MainPreferences preferences;

    private final Button showRequiredColumnButton;
    private final Button showSizeColumnButton;
    private final Button showTypeColumnButton;
    private final Button objectClassAttributeBoldButton;
    private final Button requiredAttributeBoldButton;
    private final Button optionalAttributeBoldButton;
    private final Button operationalAttributeBoldButton;
    private final Button newAttributeBoldButton;
    private final Button objectClassAttributeItalicButton;
    private final Button requiredAttributeItalicButton;
    private final Button optionalAttributeItalicButton;
    private final Button operationalAttributeItalicButton;
    private final Button newAttributeItalicButton;
    private final Button showAttributeTableGridLinesButton;
    private final Button errorSizeLimitBoldButton;
    private final Button errorSizeLimitItalicButton;


    /**
     * The button order must match the order in which the caller passes them, or flags will be
     * saved to the wrong fields.
     */
    MainPreferencesAttributesOkListener(MainPreferences preferences,
                              Button showRequiredColumnButton, Button showSizeColumnButton,
                              Button showTypeColumnButton, Button objectClassAttributeBoldButton,
                              Button requiredAttributeBoldButton,
                              Button optionalAttributeBoldButton,
                              Button operationalAttributeBoldButton,
                              Button newAttributeBoldButton,
                              Button objectClassAttributeItalicButton,
                              Button requiredAttributeItalicButton,
                              Button optionalAttributeItalicButton,
                              Button operationalAttributeItalicButton,
                              Button newAttributeItalicButton,
                              Button showAttributeTableGridLinesButton,
                              Button errorSizeLimitBoldButton,
                              Button errorSizeLimitItalicButton) {
        this.preferences = preferences;
        this.showRequiredColumnButton = showRequiredColumnButton;
        this.showSizeColumnButton = showSizeColumnButton;
        this.showTypeColumnButton = showTypeColumnButton;
        this.objectClassAttributeBoldButton = objectClassAttributeBoldButton;
        this.requiredAttributeBoldButton = requiredAttributeBoldButton;
        this.optionalAttributeBoldButton = optionalAttributeBoldButton;
        this.operationalAttributeBoldButton = operationalAttributeBoldButton;
        this.newAttributeBoldButton = newAttributeBoldButton;
        this.objectClassAttributeItalicButton = objectClassAttributeItalicButton;
        this.requiredAttributeItalicButton = requiredAttributeItalicButton;
        this.optionalAttributeItalicButton = optionalAttributeItalicButton;
        this.operationalAttributeItalicButton = operationalAttributeItalicButton;
        this.newAttributeItalicButton = newAttributeItalicButton;
        this.showAttributeTableGridLinesButton = showAttributeTableGridLinesButton;
        this.errorSizeLimitBoldButton = errorSizeLimitBoldButton;
        this.errorSizeLimitItalicButton = errorSizeLimitItalicButton;
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // Copies each checkbox state into the shared preferences, the same way as the apply
        // handler.
        ReadWriteFileSingleton.preferences.showRequiredColumn = showRequiredColumnButton.getSelection();
        ReadWriteFileSingleton.preferences.showSizeColumn = showSizeColumnButton.getSelection();
        ReadWriteFileSingleton.preferences.showTypeColumn = showTypeColumnButton.getSelection();
        ReadWriteFileSingleton.preferences.objectClassAttributeBold = objectClassAttributeBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.requiredAttributeBold = requiredAttributeBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.optionalAttributeBold = optionalAttributeBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.operationalAttributeBold = operationalAttributeBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.newAttributeBold = newAttributeBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.objectClassAttributeItalic = objectClassAttributeItalicButton.getSelection();
        ReadWriteFileSingleton.preferences.requiredAttributeItalic = requiredAttributeItalicButton.getSelection();
        ReadWriteFileSingleton.preferences.optionalAttributeItalic = optionalAttributeItalicButton.getSelection();
        ReadWriteFileSingleton.preferences.operationalAttributeItalic = operationalAttributeItalicButton.getSelection();
        ReadWriteFileSingleton.preferences.newAttributeItalic = newAttributeItalicButton.getSelection();
        ReadWriteFileSingleton.preferences.showAttributeTableGridLines = showAttributeTableGridLinesButton.getSelection();
        ReadWriteFileSingleton.preferences.errorSizeLimitBold = errorSizeLimitBoldButton.getSelection();
        ReadWriteFileSingleton.preferences.errorSizeLimitItalic = errorSizeLimitItalicButton.getSelection();

        // Collects the colours into an array of six slots, as the apply handler does, and stores
        // them before closing.
        RGB tmpRGB[] = new RGB[6];
        for (int i = 0; i < preferences.colorSelectors.length; i++) {
            tmpRGB[i] = preferences.colorSelectors[i].getColorValue();
        }
        preferences.readWriteFileSingleton.setAttributeColorArray(tmpRGB);
        // The settings are saved first, because closing the shell may dispose the widgets that are
        // being read.
        preferences.closeAll();
        preferences.childShell.close();
    }
}
