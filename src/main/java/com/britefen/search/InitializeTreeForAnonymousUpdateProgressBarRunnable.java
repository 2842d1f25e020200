package com.britefen.search;

/**
 * Progress update posted per entry; it does nothing once the bar is disposed.
 */
class InitializeTreeForAnonymousUpdateProgressBarRunnable
        implements Runnable {
    private final int selection;
    private final String dn;
    private InitializeTreeForAnonymous outer;

    InitializeTreeForAnonymousUpdateProgressBarRunnable(InitializeTreeForAnonymous owner, int selection, String dn) {
        super();

        this.outer = owner;
        this.selection = selection;
        this.dn = dn;
    }

    @Override
    public void run() {
        try {
            if (this.outer.progressBar.isDisposed())
                return;
            this.outer.progressBar.setSelection(this.selection);
            // A null DN moves the bar without counting an entry or changing the status text.
            if (this.dn == null) {
                return;
            }
            // itemCount only grows, so the status shows a running entry number.
            this.outer.itemCount += 1;
            this.outer.statusLabel.setText("Reading Entry #: " + this.outer.itemCount + " DN:" +
                    this.dn);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
