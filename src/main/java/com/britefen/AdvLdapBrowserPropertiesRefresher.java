/*
 * Reloads the browser's property attributes for its current DN, reaching both through the owning
 * menu listener.
 */
package com.britefen;

class AdvLdapBrowserPropertiesRefresher implements Runnable
{
    private AdvLdapBrowserTreeMenuShownListener owner;
    
    AdvLdapBrowserPropertiesRefresher(final AdvLdapBrowserTreeMenuShownListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Any exception is printed and swallowed, so a failed refresh never escapes run.
        try {
            this.owner.browser.refreshAttributeForProperties(this.owner.browser.currentDn);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
