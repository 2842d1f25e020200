package com.britefen.search;

/**
 * Labels the root with the result count, e.g. three entries give "Search Results(3)".
 */
class InitializeTreeForAnonymousUpdateCountRunnable
        implements Runnable {
    private InitializeTreeForAnonymous outer;

    InitializeTreeForAnonymousUpdateCountRunnable(InitializeTreeForAnonymous owner) {
        this.outer = owner;
    }

    @Override
    public void run() {
        String rootName = "Search Results";
        this.outer.rootItem.setText(rootName + "(" + this.outer.rootChildren.length + ")");
    }
}
