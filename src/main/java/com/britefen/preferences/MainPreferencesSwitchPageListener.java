package com.britefen.preferences;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Swaps the right-hand page of the preferences dialog to match the tree item the user picked,
 * matching on its exact label text.
 */
class MainPreferencesSwitchPageListener extends SelectionAdapter {

    private MainPreferences preferences;

    MainPreferencesSwitchPageListener(final MainPreferences preferences) {
        this.preferences = preferences;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt
     * .events.SelectionEvent)
     */
    public void widgetSelected(final SelectionEvent e) {

        // The cast assumes the event comes from a tree selection; any other source raises
        // ClassCastException.
        final TreeItem treeItem = (TreeItem) e.item;
        // Each branch follows the same order. First it disposes the old page and the button bar.
        // Then it creates a new page and button bar, builds the chosen screen, and records it as
        // the last screen shown. Last it resets the sash weights and lays out again.
        if (treeItem.getText().equals("Attributes")) {
            preferences.composite.dispose();
            // The buttons are disposed one by one before their composite, so none is left pointing
            // at a disposed parent.
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            // Cleared before it is recreated, so nothing reaches the disposed composite between
            // the two steps.
            preferences.buttonComposite = null;
            // The new page becomes the second child of the sash, which the two-entry weights array
            // further down depends on.
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            // createButtonBar fills the new buttonComposite, so that composite must exist before
            // this call.
            preferences.createButtonBar();
            MainPreferences.access$800(preferences, preferences.sashForm,
                preferences.composite_2, preferences.helpButton, preferences.composite);
            // Stored so the dialog can reopen on this screen.
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_ATTRIBUTE_SCREEN;
            // Sets the tree to page ratio at 164:607, about 21% and 79% of the sash. The array
            // needs one entry per sash child.
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            // Lays out the sash again so that the new page gets its size.
            preferences.composite.getParent().layout();

        }

        if (treeItem.getText().equals("Value Editors")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$900(preferences, preferences.sashForm,
                preferences.composite_2, preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_VALUE_EDITORS_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();

        }

        // A label that matches none of the branches leaves the current page untouched.
        if (treeItem.getText().equals("Rename Entry")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$1000(preferences, preferences.sashForm, preferences.composite_2,
                preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_RENAMEENTRY_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();

        }

        if (treeItem.getText().equals("General")) {

            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$1100(preferences, preferences.sashForm,
                preferences.composite_2, preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen = MainPreferences.CREATE_GENERAL_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();

        }

        if (treeItem.getText().equals("Confirmations")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$1200(preferences, preferences.sashForm, preferences.composite_2,
                preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_CONFIRMATION_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();

        }

        if (treeItem.getText().equals("Startup")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$1300(preferences, preferences.sashForm, preferences.composite_2,
                preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_STARTUP_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();
        }

        // This screen is built by a direct method call, while the other branches go through the
        // static access methods.
        if (treeItem.getText().equals("Test Connections")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            preferences.showTestConnection();
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_TEST_CONNECTIONSCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();
        }

        if (treeItem.getText().equals("Logging")) {
            preferences.composite.dispose();
            preferences.okButton.dispose();
            preferences.restoreDefault.dispose();
            preferences.cancelButton.dispose();
            preferences.buttonComposite.dispose();
            preferences.buttonComposite = null;
            preferences.composite = new Composite(preferences.sashForm, SWT.NONE);
            preferences.buttonComposite = new Composite(preferences.composite_2, SWT.NONE);
            preferences.createButtonBar();
            MainPreferences.access$1400(preferences, preferences.sashForm, preferences.composite_2,
                preferences.helpButton, preferences.composite);
            ReadWriteFileSingleton.preferences.lastPreferenceScreen =
                MainPreferences.CREATE_LOG_SCREEN;
            preferences.sashForm.setWeights(new int[] { 164, 607 });
            preferences.composite_2.layout();
            preferences.composite.getParent().layout();
        }

    }
}
