package com.britefen.preferences;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;

/**
 * Handler that restores the attribute table defaults in the dialog's widgets only. Nothing is
 * stored until an apply or OK handler copies them across.
 */
class MainPreferencesAttributesRestoreDefaultsListener extends SelectionAdapter {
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


    /**
     * It takes no error size limit buttons, so those two checkboxes keep their current state when
     * defaults are restored.
     */
    MainPreferencesAttributesRestoreDefaultsListener(MainPreferences preferences, Button showRequiredColumnButton,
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
                              Button showAttributeTableGridLinesButton) {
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
    }

    @Override
    public void widgetSelected(SelectionEvent selectionEvent) {

        // Default checkbox states are listed here one by one. Changing a default means editing
        // this list.
        showRequiredColumnButton.setSelection(false);
        showSizeColumnButton.setSelection(true);
        showTypeColumnButton.setSelection(true);
        objectClassAttributeBoldButton.setSelection(true);
        requiredAttributeBoldButton.setSelection(true);
        optionalAttributeBoldButton.setSelection(false);
        operationalAttributeBoldButton.setSelection(true);
        newAttributeBoldButton.setSelection(false);
        objectClassAttributeItalicButton.setSelection(false);
        requiredAttributeItalicButton.setSelection(false);
        optionalAttributeItalicButton.setSelection(true);
        operationalAttributeItalicButton.setSelection(true);
        newAttributeItalicButton.setSelection(false);
        showAttributeTableGridLinesButton.setSelection(false);
        int i;
        // Every colour is first reset to black (0, 0, 0). The two selectors below are then given
        // their own defaults.
        for (i = 0; i < preferences.colorSelectors.length; i++) {
            preferences.colorSelectors[i].setColorValue(new RGB(0, 0, 0));
        }
        // Selector 3 defaults to mid grey (128, 128, 128), and selector 4 to pure blue (0, 0,
        // 255). This assumes there are at least five selectors.
        preferences.colorSelectors[3].setColorValue(new RGB(128, 128, 128));
        preferences.colorSelectors[4].setColorValue(new RGB(0, 0, 255));
    }
}
