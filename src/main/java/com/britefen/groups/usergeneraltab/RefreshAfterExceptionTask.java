/*
 * Runs on the UI thread after a failed apply. It reloads the owner's strings from the attribute
 * array it held before the attempt and writes them back into the fields.
 */
package com.britefen.groups.usergeneraltab;

class RefreshAfterExceptionTask implements Runnable {

    private UserGeneralComposite owner;

    RefreshAfterExceptionTask(UserGeneralComposite parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        try {
            // Only attributes in the array overwrite their strings. The others keep the text the
            // user typed.
            this.owner.SetValues(this.owner.attributes);
            this.owner.setFieldValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
