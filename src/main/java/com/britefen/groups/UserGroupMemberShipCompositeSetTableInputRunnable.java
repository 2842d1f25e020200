package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Loads one table and, for that side only, updates its count label and the tab's stored count.
 */
class UserGroupMemberShipCompositeSetTableInputRunnable
implements Runnable {
    private UserGroupMemberShipComposite composite;
    private final TableViewer viewer;
    private final MemberOfDO[] modos;
    private final boolean top;

    UserGroupMemberShipCompositeSetTableInputRunnable(UserGroupMemberShipComposite composite, TableViewer tableviewer, MemberOfDO[] membof, boolean flag) {
        this.composite = composite;
        this.viewer = tableviewer;
        this.modos = membof;
        this.top = flag;
    }

    @Override
    public void run() {
        if (this.viewer == null || this.viewer.getTable().isDisposed()) {
            return;
        }
        this.viewer.setInput(this.modos);
        // The flag picks the side: true is the member-of table, false the available-groups table.
        if (this.top) {
            // When the label is null the count stored on tabItem is left unchanged as well.
            if (this.composite.memberOfLabel != null) {
                this.composite.tabItem.topCount = this.modos.length;
                this.composite.memberOfLabel.setText("Member of (" + this.modos.length + ") :");
            }
        } else if (this.composite.availableGroupsLabel != null) {
            this.composite.tabItem.bottomCount = this.modos.length;
            this.composite.availableGroupsLabel.setText("Available groups (" + this.modos.length + ") :");
        }
    }
}
