/*
 * Defers a call on a DataRepository with three stored strings, choosing it by kind: 0 applies an
 * update and then refreshes, 1 applies the update alone, and any other value applies a removal.
 */
package app.matching;

public final class ActionRunnable implements Runnable {
    public final DataRepository owner;
    public final String first;
    public final String second;
    public final String third;
    public final int kind;

    public ActionRunnable(DataRepository owner, String first, String second, String third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        DataRepository swipeTab = this.owner;
        switch (kind) {
            case 0:
                swipeTab.applyUpdate(this.first, this.second, this.third);
                // The refresh runs only after applyUpdate has returned.
                swipeTab.refresh();
                break;
            case 1:
                swipeTab.applyUpdate(this.first, this.second, this.third);
                break;
            default:
                // Every kind other than 0 or 1 lands here, negative values included.
                swipeTab.applyRemoval(this.first, this.second, this.third);
                break;
        }
    }
}
