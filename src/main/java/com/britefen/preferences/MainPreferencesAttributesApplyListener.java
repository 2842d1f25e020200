package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that applies the attribute table settings without closing the dialog. Every checkbox
 * state is copied into the shared preferences, and so are the colours.
 */
class MainPreferencesAttributesApplyListener extends SelectionAdapter {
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
     * The buttons are kept so their state can be read at click time rather than when the handler
     * is built. They must already exist when this is constructed.
     */
    MainPreferencesAttributesApplyListener(MainPreferences preferences, Button showRequiredColumnButton,
                              Button showSizeColumnButton, Button showTypeColumnButton,
                              Button objectClassAttributeBoldButton,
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

        // Each flag takes the checkbox's current state, so it overwrites the stored value even
        // when the box was never touched.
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

        // The colour array has room for six entries, matching the six colour selectors that the
        // defaults handler resets.
        RGB tmpRGB[] = new RGB[6];
        // The loop follows the length of colorSelectors. Slots it does not reach stay null.
        for (int i = 0; i < preferences.colorSelectors.length; i++) {
            tmpRGB[i] = preferences.colorSelectors[i].getColorValue();
        }
        // The whole array is handed over in one call, so all the colours change together.
        preferences.readWriteFileSingleton.setAttributeColorArray(tmpRGB);

    }
}
